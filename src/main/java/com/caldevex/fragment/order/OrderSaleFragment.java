/*
 * Shows one order-type and time slot as three stocking-status tabs: awaiting, in progress and
 * done. When type3 is 0 each page is an OrderSumFragment, otherwise an OrderDetaFragment, built
 * from type2, type3, status index j, strTime and the search bean. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy. Its two main-thread subscribers act only on
 * events whose type numbers match this instance: one renames the tabs, the other stores a new time
 * and re-posts it with the current page. onUPJson pushes the stored time to the first page.
 */
package com.caldevex.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.utils.StringUtils;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.eventbean.EventSaleTabName;
import com.caldevex.bean.eventbean.EventTimeBean2;
import com.caldevex.bean.eventbean.EventTimeBean3;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.hj.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售订货单
 */
public class OrderSaleFragment extends BaseAdapterFragment {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * mTitles stays null until initData fills in the default status names. onTabName2 later
     * replaces it with names taken from an event.
     */
    String[] mTitles = null;
    private int type2, type3;

    private String orderTypeOne = "待备货";
    private String orderTypeTwo = "备货中";
    private String orderTypeThree = "已备货";

    private String strTime;
    private SearchSaleBean saleBean;

    public static OrderSaleFragment newInstance(int type2, String strTime, int type3, SearchSaleBean saleBean) {

        OrderSaleFragment tabFragment = new OrderSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type2", type2);
        bundle.putInt("type3", type3);
        bundle.putString("strTime", strTime);
        bundle.putSerializable("saleBean", saleBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_sale;
    }

    @Override
    public void initViews() {
        // EventBus refuses to register the same subscriber twice, so this check allows initViews
        // to run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type2 = getArguments().getInt("type2");
        type3 = getArguments().getInt("type3");
        strTime = getArguments().getString("strTime");
        saleBean = (SearchSaleBean) getArguments().getSerializable("saleBean");
        tabLayout = (TabLayout) findView(R.id.order_sale_tablayout);
        viewPager = (ViewPager) findView(R.id.order_sale_viewpager);
    }

    @Override
    public void initListener() {

    }

    //    返回tab的名字和总单数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName2(EventSaleTabName tabName) {
        // Both type2 and type3 must match, so sibling instances showing other slots ignore names
        // that are not meant for them.
        if (tabName.getType2() == type2 && tabName.getType3() == type3) {
            // Elements 2, 3 and 4 of the split string become the three tab titles, so the split
            // result must have at least five entries or the indexing throws.
            String[] strTile = StringUtils.onStrToArr(tabName.getStrName());
            mTitles = new String[]{strTile[2], strTile[3], strTile[4]};
            // fragAdapter is only created in initData, so this event has to arrive after initData
            // has run.
            fragAdapter.onStrArr(mTitles);
        }
    }

    //    获取选择的时间转为自定义时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTime2(EventTimeBean2 timeBean) {
        // strTime is stored for any event with a matching type2, even when type3 differs, so a
        // later onUPJson uses the newest time. The event is forwarded only when type3 also
        // matches.
        if (timeBean.getType2() == type2) {
            strTime = timeBean.getStrTime();
            if (type3 == timeBean.getType3()) {
                // EventTimeBean3 carries the send type, a fixed 1, the three type numbers, the
                // page currently shown and the time string.
                EventBus.getDefault().post(new EventTimeBean3(timeBean.getSendType(), 1, timeBean.getType1(), timeBean.getType2(), timeBean.getType3(), viewPager.getCurrentItem(), timeBean.getStrTime()));
            }
        }
    }

    @Override
    public void initData() {
        //        0 待备货 1备货中 2已备货
        mBaseLoadService.showSuccess();
        // The default titles are set again on every build. Names received earlier through
        // onTabName2 are dropped until the next rename event.
        mTitles = new String[]{orderTypeOne, orderTypeTwo, orderTypeThree};
        //        内容
        if (!mFragments.isEmpty()) {
            // The pages built for an earlier view are kept when the view is recreated.
        } else if (type3 == 0) {
            // For type3 0, summary pages are built, and j runs 0 to 2 in the same order as the
            // three status titles.
            for (int j = 0; j < 3; j++) {
                mFragments.add(OrderSumFragment.newInstance(type2, type3, j, strTime, saleBean));
            }
        } else {
            // For any other type3, detail pages are built with the same status indexes 0 to 2.
            for (int j = 0; j < 3; j++) {
                mFragments.add(OrderDetaFragment.newInstance(type2, type3, j, strTime, saleBean));
            }
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragAdapter);
        // All three status pages stay alive off screen.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregistration pairs with the registration in initViews, so events are no longer
        // delivered once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


    public void onUPJson() {
        // Only page 0 is updated, cast to the class that initData chose from type3. mFragments
        // must already be filled, or get(0) throws. A detail page also receives the current page
        // index.
        if (type3 == 0) {
            ((OrderSumFragment) mFragments.get(0)).onUpdateTime(strTime);
        } else {
            ((OrderDetaFragment) mFragments.get(0)).onUpdateTime(strTime, viewPager.getCurrentItem());
        }
    }
}
