/*
 * Shows two order lists as swipeable tabs, an UrgentFragment page and a SaleFragment page, under a
 * top bar. initViews registers on EventBus and finds the views, initData attaches the pager
 * adapter and ties the tabs to it, and onDestroy unregisters. Tab titles live in two fields that
 * EventTabName events overwrite by position, after which the adapter is told to refresh so the
 * tabs read the new titles; SaleFragment posts such an event for position 1 with its total count.
 */
package com.caldevex.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telbefen.ui.BaseTopLayout;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.hj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BaseTopLayout topLayout;

    private String isBack;
    private ImageView imgUserIcon;

    private String strUngen = "急件单";
    private String strSale = "销售单";
    MyAdapter adapter;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        mBaseLoadService.showSuccess();
        topLayout = (BaseTopLayout) findView(R.id.order_top_layout);
        Bundle bundle = getArguments();
        // Any arguments bundle, whatever it holds, hides the back control; without arguments the
        // top bar stays as laid out.
        if (bundle != null) {
            isBack = bundle.getString("isBack");
            topLayout.setBackGone();
        }
        tabLayout = (TabLayout) findView(R.id.order_tab);
        viewPager = (ViewPager) findView(R.id.order_viewpager);
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onTabName(EventTabName tabName) {
        // Positions other than 0 and 1 change no title but still trigger a refresh. The adapter is
        // created in initData, so this handler expects that to have run.
        switch (tabName.getTabPos()) {
            case 0:
                strUngen = tabName.getStrName();
                break;
            case 1:
                strSale = tabName.getStrName();
                break;
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initData() {
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onNetReload(View v) {

    }


    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when the child fragment manager holds none
            // for that position, so existing pages are reused rather than rebuilt.
            return position==0? new UrgentFragment():new SaleFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read on each call, so tabs rebuilt after notifyDataSetChanged show the latest
            // titles.
            return position ==0?strUngen:strSale;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
