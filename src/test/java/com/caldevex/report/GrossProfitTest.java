/*
 * Robolectric tests for the gross-profit analysis screen. page() reaches it through
 * FunctionTabTest's helpers, builds AnalysisActivity from the intent that the tile started, and
 * selects one of five GrossDateFragment pages. forward() then moves that page one period ahead.
 * Bills are written with ReportTest.storeAuditedBill into next month or next year, so only after
 * the forward step does the page show the stored bills. waitFor polls the sales text, which is how
 * each step knows that the page's load has finished.
 */
package com.caldevex.report;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.AnalysisActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.bean.GrossProfitItemBean;
import com.caldevex.fragment.dataanalysis.GrossDateFragment;
import com.caldevex.hj.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Gross-profit analysis, Main ▸ 功能 ▸ 毛利分析; the stored bills lie in the next month or year, which no seed bill reaches. */
@RunWith(RobolectricTestRunner.class)
public class GrossProfitTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Opens 毛利分析 from the function tab and returns the page of the given type (0 day .. 4 custom). */
    static GrossDateFragment page(int type) throws Exception {
        MainActivity main = FunctionTabTest.functionTab("admin", "123456");
        // The first tile of the analysis row is tapped through its inner layout, and the intent it
        // starts must carry analysisType 0.
        View tile = FunctionTabTest.tiles(main, R.id.function_analysis_recycle).get(0);
        tile.findViewById(R.id.item_function_order_lin).performClick();
        Intent next = StandIn.next(main);
        assertEquals(0, next.getIntExtra("analysisType", -1));
        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, next).setup().get();
        // The activity's first fragment hosts the pager, and its child fragment list is indexed by
        // the same type number that callers pass in.
        Fragment tab = a.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        assertEquals(5, pages.size());
        final GrossDateFragment p = (GrossDateFragment) pages.get(type);
        // a page loads when it is shown: the user picks its tab
        ((TabLayout) tab.getView().findViewById(R.id.gross_profit_tab)).getTabAt(type).select();
        // An empty target only waits for any sales text, so the default period has finished
        // loading before the caller taps forward.
        waitFor(p, "");
        return p;
    }

    /** Moves the page one period on and waits for the sales total it then shows. */
    static void forward(GrossDateFragment p, String sales) throws Exception {
        p.getView().findViewById(R.id.date_top_img_forward).performClick();
        // Waiting for the exact total stops the caller from reading figures that still belong to
        // the previous period.
        waitFor(p, sales);
    }

    static void waitFor(final GrossDateFragment p, final String sales) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String t = text(p, R.id.gp_sale_money_text);
                // The sales text is the amount, a newline and a caption. Matching on sales plus
                // the newline accepts "800.00\n…" but rejects "8800.00\n…" or "800.001".
                return sales.isEmpty() ? !t.isEmpty() : t.startsWith(sales + "\n");
            }
        });
    }

    static String text(GrossDateFragment p, int id) {
        return ((TextView) p.getView().findViewById(id)).getText().toString();
    }

    static String next(int field, String pattern) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into the next unit, so in December MONTH gives January of the
        // following year. The result is formatted in the default time zone and locale.
        c.add(field, 1);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void monthPageShowsAmountCostProfitRateAndTakingsByPayment() throws Exception {
        String month = next(Calendar.MONTH, "yyyyMM");
        // Two bills fall in the same future month: 500 in cash at cost 300, and 300 on account at
        // cost 100. That gives sales 800, cost 400, profit 400 and a rate of 400/800 = 50.00%.
        ReportTest.storeAuditedBill("XS-G-1", month + "03", "张经理", "张经理", "现金", 500, 300);
        ReportTest.storeAuditedBill("XS-G-2", month + "20", "李销售", "李销售", "挂账", 300, 100);
        GrossDateFragment p = page(2);
        forward(p, "800.00");
        assertEquals("400.00\n成本总额（元）", text(p, R.id.gp_cost_money_text));
        assertEquals("400.00\n毛利（元）", text(p, R.id.gp_gp_money_text));
        assertEquals("50.00%", text(p, R.id.gp_date_one_text_money));
        ListView list = p.getView().findViewById(R.id.gross_profit_listview);
        // The list is expected to show the on-account row before the cash row, each with its share
        // of the 800 in sales. That is 300/800 = 37.50% and 500/800 = 62.50%. The last row is the
        // total, whose money is the profit of 400.
        GrossProfitItemBean onAccount = (GrossProfitItemBean) list.getAdapter().getItem(0);
        GrossProfitItemBean cash = (GrossProfitItemBean) list.getAdapter().getItem(1);
        GrossProfitItemBean total = (GrossProfitItemBean) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("300.00 37.50%", onAccount.getGpMoney() + " " + onAccount.getGpDate());
        assertEquals("500.00 62.50%", cash.getGpMoney() + " " + cash.getGpDate());
        assertEquals("合计 400.00", total.getGpName() + " " + total.getGpMoney());
    }

    @Test
    public void yearPageChartsTheProfitOfEachMonth() throws Exception {
        String year = next(Calendar.YEAR, "yyyy");
        // Profits are 500 − 300 = 200 in February (index 1) and 300 − 250 = 50 in November (index
        // 10). The loop below expects 0 for the other ten months.
        ReportTest.storeAuditedBill("XS-G-1", year + "0205", "张经理", "张经理", "现金", 500, 300);
        ReportTest.storeAuditedBill("XS-G-2", year + "1115", "李销售", "李销售", "挂账", 300, 250);
        GrossDateFragment p = page(3);
        forward(p, "800.00");
        ILineDataSet set = ((LineChart) p.getView().findViewById(R.id.gp_lin_chart)).getData().getDataSetByIndex(0);
        // The chart holds one entry per calendar month, even for months that have no bills.
        assertEquals(12, set.getEntryCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 1 ? 200f : i == 10 ? 50f : 0f, set.getEntryForIndex(i).getY(), 0.001);
        }
    }

    @Test
    public void monthWithoutBillsShowsZeros() throws Exception {
        GrossDateFragment p = page(2);
        // With no bills in the coming month every figure is 0.00, and the rate shows as "0%"
        // without decimals, unlike "50.00%".
        forward(p, "0.00");
        assertEquals("0.00\n成本总额（元）", text(p, R.id.gp_cost_money_text));
        assertEquals("0.00\n毛利（元）", text(p, R.id.gp_gp_money_text));
        assertEquals("0%", text(p, R.id.gp_date_one_text_money));
    }

    @Test
    public void otherReportTypesOpenTheirPages() throws Exception {
        // These are parallel arrays: types 1, 10 and 11 each expect all four child pages to belong
        // to the fragment class named at the same index.
        String[] pages = {"SalesAnalysisDateFragment", "LossCustomerListFragment", "ImportAndExportFragment"};
        int[] types = {1, 10, 11};
        for (int t = 0; t < 3; t++) {
            Intent i = new Intent().putExtra("analysisType", types[t]);
            AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, i).setup().get();
            List<Fragment> shown = a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
            assertEquals(4, shown.size());
            for (Fragment f : shown) assertEquals(pages[t], f.getClass().getSimpleName());
            if (types[t] == 10) { // 流失客户 lists what 70321 answers: the audited page holds the stored audited stocktake
                // Only the page at index 1 is checked here. The wait is for an adapter rather than
                // for a count, so a page that loads the wrong number of rows fails at the
                // assertion instead of waiting until the time limit.
                final RecyclerView list = shown.get(1).getView().findViewById(R.id.loss_list_fragment_recycle);
                StandIn.idleUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return list.getAdapter() != null;
                    }
                });
                assertEquals(1, list.getAdapter().getItemCount());
            }
        }
    }
}
