/*
 * Exercises the customer screens reached from the 功能 tab. It covers adding a customer on the form
 * page of CustomerTabActivity, the list reload and detail screen that follow, editing from the
 * detail screen, form validation and the hidden add page for a user without that right. The static
 * helpers chain the shared steps. openTile logs in, switches tab, clicks a tile and builds the
 * started activity. waitRows polls until the adapter has enough items, then lays the list out so
 * rows exist as views. pick and fill drive the picker dialog and text fields. Robolectric does not
 * launch activities the app starts, so each test builds them from the recorded intent and hands
 * results back by hand.
 */
package com.caldevex.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.CustomerDetaActivity;
import com.caldevex.activity.model.CustomerTabActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers and suppliers (Main ▸ 功能 ▸ 客户/供应商). */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Logs in and opens the tile at the given position of the 客户/物流 row of the 功能 tab. */
    static Activity openTile(int tile, Class<? extends Activity> cls) throws Exception {
        // Uses the admin account, which the add test shows can see the add page.
        return openTile("admin", "123456", tile, cls);
    }

    /**
     * Asserts that the started intent targets cls before building the activity, so a tile that
     * opens another screen fails here instead of later.
     */
    static Activity openTile(String user, String pwd, int tile, Class<? extends Activity> cls) throws Exception {
        MainActivity main = StandIn.login(user, pwd, "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView row = main.findViewById(R.id.function_logistics_recycle);
        // The tile index is a child position, so it only reaches tiles the RecyclerView has
        // already attached as views.
        StandIn.click(row.getChildAt(tile).findViewById(R.id.item_function_order_lin));
        Intent intent = StandIn.next(main);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void waitRows(final RecyclerView list, final int n) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        });
        // Measuring and laying out at 1000 by 5000 pixels makes the RecyclerView bind its rows.
        // Without this the adapter holds the items, but getChildAt would find no child views to
        // click or read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    /** Picks a row of the open OptionsPickerView and confirms it. */
    static void pick(int row) {
        // Takes the latest shown dialog as the picker, so pick must follow straight after the
        // click that opened it. Setting the "options1" column alone changes nothing until "确定" is
        // clicked.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("options1")).setValue(row);
        ArrayList<View> ok = new ArrayList<View>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void fill(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void customerAddedThenListedAndOpened() throws Exception {
        CustomerTabActivity tab = (CustomerTabActivity) openTile(0, CustomerTabActivity.class);
        RecyclerView list = tab.findViewById(R.id.customer_list_recycler);
        // The server's list starts with three customers, and the form page shares the screen with
        // this list.
        waitRows(list, 3);

        fill(tab, R.id.item_add_customer_edit_customerSupplier, "新星汽配");
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_type));
        pick(0);
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_CreditGrade));
        pick(1);
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_Province));
        // Choosing index 1 in the province, city and county pickers in turn gives the joined
        // address asserted next.
        pick(1);
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_City));
        pick(1);
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_County));
        pick(1);
        assertEquals("广东省深圳市南山区", text(tab, R.id.item_add_customer_edit_Province)
                + text(tab, R.id.item_add_customer_edit_City) + text(tab, R.id.item_add_customer_edit_County));
        // The logistics field starts ShowFragmentActivity for a result with goType 9. The test
        // builds that activity itself from the recorded intent.
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_Logistic));
        Intent forResult = StandIn.next(tab);
        assertEquals(9, forResult.getIntExtra("goType", 0));
        ShowFragmentActivity logis = Robolectric.buildActivity(ShowFragmentActivity.class, forResult).setup().get();
        RecyclerView logisList = logis.findViewById(R.id.customer_list_recycler);
        waitRows(logisList, 2);
        // Clicking the second row sets the picker's result and finishes it.
        StandIn.click(logisList.getChildAt(1).findViewById(R.id.item_customer_lin));
        assertTrue(logis.isFinishing());
        // Delivers the recorded result code and data to the tab as the answer to the original
        // request, which fills the logistics field.
        shadowOf(tab).receiveResult(forResult, shadowOf(logis).getResultCode(), shadowOf(logis).getResultIntent());
        assertEquals("德邦物流", text(tab, R.id.item_add_customer_edit_Logistic));
        fill(tab, R.id.item_add_customer_edit_Contractor, "李新");
        fill(tab, R.id.item_add_customer_edit_Mobile, "13911112222");
        StandIn.click(tab.findViewById(R.id.dia_sale_top_btn_confim));

        final Intent[] deta = new Intent[1];
        // Saving waits on the server, and the detail activity is only started once the save is
        // accepted, so its intent is polled for.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                deta[0] = StandIn.next(tab);
                return deta[0] != null;
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CustomerDetaActivity.class.getName(), deta[0].getComponent().getClassName());
        // the detail screen opened after adding switches the tab back to the list, which reloads
        Robolectric.buildActivity(CustomerDetaActivity.class, deta[0]).setup();
        // Advances the main looper clock by 1.6 seconds so the delayed switch and reload run
        // before the rows are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        waitRows(list, 4);
        // The new customer is expected as the fourth row, after the three the list started with.
        assertEquals("新星汽配", ((TextView) list.getChildAt(3).findViewById(R.id.item_cust_supp_name)).getText().toString());

        StandIn.click(list.getChildAt(3).findViewById(R.id.item_customer_lin));
        Intent open = StandIn.next(tab);
        assertEquals(CustomerDetaActivity.class.getName(), open.getComponent().getClassName());
        CustomerDetaActivity detail = Robolectric.buildActivity(CustomerDetaActivity.class, open).setup().get();
        android.widget.ListView info = (android.widget.ListView) detail.findViewById(R.id.customer_deta_list1);
        // In the first detail list, item 0 carries the name and item 4 the joined province, city
        // and county.
        assertEquals("新星汽配", ((com.caldevex.bean.SaleUserMoneyBean) info.getAdapter().getItem(0)).getStrMoney());
        assertEquals("广东省深圳市南山区", ((com.caldevex.bean.SaleUserMoneyBean) info.getAdapter().getItem(4)).getStrMoney());
    }

    @Test
    public void editSavedFromTheDetailScreen() throws Exception {
        CustomerTabActivity tab = (CustomerTabActivity) openTile(0, CustomerTabActivity.class);
        RecyclerView list = tab.findViewById(R.id.customer_list_recycler);
        waitRows(list, 3);
        StandIn.click(list.getChildAt(0).findViewById(R.id.item_customer_lin));
        CustomerDetaActivity detail = Robolectric.buildActivity(CustomerDetaActivity.class, StandIn.next(tab)).setup().get();
        // On the detail screen the top confirm button opens the edit form, which is
        // ShowTabActivity with intSelete 7.
        StandIn.click(detail.findViewById(R.id.dia_sale_top_btn_confim));
        Intent edit = StandIn.next(detail);
        assertEquals(7, edit.getIntExtra("intSelete", 0));
        final ShowTabActivity form = Robolectric.buildActivity(ShowTabActivity.class, edit).setup().get();
        // The form arrives filled from the chosen customer's record.
        assertEquals("宏达汽修厂", text(form, R.id.item_add_customer_edit_customerSupplier));
        fill(form, R.id.item_add_customer_edit_Contractor, "陈新");
        StandIn.click(form.findViewById(R.id.dia_sale_top_btn_confim));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // A fresh CustomerTabActivity loads its list from the server again, so the new contact
        // proves the edit was saved there and not only on screen.
        CustomerTabActivity again = Robolectric.buildActivity(CustomerTabActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.customer_list_recycler);
        waitRows(rows, 3);
        assertEquals("联系人: 陈新", ((TextView) rows.getChildAt(0).findViewById(R.id.item_cust_supp_contacts)).getText().toString());
    }

    @Test
    public void dayAfter28AndWrongMobileAreRefused() throws Exception {
        CustomerTabActivity tab = (CustomerTabActivity) openTile(0, CustomerTabActivity.class);
        fill(tab, R.id.item_add_customer_edit_customerSupplier, "新星汽配");
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_type));
        pick(0);
        StandIn.click(tab.findViewById(R.id.item_add_customer_edit_CreditGrade));
        pick(0);
        fill(tab, R.id.item_add_customer_edit_Contractor, "李新");
        // A reconciliation day of 29 is refused with a toast before any request is made.
        fill(tab, R.id.item_add_customer_edit_ReconciliationDay, "29");
        StandIn.click(tab.findViewById(R.id.dia_sale_top_btn_confim));
        assertEquals("暂时只支持到每月28号 ，如需月底 请输入0", ShadowToast.getTextOfLatestToast());
        fill(tab, R.id.item_add_customer_edit_ReconciliationDay, "28");
        // 28 passes the day check, so the next refusal comes from the seven-digit mobile number.
        fill(tab, R.id.item_add_customer_edit_Mobile, "1391111");
        StandIn.click(tab.findViewById(R.id.dia_sale_top_btn_confim));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts an activity.
        assertNull(StandIn.next(tab));
    }

    @Test
    public void addTabHiddenWithoutRight400() throws Exception {
        // The second account lacks the right, so the tab strip is GONE and the pager holds one
        // page. The add form's fields are not in the view tree at all.
        CustomerTabActivity tab = (CustomerTabActivity) openTile("xiaoli", "111111", 0, CustomerTabActivity.class);
        assertEquals(View.GONE, tab.findViewById(R.id.customer_list_tab).getVisibility());
        assertEquals(1, ((android.support.v4.view.ViewPager) tab.findViewById(R.id.customer_list_viewpager)).getAdapter().getCount());
        assertNull(tab.findViewById(R.id.item_add_customer_edit_customerSupplier));
    }
}
