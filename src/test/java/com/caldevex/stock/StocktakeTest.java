/*
 * Robolectric tests of stocktake bills reached through Screens.stockTile("盘点"). newBill picks 总仓
 * from the warehouse dialog and opens a new bill. count adds a part through the bill's search
 * screen and counts it in a dialog, returning the bill code that MySelfInfo holds once
 * Screens.confirm sees the dialog close. The tests then either audit the bill or only save it.
 * Pausing and resuming a controller is how a list or bill is made to show changes from screens
 * opened on top of it.
 */
package com.caldevex.stock;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.caldevex.StandIn;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.TransferAndInventActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.caldevex.stock.Screens.confirm;
import static com.caldevex.stock.Screens.pickFrom;
import static com.caldevex.stock.Screens.stockTile;
import static com.caldevex.stock.Screens.topRight;
import static com.caldevex.stock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A stocktake (盘点) of one warehouse counted, saved and audited. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeTest {
    @Before
    public void setUp() {
        // Paired with StandIn.stop in tearDown for every test.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Counts BKR6EIX as 30, for which the bill shows a difference of -2. It then audits the bill,
     * finds its code in the list, and queries the part's detail for 30.
     */
    @Test
    public void stocktakeIsCountedSavedAndAudited() throws Exception {
        ActivityController<TransferAndInventActivity> list = Robolectric.buildActivity(TransferAndInventActivity.class, stockTile("盘点")).setup();
        // Waiting for a seeded bill proves the list has loaded before the add is tapped.
        waitFor(list.get(), "PD-20261130-9001");
        ActivityController<ShowFragmentActivity> bill = newBill(list.get());
        String code = count(bill, "BKR6EIX", "30");
        waitFor(bill.get(), "差异数量:  -2");
        StandIn.click(bill.get().findViewById(R.id.cqd_parts_list_text_buy_btn_audit));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "审核成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A successful audit closes the bill.
        assertTrue(bill.get().isFinishing());
        list.pause().resume();
        waitFor(list.get(), code);

        // The detail query is built directly with these extras instead of going through the search
        // screen.
        Intent query = new Intent(RuntimeEnvironment.application, ShowTabActivity.class)
                .putExtra("intSelete", 0).putExtra("topTitle", "明细").putExtra("Flag", 0).putExtra("ComponentCode", "BKR6EIX");
        waitFor(Robolectric.buildActivity(ShowTabActivity.class, query).setup().get(), "实际库存：30");
    }

    /**
     * A first bill holding BKR6EIX is only saved. A second bill's add-by-time must then warn that
     * a part is in another stocktake and add nothing.
     */
    @Test
    public void partInAnUnauditedStocktakeBlocksTheAddByTime() throws Exception {
        ActivityController<TransferAndInventActivity> list = Robolectric.buildActivity(TransferAndInventActivity.class, stockTile("盘点")).setup();
        ActivityController<ShowFragmentActivity> first = newBill(list.get());
        count(first, "BKR6EIX", "30");
        StandIn.click(first.get().findViewById(R.id.cqd_parts_list_text_buy_btn_save)); // kept unaudited
        assertTrue(first.get().isFinishing());
        // The first bill is destroyed before the second one opens.
        first.pause().stop().destroy();
        list.pause().resume();

        ShowFragmentActivity second = newBill(list.get()).get();
        StandIn.click(second.findViewById(R.id.transfer_deta_top_btn_time));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_time_btn_sure).performClick(); // today
        // The warning shows in the latest dialog, whose decor view is polled for the text.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存中有在其他盘点中的配件");
            }
        });
        // The stocktake list in MySelfInfo stays empty, so the blocked add put no parts on the
        // bill.
        assertTrue(MySelfInfo.getInstance().getInventList().isEmpty());
    }

    /** The list's add: pick a warehouse (总仓) in WareHouseListDialog, then the new bill. */
    private static ActivityController<ShowFragmentActivity> newBill(TransferAndInventActivity list) throws Exception {
        topRight(list, R.id.transfer_tab_toplayout);
        pickFrom((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ware_list_listview), "总仓");
        ShadowLooper.idleMainLooper(); // the dialog's dismiss listener opens the bill
        Intent go = StandIn.next(list);
        // goType 5 marks the new stocktake bill screen.
        assertEquals(5, go.getIntExtra("goType", -1));
        ActivityController<ShowFragmentActivity> bill = Robolectric.buildActivity(ShowFragmentActivity.class, go).setup();
        // The bill shows the chosen warehouse once it has loaded.
        waitFor(bill.get(), "总仓");
        return bill;
    }

    /** 手动添加 ▸ search the part in the bill's warehouse ▸ count it in InventoryBillDialog; returns the bill's code. */
    private static String count(ActivityController<ShowFragmentActivity> bill, String partCode, String qty) throws Exception {
        // This top button starts the manual add search.
        StandIn.click(bill.get().findViewById(R.id.transfer_deta_top_btn_examine));
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(bill.get())).setup().get();
        waitFor(search, "总仓"); // the stocktake's warehouse is preset
        ((EditText) search.findViewById(R.id.cqd_parts_query_edit_code)).setText(partCode);
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        ShowTabActivity parts = Robolectric.buildActivity(ShowTabActivity.class, StandIn.next(search)).setup().get();
        waitFor(parts, partCode);
        // The add button of the first attached result row opens the counting dialog as the latest
        // dialog.
        StandIn.click(((RecyclerView) parts.findViewById(R.id.search_parts_recycleview)).getChildAt(0).findViewById(R.id.item_trans_btn_add));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_inventory_in_num)).setText(qty);
        String code = confirm(dialog);
        // Stocktake codes start with PD-, like the seeded bill in the list.
        assertTrue(code, code.startsWith("PD-"));
        // The results screen is closed, and the bill is paused and resumed so it shows the counted
        // part before callers wait on its difference.
        parts.finish();
        bill.pause().resume();
        return code;
    }
}
