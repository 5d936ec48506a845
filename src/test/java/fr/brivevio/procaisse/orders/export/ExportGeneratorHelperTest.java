/*
 * Checks how ExportGeneratorHelper splits a date range into report rows, using a stub IZDetail
 * that answers from four fixed March 2024 orders. The helper is built on a range and given the
 * stub and the closed-register flag; loadData then fills a single page named after the range. Each
 * row carries a key, totals and an order count taken from the stub. The expected rows show a
 * one-day range split by hour, a month split by day and a longer span split by month.
 */
package fr.brivevio.procaisse.orders.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvozo.pos.ticket.TaxeLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExportGeneratorHelperTest {

    /**
     * Orders at 9:15, 9:45 and 18:00 on 5 March and 1:30 on 6 March, paired by index with AMOUNTS,
     * which together total 42.
     */
    private static final Date[] ORDERS = { at(5, 9, 15, 0), at(5, 9, 45, 0), at(5, 18, 0, 0), at(6, 1, 30, 0) };

    private static final double[] AMOUNTS = { 10, 5, 20, 7 };

    /** Sums the orders of the period, with a tax of a tenth. */
    private final IZDetail zDetail = new IZDetail() {
        @Override
        public TaxeLine getTaxe(Date start, Date end) {
            double total = 0;
            for (int i = 0; i < ORDERS.length; i++) {
                total += inside(i, start, end) ? AMOUNTS[i] : 0;
            }
            TaxeLine line = new TaxeLine();
            line.setTotal(total);
            // Tax is a tenth of the total and the rest is before tax; for hour 9 of 5 March this
            // gives total 15, tax 1.5 and 13.5 before tax.
            line.setTax(total / 10);
            line.setHt(total - total / 10);
            return line;
        }

        @Override
        public int getNBOrders(Date start, Date end) {
            int count = 0;
            for (int i = 0; i < ORDERS.length; i++) {
                count += inside(i, start, end) ? 1 : 0;
            }
            return count;
        }
    };

    @Test
    void givesOneRowPerHourDayOrMonthWithItsSums() {
        List<CAModelRowItem> hours = page(at(5, 0, 0, 0), at(5, 23, 59, 59), "05/03/2024", false);
        assertEquals(24, hours.size());
        assertRow(hours.get(0), "0h", 0, 0);
        assertRow(hours.get(9), "9h", 15, 2);
        assertEquals(13.5, hours.get(9).getAmount_ht(), 1e-9);
        assertEquals(1.5, hours.get(9).getAmount_taxe(), 1e-9);
        assertRow(hours.get(18), "18h", 20, 1);

        // A whole March gives one row per day: 5 March holds 10 + 5 + 20 = 35 over three orders,
        // and 6 March holds the 7.
        List<CAModelRowItem> days = page(at(1, 0, 0, 0), at(31, 23, 59, 59), "mars 2024", false);
        assertEquals(31, days.size());
        assertRow(days.get(4), "05/03/2024", 35, 3);
        assertRow(days.get(5), "06/03/2024", 7, 1);

        Calendar yearEnd = Calendar.getInstance();
        yearEnd.set(2024, Calendar.DECEMBER, 31, 23, 59, 59);
        // From 1 March to the year end the rows are months, March to December, hence ten, and
        // March gathers all 42.
        List<CAModelRowItem> months = page(at(1, 0, 0, 0), yearEnd.getTime(), "2024", false);
        assertEquals(10, months.size());
        assertRow(months.get(0), "mars 2024", 42, 4);
        assertRow(months.get(9), "décembre 2024", 0, 0);
    }

    @Test
    void closedRegisterPeriodsStopAtTheRangeBoundsAcrossMidnight() {
        // The range runs from 9:30 on 5 March to 1:20 the next night. Hours after midnight keep
        // counting as 24h and 25h, and the page still takes the start day's name.
        List<CAModelRowItem> hours = page(at(5, 9, 30, 0), at(6, 1, 20, 0), "05/03/2024", true);
        List<String> keys = new ArrayList<>();
        hours.forEach(row -> keys.add(row.getKey()));
        assertEquals(List.of("9h", "10h", "11h", "12h", "13h", "14h", "15h", "16h", "17h", "18h", "19h",
                "20h", "21h", "22h", "23h", "24h", "25h"), keys);
        // The 9:15 order falls before the 9:30 start, so the 9h row holds only the 5 from 9:45;
        // likewise the 25h row ends at 1:20 and misses the 1:30 order.
        assertRow(hours.get(0), "9h", 5, 1);
        assertRow(hours.get(16), "25h", 0, 0);
    }

    /**
     * The stub and flag are set before loadData is called, so the rows are built with them. The
     * pages must hold exactly one key, the expected name, before its rows are returned.
     */
    private List<CAModelRowItem> page(Date start, Date end, String name, boolean closedCaisse) {
        ExportGeneratorHelper helper = new ExportGeneratorHelper(start, end);
        helper.setzDetail(zDetail);
        helper.setIsForClosedCaisse(closedCaisse);
        helper.loadData();
        assertEquals(List.of(name), new ArrayList<>(helper.getPages().keySet()));
        return helper.getPages().get(name);
    }

    private static void assertRow(CAModelRowItem row, String key, double total, int orders) {
        assertEquals(key, row.getKey());
        assertEquals(total, row.getTotal(), 1e-9);
        assertEquals(orders, row.getNb_orders());
    }

    private static boolean inside(int order, Date start, Date end) {
        // Both bounds are inclusive, so an order exactly at start or end counts.
        return !ORDERS[order].before(start) && !ORDERS[order].after(end);
    }

    /** A moment of March 2024. */
    private static Date at(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, day, hour, minute, second);
        // Calendar.getInstance carries the current milliseconds and set leaves them in place;
        // zeroing them keeps each built moment exact, so it compares cleanly against range bounds.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
