/*
 * Exports two debits of one customer to an .xlsx file and reads it back with Apache POI to check
 * the layout: a title row, a header two rows below it, then one row per debit in list order. The
 * file goes to the temporary directory under a name made unique by System.nanoTime. It is deleted
 * in finally even when an assertion fails.
 */
package com.telvozo.pos.customers.exports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.brivevio.procaisse.dao.entities.CustomerInfo;
import fr.brivevio.procaisse.dao.entities.DebitCustomerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ExportDebitsCustomerExcelTest {

    @Test
    void writesTheCustomerDebitsUnderTitleAndHeader() throws Exception {
        CustomerInfo customer = new CustomerInfo();
        customer.setName("Dupont");
        customer.setPhone("0612345678");
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 14, 30);

        ExportDebitsCustomerExcel export = new ExportDebitsCustomerExcel();
        export.setmCustomerInfo(customer);
        export.setDebits(List.of(debit(12, 12.5, calendar.getTime(), true, "VIR-001"),
                debit(13, 8, calendar.getTime(), false, null)));
        export.setTemporaryDirectoryOutput();
        export.setFileName("debits-" + System.nanoTime() + ".xlsx");
        File file = new File(export.export());

        try (XSSFWorkbook book = new XSSFWorkbook(file)) {
            // The sheet is named after the customer's name and phone, joined by an underscore.
            Sheet sheet = book.getSheet("Dupont_0612345678");
            assertEquals(List.of("Les transactions de Dupont"), texts(sheet, 0));
            // Row 1 is not checked; the header sits on row 2 and the debits start on row 3.
            assertEquals(List.of("Numero", "Total", "Date", "Heure", "Payé", "Transfert"), texts(sheet, 2));
            assertEquals(List.of("12", "12.5", "05/03/2024", "14:30", "Oui", "VIR-001"), texts(sheet, 3));
            // An unpaid debit shows "Non". A null transfer number still yields a cell, formatted
            // as empty text, and no row follows the last debit.
            assertEquals(List.of("13", "8.0", "05/03/2024", "14:30", "Non", ""), texts(sheet, 4));
            assertNull(sheet.getRow(5));
        } finally {
            file.delete();
        }
    }

    private static DebitCustomerInfo debit(int numOrder, double amount, Date date, boolean paid, String transfer) {
        DebitCustomerInfo debit = new DebitCustomerInfo();
        debit.setNumOrder(numOrder);
        debit.setAmount(amount);
        debit.setDatePayment(date);
        debit.setPaid(paid);
        debit.setTransferNumber(transfer);
        return debit;
    }

    /**
     * DataFormatter gives each cell's displayed text, and the row's iterator visits only cells
     * that exist.
     */
    private static List<String> texts(Sheet sheet, int row) {
        List<String> texts = new ArrayList<>();
        sheet.getRow(row).forEach(cell -> texts.add(new DataFormatter().formatCellValue(cell)));
        return texts;
    }
}
