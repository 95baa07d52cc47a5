package com.caldevex.stock;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.TransferAndInventActivity;
import com.caldevex.activity.model.TransferWareDetaActivity;
import com.caldevex.hj.R;
import com.caldevex.ui.TransferBillDialog;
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

import java.util.concurrent.Callable;

import static com.caldevex.stock.Screens.choose;
import static com.caldevex.stock.Screens.confirm;
import static com.caldevex.stock.Screens.shown;
import static com.caldevex.stock.Screens.stockTile;
import static com.caldevex.stock.Screens.topRight;
import static com.caldevex.stock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A stock transfer (移仓) written, saved, listed, audited and found by the search. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Set by moveDialog and used by the choose calls, since the transfer dialog's pickers are
     * started from this part list screen.
     */
    private ShowTabActivity parts;

    /**
     * Every test starts StandIn afresh.
     */
    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * Pairs every StandIn.start with a stop, so no test carries state into the next.
     */
    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void transferIsSavedListedAndAuditedAndMovesTheStock() throws Exception {
        ActivityController<TransferAndInventActivity> list = Robolectric.buildActivity(TransferAndInventActivity.class, stockTile("移仓")).setup();
        waitFor(list.get(), "YK-20261208-9001");
        ActivityController<ShowFragmentActivity> bill = openBill(list.get());
        final Dialog dialog = moveDialog(bill.get(), "OC 205");
        ((EditText) dialog.findViewById(R.id.dialog_transfer_in_num)).setText("5");
        // The warehouse is chosen before the position, whose picker follows it.
        dialog.findViewById(R.id.dialog_transfer_in_warehouse).performClick();
        choose(parts, "分仓");
        dialog.findViewById(R.id.dialog_transfer_in_postion).performClick();
        choose(parts, "C-01");
        String code = confirm(dialog);
        // Transfer bill codes start with "YK-".
        assertTrue(code, code.startsWith("YK-"));

        parts.finish();
        bill.pause().resume();
        waitFor(bill.get(), "调入仓库: 分仓    调入库位: C-01    数量5");
        RecyclerView rows = bill.get().findViewById(R.id.transfer_bill_recy);
        // Measured and laid out by hand so the rows get real heights; seen skips any view of
        // height 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(seen(row), seen(row).startsWith("OC 205 机油滤清器\n") && seen(row).contains("调入仓库: 分仓    调入库位: C-01    数量5\n"));
        // The edit button in the row's menu must be laid out with a height before it is tapped.
        assertTrue(row.findViewById(R.id.switch_menu_parts_edit).getHeight() > 0);
        StandIn.click(row.findViewById(R.id.switch_menu_parts_edit));
        assertTrue(StandIn.dialog(TransferBillDialog.class).isShowing());
        list.pause().resume();
        waitFor(list.get(), code);
        ((ListView) list.get().findViewById(R.id.transfer_listview)).performItemClick(null, 0, 0); // newest first
        TransferWareDetaActivity deta = Robolectric.buildActivity(TransferWareDetaActivity.class, StandIn.next(list.get())).setup().get();
        waitFor(deta, "OC 205  机油滤清器");
        StandIn.click(deta.findViewById(R.id.transfer_deta_top_btn_examine));
        // The detail screen shows the audited state after the examine button.
        waitFor(deta, "状态：已审核");

        StandIn.click(((ViewGroup) list.get().findViewById(R.id.transfer_tab_toplayout)).getChildAt(3)); // 搜索
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(list.get())).setup().get();
        ((EditText) search.findViewById(R.id.search_order_edit_code)).setText(code);
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        Intent found = StandIn.next(search);
        // The search opens the result list on tab 3.
        assertEquals(3, found.getIntExtra("intSelete", -1));
        ShowTabActivity result = Robolectric.buildActivity(ShowTabActivity.class, found).setup().get();
        waitFor(result, code);
        assertTrue(shown(result).contains("已审核 (1)"));

        Intent query = new Intent(RuntimeEnvironment.application, ShowTabActivity.class)
                .putExtra("intSelete", 0).putExtra("topTitle", "明细").putExtra("Flag", 0).putExtra("ComponentCode", "OC 205");
        ShowTabActivity stock = Robolectric.buildActivity(ShowTabActivity.class, query).setup().get();
        waitFor(stock, "分仓   C-01");
        String shown = shown(stock);
        // OC 205 held 40 in 总仓 A-02; moving 5 leaves 35 there and 5 in 分仓 C-01, two detail rows.
        assertTrue(shown, shown.contains("明细 (2)") && shown.contains("总仓   A-02") && shown.contains("实际库存：35"));
        assertTrue(shown, shown.contains("分仓   C-01") && shown.contains("实际库存：5"));
    }

    @Test
    public void moreThanTheStockIsRefused() throws Exception {
        TransferAndInventActivity list = Robolectric.buildActivity(TransferAndInventActivity.class, stockTile("移仓")).setup().get();
        Dialog dialog = moveDialog(openBill(list).get(), "OC 205");
        ((EditText) dialog.findViewById(R.id.dialog_transfer_in_num)).setText("41");
        dialog.findViewById(R.id.dialog_transfer_in_warehouse).performClick();
        choose(parts, "分仓");
        dialog.findViewById(R.id.dia_sale_top_btn_confim).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // 41 is more than the 35 available, and the field is reset to that 35.
        assertEquals("35", ((EditText) dialog.findViewById(R.id.dialog_transfer_in_num)).getText().toString()); // 40 less 5 on a saved bill
        assertTrue(dialog.isShowing());
        // The refused move adds nothing to the transfer list.
        assertTrue(MySelfInfo.getInstance().getTranList().isEmpty());
    }

    @Test
    public void deletingTheLastRowDeletesTheBill() throws Exception {
        ActivityController<TransferAndInventActivity> list = Robolectric.buildActivity(TransferAndInventActivity.class, stockTile("移仓")).setup();
        ActivityController<ShowFragmentActivity> bill = openBill(list.get());
        final Dialog dialog = moveDialog(bill.get(), "OC 205");
        ((EditText) dialog.findViewById(R.id.dialog_transfer_in_num)).setText("5");
        dialog.findViewById(R.id.dialog_transfer_in_warehouse).performClick();
        choose(parts, "分仓");
        String code = confirm(dialog);
        parts.finish();
        bill.pause().resume();
        waitFor(bill.get(), "调入仓库: 分仓");
        RecyclerView rows = bill.get().findViewById(R.id.transfer_bill_recy);
        // Removing the only row empties the transfer list, and the bill itself then leaves the
        // list.
        rows.getChildAt(0).findViewById(R.id.switch_menu_parts_remove).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MySelfInfo.getInstance().getTranList().isEmpty();
            }
        });
        list.pause().resume();
        waitFor(list.get(), "YK-20261208-9001");
        // The seeded bill is still listed while the removed bill's code is gone.
        assertFalse(shown(list.get()).contains(code));
    }

    /** The texts of the views laid out and shown under v, one per line. */
    private static String seen(View v) {
        // Hidden or zero-height views and everything under them are skipped, so only what is laid
        // out and visible counts.
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(seen(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The list's add button: a new transfer bill (ShowFragmentActivity goType 4). */
    private static ActivityController<ShowFragmentActivity> openBill(TransferAndInventActivity list) throws Exception {
        topRight(list, R.id.transfer_tab_toplayout);
        Intent go = StandIn.next(list);
        // A new transfer bill opens with goType 4.
        assertEquals(4, go.getIntExtra("goType", -1));
        return Robolectric.buildActivity(ShowFragmentActivity.class, go).setup();
    }

    /** Bill ▸ 添加 ▸ search by code ▸ the part list ▸ the first row's add: its TransferBillDialog. */
    private Dialog moveDialog(ShowFragmentActivity bill, String partCode) throws Exception {
        StandIn.click(bill.findViewById(R.id.transfer_deta_top_btn_examine));
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(bill)).setup().get();
        ((EditText) search.findViewById(R.id.cqd_parts_query_edit_code)).setText(partCode);
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        // Stored in the field so choose can later take the pickers the dialog starts from this
        // screen.
        parts = Robolectric.buildActivity(ShowTabActivity.class, StandIn.next(search)).setup().get();
        waitFor(parts, partCode);
        RecyclerView rows = parts.findViewById(R.id.search_parts_recycleview);
        StandIn.click(rows.getChildAt(0).findViewById(R.id.item_trans_btn_add));
        return ShadowDialog.getLatestDialog();
    }
}
