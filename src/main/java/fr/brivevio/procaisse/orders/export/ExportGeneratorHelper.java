/*
 * Splits a date range into hourly, daily or monthly buckets when it is built, then computes
 * per-bucket sales figures on request. The constructor calls fillDates, which picks one
 * granularity flag and fills mDates with bucket labels and start times. loadData walks those
 * buckets in order and turns each into a start and end date. It asks the IZDetail for the tax
 * totals and order count in that window, then stores the rows under a single named page.
 * setzDetail and setIsForClosedCaisse must be called before loadData to have any effect; the
 * remaining fields are plain holders that callers set and read.
 */
package fr.brivevio.procaisse.orders.export;

import com.telvozo.AppConstants;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.dao.DataLogicStats;
import com.telvozo.pos.ticket.MarqueNFC;
import com.telvozo.pos.ticket.PaymentLine;
import com.telvozo.pos.ticket.TaxeLine;
import com.telvozo.pos.util.DateUtils;

import fr.brivevio.norm.beans.GrandTotalPeriode;
import fr.brivevio.procaisse.dao.entities.ZHostNameDTO;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.map.LinkedMap;

public class ExportGeneratorHelper {

    private Date mDateStart = null;

    private Date mDateEnd = null;

    /**
     * These refer to the same Date objects as mDateStart and mDateEnd. loadData uses them to clamp
     * the first and last buckets to the exact range when isForClosedCaisse is set.
     */
    private Date cpyDateStart = null;

    private Date cpyDateEnd = null;

    private DataLogicSales dlSales = null;

    private DataLogicStats dlStats = null;

    /**
     * Maps bucket label to bucket start in epoch milliseconds. Insertion order is kept, so
     * loadData can find the first and last bucket by position.
     */
    private Map<String, Long> mDates = null;

    /**
     * Shared by fillDates and every loadData iteration; each use sets its time before reading it.
     */
    private Calendar calendar_helper = Calendar.getInstance();

    private Boolean isForClosedCaisse = false;

    /**
     * When both dates are non-null, fillDates sets exactly one of these three flags. loadData uses
     * that flag to decide how far to extend each bucket and how to name the page.
     */
    private Boolean isDayly = false;

    private Boolean isMonthly = false;

    private Boolean isYearly = false;

    /**
     * A single list that receives every bucket row; it becomes the value of the one page entry.
     */
    private List<CAModelRowItem> rows = null;

    private Map<String, List<CAModelRowItem>> pages = null;

    private final String TR_PAYMENT = AppConstants.PAYMENT_MODE.TICKET_RESTO.getStrippedAccentsName();

    private final String ESPECE_PAYMENT = AppConstants.PAYMENT_MODE.CASH.getStrippedAccentsName();

    private final String AVOIR_PAYMENT = AppConstants.PAYMENT_MODE.FREE.getStrippedAccentsName();

    private final String CB_PAYMENT = "CB";

    private final String CHEQUE_PAYMENT = "cheque";

    private final String CASHDRO_PAYMENT = "cashdro";

    private final String CASH_PAYMENT = "cash";

    private final String LOYALTY_CARD_PAYMENT = "Carte Fidélité";

    private final String CREDIT_EMPLOYEE_PAYMENT = "Crédit Employé";

    private final String VIREMENT_PAYMENT = "Virement";

    private final String TWINT_PAYMENT = "Twint";

    private GrandTotalPeriode grandTotalPeriode;

    private double total;

    private int nbOrders;

    private List<PaymentLine> payments;

    private List<TaxeLine> taxes;

    private IZDetail zDetail;

    private MarqueNFC marqueNFC;

    private String zPeriod;

    private List<ZHostNameDTO> z_hosts_name;

    private final String DEBIT = AppConstants.PAYMENT_MODE.DEBIT.getStrippedAccentsName();


    /**
     * If either date is null, mDates stays empty and loadData then does nothing.
     */
    public ExportGeneratorHelper(Date dateStart, Date dateEnd) {
        this.mDateStart = dateStart;
        this.mDateEnd = dateEnd;

        this.cpyDateStart = dateStart;
        this.cpyDateEnd = dateEnd;

        this.mDates = new LinkedHashMap<String, Long>();

        this.rows = new LinkedList<>();

        this.pages = new LinkedMap<String, List<CAModelRowItem>>();

        this.fillDates();
    }

    public Date getDateStart() {
        return mDateStart;
    }

    public Date getDateEnd() {
        return mDateEnd;
    }

    public void setDlSales(DataLogicSales dlSales) {
        this.dlSales = dlSales;
    }

    public void setDlStats(DataLogicStats dlStats) {
        this.dlStats = dlStats;
    }

    private void fillDates() {
        if( mDateStart != null && mDateEnd != null ) {

            calendar_helper.setTime(mDateStart);

            long diff = mDateEnd.getTime() - mDateStart.getTime();
            // TimeUnit.convert truncates, so a gap of 32h59m counts as 32 hours and a gap of 31
            // days 23 hours counts as 31 days.
            long hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            // Ranges up to 32 hours are split into hours. For example, 06:00 to 12:00 the next day
            // is 30 hours and still uses hourly buckets.
            if( hours <= 32 ) {
                isDayly = true;

                DateUtils.fillHoursBetweenTwoDates(mDates, mDateStart, mDateEnd);

            } else if( days <= 31 ) {
                isMonthly = true;

                DateUtils.fillDaysOfMonth(mDates, mDateStart, mDateEnd);
            } else {
                isYearly = true;

                DateUtils.fillMonthsOfYear(mDates, mDateStart, mDateEnd);
            }
        }
    }

    /**
     * Builds one row per bucket from zDetail and stores all of them as a single page. It needs
     * zDetail to be set first; otherwise the loop runs but adds no rows.
     */
    public void loadData() {
        System.out.println("_____________loadData ");

        // only when fillDates produced periods
        if( mDates != null && !mDates.isEmpty() ) {

            ModelRowItem mModelRowTotal = new ModelRowItem();
            mModelRowTotal.setKey("TOTAL");

            // Position in mDates, used only to spot the first and last buckets for the closed-till
            // clamping.
            int indexOffset = 0;
            for (Map.Entry<String, Long> entry : mDates.entrySet()) {

                String key = entry.getKey();
                Long value = entry.getValue();

                Date s = new Date(value);
                Date e = null;

                CAModelRowItem mModelRowItem = new CAModelRowItem();

                // Starts from the bucket start; the branches below push the calendar to the end of
                // that bucket.
                calendar_helper.setTimeInMillis(value);

                // move the calendar to the end of the current period
                if (isDayly) {
                    mModelRowItem.setKey(key + "h");
                } else if (isMonthly) {
                    calendar_helper.set(Calendar.HOUR_OF_DAY, 23);
                    mModelRowItem.setKey(DateUtils.formatDate(new Date(value)));
                } else if (isYearly) {
                    mModelRowItem.setKey(key);
                    calendar_helper.set(Calendar.DAY_OF_MONTH, calendar_helper.getActualMaximum(Calendar.DAY_OF_MONTH));
                    calendar_helper.set(Calendar.HOUR_OF_DAY, 23);
                }

                calendar_helper.set(Calendar.MINUTE, 59);
                calendar_helper.set(Calendar.SECOND, 59);

                e = calendar_helper.getTime();

                // Both s and e are fresh Date objects, so calling setTime here does not alter
                // mDates or the range fields. With a single bucket, both the start and end clamps
                // apply.
                if (indexOffset == 0 && isForClosedCaisse) {
                    s.setTime(cpyDateStart.getTime());
                }

                if (indexOffset == mDates.size() - 1 && isForClosedCaisse) {
                    e.setTime(cpyDateEnd.getTime());
                }

                if (zDetail != null) {
                    TaxeLine taxeLine = zDetail.getTaxe(s, e);
                    int nbOrders = zDetail.getNBOrders(s, e);

                    // If there is no tax line, the amounts keep their CAModelRowItem defaults, but
                    // the row is still added with its order count.
                    if (taxeLine != null) {
                        mModelRowItem.setTotal(taxeLine.getTotal());
                        mModelRowItem.setAmount_ht(taxeLine.getHt());
                        mModelRowItem.setAmount_taxe(taxeLine.getTax());
                    }

                    mModelRowItem.setNb_orders(nbOrders);

                    rows.add(mModelRowItem);
                }

                indexOffset++;
            }

            // The page name follows the mode: the start date for hourly buckets, the month and
            // year for daily buckets, or the year for monthly buckets.
            String pageName = "Page 0";

            if (isDayly) {
                pageName = DateUtils.formatDate(mDateStart);
            } else if (isMonthly) {
                pageName = DateUtils.formatMonth(mDateStart) + " " + DateUtils.formatYear(mDateStart);
            } else if (isYearly) {
                pageName = DateUtils.formatYear(mDateStart);
            }

            // Calling put with a name already present replaces that page's rows rather than adding
            // a second page.
            pages.put(pageName, rows);
        }
    }

    public Map<String, List<CAModelRowItem>> getPages() {
        return pages;
    }

    /**
     * Read only inside loadData, so it must be set before that call.
     */
    public void setIsForClosedCaisse(boolean b) {
        isForClosedCaisse = b;
    }

    public GrandTotalPeriode getGrandTotalPeriode() {
        return grandTotalPeriode;
    }

    public void setGrandTotalPeriode(GrandTotalPeriode grandTotalPeriode) {
        this.grandTotalPeriode = grandTotalPeriode;
    }

    public List<PaymentLine> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentLine> payments) {
        this.payments = payments;
    }

    public List<TaxeLine> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<TaxeLine> taxes) {
        this.taxes = taxes;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getNbOrders() {
        return nbOrders;
    }

    public void setNbOrders(int nbOrders) {
        this.nbOrders = nbOrders;
    }

    public IZDetail getzDetail() {
        return zDetail;
    }

    /**
     * The source of per-bucket tax totals and order counts. If it stays null, loadData produces a
     * page with no rows.
     */
    public void setzDetail(IZDetail zDetail) {
        this.zDetail = zDetail;
    }

    public MarqueNFC getMarqueNFC() {
        return marqueNFC;
    }

    public void setMarqueNFC(MarqueNFC marqueNFC) {
        this.marqueNFC = marqueNFC;
    }

    public String getzPeriod() {
        return zPeriod;
    }

    public void setzPeriod(String zPeriod) {
        this.zPeriod = zPeriod;
    }

    public List<ZHostNameDTO> getZ_hosts_name() {
        return z_hosts_name;
    }

    public void setZ_hosts_name(List<ZHostNameDTO> z_hosts_name) {
        this.z_hosts_name = z_hosts_name;
    }
}
