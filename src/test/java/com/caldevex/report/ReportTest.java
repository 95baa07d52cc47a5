/*
 * Robolectric tests of MainActivity's report tab, plus static helpers that other test classes
 * reuse to write bills to CQDValue.LOGIN_SERVICE. storeAuditedBill posts a save request and then
 * an audit for the same voucher code. reportTab logs in, waits until the bar chart, the
 * salesperson list and the month page have loaded, selects the month tab, and copies what they
 * show into a Shown snapshot. The test takes one snapshot, stores two bills, takes a second
 * snapshot and compares the differences, so it holds however much seed data already exists.
 */
package com.caldevex.report;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.fragment.ChartFragment;
import com.caldevex.fragment.DateDataFragment;
import com.caldevex.hj.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report tab's bar chart, salesperson chart and day/week/month/year totals. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Stores one sales bill through the stand-in's save (70205) and audit (70209). */
    static void storeAuditedBill(String code, String day, String operator, String sales, String payType, double amount, double cost) throws Exception {
        // The bill has a single detail line of quantity 1, so its amount equals SellPrice and its
        // cost equals CostPrice. day must be in yyyyMMdd form, and "080000" is appended to it as
        // the time of day.
        post("{\"Message\":{\"Code\":70205,\"VoucherCode\":\"" + code + "\",\"Customer\":\"宏达汽修厂\",\"PayType\":\"" + payType
                + "\",\"ReceiptType\":\"普通发票\",\"FetchType\":\"自提\",\"OccurTime\":\"" + day + "080000\",\"Operator\":\"" + operator
                + "\",\"Sales\":\"" + sales + "\",\"MobileDeliveryVoucherDetails\":[{\"InventoryId\":1002,\"ComponentCode\":\"OC 205\",\"Quantity\":1,\"SellPrice\":"
                + amount + ",\"PrintPrice\":" + amount + ",\"CostPrice\":" + cost + "}]}}");
        // The audit names the voucher code that was just saved, so it must come after the save.
        post("{\"Message\":{\"Code\":70209,\"VoucherCode\":\"" + code + "\"}}");
    }

    static void post(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CQDValue.LOGIN_SERVICE).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        // The whole reply is read before the check. Any reply that contains ErrorMessage fails the
        // test, with the reply as the failure message.
        String reply = new String(readAll(c), StandardCharsets.UTF_8);
        assertTrue(reply, !reply.contains("ErrorMessage"));
    }

    static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.InputStream in = c.getInputStream();
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        // Reads one byte at a time until read() returns -1 at the end of the stream.
        for (int n; (n = in.read()) >= 0; ) b.write(n);
        return b.toByteArray();
    }

    /** What the report tab shows once its replies are in. */
    static class Shown {
        List<String> months;
        List<Float> bars;
        List<SaleUserMoneyBean> people;
        double[] monthPage = new double[4];
    }

    static Shown reportTab() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        ChartFragment chart = null;
        // The last ChartFragment in the list is used. If there is none, chart stays null and the
        // next line throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ChartFragment) chart = (ChartFragment) f;
        final BarChart bars = chart.getView().findViewById(R.id.barChart1);
        final ListView people = chart.getView().findViewById(R.id.self_listView);
        // chart is reassigned in the loop above, so the anonymous Callable needs this final copy.
        final ChartFragment c = chart;
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // monthPage returns null until all four pages exist and page 2 has a view, so this
                // waits for all three sources to be ready.
                return bars.getData() != null && people.getAdapter() != null && monthPage(c) != null;
            }
        });
        // a page loads when it is shown: the user picks the month tab
        ((TabLayout) chart.getView().findViewById(R.id.sale_tab)).getTabAt(2).select();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the fourth figure has text, so the parsing below never meets an
                // empty string.
                return ((TextView) monthPage(c).getView().findViewById(R.id.date_item_money4)).getText().length() > 0;
            }
        });
        Shown s = new Shown();
        IBarDataSet set = bars.getData().getDataSetByIndex(0);
        s.bars = new java.util.ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) s.bars.add(set.getEntryForIndex(i).getY());
        s.months = new java.util.ArrayList<>();
        // The labels are taken from the axis formatter for indices 0 to n−1, so comparing the two
        // snapshots compares label text, not just the number of bars.
        for (int i = 0; i < s.bars.size(); i++) s.months.add(bars.getXAxis().getValueFormatter().getFormattedValue(i, bars.getXAxis()));
        s.people = new java.util.ArrayList<>();
        for (int i = 0; i < people.getAdapter().getCount(); i++) s.people.add((SaleUserMoneyBean) people.getAdapter().getItem(i));
        int[] ids = {R.id.date_item_money, R.id.date_item_money2, R.id.date_item_money3, R.id.date_item_money4};
        for (int i = 0; i < 4; i++) {
            String t = ((TextView) monthPage(c).getView().findViewById(ids[i])).getText().toString();
            // Strips the trailing 元 before parsing; for example "30000.00元" becomes 30000.0. Text
            // without a number would throw NumberFormatException.
            s.monthPage[i] = Double.parseDouble(t.replace("元", "").trim());
        }
        return s;
    }

    /** The month page (type 2) of the pager. */
    static DateDataFragment monthPage(ChartFragment chart) {
        List<Fragment> pages = chart.getChildFragmentManager().getFragments();
        // Returns null rather than throwing while pages are missing or not yet inflated, which
        // lets idleUntil keep polling.
        return pages.size() == 4 && pages.get(2).getView() != null ? (DateDataFragment) pages.get(2) : null;
    }

    @Test
    public void chartsAndTotalsAreSummedFromTheStoredBills() throws Exception {
        Shown before = reportTab();
        assertEquals(12, before.bars.size());

        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyyMMdd").format(now.getTime());
        now.add(Calendar.MONTH, -1);
        // lastMonth is the 10th of the previous month. In January that is a date in December of
        // the previous year.
        String lastMonth = new SimpleDateFormat("yyyyMM").format(now.getTime()) + "10";
        storeAuditedBill("XS-T-1", today, "孙七", "张经理", "挂账", 30000, 20000);
        storeAuditedBill("XS-T-2", lastMonth, "赵六", "赵六", "现金", 12000, 9000);
        Shown after = reportTab();

        assertEquals(before.months, after.months);
        // The test expects bars in units of ten thousand: 30000 adds 3 to the current month (index
        // 11) and 12000 adds 1.2 to index 10. The tolerance of 0.011 absorbs float rounding.
        assertEquals(before.bars.get(11) + 3f, after.bars.get(11), 0.011);
        assertEquals(before.bars.get(10) + 1.2f, after.bars.get(10), 0.011);
        // The ten older months must be unchanged, and the equal label lists above show the
        // twelve-month window did not shift.
        for (int i = 0; i < 10; i++) assertEquals(before.bars.get(i), after.bars.get(i));
        // the salesperson chart is this month only: the new operator, largest, comes first
        assertTrue(after.people.get(0).getStrUser(), after.people.get(0).getStrUser().startsWith("孙七:"));
        assertEquals("30000.00元", after.people.get(0).getStrMoney());
        // Last month's bill lies outside the current month, so its operator must not appear
        // anywhere in the list.
        for (SaleUserMoneyBean p : after.people) assertTrue(!p.getStrUser().startsWith("赵六"));
        // month page of the logged-in user (bill 1 names him as salesperson): on account, invoiced
        assertEquals(before.monthPage[0] + 30000, after.monthPage[0], 0.001);
        assertEquals(before.monthPage[1] + 30000, after.monthPage[1], 0.001);
        // The cash bill is both from last month and for another salesperson, so the other two
        // figures stay as they were.
        assertEquals(before.monthPage[2], after.monthPage[2], 0.001);
        assertEquals(before.monthPage[3], after.monthPage[3], 0.001);
    }
}
