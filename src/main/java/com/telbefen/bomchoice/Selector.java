/*
 * Runs a picker with many levels from two stacks: levels keeps the loaded item list for each
 * depth, selected keeps the picks, and currentDeep marks the level on screen. setDataProvider
 * starts by asking for depth 0. request trims the stacks and waits for the provider's callback.
 * onPick records a pick and then either asks for the next level or reports the result. backTo
 * rewinds when a tab is tapped. refresh rebuilds the tabs and the list from these three fields
 * after every change.
 */
package com.telbefen.bomchoice;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a path of `deep` levels (e.g. category, sub-category, leaf). Level 0 is asked from the
 * DataProvider with preId 0; each pick asks for the next level with the picked id. A row of tabs
 * shows the picks so far; tapping one goes back to that level. When the last level is picked, or
 * a deeper level comes back empty, the SelectedListener gets the picks in order.
 */
public class Selector {

    private final Context context;
    private final int deep;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    /**
     * Index d holds the items of depth d; after any trim it has at most currentDeep + 1 entries.
     */
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    /**
     * Has currentDeep entries while a level is open and currentDeep + 1 once the last level has
     * been picked.
     */
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private int currentDeep;
    /**
     * Each request takes a new value, and its callback keeps a copy, so only the answer to the
     * newest request is accepted.
     */
    private int requestSerial;

    private final View view;
    private final LinearLayout tabLayout;
    /**
     * Holds only the names of levels[currentDeep], in the same order, so a list position is also
     * an index into that level.
     */
    private final ArrayAdapter<String> adapter;

    public Selector(Context context, int deep) {
        this(context, deep, "请选择");
    }

    public Selector(Context context, int deep, String title) {
        this.context = context;
        this.deep = deep;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView textTitle = new TextView(context);
        textTitle.setText(title);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textTitle.setTextColor(Color.BLACK);
        textTitle.setPadding(dp(12), dp(12), dp(12), dp(12));
        root.addView(textTitle);

        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabLayout);
        root.addView(tabScroll);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position maps straight to the item because refresh fills the adapter in the
                // level's own order.
                onPick(levels.get(currentDeep).get(position));
            }
        });
        // A height of 0 with weight 1 gives the list all the space left below the title and tabs.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        view = root;
    }

    public View getView() {
        return view;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // The root level is asked for with preId 0 as soon as a provider is set.
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Makes depth the current level and drops the loaded lists from depth onward. Refreshing
     * before the call clears the old items while the answer is pending, and the provider may
     * answer at once or later.
     */
    private void request(final int depth, int preId) {
        currentDeep = depth;
        while (levels.size() > depth) {
            levels.remove(levels.size() - 1);
        }
        refresh();
        // If A and then B are picked quickly at depth 0, there are two requests for depth 1; only
        // B's serial still matches, so a late list for A is dropped.
        final int serial = ++requestSerial;
        dataProvider.provideData(depth, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> list) {
                // An answer for a level the user has already left is dropped.
                if (serial != requestSerial || depth != currentDeep || levels.size() != depth) {
                    return;
                }
                // Copied, because callers clear and reuse their lists.
                levels.add(new ArrayList<>(list));
                refresh();
                // An empty list below the root means the path ends early, so the picks so far are
                // reported; an empty root only shows an empty list.
                if (list.isEmpty() && depth > 0) {
                    notifySelected();
                }
            }
        });
    }

    private void onPick(ISelectAble item) {
        // With deep 3 and picks A, B, C at depth 2, picking again at depth 2 removes C before the
        // new pick is added.
        while (selected.size() > currentDeep) {
            selected.remove(selected.size() - 1);
        }
        selected.add(item);
        // If levels remain, the picked id becomes the next preId: with deep 3, a pick at depth 1
        // asks for depth 2, and a pick at depth 2 ends the path.
        if (currentDeep + 1 < deep) {
            request(currentDeep + 1, item.getId());
        } else {
            // Refreshes so the final pick appears as a tab; the placeholder goes away because
            // selected.size() is now larger than currentDeep.
            refresh();
            notifySelected();
        }
    }

    private void notifySelected() {
        if (selectedListener != null) {
            // The listener gets a copy, so later picks do not change the list it holds.
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    /**
     * Goes back to an earlier level, keeping its list and dropping the picks from there on.
     */
    private void backTo(int depth) {
        currentDeep = depth;
        // Keeps the list of depth itself, so it is shown again without another call to the
        // provider.
        while (levels.size() > depth + 1) {
            levels.remove(levels.size() - 1);
        }
        while (selected.size() > depth) {
            selected.remove(selected.size() - 1);
        }
        refresh();
    }

    private void refresh() {
        // Tab i shows pick i, and tapping it goes back to depth i.
        tabLayout.removeAllViews();
        for (int i = 0; i < selected.size(); i++) {
            addTab(selected.get(i).getName(), i, false);
        }
        // The placeholder tab marks the open level only while that level has no pick yet.
        if (selected.size() <= currentDeep) {
            addTab("请选择", currentDeep, true);
        }
        adapter.clear();
        // While a request is pending there is no entry for currentDeep, so the list stays empty.
        if (levels.size() > currentDeep) {
            for (ISelectAble item : levels.get(currentDeep)) {
                adapter.add(item.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void addTab(String name, final int depth, boolean current) {
        TextView tab = new TextView(context);
        tab.setText(name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(current ? Color.RED : Color.DKGRAY);
        tab.setPadding(dp(12), dp(8), dp(12), dp(8));
        // Only tabs for picks that were made can be tapped; the placeholder stands for the level
        // already on screen.
        if (!current) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backTo(depth);
                }
            });
        }
        tabLayout.addView(tab);
    }

    /**
     * Converts dp into whole pixels, truncated, using the context's display density.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
