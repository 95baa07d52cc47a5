/*
 * Runs the delivery order management screen: a two-segment switch for urgent and sales orders over
 * a ViewPager. Its two pages are OrderDateFragment2 instances for order types 0 and 1. initViews
 * looks up the views, and initData then builds the pages and wires two listeners that keep the
 * segment control and the pager in step, one in each direction. The back icon closes the host
 * activity. The search bar and the search icon both open ShowFragmentActivity, passing goType 13
 * and the current page index as partType.
 */
package com.caldevex.fragment.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 交货单管理
 */

public class OrderDeliveryFragment1 extends BaseFragment {
    private ImageView imgBack, imgSea;
    private RelativeLayout relatSea;
    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    /**
     * The titles are in the same order as the type values 0 and 1 given to the pages. They feed
     * both the segment control and the adapter.
     */
    private String[] mTitles = {"急件单", "销售单"};

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_delivery;
    }

    @Override
    public void initViews() {
        imgBack = (ImageView) findView(R.id.order_delivery_img_back);
        relatSea = (RelativeLayout) findView(R.id.order_delivery_relative_search);
        imgSea = (ImageView) findView(R.id.order_delivery_img_search);
        tabLayout = (SegmentTabLayout) findView(R.id.order_delivery_tabLayout);
        viewPager = (ViewPager) findView(R.id.order_delivery_viewpager);
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        relatSea.setOnClickListener(this);
        imgSea.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        onDataTab();
    }

    private void onDataTab() {
        tabLayout.setTabData(mTitles);
        //        类型（）0-急件单  1-销售单
        for (int i = 0; i < 2; i++) {
            // Each page gets a null search bean, so OrderDateFragment2 skips building its date
            // tabs in its own initViews.
            mFragments.add(OrderDateFragment2.newInstance(i, null));
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragAdapter);
        // With the limit set to the page count, both order-type pages stay alive off screen and
        // keep their state when the user switches.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0);
        // A tap on a segment moves the pager. Tapping the segment that is already selected does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //        滑动时同步选中的tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the segment control. When a tap has already moved the pager,
                // this reselects the same tab, so the two listeners do not keep triggering each
                // other.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.order_delivery_img_back:
                getActivity().finish();
                break;
            case R.id.order_delivery_relative_search:
            case R.id.order_delivery_img_search:

                Intent intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 13);
                // partType is the page index turned into text by concatenation. On the sales order
                // page it is "1".
                intent.putExtra("partType", viewPager.getCurrentItem() + "");
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }
}
