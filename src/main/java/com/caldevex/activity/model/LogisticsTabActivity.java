/*
 * Hosts the logistics screen as a tab pager whose pages and titles depend on the user's
 * permissions. initViews registers the activity on the EventBus, binds the views, and makes both
 * top-bar right actions open ShowFragmentActivity with goType 8. initData then builds the fragment
 * list and the title array and attaches them to the pager. Later, EventBus events rename the first
 * tab (or the top title) and switch pages, and onDestroy unregisters the activity.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.fragment.logistics.LogisticsAddFragment;
import com.caldevex.fragment.logistics.LogisticsListFragment;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物流
 */
public class LogisticsTabActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;


    private FragmentAdapter fragAdapter;
    /**
     * Pages shown by the pager, in tab order. Index 0 is always the list page, and index 1 is the
     * add page when it is present.
     */
    private List<Fragment> fgList = new ArrayList<>();

    private Intent intent;
    private BaseTopLayout topLayout;

    private String strUngen;
    private String strSale;
    /**
     * Tab titles handed to the adapter. Its length must match fgList, which initData keeps in
     * step.
     */
    private String[] strDate = new String[2];

    public int getLayoutId() {
        return R.layout.activity_logistics_tab;
    }

    public void initViews() {
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        tabLayout = (TabLayout) findView(R.id.logistics_list_tab);
        viewPager = (ViewPager) findView(R.id.logistics_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.logistics_tab_toplayout);

        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 8);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 8);
                startActivity(intent);

            }
        });


    }

    public void initListener() {
    }

    public void initData() {

        // Uses tabLayout and viewPager, so it needs initViews to have run first.
        strUngen = getString(R.string.str_logistics_company);
        strSale = getString(R.string.str_new_add);
        strDate = new String[]{strUngen, strSale};


        fgList.add(LogisticsListFragment.newInstance(0, null));


        // Without permission 410 only the list page exists. The tab strip is hidden and the titles
        // shrink to one entry, matching fgList's single fragment.
        if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(),
                CQDValue.RightNewSupplierCustomer410)) {
            tabLayout.setVisibility(View.GONE);
            strDate = new String[]{strUngen};

        } else {
            strDate = new String[]{strUngen, strSale};
            fgList.add(LogisticsAddFragment.newInstance( null));


        }


        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);

        viewPager.setAdapter(fragAdapter);
        // Keeps every page in memory; with 2 pages, for example, the neighbour is never destroyed
        // when swiping.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);


    }


    /**
     * 刷新标签名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {

        // Only position 0 is handled; other positions change nothing.
        switch (tabName.getTabPos()) {
            case 0:
                strUngen = tabName.getStrName();
                // When the tab strip is hidden no tab is visible to show the new name, so it goes
                // to the top bar title instead.
                if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(),
                        CQDValue.RightNewSupplierCustomer410)) {
                    topLayout.setTextTitle(strUngen);
                } else {
                    strDate = new String[]{strUngen, strSale};
                    fragAdapter.onStrArr(strDate);
                }
                break;
            case 1:
                break;
            default:
                break;
        }


    }

    /**
     * 切换页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabBean switchTabBean) {
        switch (switchTabBean.getClassName()) {
            case "Logistics":
                // Reacts only to events tagged "Logistics", so switch requests meant for other
                // screens are ignored.
                viewPager.setCurrentItem(switchTabBean.getTabPage());
                break;
            default:

                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void processClick(View v) {

    }
}
