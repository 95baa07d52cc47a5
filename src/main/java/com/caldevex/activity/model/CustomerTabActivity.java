/*
 * Holds the customer and supplier pages as ViewPager tabs: a list tab always, and an add tab only
 * when the user has the right to create customers or suppliers. Without that right the tab strip
 * is hidden and the list title is shown in the top bar. It subscribes to EventBus events that
 * rename the list tab and move the pager to a given page. Both right-side actions of the top bar
 * open ShowFragmentActivity with goType 7.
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
import com.caldevex.fragment.customer.CustomerAddFragment;
import com.caldevex.fragment.customer.CustomerListFragment;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 客户/供应商列表与新增的页签页面
 *
 * */
public class CustomerTabActivity extends BaseActivity{
	private Intent intent;
	private TabLayout tabLayout;
	private BaseTopLayout topLayout;
	private ViewPager viewPager;
	private List<Fragment> fgList = new ArrayList<>();
	private FragmentAdapter fragAdapter;
	private String[] strDate = null;
	/**
	 * Title of the list tab.
	 */
	private String strUngen;      //列表页签标题
	/**
	 * Title of the add tab.
	 */
	private String strSale;       //新增页签标题

	@Override
	public int getLayoutId() {
		return R.layout.activity_customer_tab;
	}

	@Override
	public void initViews() {
		// Registered before any event can arrive so onTabName and onSwitchTab work; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		tabLayout = findView(R.id.customer_list_tab);
		viewPager = findView(R.id.customer_list_viewpager);
		topLayout = findView(R.id.customer_tab_toplayout);
		topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
			@Override
			public void onRightClick() {
				intent = new Intent(mActivity, ShowFragmentActivity.class);
				intent.putExtra("goType", 7);
				startActivity(intent);
			}

			@Override
			public void onRightClick2() {
				intent = new Intent(mActivity, ShowFragmentActivity.class);
				intent.putExtra("goType", 7);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {
		strUngen = getString(R.string.str_customer_logis);
		strSale = getString(R.string.str_new_add);
		// The list fragment is always at index 0, the position targeted by tab name events and by
		// the switch posted from the detail screen.
		fgList.add(CustomerListFragment.newInstance(0,null));
		//能否添加供应商/客户
		if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(),CQDValue.RightNewSupplierCustomer400)) {
			tabLayout.setVisibility(View.GONE);
			strDate = new String[]{strUngen};
		}else {
			strDate = new String[]{strUngen, strSale};
			fgList.add(CustomerAddFragment.newInstance(null));
		}
		fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
		viewPager.setAdapter(fragAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTabName(EventTabName tabName) {
		// Only position 0, the list tab, is handled; names for position 1 are ignored.
		switch (tabName.getTabPos()) {
			case 0:
				strUngen = tabName.getStrName();
				// With no visible tabs the new name goes to the top bar title; otherwise the
				// titles array is rebuilt and handed to the adapter.
				if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(),CQDValue.RightNewSupplierCustomer400)){
					topLayout.setTextTitle(strUngen);
				}else {
					strDate = new String[]{strUngen, strSale};
					fragAdapter.onStrArr(strDate);
				}
				break;
			case 1:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSwitchTab(SwitchTabBean switchTabBean) {
		// Only events named "Customer" move the pager. The page comes from the event, for example
		// 0 shows the list tab.
		switch (switchTabBean.getClassName()) {
			case "Customer":
				viewPager.setCurrentItem(switchTabBean.getTabPage());
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void processClick(View v) {

	}

}
