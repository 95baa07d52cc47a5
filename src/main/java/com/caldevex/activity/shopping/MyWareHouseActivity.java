/*
 * Warehouse screen with two tabs, not-shelved and shelved goods lists, shown in a ViewPager linked
 * to a TabLayout. Tab titles start from string resources and can be replaced at runtime by
 * EventTabName events received on the main thread, which rebuild the title array and push it to
 * the adapter. The activity registers with EventBus in initViews and unregisters in onDestroy, so
 * events are only taken while the screen exists. The right title button opens ShowFragmentActivity
 * with goType 10.
 */
package com.caldevex.activity.shopping;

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
import com.caldevex.fragment.commodity.NotShelGoodsListFragment;
import com.caldevex.fragment.commodity.TheShelGoodsListFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的仓库
 */

public class MyWareHouseActivity extends BaseActivity{

    private BaseTopLayout topLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    /**
     * Current titles for tab positions 0, 1 and 2; strDown stays null until an event for position
     * 2 arrives.
     */
    private String strNotShel,strTheShel,strDown;
    private String[] strDate = new String[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ware_house;
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        topLayout = (BaseTopLayout)findView(R.id.my_ware_house_top_layout);
        tabLayout = (TabLayout)findView(R.id.my_ware_house_tab);
        viewPager = (ViewPager)findView(R.id.my_ware_house_viewpager);
    }

    @Override
    public void initListener() {
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(mActivity,ShowFragmentActivity.class);
                intent.putExtra("goType",10);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    @Override
    public void initData() {
        //初始化资源字符串
        strNotShel = getString(R.string.str_not_shel);
        strTheShel = getString(R.string.str_the_shel);
        strDate = new String[] {strNotShel, strTheShel};
        fgList.add(NotShelGoodsListFragment.newInstance(null));
        fgList.add(TheShelGoodsListFragment.newInstance(null));
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(),fgList,strDate);
        viewPager.setAdapter(fragAdapter);
        // With the limit equal to the number of pages, both list fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    //更改标题回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabTitle(EventTabName tabName){
        // A position other than 0, 1 or 2 changes no title but still causes the array to be
        // rebuilt and resent.
        switch (tabName.getTabPos()){
            case 0:
                strNotShel = tabName.getStrName();
                break;
            case 1:
                strTheShel = tabName.getStrName();
                break;
            case 2:
                strDown = tabName.getStrName();
                break;
        }
        // For example, an event with position 1 and a new name yields the old not-shelved title,
        // that new name, and strDown, in that order.
        strDate = new String[] {strNotShel, strTheShel, strDown};
        fragAdapter.onStrArr(strDate);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
