/*
 * Builds four day-range tabs (30, 60, 90 and 120 days) and binds them to the TabLayout through a
 * ViewPager. Each tab is backed by a LossCustomerListFragment created with its tab position, 0 to
 * 3, as its index.
 */
package com.caldevex.fragment.dataanalysis;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;

/**
 * 流失客户模块链接Tab Fragment
 *
 */
public class LossCustomerTabFragment extends BaseFragment {

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private FragmentAdapter fragAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = null;

    private String thirtyDay, sixtyDay, ninetyDay, maxDay;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_loss_customer;
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findView(R.id.loss_customer_fragment_tab);
        viewPager = (ViewPager) findView(R.id.loss_fragment_viewpager);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();

        thirtyDay = "30天";
        sixtyDay = "60天";
        ninetyDay = "90天";
        maxDay = "120天";

        mTitles = new String[]{thirtyDay, sixtyDay, ninetyDay, maxDay};

        // Tab i gets index i, which the list fragment sends as its Audited filter when it has no
        // search object.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(LossCustomerListFragment.newInstance(i));
        }

        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);

        viewPager.setAdapter(fragAdapter);
        // A limit equal to the page count keeps all four list fragments alive, so returning to a
        // tab does not rebuild it or send its first request again.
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
