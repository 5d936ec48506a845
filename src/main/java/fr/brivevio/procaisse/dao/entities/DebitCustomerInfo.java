/*
 * Carries payment data for one order as a plain mutable bean; it has no persistence annotations,
 * so this class maps it to no table.
 */
package fr.brivevio.procaisse.dao.entities;

import java.util.Date;

public class DebitCustomerInfo {

    private int numOrder;

    private double amount;

    private Date datePayment;

    private boolean paid;

    private String transferNumber;

    /**
     * A new instance starts with numOrder 0, amount 0.0, paid false, and a null datePayment and
     * transferNumber until the setters fill them.
     */
    public DebitCustomerInfo() {
    }

    public int getNumOrder() {
        return numOrder;
    }

    public void setNumOrder(int numOrder) {
        this.numOrder = numOrder;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Date getDatePayment() {
        return datePayment;
    }

    public void setDatePayment(Date datePayment) {
        this.datePayment = datePayment;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }
}
