/*
 * All fields are final with getters only, so a row cannot change once it is built.
 */
package com.telvozo.pos.ticket;

// one row of a list of orders, every value already formatted for display
public class TicketInfoViewRappel {

    private final String numOrder;
    private final String table;
    private final String bipper;
    private final String dateOrder;
    private final String hourOrder;
    private final String typeOrder;
    private final String etatOrder;
    private final String totalOrder;

    /**
     * All eleven parameters are Strings, so passing two in the wrong order still compiles; check
     * every caller against this order when adding or moving one.
     */
    public TicketInfoViewRappel(String numOrder, String customerName, String table, String bipper, String dateOrder,
            String hourOrder, String typeOrder, String etatOrder, String totalOrder, String modePayment, String idTicket) {
        this.numOrder = numOrder;
        this.table = table;
        this.bipper = bipper;
        this.dateOrder = dateOrder;
        this.hourOrder = hourOrder;
        this.typeOrder = typeOrder;
        this.etatOrder = etatOrder;
        this.totalOrder = totalOrder;
    }

    /**
     * Under JavaBeans rules these getters expose properties named numOrder, table, bipper and so
     * on.
     */
    public String getNumOrder() {
        return numOrder;
    }

    public String getTable() {
        return table;
    }

    public String getBipper() {
        return bipper;
    }

    public String getDateOrder() {
        return dateOrder;
    }

    public String getHourOrder() {
        return hourOrder;
    }

    public String getTypeOrder() {
        return typeOrder;
    }

    public String getEtatOrder() {
        return etatOrder;
    }

    public String getTotalOrder() {
        return totalOrder;
    }
}
