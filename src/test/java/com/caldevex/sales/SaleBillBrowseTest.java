/*
 * Robolectric tests that reach the sales bill list through MainActivity's function tab. From there
 * they drive SaleBillActivity, SaleDetailedActivity, the search screen and ChoiceActivity, each
 * time taking the started intent with StandIn.next and building the next activity from it. The
 * bills field keeps the SaleBillActivity controller so a test can pause and resume it and have the
 * lists reload after an audit. list finds a tab's ListView by the type argument of its
 * BillRecordFragment, and waitRows polls until a list shows an exact row count.
 */
package com.caldevex.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.PartsInfoActivity;
import com.caldevex.activity.SaleBillActivity;
import com.caldevex.activity.SaleDetailedActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.bean.backBean.SalePartBean;
import com.caldevex.bean.backBean.SaleSaveBackBean;
import com.caldevex.fragment.BillRecordFragment;
import com.caldevex.fragment.SaleBillFragment;
import com.caldevex.fragment.search.SearchOrderFragment;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse, search, open and audit sales bills. */
@RunWith(RobolectricTestRunner.class)
public class SaleBillBrowseTest {
    /**
     * Set by openBills. Only the audit test calls pause and resume on it.
     */
    private ActivityController<SaleBillActivity> bills;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void billsListedOnTheirTabsAndAuditMovesOne() throws Exception {
        SaleBillActivity act = openBills("admin", "123456");
        final ListView saved = list(act, 0), audited = list(act, 1);
        // The data served after login is expected to hold two saved bills and four audited bills.
        waitRows(saved, 2);
        waitRows(audited, 4);

        saved.performItemClick(null, 1, 0);
        Intent open = StandIn.next(act);
        assertEquals("XS-20261210-9001", open.getStringExtra("mVoucherCode"));
        final SaleDetailedActivity detail = Robolectric.buildActivity(SaleDetailedActivity.class, open).setup().get();
        // Waiting for the customer name shows that the detail has loaded before the totals and
        // lines are read.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "宏达汽修厂".equals(text(detail, R.id.item_sale_bill_record_text_name));
            }
        });
        assertTrue(text(detail, R.id.sale_detailed_all_money).endsWith("数量: 1"));
        ListView lines = detail.findViewById(R.id.sale_detailed_good_listview);
        assertEquals(3, ((SalePartBean) lines.getItemAtPosition(0)).getQuantity());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sale_detailed_btn_auditing).getVisibility());
        ((ViewGroup) detail.findViewById(R.id.sale_detailed_top_layout)).getChildAt(3).performClick();
        Intent edit = StandIn.next(detail);
        assertEquals(PartsInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("挂账", edit.getStringExtra("payType"));
        PartsInfoActivity editing = Robolectric.buildActivity(PartsInfoActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, editing.findViewById(R.id.cqd_parts_list_text_buy_btn_audit).getVisibility()); // store 999

        StandIn.click(detail.findViewById(R.id.sale_detailed_btn_auditing));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "审核成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Pausing and resuming the list activity is what the test relies on to reload both tabs.
        // The audited bill then moves from saved (2 to 1) to audited (4 to 5), and the tab titles
        // show the new counts.
        bills.pause().resume();
        waitRows(saved, 1);
        waitRows(audited, 5);
        // After the audit, only the other saved bill is left at position 0.
        assertEquals("XS-20261211-9001", ((SaleSaveBackBean) saved.getItemAtPosition(0)).getVoucherCode());
        TabLayout tabs = act.findViewById(R.id.sale_bill_tab);
        assertEquals("已保存 (1)", tabs.getTabAt(0).getText().toString());
        assertEquals("已审核 (5)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void searchByVoucherCodeAndOperatorFindsOne() throws Exception {
        SaleBillActivity act = openBills("admin", "123456");
        SaleBillFragment frag = (SaleBillFragment) act.getSupportFragmentManager().getFragments().get(0);
        StandIn.click(frag.getView().findViewById(R.id.base_top_img_right2));
        final ShowFragmentActivity show = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(act)).setup().get();
        SearchOrderFragment sea = (SearchOrderFragment) show.getSupportFragmentManager().getFragments().get(0);

        StandIn.click(sea.getView().findViewById(R.id.search_order_edit_sale));
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result code and intent are handed back to show by hand with receiveResult.
        Intent pick = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceActivity.class.getName(), pick.getComponent().getClassName());
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, pick).setup().get();
        final ListView users = choice.findViewById(R.id.choice_listview);
        // Three users are expected, and row 0 is the one whose name must then appear in the search
        // field.
        waitRows(users, 3);
        users.performItemClick(null, 0, 0);
        shadowOf(show).receiveResult(pick, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("张经理", text(sea.getView(), R.id.search_order_edit_sale));

        ((EditText) sea.getView().findViewById(R.id.search_order_edit_code)).setText("XS-20260105");
        StandIn.click(sea.getView().findViewById(R.id.cqd_parts_query_btn_search));
        Intent found = StandIn.next(show);
        // The search must open ShowTabActivity with intSelete set to 5.
        assertEquals(5, found.getIntExtra("intSelete", 0));
        ShowTabActivity tab = Robolectric.buildActivity(ShowTabActivity.class, found).setup().get();
        ListView rows = (ListView) tab.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.sale_bill_record_listview);
        waitRows(rows, 1);
        // The code prefix and the chosen salesperson together narrow the result to exactly one
        // bill.
        assertEquals("XS-20260105-9001", ((SaleSaveBackBean) rows.getItemAtPosition(0)).getVoucherCode());
    }

    @Test
    public void anotherUsersBillIsRefusedWithoutRight102() throws Exception {
        SaleBillActivity act = openBills("wangwu", "222222");
        ListView saved = list(act, 0);
        waitRows(saved, 2);
        // Tapping a bill that, by the test's name, belongs to another user must only raise the
        // refusal toast. StandIn.next then returns null because no activity was started.
        saved.performItemClick(null, 0, 0);
        assertEquals("没有查看他人单据的权限", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.next(act));
    }

    /** Logs in and opens Main ▸ 功能 ▸ 销售单. */
    private SaleBillActivity openBills(String user, String pwd) throws Exception {
        MainActivity main = StandIn.login(user, pwd, "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView tiles = main.findViewById(R.id.function_recycle);
        // Measuring and laying out the list creates view holders, so position 1 can be found.
        // findViewHolderForAdapterPosition returns null for a position that has no holder.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_function_order_lin).performClick();
        bills = Robolectric.buildActivity(SaleBillActivity.class, StandIn.next(main)).setup();
        return bills.get();
    }

    private static ListView list(FragmentActivity act, int tab) {
        Fragment sale = act.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = sale.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            // Pages are matched by their type argument, 0 for saved and 1 for audited as the tests
            // use them. A missing tab raises an AssertionError instead of returning null.
            if (f instanceof BillRecordFragment && f.getArguments().getInt("type") == tab) {
                return (ListView) f.getView().findViewById(R.id.sale_bill_record_listview);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void waitRows(final ListView list, final int n) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must match exactly, so a list that loads more rows than expected never
                // satisfies the wait.
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        });
    }

    private static String text(Object from, int id) {
        // Either an Activity or a View can serve as the root for the lookup. Any other type throws
        // ClassCastException.
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
