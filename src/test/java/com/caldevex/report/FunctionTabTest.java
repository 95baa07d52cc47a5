/*
 * Robolectric tests that log in through StandIn, switch MainActivity to the function tab, and then
 * check either a row of tiles or the data-protection switch. functionTab and tiles are static
 * helpers that GrossProfitTest also calls, so any change to their login arguments or to the forced
 * layout size affects both classes. Each test starts StandIn before its body and stops it
 * afterwards.
 */
package com.caldevex.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.hj.R;
import com.caldevex.ui.BackDialog;
import com.telbefen.ui.ShSwitchView;
import com.telbefen.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The function tab's tiles and its data-protection switch. */
@RunWith(RobolectricTestRunner.class)
public class FunctionTabTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Logs in and opens the 功能 tab. */
    static MainActivity functionTab(String user, String pwd) throws Exception {
        MainActivity main = StandIn.login(user, pwd, "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        return main;
    }

    /** The tile labels of one tile row, laid out as the screen shows them. */
    static List<View> tiles(MainActivity main, int recyclerId) {
        // A RecyclerView only turns adapter items into child views during measure and layout, so
        // this pass runs first. Width is fixed at exactly 1080 px and height may grow up to 1920
        // px, which is the area the tiles are laid out in.
        RecyclerView r = main.findViewById(recyclerId);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        // Only laid-out children are collected, so a row taller than 1920 px would return fewer
        // tiles than its adapter holds.
        for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i));
        return out;
    }

    static String label(View tile) {
        return ((TextView) tile.findViewById(R.id.item_function_order_text)).getText().toString();
    }

    @Test
    public void stockQueryTileIsHiddenWithoutRight200() throws Exception {
        // The test name says this user lacks right 200, so the stock row is expected to hold two
        // tiles. Checking both labels in order shows that the query tile is removed rather than
        // left empty.
        MainActivity main = functionTab("xiaoli", "111111");
        List<View> stock = tiles(main, R.id.function_stock_recycle);
        assertEquals(2, stock.size());
        assertEquals("移仓", label(stock.get(0)));
        assertEquals("盘点", label(stock.get(1)));
    }

    @Test
    public void protectionSwitchAsksThenSends70911AndKeepsIsProtect() throws Exception {
        MainActivity main = functionTab("admin", "123456");
        final ShSwitchView sw = main.findViewById(R.id.switch_view);
        // The switch starts off for this user. The first tap is declined with the dialog's left
        // button, and that must leave both the switch and the stored IS_PROTECT flag false.
        assertFalse(sw.isOn());

        StandIn.click(main.findViewById(R.id.function_btn_switch));
        BackDialog ask = StandIn.dialog(BackDialog.class);
        ask.findViewById(R.id.dig_back_left).performClick();
        assertFalse(sw.isOn());
        assertFalse(SPUtils.getInstance().getBoolean(CQDValue.IS_PROTECT));

        StandIn.click(main.findViewById(R.id.function_btn_switch));
        ask = StandIn.dialog(BackDialog.class);
        // The right button accepts, so the switch must turn on and IS_PROTECT must be stored as
        // true.
        ask.findViewById(R.id.dig_back_right).performClick();
        assertTrue(sw.isOn());
        assertTrue(SPUtils.getInstance().getBoolean(CQDValue.IS_PROTECT));
        // the stand-in echoes the Status it stored; the fragment logs the reply
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("sssd")) {
                    if (l.msg.startsWith("数据保护返回")) return true;
                }
                return false;
            }
        });
        String reply = "";
        // reply starts empty and ends up holding the last matching message, so a logged reply that
        // repeats still gives the newest one. The wait above ensures at least one match exists.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("sssd")) if (l.msg.startsWith("数据保护返回")) reply = l.msg;
        assertTrue(reply, reply.contains("\"Status\":true"));
    }
}
