/*
 * Extends the keyed export row with a total, two further amounts and an order count for one key.
 */
package fr.brivevio.procaisse.orders.export;

public class CAModelRowItem extends ModelRowItem {

    /**
     * Each amount is set on its own; nothing here derives total from amount_ht and amount_taxe, so
     * callers must keep them consistent.
     */
    private double total;

    private double amount_ht;

    private double amount_taxe;

    private int nb_orders;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getAmount_ht() {
        return amount_ht;
    }

    public void setAmount_ht(double amount_ht) {
        this.amount_ht = amount_ht;
    }

    public double getAmount_taxe() {
        return amount_taxe;
    }

    public void setAmount_taxe(double amount_taxe) {
        this.amount_taxe = amount_taxe;
    }

    public int getNb_orders() {
        return nb_orders;
    }

    public void setNb_orders(int nb_orders) {
        this.nb_orders = nb_orders;
    }
}
