/*
 * Checks the shared-orders popup against four kitchen tickets: three created today and one from
 * the previous evening. The tickets are inserted once for the class. Each test opens the popup
 * through a freshly started main window on the JavaFX thread. It then compares the table rows,
 * column cells and summary labels with the formatted text each ticket should produce. The licence
 * is a shared static, so any change a test makes to it is undone afterwards.
 */
package com.telvozo.controllers;

import static com.telvozo.FxTestSupport.onFx;
import static com.telvozo.FxTestSupport.runFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telvozo.DbTestSupport;
import com.telvozo.FxTestSupport;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.StartPOS;
import com.telvozo.pos.ticket.TicketInfoViewRappel;

import fr.brivevio.kitchen.dao.entities.Tickets;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.scene.control.TableColumn;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PopUpSharedOrdersTest {

    private final String licence = AppLocal.licence;

    @BeforeAll
    static void kitchenOrders() {
        FxTestSupport.start();
        DbTestSupport.deleteAll("Tickets", "CaisseInfo", "TicketInfo");
        // Today at 00:00:01, with the milliseconds left as they are. Today's tickets are stamped
        // at this moment and up to two seconds later, so all fall within the current day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 1);
        Date inside = today.getTime();
        // One hour earlier is 23:00:01 on the previous day, so ticket 11 must be left out of the
        // popup.
        Date yesterday = new Date(inside.getTime() - 3600_000L);
        DbTestSupport.insert(ticket(12, 3, "B7", "Sur place", true, 12.5, inside),
                ticket(13, 0, "", "A emporter", false, 7, new Date(inside.getTime() + 1000)),
                ticket(14, -1, "", "Livraison", true, 20, new Date(inside.getTime() + 2000)),
                ticket(11, 2, "B1", "Sur place", true, 99, yesterday));
    }

    private static Tickets ticket(int num, int table, String bipper, String type, boolean paid, double total, Date created) {
        Tickets ticket = new Tickets();
        ticket.setNum_order_kitchen(num);
        ticket.setNum_table(table);
        ticket.setBipper(bipper);
        ticket.setType(type);
        ticket.setPaid(paid);
        ticket.setTotal(total);
        ticket.setCreated(created);
        ticket.setCustomer_name("client " + num);
        return ticket;
    }

    @AfterEach
    void restoreLicence() {
        // The venteDetail test changes AppLocal.licence, and restoring it keeps the other tests on
        // the eight-column layout.
        AppLocal.licence = licence;
    }

    /**
     * Starts the application on a new Stage on the FX thread and opens the popup from it.
     * getController is read after onFx has returned.
     */
    private static PopUpSharedOrders openFromMainWindow() throws Exception {
        return onFx(() -> {
            StartPOS app = new StartPOS();
            app.start(new Stage());
            return app.openSharedOrders();
        }).getController();
    }

    private static List<String> row(PopUpSharedOrders popup, int index) {
        TicketInfoViewRappel r = popup.tableView.getItems().get(index);
        return List.of(r.getNumOrder(), r.getTypeOrder(), r.getEtatOrder(), r.getTotalOrder(), r.getTable(), r.getBipper());
    }

    @Test
    void showsTheOrdersOfTodayAndSumsThePaidOnes() throws Exception {
        PopUpSharedOrders popup = openFromMainWindow();
        assertEquals(3, popup.tableView.getItems().size());
        assertEquals(List.of("12", "Sur place", "Términée", "12,50 €", "3", "B7"), row(popup, 0));
        // An unpaid ticket shows "En Cours", and a table number of 0 is displayed as an empty
        // string, as is the -1 of ticket 14.
        assertEquals(List.of("13", "A emporter", "En Cours", "7,00 €", "", ""), row(popup, 1));
        assertEquals("", row(popup, 2).get(4));
        assertEquals("3", popup.table_order.getCellData(0));
        assertEquals("B7", popup.bipper_order.getCellData(0));
        // The count and total cover paid tickets only. Tickets 12 and 14 give 12,50 + 20,00 =
        // 32,50 €, and unpaid ticket 13 is excluded.
        assertEquals("Nombre de commandes : 2", popup.label_number_orders.getText());
        assertEquals("Total: 32,50 €", popup.label_total_orders.getText());
        assertEquals(8, popup.tableView.getColumns().size());

        runFx(popup::closePopUp);
        assertFalse(popup.tableView.getScene().getWindow().isShowing());
    }

    @Test
    void venteDetailHasNoTableTypeOrBipperColumn() throws Exception {
        // With this licence the table, type and bipper columns are dropped, leaving five of the
        // eight columns in this order; the rows stay the same.
        AppLocal.licence = "venteDetail";
        PopUpSharedOrders popup = openFromMainWindow();
        List<TableColumn<TicketInfoViewRappel, ?>> columns = popup.tableView.getColumns();
        assertEquals(List.of(popup.num_order, popup.date_order, popup.hour_order, popup.etat_order, popup.total_order), columns);
        assertEquals(3, popup.tableView.getItems().size());
    }
}
