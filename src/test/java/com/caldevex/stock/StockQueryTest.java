/*
 * Robolectric tests of the stock query screens reached through Screens.stockTile: the detail and
 * summary tabs, search by code and origin, part detail, and stock editing in MobifyStockActivity.
 * Each step builds the next activity from the intent the previous one started. Choices go through
 * ChoiceActivity via Screens.choose, which feeds the result back to the screen that asked.
 * Screens.waitFor polls a text dump that also covers list rows off the screen. The edit tests
 * chain openFirstPart and openEdit, so each starts from the edit screen of the third detail row.
 */
package com.caldevex.stock;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.MobifyStockActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.StockTabActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldevex.stock.Screens.choose;
import static com.caldevex.stock.Screens.shown;
import static com.caldevex.stock.Screens.stockTile;
import static com.caldevex.stock.Screens.topRight;
import static com.caldevex.stock.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Stock query (detail and summary), search, part detail and stock edit. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryTest {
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
     * Six detail rows give five summary rows because one part held in two warehouses is merged
     * into a single summary row: 18 + 6 = 24.
     */
    @Test
    public void seededPartsAreListedWithTheirStock() throws Exception {
        final StockTabActivity stock = openStock();
        waitFor(stock, "汇总 (5)");
        String shown = shown(stock);
        assertTrue(shown, shown.contains("明细 (6)"));
        assertTrue(shown, shown.contains("04465-02220  前刹车片"));
        assertTrue(shown, shown.contains("实际库存：18"));
        assertTrue(shown, shown.contains("实际库存：24")); // summary: 18 in 总仓 + 6 in 分仓

        // Fragment index 1 is taken as the summary tab. Its first row opens ShowTabActivity with
        // Flag 1, and that screen's detail tab lists the part's two warehouse rows.
        View summary = stock.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = summary.findViewById(R.id.stock_recycleview);
        StandIn.click(rows.getChildAt(0).findViewById(R.id.summlier_relat));
        Intent go = StandIn.next(stock);
        assertEquals(1, go.getIntExtra("Flag", 0));
        waitFor(Robolectric.buildActivity(ShowTabActivity.class, go).setup().get(), "明细 (2)");
    }

    /**
     * Code BKR6EIX together with origin 品牌件 must narrow the results to that one part, with OC 205
     * absent.
     */
    @Test
    public void searchByCodeAndOriginFindsOnePart() throws Exception {
        StockTabActivity stock = openStock();
        topRight(stock, R.id.stocl_tab_toplayout);
        Intent go = StandIn.next(stock);
        // goType 1 here and 0 in openFirstPart tell apart the two ShowFragmentActivity screens
        // these tests open.
        assertEquals(1, go.getIntExtra("goType", -1));
        ShowFragmentActivity search = Robolectric.buildActivity(ShowFragmentActivity.class, go).setup().get();
        ((EditText) search.findViewById(R.id.search_deta_stock_edit_code)).setText("BKR6EIX");
        StandIn.click(search.findViewById(R.id.search_deta_stock_text_part_origin));
        choose(search, "品牌件");
        assertEquals("品牌件", ((TextView) search.findViewById(R.id.search_deta_stock_text_part_origin)).getText().toString());
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        ShowTabActivity result = Robolectric.buildActivity(ShowTabActivity.class, StandIn.next(search)).setup().get();
        waitFor(result, "BKR6EIX  火花塞");
        String shown = shown(result);
        assertTrue(shown, shown.contains("明细 (1)"));
        assertFalse(shown, shown.contains("OC 205"));
    }

    /**
     * The warehouse is chosen before its position, because the position picker's intent must carry
     * the chosen warehouse in stockName.
     */
    @Test
    public void editedStockIsSavedAndShown() throws Exception {
        ActivityController<ShowFragmentActivity> part = openFirstPart();
        MobifyStockActivity edit = openEdit(part.get());
        StandIn.click(edit.findViewById(R.id.dialog_mobify_stock_text_ware));
        choose(edit, "分仓");
        StandIn.click(edit.findViewById(R.id.dialog_mobify_stock_text_ware_postion));
        // peek, unlike get, leaves the intent for Screens.choose to take next.
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals("分仓", pick.getStringExtra("stockName"));
        choose(edit, "C-01");
        ((EditText) edit.findViewById(R.id.dialog_mobify_stock_edit_num)).setText("20");
        ((EditText) edit.findViewById(R.id.dialog_mobify_stock_edit_sale_price)).setText("199");
        confirmSaved(edit);
        // Pausing and resuming the detail screen is what lets it show the saved price, which
        // appears as ¥ 199.00.
        part.pause().resume();
        waitFor(part.get(), "¥ 199.00");
        String shown = shown(part.get());
        assertTrue(shown, shown.contains("分仓") && shown.contains("C-01") && shown.contains("20"));
    }

    /**
     * Only the warranty is cleared, and the save must still finish with the success toast, unlike
     * the cleared cost price in the next test.
     */
    @Test
    public void emptyWarrantyIsAllowed() throws Exception {
        MobifyStockActivity edit = openEdit(openFirstPart().get());
        ((EditText) edit.findViewById(R.id.dialog_mobify_stock_edit_warranty)).setText("");
        confirmSaved(edit);
    }

    @Test
    public void saveWithAnEmptyFieldIsRefused() throws Exception {
        MobifyStockActivity edit = openEdit(openFirstPart().get());
        ((EditText) edit.findViewById(R.id.dialog_mobify_stock_edit_cost_price)).setText("");
        StandIn.click(edit.findViewById(R.id.dia_sale_top_btn_confim));
        // The refusal toast is checked right after the click with no wait, and the screen must
        // stay open.
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Main ▸ 功能 ▸ 库存查询. */
    private static StockTabActivity openStock() throws Exception {
        return Robolectric.buildActivity(StockTabActivity.class, stockTile("库存查询")).setup().get();
    }

    /** The third row (BKR6EIX in 总仓 B-01, which no saved bill takes from) opened in PartDetailedFragment. */
    private static ActivityController<ShowFragmentActivity> openFirstPart() throws Exception {
        StockTabActivity stock = openStock();
        waitFor(stock, "BKR6EIX  火花塞");
        RecyclerView list = stock.findViewById(R.id.stock_recycleview);
        // Giving the list a size lets findViewHolderForAdapterPosition(2) return a bound holder
        // for the third row.
        list.layout(0, 0, 1000, 2000);
        StandIn.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_cqd_part_item));
        Intent go = StandIn.next(stock);
        assertEquals(0, go.getIntExtra("goType", -1));
        ActivityController<ShowFragmentActivity> part = Robolectric.buildActivity(ShowFragmentActivity.class, go).setup();
        // B-01 is the third row's position, confirming the right part opened.
        waitFor(part.get(), "B-01");
        return part;
    }

    /** 确定 on the edit screen, which closes once the stand-in has saved the stock row. */
    private static void confirmSaved(final MobifyStockActivity edit) throws Exception {
        // Waiting on isFinishing puts the toast check after the save has completed.
        StandIn.click(edit.findViewById(R.id.dia_sale_top_btn_confim));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private static MobifyStockActivity openEdit(ShowFragmentActivity part) throws Exception {
        // The edit screen is started by the detail screen's top-right image and built from that
        // intent.
        topRight(part, R.id.parts_detailsed_top);
        return Robolectric.buildActivity(MobifyStockActivity.class, StandIn.next(part)).setup().get();
    }
}
