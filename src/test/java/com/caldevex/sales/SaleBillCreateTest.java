/*
 * Robolectric tests for creating a sales bill. openNewBill walks from MainActivity through
 * SaleBillActivity to BillingActivity. openPartsInfo fills in the header and moves on to
 * PartsInfoActivity. openStockList opens the part search and returns the rows of MyStockFragment,
 * and confirmPart and addPart enter a line through the add dialog. Accepted lines and the voucher
 * code live in the MySelfInfo singleton, which the tests read to see what was accepted. ask posts
 * a 70203 request to CQDValue.LOGIN_SERVICE to learn whether a saved bill exists there.
 */
package com.caldevex.sales;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import com.caldevex.activity.BillingActivity;
import com.caldevex.activity.CqdPartsQueryActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.PartsInfoActivity;
import com.caldevex.activity.SaleBillActivity;
import com.caldevex.activity.model.CqdPartListAdapActivity;
import com.caldevex.fragment.stock.MyStockFragment;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create, edit and save a sales bill (Main ▸ 功能 ▸ 销售单 ▸ "+"). */
@RunWith(RobolectricTestRunner.class)
public class SaleBillCreateTest {
    /**
     * Set by openPartsInfo, so that a test can pause and resume the parts screen.
     */
    private ActivityController<PartsInfoActivity> partsCtl;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void billWithTwoPartsIsSavedWithItsLines() throws Exception {
        final PartsInfoActivity parts = openPartsInfo();
        // The credit-limit text shows that the customer's details have loaded before any part is
        // added.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(parts, R.id.parts_info_top_text_credit).startsWith("信用额度：20000");
            }
        });
        RecyclerView rows = openStockList(parts);
        // Row 0 gets quantity 2 at 180 and row 1 gets quantity 3 at 35. That makes 2×180 + 3×35 =
        // 360 + 105 = 465, the Amount checked after saving, and 2 + 3 = 5, the quantity checked
        // below.
        addPart(rows, 0, "2", "180", 1);
        addPart(rows, 1, "3", "35", 2);
        // The code is read after the lines are added and is later used to fetch the saved bill.
        String code = MySelfInfo.getInstance().getStrXSCode();
        assertTrue(code.startsWith("XS-"));

        // The test relies on this pause and resume to make the parts screen recompute its totals
        // from the lines held in MySelfInfo.
        partsCtl.pause().resume();
        assertEquals("5", text(parts, R.id.cqd_parts_list_text_buy_num));
        StandIn.click(parts.findViewById(R.id.cqd_parts_list_text_buy_btn_save));
        // Saving is taken as complete once the activity is finishing.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return parts.isFinishing();
            }
        });
        JSONObject bill = ask(code);
        assertEquals("宏达汽修厂", bill.getString("Customer"));
        assertEquals("挂账", bill.getString("PayType"));
        assertEquals(2, bill.getJSONArray("MobileDeliveryVoucherDetailListGroup").size());
        assertEquals(465.0, bill.getDoubleValue("Amount"), 0.001);
    }

    @Test
    public void priceBelowCostIsRefused() throws Exception {
        // A price of 100 is expected to be below the row's cost, so the line is refused. The
        // request list then stays empty, and ask returns null because nothing was saved.
        confirmPart(openStockList(openPartsInfo()), 0, "1", "100");
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "销售/开单单价低于成本价".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(MySelfInfo.getInstance().getReqList().isEmpty());
        assertNull(ask(MySelfInfo.getInstance().getStrXSCode()));
    }

    @Test
    public void quantityThatIsNotWholeIsRefused() throws Exception {
        // The toast is checked at once, without idling, so the test expects the whole-number check
        // to run as soon as the dialog is confirmed.
        confirmPart(openStockList(openPartsInfo()), 0, "1.5", "180");
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        assertTrue(MySelfInfo.getInstance().getReqList().isEmpty());
    }

    @Test
    public void billDateCanBeToday() throws Exception {
        BillingActivity billing = openNewBill();
        // The date is read before the picker opens, so the check below shows that confirming the
        // picker leaves today's date in place.
        String today = text(billing, R.id.bill_text_time);
        StandIn.click(billing.findViewById(R.id.bill_text_time));
        ArrayList<View> ok = new ArrayList<View>();
        // The confirm button is found by its label text in the latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), today);
        assertEquals(today, text(billing, R.id.bill_text_time));
    }

    @Test
    public void incompleteHeaderIsRefused() throws Exception {
        BillingActivity billing = openNewBill();
        // Only the pay type is chosen and the rest of the header is left empty, so the next step
        // must be refused and start no activity.
        choose(billing, R.id.bill_pay_spinner, 1);
        StandIn.click(billing.findViewById(R.id.bill_but_next_step));
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.next(billing));
    }

    /** Main ▸ 功能 ▸ 销售单 ▸ "+". */
    private BillingActivity openNewBill() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView tiles = main.findViewById(R.id.function_recycle);
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_function_order_lin).performClick();
        SaleBillActivity bills = Robolectric.buildActivity(SaleBillActivity.class, StandIn.next(main)).setup().get();
        StandIn.click(bills.findViewById(R.id.base_top_img_right));
        return Robolectric.buildActivity(BillingActivity.class, StandIn.next(bills)).setup().get();
    }

    /** A full header for the seeded customer 宏达汽修厂, then 下一步. */
    private PartsInfoActivity openPartsInfo() throws Exception {
        BillingActivity billing = openNewBill();
        StandIn.click(billing.findViewById(R.id.bill_text_customer_name));
        final Dialog customers = ShadowDialog.getLatestDialog();
        ((EditText) customers.findViewById(R.id.dialog_customer_edittext)).setText("宏达");
        final ListView found = customers.findViewById(R.id.dialog_customer_listview);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.getAdapter() != null && found.getAdapter().getCount() > 0;
            }
        });
        found.performItemClick(null, 0, 0);
        assertEquals("宏达汽修厂", text(billing, R.id.bill_text_customer_name));
        // Row 1 is picked in each of the pay, invoice and pickup popups. The save test expects the
        // chosen pay type to be stored as 挂账.
        choose(billing, R.id.bill_pay_spinner, 1);
        choose(billing, R.id.bill_invoice_spinner, 1);
        choose(billing, R.id.bill_extraction_spinner, 1);
        StandIn.click(billing.findViewById(R.id.bill_but_next_step));
        partsCtl = Robolectric.buildActivity(PartsInfoActivity.class, StandIn.next(billing)).setup();
        return partsCtl.get();
    }

    /** 选配件, then 查询 with no filter: the MyStockFragment rows once loaded. */
    private RecyclerView openStockList(PartsInfoActivity parts) throws Exception {
        StandIn.click(parts.findViewById(R.id.parts_info_top_btn_parts));
        CqdPartsQueryActivity query = Robolectric.buildActivity(CqdPartsQueryActivity.class, StandIn.next(parts)).setup().get();
        StandIn.click(query.findViewById(R.id.cqd_parts_query_btn_search));
        CqdPartListAdapActivity list = Robolectric.buildActivity(CqdPartListAdapActivity.class, StandIn.next(query)).setup().get();
        View mine = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyStockFragment) mine = f.getView();
        }
        final RecyclerView rows = mine.findViewById(R.id.cqd_parts_list_listview);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least two rows are required because the tests add the parts at positions 0
                // and 1.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
            }
        });
        return rows;
    }

    /** 添加 on a stock row, then quantity and both prices in DialogSaleBill, and 确定. */
    private static void confirmPart(RecyclerView rows, int pos, String qty, String price) throws Exception {
        // Forces a layout pass so a view holder exists for pos. A 2000 px height gives room for
        // several rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        StandIn.click(rows.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item_cqd_part_btn_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dia_sale_bill_num_edittext)).setText(qty);
        ((EditText) dialog.findViewById(R.id.dia_sale_bill_unit_price_edittext)).setText(price);
        ((EditText) dialog.findViewById(R.id.dia_sale_bill_price_edittext)).setText(price);
        dialog.findViewById(R.id.dia_sale_bill_btn_confirm).performClick();
    }

    /** confirmPart, then waits until the bill holds the given number of lines. */
    private static void addPart(RecyclerView rows, int pos, String qty, String price, final int lines) throws Exception {
        confirmPart(rows, pos, qty, price);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // lines is the total number of lines expected after this addition, not the number
                // being added.
                return MySelfInfo.getInstance().getReqList().size() == lines;
            }
        });
    }

    /** Taps a header field and picks the row of its popup list. */
    private static void choose(BillingActivity billing, int field, int row) throws Exception {
        StandIn.click(billing.findViewById(field));
        // The popup is not a child of the activity, so its list is taken from the latest popup
        // window recorded by the application's shadow.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_listview);
        list.performItemClick(null, row, 0);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The bill as the stand-in holds it (70203), or null when it holds none. */
    private static JSONObject ask(String voucher) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CQDValue.LOGIN_SERVICE).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        // Writing a request body makes HttpURLConnection send a POST even though no method is set.
        out.write(("{\"Message\":{\"Code\":70203,\"VoucherCode\":\"" + voucher + "\"}}").getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter makes Scanner return the whole stream as one token. The Message object
        // is returned, or null when it carries ErrorMessage.
        JSONObject m = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("Message");
        in.close();
        return m.containsKey("ErrorMessage") ? null : m;
    }
}
