/*
 * Checks the reconciliation screens against data that each test seeds itself by posting requests
 * straight to CQDValue.LOGIN_SERVICE: a new customer and two audited credit sales bills. open
 * reaches the reconciliation list from the main screen, row polls a list until a row with a given
 * text appears, and search and results take a query through ShowFragmentActivity into
 * ShowTabActivity. The tests follow the customer's totals from the list to each bill and then to
 * one bill's part line. They then narrow the list by date and by counterparty. With a bill of 200
 * today and one of 150 three days ago, the full receivable is 350, and a range of today alone
 * gives 200.
 */
package com.caldevex.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.ReconOrderDetaActivity;
import com.caldevex.activity.model.ReconciliationActivity;
import com.caldevex.activity.model.ReconciliationDetaActivity;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Reconciliation (Main ▸ 功能 ▸ 对账) of a customer's two sales bills. */
@RunWith(RobolectricTestRunner.class)
public class ReconciliationTest {
    /**
     * One counterparty name shared by the seeded customer, both bills and every row lookup.
     */
    private static final String WHO = "新星汽配";

    @Before
    public void setUp() throws Exception {
        // Started before seeding, because send posts its requests to it.
        StandIn.start();
        // A new customer and two credit sales bills (saved and audited as the sales-bill screens send them):
        // 2 x 100 today and 1 x 150 three days ago.
        send("{\"Code\":70021,\"UpdateFlag\":0,\"CustomerSupplier\":\"" + WHO + "\",\"Type\":\"客户\",\"Contractor\":\"李新\",\"CreditAmt\":1000}");
        // Receivable of 2 x 100 = 200, dated now.
        bill("XS-T-1", 0, 2, 100);
        // Receivable of 1 x 150, dated three days back, so it falls outside a range of today
        // alone.
        bill("XS-T-2", 3, 1, 150);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static void bill(String code, int daysAgo, int qty, int price) throws Exception {
        // daysAgo times the long literal is computed as a long, so 3 moves the time back by
        // 259200000 milliseconds; the format uses the default time zone.
        String when = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        // A single detail line of qty at price sets the bill's total.
        send("{\"Code\":70205,\"VoucherCode\":\"" + code + "\",\"Customer\":\"" + WHO + "\",\"PayType\":\"挂账\",\"OccurTime\":\"" + when
                + "\",\"Sales\":\"张经理\",\"MobileDeliveryVoucherDetails\":[{\"InventoryId\":1001,\"ComponentCode\":\"04465-02220\","
                + "\"ComponentName\":\"前刹车片\",\"Origin\":\"日本\",\"IsUrgent\":\"True\",\"Quantity\":" + qty + ",\"SellPrice\":" + price + ",\"CostPrice\":60}]}");
        // Sent after the bill so that it names a voucher that already exists.
        send("{\"Code\":70209,\"VoucherCode\":\"" + code + "\"}");
    }

    /** Posts one ERP request to the stand-in, as CQDHelper does, and checks it was accepted. */
    private static void send(String message) throws Exception {
        // A new connection is opened for each message and nothing is reused between sends.
        HttpURLConnection c = (HttpURLConnection) new URL(CQDValue.LOGIN_SERVICE).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        OutputStream out = c.getOutputStream();
        // The message is wrapped as the value of a top-level Message key and sent as UTF-8.
        out.write(("{\"Message\":" + message + "}").getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body;
        // an empty body throws NoSuchElementException.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Fails when the reply's Message carries an ErrorMessage, and uses the whole body as the
        // failure text.
        assertNull(body, JSON.parseObject(body).getJSONObject("Message").get("ErrorMessage"));
    }

    private static ReconciliationActivity open() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView row = main.findViewById(R.id.function_finance_recycle);
        // Index 0 of the finance tiles is the reconciliation screen.
        StandIn.click(row.getChildAt(0).findViewById(R.id.item_function_order_lin));
        return Robolectric.buildActivity(ReconciliationActivity.class, StandIn.next(main)).setup().get();
    }

    /** Waits for the list to show a row whose view `id` reads `text`, and returns that row. */
    private static View row(final Activity a, final int listId, final int id, final String text) throws Exception {
        final View[] found = new View[1];
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = a.findViewById(listId);
                // measure(0, 0) passes unspecified specs; layout then fixes a box of 1000 by 10000
                // so that rows become children.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 10000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView t = list.getChildAt(i).findViewById(id);
                    // Each match overwrites found[0], so with duplicates the last laid-out match
                    // is returned.
                    if (t != null && t.getText().toString().equals(text)) found[0] = list.getChildAt(i);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void arOfTwoBillsInTheListAndItsVoucherSummary() throws Exception {
        ReconciliationActivity recon = open();
        View mine = row(recon, R.id.settlement_list_recycler, R.id.item_settlement_part_code, WHO);
        // 200 from XS-T-1 plus 150 from XS-T-2.
        assertEquals("应收金额：350.00", text(mine, R.id.item_settlement_amount_receivable));
        // Nothing has been received yet, so the balance equals the receivable.
        assertEquals("应收余额：350.00", text(mine, R.id.item_settlement_receivable_balance));
        assertEquals("应付金额：0.00", text(mine, R.id.item_settlement_amount_payable));

        StandIn.click(mine.findViewById(R.id.item_settlement_lin));
        Intent intent = StandIn.next(recon);
        // The detail screen is opened with only the counterparty name as its key.
        assertEquals(WHO, intent.getStringExtra("CustomerSupplier"));
        ReconciliationDetaActivity deta = Robolectric.buildActivity(ReconciliationDetaActivity.class, intent).setup().get();
        View first = row(deta, R.id.settlement_list_recycler, R.id.item_settlement_sum_code, "XS-T-1");
        assertEquals("应收金额：200.00", text(first, R.id.item_settlement_sum_amount_receivable));
        View second = row(deta, R.id.settlement_list_recycler, R.id.item_settlement_sum_code, "XS-T-2");
        assertEquals("应收金额：150.00", text(second, R.id.item_settlement_sum_amount_receivable));

        StandIn.click(second.findViewById(R.id.item_settlement_sum_lin));
        Intent order = StandIn.next(deta);
        assertEquals(ReconOrderDetaActivity.class.getName(), order.getComponent().getClassName());
        ReconOrderDetaActivity parts = Robolectric.buildActivity(ReconOrderDetaActivity.class, order).setup().get();
        final ListView lines = parts.findViewById(R.id.recon_order_recycler);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Header count plus one means the bill's single part line has loaded.
                return lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 1;
            }
        });
        View line = lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines);
        assertEquals("产地：日本", text(line, R.id.item_recon_order_part_origin));
        // IsUrgent was sent as the string True and is shown as 是.
        assertEquals("急件：是", text(line, R.id.item_recon_order_isurgent));
    }

    /** Opens the first screen's search (SearchFinanceFragment, goType 14). */
    private static ShowFragmentActivity search(ReconciliationActivity recon) throws Exception {
        java.util.ArrayList<View> right = new java.util.ArrayList<View>();
        // The search entry is found by its text, and the first match in the top layout is used.
        recon.findViewById(R.id.recon_tab_toplayout).findViewsWithText(right, "搜索", View.FIND_VIEWS_WITH_TEXT);
        StandIn.click(right.get(0));
        Intent intent = StandIn.next(recon);
        assertEquals(14, intent.getIntExtra("goType", 0));
        return Robolectric.buildActivity(ShowFragmentActivity.class, intent).setup().get();
    }

    private static ShowTabActivity results(ShowFragmentActivity search) throws Exception {
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        Intent intent = StandIn.next(search);
        // Reconciliation results carry intSelete 11, where the receipt and payment searches use 14
        // and 15.
        assertEquals(11, intent.getIntExtra("intSelete", 0));
        return Robolectric.buildActivity(ShowTabActivity.class, intent).setup().get();
    }

    @Test
    public void dateRangeOfTodayLeavesOutTheOlderBill() throws Exception {
        ShowFragmentActivity search = search(open());
        StandIn.click(search.findViewById(R.id.search_finance_start_time));
        Dialog dates = ShadowDialog.getLatestDialog();
        // Confirms the start-date dialog without changing it; the 200 below shows that only
        // today's bill falls in range.
        dates.findViewById(R.id.dialog_date_time_btn_sure).performClick();
        ShowTabActivity found = results(search);
        View mine = row(found, R.id.settlement_list_recycler, R.id.item_settlement_part_code, WHO);
        // Only XS-T-1 counts (2 x 100); the 150 bill is three days older.
        assertEquals("应收金额：200.00", text(mine, R.id.item_settlement_amount_receivable));
    }

    @Test
    public void searchByCounterpartyListsOnlyIt() throws Exception {
        ShowFragmentActivity search = search(open());
        StandIn.click(search.findViewById(R.id.search_finance_customer));
        final CustomerDialog pick = StandIn.dialog(CustomerDialog.class);
        ((EditText) pick.findViewById(R.id.dialog_customer_edittext)).setText("新星");
        final ListView names = pick.findViewById(R.id.dialog_customer_listview);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly one match, so the pick below cannot land on another
                // counterparty.
                return names.getAdapter() != null && names.getAdapter().getCount() == 1;
            }
        });
        // No view is passed, so the click is handled from the position alone.
        names.performItemClick(null, 0, 0);
        // The chosen name is copied into the search field before the search runs.
        assertEquals(WHO, ((TextView) search.findViewById(R.id.search_finance_customer)).getText().toString());
        ShowTabActivity found = results(search);
        View mine = row(found, R.id.settlement_list_recycler, R.id.item_settlement_part_code, WHO);
        assertEquals("应收金额：350.00", text(mine, R.id.item_settlement_amount_receivable));
        // One item: the search keeps only this counterparty, with its full 350.
        assertEquals(1, ((RecyclerView) found.findViewById(R.id.settlement_list_recycler)).getAdapter().getItemCount());
    }
}
