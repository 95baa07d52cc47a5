/*
 * Covers the order screens reached from the first function tile: the urgent and sales segments,
 * their status tabs, the order detail, the shipping record and the sale-number search. Helpers
 * walk the nested pagers. openOrders logs in and returns the delivery fragment, and yearPage picks
 * a segment, opens its year tab and steps back to the seed year. page idles the looper and then
 * fetches a pager's fragment, list waits for the order RecyclerView to fill, and row lays the list
 * out so that view holders exist. The user field sets the account openOrders signs in with, so
 * changing it mid-test makes later calls sign in as someone else.
 */
package com.caldevex.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.order.OrderDetaActivity;
import com.caldevex.activity.order.ShippingInformationActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order fulfilment, Main ▸ 功能 ▸ 订单. The lists are read on the 年 tab, stepped back to 2026,
 * the year of the seeded orders (audited bills of the data file).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void urgentOrderListedByStatusMovesToPicking() throws Exception {
        // Segment 0 holds the urgent orders, and page 0 of its status pager is the pending list.
        Fragment year = yearPage(0);
        final RecyclerView pending = list(page(year, R.id.order_time_type_viewpager, 0));
        View row = row(pending, 0);
        assertEquals("销售单号：XS-20261205-9001", text(row, R.id.item_order_urgent_text_sale_code));

        // The left button moves the order from pending to picking. The tab titles must then show
        // counts of 0 pending and 1 picking.
        row.findViewById(R.id.item_order_urgent_btn_left).performClick();
        TabLayout tabs = year.getView().findViewById(R.id.order_time_type_tablayout);
        tabs.getTabAt(1).select();
        RecyclerView picking = list(page(year, R.id.order_time_type_viewpager, 1));
        assertEquals("销售单号：XS-20261205-9001", text(row(picking, 0), R.id.item_order_urgent_text_sale_code));
        assertEquals("待取货 (0)", tabs.getTabAt(0).getText().toString());
        assertEquals("取货中(1)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void anotherUsersPickIsRefused() throws Exception {
        // Admin starts the pick first. Setting user to wangwu makes the next yearPage log in as
        // that account, whose tap on the right button must be refused with a toast while the
        // picking count stays at 1.
        row(list(page(yearPage(0), R.id.order_time_type_viewpager, 0)), 0).findViewById(R.id.item_order_urgent_btn_left).performClick();
        user = "wangwu";
        Fragment year = yearPage(0);
        ((TabLayout) year.getView().findViewById(R.id.order_time_type_tablayout)).getTabAt(1).select();
        final RecyclerView picking = list(page(year, R.id.order_time_type_viewpager, 1));
        row(picking, 0).findViewById(R.id.item_order_urgent_btn_right).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您没有权限修改他人状态".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("取货中(1)", ((TabLayout) year.getView().findViewById(R.id.order_time_type_tablayout)).getTabAt(1).getText().toString());
    }

    @Test
    public void shippingRecordSavedAndShownAfterTheReload() throws Exception {
        Fragment year = yearPage(1);
        // The first status page of segment 1 holds its own pager, and page 0 of that inner pager
        // is the summary list whose first row opens the order detail.
        Fragment sum = page(page(year, R.id.order_time_type_viewpager, 0), R.id.order_sale_viewpager, 0);
        RecyclerView orders = list(sum);
        row(orders, 0).findViewById(R.id.item_order_sum_lin).performClick();
        // The started intent is read from the activity's shadow. Its Codes extra must equal the
        // code the detail screen shows once loaded, and the empty view must be hidden.
        Intent toDeta = shadowOf(year.getActivity()).getNextStartedActivity();
        final OrderDetaActivity deta = Robolectric.buildActivity(OrderDetaActivity.class, toDeta).setup().get();
        final TextView code = deta.findViewById(R.id.order_deta_codes);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code.getText().length() > 0;
            }
        });
        assertEquals(toDeta.getStringExtra("Codes"), code.getText().toString());
        assertEquals(View.GONE, deta.findViewById(R.id.order_deta_empty).getVisibility());

        // topRight takes the last child of the detail's top bar, and tapping it opens the shipping
        // form.
        topRight(deta.findViewById(R.id.order_date_toplayout)).performClick();
        Intent toShip = shadowOf(deta).getNextStartedActivity();
        ShippingInformationActivity ship = Robolectric.buildActivity(ShippingInformationActivity.class, toShip).setup().get();
        StandIn.click(ship.findViewById(R.id.shipping_information_logistics_company));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_customer_edittext)).setText("顺丰");
        // Typing into the dialog's edit text filters the logistics companies. Once the list has
        // rows, the first is chosen by an item click without a view.
        final ListView logistics = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_customer_listview);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logistics.getAdapter() != null && logistics.getAdapter().getCount() > 0;
            }
        });
        logistics.performItemClick(null, 0, 0);
        ((EditText) ship.findViewById(R.id.shipping_information_logistics_edit_codes)).setText("SF1001");
        StandIn.click(ship.findViewById(R.id.shipping_information_logistics_text_img));
        File photo = File.createTempFile("parcel", ".png");
        // 400×400 pixels of random opaque colour barely compress as PNG, so the file exceeds the
        // 200 KB asserted below. The fixed seed 22 keeps the bytes the same on every run, and the
        // 0xff000000 mask forces full alpha.
        int[] noise = new int[400 * 400]; // 200 KB or more: compressed into the app's CQD folder before the upload
        Random random = new Random(22);
        for (int i = 0; i < noise.length; i++) noise[i] = 0xff000000 | random.nextInt();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(photo.length() >= 200 * 1024);
        // The photo picker's result is supplied by hand: the activity it started is answered with
        // RESULT_OK and a one-path list under PhotoPicker.KEY_SELECTED_PHOTOS.
        shadowOf(ship).receiveResult(shadowOf(ship).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<String>(Collections.singletonList(photo.getPath()))));
        // Tapping the form's top-right view saves it. The poll waits until the form is finishing,
        // and the form must set result code 200.
        topRight(ship.findViewById(R.id.shipping_information_top_layout)).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ship.isFinishing();
            }
        });
        assertEquals(200, shadowOf(ship).getResultCode());
        // The form's result intent is passed back to the detail screen under code 200. The detail
        // must then show the tracking number and the company's full name.
        shadowOf(deta).receiveResult(toShip, 200, shadowOf(ship).getResultIntent());
        final TextView logisNo = deta.findViewById(R.id.footview_order_deta_logis_codes);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logisNo.getText().toString().equals("物流单号：SF1001");
            }
        });
        assertEquals("物流公司：顺丰速运", ((TextView) deta.findViewById(R.id.footview_order_deta_logis_name)).getText().toString());
    }

    @Test
    public void searchBySaleNumberShowsTheMatchesAtAnyDate() throws Exception {
        // The search icon on the urgent segment starts a search screen, and its search button
        // starts a ShowTabActivity. The pending list of that activity's first fragment must hold
        // only the one order matching the sale-number prefix.
        Fragment delivery = openOrders();
        StandIn.click(delivery.getView().findViewById(R.id.order_delivery_img_search));
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(delivery.getActivity())).setup().get();
        ((EditText) search.findViewById(R.id.search_sale_edit_bill_sale_code)).setText("XS-20261205");
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        ShowTabActivity found = Robolectric.buildActivity(ShowTabActivity.class, StandIn.next(search)).setup().get();
        Fragment result = found.getSupportFragmentManager().getFragments().get(0);
        RecyclerView pending = list(page(result, R.id.order_time_type_viewpager, 0));
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("销售单号：XS-20261205-9001", text(row(pending, 0), R.id.item_order_urgent_text_sale_code));
    }

    @Test
    public void salesOrderSearchBySaleNumberFindsJustThatOrder() throws Exception {
        Fragment delivery = openOrders();
        ((ViewPager) delivery.getView().findViewById(R.id.order_delivery_viewpager)).setCurrentItem(1);
        StandIn.click(delivery.getView().findViewById(R.id.order_delivery_img_search));
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(delivery.getActivity())).setup().get();
        ((EditText) search.findViewById(R.id.search_sale_edit_bill_sale_code)).setText("XS-20261201");
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        ShowTabActivity found = Robolectric.buildActivity(ShowTabActivity.class, StandIn.next(search)).setup().get();
        Fragment result = found.getSupportFragmentManager().getFragments().get(0);
        RecyclerView pending = list(page(page(result, R.id.order_time_type_viewpager, 0), R.id.order_sale_viewpager, 0));
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("销售单号：XS-20261201-9001", text(row(pending, 0), R.id.item_order_sum_text_code));
    }

    /** Main ▸ 功能 ▸ 订单: OrderDeliveryFragment1. */
    private String user = "admin";

    private Fragment openOrders() throws Exception {
        // Any user other than admin gets the second password. After login, the 功能 tab is opened
        // and tile 0 is clicked, and the first fragment of the started ShowFragmentActivity is
        // returned.
        MainActivity main = StandIn.login(user, user.equals("admin") ? "123456" : "222222", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView tiles = main.findViewById(R.id.function_recycle);
        StandIn.click(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_function_order_lin));
        ShowFragmentActivity show = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(main)).setup().get();
        return show.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * yearPage clicks back once for each year from the current calendar year down to this one. For
     * example, a current year one above it gives one click, and a current year at or below it
     * gives none.
     */
    private static final int SEED_YEAR = 2026;

    /** The 急件单 (0) or 销售单 (1) segment, its 年 tab at the seed year. */
    private Fragment yearPage(int segment) throws Exception {
        // The segment is selected first, then tab 3 of its date pager, and that tab's fragment is
        // stepped back to the seed year before it is returned.
        Fragment delivery = openOrders();
        ((ViewPager) delivery.getView().findViewById(R.id.order_delivery_viewpager)).setCurrentItem(segment);
        Fragment date = page(delivery, R.id.order_delivery_viewpager, segment);
        ((TabLayout) date.getView().findViewById(R.id.order_date_tablayout)).getTabAt(3).select();
        Fragment year = page(date, R.id.order_date_viewpager, 3);
        for (int y = Calendar.getInstance().get(Calendar.YEAR); y > SEED_YEAR; y--) {
            year.getView().findViewById(R.id.date_top_img_back).performClick();
        }
        return year;
    }

    private static Fragment page(Fragment parent, int pagerId, int i) {
        // The main looper is idled first so pending pager and fragment work is done before the
        // lookup. The fragment comes from FragmentAdapter.getItem, not from the pager's visible
        // child.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = parent.getView().findViewById(pagerId);
        return ((com.caldevex.adapter.FragmentAdapter) pager.getAdapter()).getItem(i);
    }

    /** The page's list once its first reply has filled it. */
    private static RecyclerView list(Fragment page) throws Exception {
        final RecyclerView list = page.getView().findViewById(R.id.order_recycler);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The poll ends only once the adapter holds at least one item, so callers may ask
                // for row 0.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    private static View row(RecyclerView list, int i) {
        // The list is measured and laid out at 1080×1920 so that the RecyclerView creates and
        // binds view holders for its visible positions. Without a layout, the holder lookup below
        // would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The top bar's right text (the last view BaseTopLayout adds). */
    private static View topRight(View bar) {
        // The last child of the bar is taken through getChildCount() - 1, so a bar with no
        // children would fail here.
        return ((android.view.ViewGroup) bar).getChildAt(((android.view.ViewGroup) bar).getChildCount() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
