/*
 * Single-page variant of the warehouse screen: it shows one not-shelved goods list built from the
 * ReqPartBean passed in the "partBean" extra, with the tab strip hidden. EventTabName events set
 * the title bar text, and EventBus registration lasts from initViews until onDestroy.
 */
package com.caldevex.activity.shopping;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.fragment.commodity.NotShelGoodsListFragment2;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMyWareHouseActivity extends BaseActivity{
    private BaseTopLayout topLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strNotShel;
    private String[] strDate = new String[3];
    private ReqPartBean partBean;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ware_house2;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        intent = getIntent();
        partBean = (ReqPartBean) intent.getSerializableExtra("partBean");
        topLayout = (BaseTopLayout)findView(R.id.my_ware_house_top_layout);
        tabLayout = (TabLayout)findView(R.id.my_ware_house_tab);
        // Only one page exists, so the tab strip is hidden and the page title is shown in the top
        // bar through onTabTitle instead.
        tabLayout.setVisibility(View.GONE);
        viewPager = (ViewPager)findView(R.id.my_ware_house_viewpager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        //初始化资源字符串
        strNotShel = getString(R.string.str_not_shel);
        strDate = new String[] {strNotShel};
        // The request bean read from the extra is handed to the single fragment as its argument.
        fgList.add(NotShelGoodsListFragment2.newInstance(partBean));
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(),fgList,strDate);
        viewPager.setAdapter(fragAdapter);
    }

    //更改标题回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabTitle(EventTabName tabName){
        // Only position 3 updates strNotShel, but the title bar below takes the event's name for
        // every position.
        switch (tabName.getTabPos()){
            case 3:
                strNotShel = tabName.getStrName();
                break;
        }
        topLayout.setTextTitle(tabName.getStrName());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription started in initViews, so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
