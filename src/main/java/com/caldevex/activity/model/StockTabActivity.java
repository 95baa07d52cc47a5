/*
 * Shows stock in a detailed tab and a summary tab, backed by DetailedStockFragment and
 * SummaryStockFragment. initViews creates both fragments, supplies their titles, links the tab
 * strip to the pager and registers the activity on EventBus. Each EventTabName posted on the main
 * thread replaces the title of one tab, addressed by position, and the full pair is handed back to
 * the adapter. onDestroy removes the registration.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.fragment.stock.DetailedStockFragment;
import com.caldevex.fragment.stock.SummaryStockFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTabActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseTopLayout topLayout;

    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strSale, strUngen;
    private String[] strDate = new String[2];
    /*定义碎片*/
    private Fragment detaFragment;
    private Fragment summFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_tab;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        tabLayout = (TabLayout) findView(R.id.stock_list_tab);
        viewPager = (ViewPager) findView(R.id.stock_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.stocl_tab_toplayout);

        // Despite the field names, the first title is the detailed label and the second the
        // summary label, matching the fragment order below.
        strUngen = getString(R.string.str_Detailed);                //明细
        strSale = getString(R.string.str_Summary);            //汇总
        strDate = new String[]{
                strUngen, strSale};
        detaFragment = new DetailedStockFragment();
        summFragment = new SummaryStockFragment();
        fgList.add(detaFragment);
        fgList.add(summFragment);
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // Keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(mActivity, ShowFragmentActivity.class);
                // Maps the page to goType by adding one: the detailed tab sends 1 and the summary
                // tab sends 2.
                intent.putExtra("goType", viewPager.getCurrentItem() + 1);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {

        // Position 0 changes only the first title and position 1 only the second. Any other
        // position changes neither, yet the unchanged pair is still pushed below.
        switch (tabName.getTabPos()) {
            case 0:
                strUngen = tabName.getStrName();
                break;
            case 1:
                strSale = tabName.getStrName();
                break;
        }

        // A fresh array holding both current titles is built each time, so an update to one tab
        // keeps the other tab's latest title.
        strDate = new String[]{
                strUngen, strSale};
        fragAdapter.onStrArr(strDate);
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {


    }

    @Override
    public void processClick(View v) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
