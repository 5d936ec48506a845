/*
 * Holds three amounts, total, ht and tax, with plain accessors; nothing here computes one from the
 * others or checks that they agree.
 */
package com.telvozo.pos.ticket;

public class TaxeLine {

    private double total;

    private double ht;

    private double tax;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getHt() {
        return ht;
    }

    public void setHt(double ht) {
        this.ht = ht;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }
}
