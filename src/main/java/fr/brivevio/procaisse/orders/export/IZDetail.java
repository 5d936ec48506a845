/*
 * Declares a source that returns a TaxeLine and an order count for a given start and end Date.
 */
package fr.brivevio.procaisse.orders.export;

import com.telvozo.pos.ticket.TaxeLine;

import java.util.Date;

public interface IZDetail {

    TaxeLine getTaxe(Date start, Date end);

    int getNBOrders(Date start, Date end);
}
