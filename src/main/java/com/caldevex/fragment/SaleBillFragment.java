/*
 * Shows bill records as two tabbed BillRecordFragment pages, with a top bar whose buttons go back
 * to MainActivity, start a new bill or open a search screen. initViews builds the title array from
 * string resources, and initData then hands it to FragmentAdapter, so initViews must run first.
 * EventTabName events replace one title by position and push the rebuilt array to the adapter. The
 * fragment is registered on EventBus from initViews until onDestroy.
 */
package com.caldevex.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.BillingActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleBillFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private ImageView imgAdd, imgSea, imgBack;
    private FragmentAdapter fragAdapter;
    private Intent intent;

    private List<Fragment> fgList = new ArrayList<>();
    private String[] strDate;
    private String strUngen, strSale;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_sale_bill;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        imgBack = (ImageView) findView(R.id.base_top_img_back);
        tabLayout = (TabLayout) findView(R.id.sale_bill_tab);
        viewPager = (ViewPager) findView(R.id.sale_bill_viewpager);
        imgAdd = (ImageView) findView(R.id.base_top_img_right);
        imgSea = (ImageView) findView(R.id.base_top_img_right2);
        strUngen = getString(R.string.str_in_save);
        strSale = getString(R.string.str_in_Auditing);
        strDate = new String[]{strUngen, strSale};
        // The add button is hidden when the permission list does not contain the
        // new-delivery-voucher right; search and back stay visible.
        if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(),
                CQDValue.RightNewDeliveryVoucher100)) {
            imgAdd.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        switch (tabName.getTabPos()) {
            case 0:
                strUngen = tabName.getStrName();
                break;
            case 1:
                strSale = tabName.getStrName();
                break;
        }
        // A new array is built with both current titles, so an event for either position sends the
        // full set; positions other than 0 and 1 resend the titles unchanged.
        strDate = new String[]{strUngen, strSale};
        fragAdapter.onStrArr(strDate);
    }

    @Override
    public void initListener() {
        imgAdd.setOnClickListener(this);
        imgSea.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        for (int i = 0; i < 2; i++) {
            // Each page is given its index, 0 or 1, matching the title order in strDate.
            fgList.add(BillRecordFragment.newInstance(i, null));
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // With the limit set to the page count, both pages stay alive when the user switches tabs
        // instead of being torn down.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.base_top_img_back:
                ActivityUtils.finishToActivity(MainActivity.class, false, true);
                break;
            case R.id.base_top_img_right:
                intent = new Intent(mActivity, BillingActivity.class);
                // The shared bill code and request list on MySelfInfo are reset before the new
                // bill starts, so nothing left from an earlier bill carries over.
                MySelfInfo.getInstance().setStrXSCode("");
                MySelfInfo.getInstance().getReqList().clear();
                startActivity(intent);
                break;
            case R.id.base_top_img_right2:
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 6);
                intent.putExtra("showFrag", "SaleBillFragment");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
