package com.caldevex.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the stock, transfer and stocktake tests. */
final class Screens {
    /**
     * Static helpers only; never instantiated.
     */
    private Screens() {
    }

    /** Logs in, opens Main ▸ 功能 and taps the stock tile with this label; returns the intent it started. */
    static Intent stockTile(String label) throws Exception {
        // Every call logs in anew, so each screen it leads to starts from a fresh login.
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        ViewGroup tiles = main.findViewById(R.id.function_stock_recycle);
        // Only tiles already laid out are searched; an AssertionError follows if none has the
        // label.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View v = tiles.getChildAt(i);
            if (label.equals(((TextView) v.findViewById(R.id.item_function_order_text)).getText().toString())) {
                StandIn.click(v.findViewById(R.id.item_function_order_lin));
                return StandIn.next(main);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps the image on the right of a BaseTopLayout (its third child). */
    static void topRight(Activity a, int topId) throws InterruptedException {
        StandIn.click(((ViewGroup) a.findViewById(topId)).getChildAt(2));
    }

    /** Opens the ChoiceActivity the screen started, taps the entry and hands the result back. */
    static void choose(Activity from, String entry) throws Exception {
        // Taking the intent consumes it, so the next call sees the next started screen; passing
        // the same intent to receiveResult lets Robolectric match it to its request code.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, pick).setup().get();
        ListView list = choice.findViewById(R.id.choice_listview);
        pickFrom(list, entry);
        // The result code and intent are read only once the choice screen has finished.
        assertTrue(choice.isFinishing());
        shadowOf(from).receiveResult(pick, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    /** Waits for the list's entries and taps the one with this text. */
    static void pickFrom(final ListView list, String entry) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // There is no bound on the index: the entry must be in the list.
        int i = 0;
        while (!entry.equals(list.getAdapter().getItem(i).toString())) i++;
        list.performItemClick(null, i, i);
    }

    /** Confirms the part's dialog, waits for it to close and returns the bill it was saved on. */
    static String confirm(final Dialog dialog) throws Exception {
        dialog.findViewById(R.id.dia_sale_top_btn_confim).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        // Read only after the dialog has closed, so the code is the one the save set; the tests
        // expect it to start with "PD-" or "YK-".
        return MySelfInfo.getInstance().getStrXSCode();
    }

    static void waitFor(final Activity a, final String text) throws Exception {
        try {
            StandIn.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(a).contains(text);
                }
            });
        } catch (AssertionError e) {
            // Rethrows a timed-out wait with the screen's texts, so the failure shows what was
            // there.
            throw new AssertionError("no " + text + " in:\n" + shown(a));
        }
    }

    static String shown(Activity a) {
        return texts(a.findViewById(android.R.id.content));
    }

    /** All texts under the view, one per line; a list gives all its rows, also those off the screen. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) b.append(texts(l.getAdapter().getView(i, null, l)));
        } else if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            RecyclerView.Adapter a = r.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                // Each holder is created for the position's own view type, so rows of different
                // layouts are bound correctly.
                RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                b.append(texts(h.itemView));
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }
}
