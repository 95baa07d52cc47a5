/*
 * Builds a date-range tab strip with five tabs (day, week, month, year, custom). Each tab is an
 * OrderTimeTypeFragment3 page created from the order type, the tab index and the search bean.
 * newInstance packs the order type and bean into the arguments. initViews unpacks them, finds the
 * tab layout and pager, and builds the pages only when a bean was passed.
 */
package com.caldevex.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.hj.R;

import java.util.ArrayList;

/**
 * 选择日期页面
 */

public class OrderDateFragment2 extends BaseAdapterFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The title at index i labels the page created with tab index i, so reordering this array
     * relabels pages without changing what they load.
     */
    private String[] mTitles = {"日", "周", "月", "年", "自定义"};
    private int index1;
    private SearchSaleBean saleBean;

    public static OrderDateFragment2 newInstance(int type1, SearchSaleBean saleBean) {

        OrderDateFragment2 tabFragment = new OrderDateFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type1);
        bundle.putSerializable("saleBean", saleBean);
        tabFragment.setArguments(bundle);

        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_date;
    }

    @Override
    public void initViews() {
        index1 = getArguments().getInt("orderType");
        saleBean = (SearchSaleBean) getArguments().getSerializable("saleBean");
        tabLayout = (TabLayout) findView(R.id.order_date_tablayout);
        viewPager = (ViewPager) findView(R.id.order_date_viewpager);

        // OrderDeliveryFragment1 creates its pages with a null bean, so for those pages initViews
        // does not call initData itself.
        if (saleBean != null) {
            initData();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        // mFragments is appended to and never cleared, so each further call to initData adds five
        // more pages to the list.
        for (int i = 0; i < 5; i++) {
            mFragments.add(OrderTimeTypeFragment3.newInstance(index1, i, saleBean));
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragAdapter);
        // Keeping all five pages alive stops the pager from destroying and rebuilding them as the
        // user swipes between date ranges.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }
}
