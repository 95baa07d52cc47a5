/*
 * Robolectric tests that drive the shop screens from login to saved goods. Each test logs in with
 * StandIn, taps the shop tab on MainActivity, and builds every later activity from the intent the
 * previous screen started, then checks shown texts and toasts. Loads that finish later are awaited
 * by polling through StandIn.idleUntil, wrapped by waitFor. On timeout, waitFor fails with
 * everything shown under the view plus the latest toast. The token kept in
 * MySelfInfo.getInstance() is shared by all tests, so setUp resets it after StandIn.start and
 * before any screen is built.
 */
package com.caldevex.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.shopping.AddGoodsActivity;
import com.caldevex.activity.shopping.AddGoodsSupplyActivity;
import com.caldevex.activity.shopping.CommodityManagementActivity;
import com.caldevex.activity.shopping.MyWareHouseActivity;
import com.caldevex.fragment.commodity.NotShelGoodsListFragment;
import com.caldevex.fragment.commodity.TheShelGoodsListFragment;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop (commodity management) of the admin's bound mall account. */
// a tall screen, so the goods list nested under the banner and two tab rows shows its rows
@Config(qualifiers = "w360dp-h1280dp")
@RunWith(RobolectricTestRunner.class)
public class CommodityTest {
    @Before
    public void setUp() {
        // Paired with StandIn.stop in tearDown, so each test runs inside its own start and stop.
        StandIn.start();
        MySelfInfo.getInstance().setStrToken(""); // a fresh app process holds no shop token
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * openShop has already waited for one seeded good. This test adds checks on the login toast,
     * the bound account line and the sales line of a second good, whose exact spacing between
     * figures must match.
     */
    @Test
    public void shopLoginListsTheDealersGoods() throws Exception {
        CommodityManagementActivity shop = openShop();
        assertEquals("登录云商成功", ShadowToast.getTextOfLatestToast());
        // The texts of every TextView under the content root are joined with newlines, so contains
        // can match any row, and the whole dump serves as the failure message.
        String shown = texts(shop.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("商城账号：shop8001"));
        assertTrue(shown, shown.contains("火花塞"));
        assertTrue(shown, shown.contains("销量: 3  成交额: 540.00    库存: 18"));
    }

    /**
     * Walks shop ▸ supply ▸ warehouse, selects OC 205 on the not-shelved page, uploads it under
     * three category levels, then reopens the warehouse to see it moved to the shelved page.
     */
    @Test
    public void partFromTheWarehouseIsUploadedAndShelved() throws Exception {
        CommodityManagementActivity shop = openShop();
        StandIn.click(shop.findViewById(R.id.commodity_manage_lin_add_goods));
        // StandIn.next hands back the intent the shop just started; Robolectric does not launch
        // it, so the test builds the next screen itself.
        AddGoodsSupplyActivity supply = Robolectric.buildActivity(AddGoodsSupplyActivity.class, StandIn.next(shop)).setup().get();
        StandIn.click(supply.findViewById(R.id.add_goods_go_my_ware));
        // Kept so the warehouse can be rebuilt with the same extras after the upload.
        Intent go = StandIn.next(supply);
        MyWareHouseActivity ware = Robolectric.buildActivity(MyWareHouseActivity.class, go).setup().get();
        View notShel = page(ware, NotShelGoodsListFragment.class);
        // Rows arrive later, so the loop below sees children only once this row's text is shown.
        waitFor(notShel, "OC 205  机油滤清器");
        RecyclerView rows = notShel.findViewById(R.id.stock_recycleview);
        // Only attached children are scanned, which is why the class asks for a tall screen. Each
        // row whose text contains OC 205 gets its add control tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("OC 205")) StandIn.click(rows.getChildAt(i).findViewById(R.id.item_cqd_part_add_relative));
        }
        // Tapping the count bar opens a dialog, and its ListView is found by a depth-first search
        // of the dialog's decor view.
        StandIn.click(notShel.findViewById(R.id.stock_bom_lin_text_num));
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The names are picked in this order on the same list, so each later name must be an item
        // of the adapter after the previous pick.
        for (String name : new String[]{"滤清器", "机油滤清器", "旋装机油滤清器"}) pick(list, name);
        // The upload is awaited only through its completion toast.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "批量上传完毕".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // A fresh activity built from the same intent loads both pages again, so the checks see
        // what was stored rather than the old page.
        MyWareHouseActivity again = Robolectric.buildActivity(MyWareHouseActivity.class, go).setup().get();
        // Waiting for another unshelved part first proves the page has loaded; without it, the
        // absence check on the next line could pass on an empty page.
        waitFor(page(again, NotShelGoodsListFragment.class), "0 986 AF0 134  空气滤清器");
        assertFalse(texts(page(again, NotShelGoodsListFragment.class)).contains("OC 205"));
        waitFor(page(again, TheShelGoodsListFragment.class), "机油滤清器");
    }

    /**
     * Opens 火花塞 from the shop list, changes its name and price, saves, and rebuilds the shop list
     * to find the new values.
     */
    @Test
    public void editedGoodIsSavedAndListed() throws Exception {
        CommodityManagementActivity shop = openShop();
        final AddGoodsActivity edit = openGood(shop, "火花塞");
        // The fields fill in only after the good's details load, so the name is polled before the
        // price is read.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) edit.findViewById(R.id.add_goods_edit_goods_name)).getText().toString().equals("火花塞");
            }
        });
        assertEquals("45.00", ((EditText) edit.findViewById(R.id.add_goods_edit_unit_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.add_goods_edit_goods_name)).setText("铱金火花塞");
        ((EditText) edit.findViewById(R.id.add_goods_edit_unit_price)).setText("48.00");
        // Save is the fourth child (index 3) of the top layout; Screens.topRight taps index 2
        // instead.
        StandIn.click(((ViewGroup) edit.findViewById(R.id.add_goods_top_layout)).getChildAt(3));
        // Saving finishes the edit activity, so waiting on isFinishing orders the toast check
        // after the save.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Rebuilt from the first shop's intent so the list is fetched again after the save.
        CommodityManagementActivity again = Robolectric.buildActivity(CommodityManagementActivity.class, shop.getIntent()).setup().get();
        waitFor(again.findViewById(android.R.id.content), "铱金火花塞");
        String shown = texts(again.findViewById(android.R.id.content));
        // Entered as 48.00, the price is listed with a currency sign as ¥ 48.00.
        assertTrue(shown, shown.contains("¥ 48.00"));
    }

    /**
     * Logs in normally, then overwrites the token with one the shop did not issue, before the shop
     * screen is built.
     */
    @Test
    public void tokenTheShopDidNotIssueShowsItsMessage() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        MySelfInfo.getInstance().setStrToken("token-shop8001-forged");
        StandIn.click(main.findViewById(R.id.shopping_text));
        Robolectric.buildActivity(CommodityManagementActivity.class, StandIn.next(main)).setup();
        // Any toast ends the wait. The exact message is checked afterwards, so a different toast
        // fails showing its own text.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Main ▸ shop tab: the shop logs in and lists the goods. */
    private static CommodityManagementActivity openShop() throws Exception {
        // Asserting the started component makes a wrong target fail here, before the build below.
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.shopping_text));
        Intent go = StandIn.next(main);
        assertEquals(CommodityManagementActivity.class.getName(), go.getComponent().getClassName());
        CommodityManagementActivity shop = Robolectric.buildActivity(CommodityManagementActivity.class, go).setup().get();
        waitFor(shop.findViewById(android.R.id.content), "前刹车片");
        return shop;
    }

    /**
     * Titles are matched exactly and only among attached rows. AddGoodsActivity is then built from
     * the intent the shop started last.
     */
    private static AddGoodsActivity openGood(Activity shop, String name) throws Exception {
        RecyclerView rows = shop.findViewById(R.id.goods_list_fragment_recycle);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.item_goods_list_text_title)).getText().toString())) {
                StandIn.click(rows.getChildAt(i).findViewById(R.id.item_goods_list_relative));
            }
        }
        Intent go = StandIn.next(shop);
        return Robolectric.buildActivity(AddGoodsActivity.class, go).setup().get();
    }

    /**
     * Pages are looked up by fragment type among the warehouse's fragments; the view of the first
     * match is returned.
     */
    private static View page(MyWareHouseActivity ware, Class<?> cls) {
        for (Fragment f : ware.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Depth-first; returns the first ListView met, or null when the tree holds none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Items are compared with String.equals, so an item must be an equal String. The click passes
     * no view and uses the position as the id.
     */
    private static void pick(ListView list, String name) {
        int i = 0;
        while (!name.equals(list.getAdapter().getItem(i))) i++;
        list.performItemClick(null, i, i);
    }

    /**
     * A timeout from StandIn.idleUntil surfaces as an AssertionError and is rethrown with the
     * expected text, the full dump and the latest toast.
     */
    private static void waitFor(final View root, final String text) throws Exception {
        try {
            StandIn.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(root).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in\n" + texts(root) + "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** All texts shown under the view, one per line. */
    private static String texts(View v) {
        // A TextView's own text comes before its children's. Only attached children are visited,
        // so rows a RecyclerView has not laid out are missed, unlike Screens.texts, which binds
        // every adapter row.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
