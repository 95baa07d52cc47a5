/*
 * Shows two stock lists, the user's own stock and the union stock, as tabs in a ViewPager, and
 * keeps a summary bar with item count, total amount and gross margin for the goods being added to
 * a sales bill. Every extra read from the launching intent is copied into one argument bundle
 * given to both fragments. The totals start from the request list held in MySelfInfo and grow with
 * each ReqNewSaleGoodsBean posted on EventBus. The audit button sends a request through CQDHelper,
 * and its success callback sets view page 1 and returns to SaleBillActivity. The EventBus
 * registration made in initViews is released in onDestroy.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.PartsInfoActivity;
import com.caldevex.activity.SaleBillActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.bean.reqbean.ReqSaleDetailedBean;
import com.caldevex.fragment.stock.MyStockFragment;
import com.caldevex.fragment.stock.UnionFragment;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 这个页面使用viewPage展示我的库存和联盟库存的列表
 *
 * */
public class CqdPartListAdapActivity extends BaseActivity implements BaseCallback {
	private Intent intent;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private List<Fragment> fgList = new ArrayList<>();
	private FragmentAdapter fragAdapter;
	private String[] strDate = new String[2];
	private String reqCode;
	private String reqName;
	private String reqComponentName;
	private boolean reqZero;
	/**
	 * Delivery method.
	 */
	private String strFetchType;     //取提方式
	/**
	 * Invoice type.
	 */
	private String strReceiptType;   //发票类型
	private CQDHelper helper;

	private String strPay;
	/**
	 * Remarks.
	 */
	private String strRemarks;       //备注
	/**
	 * Car model.
	 */
	private String strCar;           //车型
	/**
	 * Year.
	 */
	private String strTime;          //年份
	private String strInter;
	private String strBrand;
	private String strOrigin;
	private String strWare;
	private Fragment myFragment;
	private Fragment unioFragment;
	private String strLogis;

	private TextView textBuyNum;
	private TextView textBuyMoney;
	private TextView textBuyProfit;
	private Button btnBuyAudit;
	private Button btnBuySave;
	private RelativeLayout mBomRelat;

	@Override
	public int getLayoutId() {
		return R.layout.activity_cqd_part_list_adap;
	}

	@Override
	public void initViews() {
		helper = new CQDHelper(mActivity, this);
		// Registering here lets onAddReqList receive goods events as soon as the screen exists;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this);
		intent = getIntent();
		// Tab titles; their order matches the fragment order added in initData, my stock first,
		// then union stock.
		strDate = new String[]{getString(R.string.str_my_stock), getString(R.string.str_unio_stock)};
		tabLayout = findView(R.id.part_list_tab);
		viewPager = findView(R.id.part_list_viewpager);

		reqCode = intent.getStringExtra("ComponentCode");
		reqZero = intent.getBooleanExtra("FilterZero", false);
		reqName = intent.getStringExtra("customerName");
		reqComponentName = intent.getStringExtra("ComponentName");
		strFetchType = intent.getStringExtra("fetchType");
		strReceiptType = intent.getStringExtra("receiptType");
		strPay = intent.getStringExtra("payType");

		strLogis = intent.getStringExtra("strLogis");
		strInter = intent.getStringExtra("strInter");
		strRemarks = intent.getStringExtra("strRemarks");
		strTime = intent.getStringExtra("strTime");
		strCar = intent.getStringExtra("strCar");
		strOrigin = intent.getStringExtra("strOrigin");
		strBrand = intent.getStringExtra("strBrand");
		strWare = intent.getStringExtra("strWare");

		textBuyNum = findView(R.id.cqd_parts_list_text_buy_num);
		textBuyMoney = findView(R.id.cqd_parts_list_text_buy_money);
		textBuyProfit = findView(R.id.cqd_parts_list_text_buy_profit);
		btnBuySave = findView(R.id.cqd_parts_list_text_buy_btn_save);
		btnBuyAudit = findView(R.id.cqd_parts_list_text_buy_btn_audit);
		// Only the audit button and the bottom bar stay visible for clicks.
		btnBuySave.setVisibility(View.GONE);
		mBomRelat = findView(R.id.cqd_parts_list_bom_relat);
	}

	@Override
	public void initListener() {
		btnBuySave.setOnClickListener(this);
		btnBuyAudit.setOnClickListener(this);
		mBomRelat.setOnClickListener(this);
	}

	@Override
	public void initData() {
		myFragment = new MyStockFragment();
		unioFragment = new UnionFragment();
		Bundle bundle = new Bundle();
		// Arguments passed on to the fragments.
		bundle.putString("ComponentCode", reqCode);   //传递到Fragment的参数  reqCode
		bundle.putBoolean("FilterZero", reqZero);  //Filter
		bundle.putString("customerName", reqName);
		bundle.putString("ComponentName", reqComponentName);
		// Delivery method.
		bundle.putString("fetchType", strFetchType);  //取提方式
		// Invoice type.
		bundle.putString("receiptType", strReceiptType);  //发票类型
		// Payment method.
		bundle.putString("payType", strPay);  //付款方式
		bundle.putString("strRemarks", strRemarks);
		bundle.putString("strInter", strInter);
		bundle.putString("strLogis", strLogis);
		bundle.putString("strTime", strTime);
		bundle.putString("strCar", strCar);
		bundle.putString("strOrigin", strOrigin);
		bundle.putString("strBrand", strBrand);
		bundle.putString("strWare", strWare);
		myFragment.setArguments(bundle);
		// Both fragments get the same argument values, so each list is queried with the same part
		// code, filter and order details.
		unioFragment.setArguments(bundle);
		fgList.add(myFragment);
		fgList.add(unioFragment);
		fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
		viewPager.setAdapter(fragAdapter);
		// A limit equal to the page count (2) keeps both fragments alive while the user switches
		// tabs.
		viewPager.setOffscreenPageLimit(fgList.size());
		tabLayout.setupWithViewPager(viewPager);
		// Fills the summary bar from goods already in the shared request list before any new event
		// arrives.
		onAllPrice();
	}

	@Override
	public void processClick(View v) {
		switch (v.getId()) {
			case R.id.cqd_parts_list_bom_relat:
				// Page 0 is stored before going back so the target screen can open on its first
				// tab.
				MySelfInfo.getInstance().setMyViewPage(0);
				ActivityUtils.finishToActivity(PartsInfoActivity.class, false, true);
				break;
			case R.id.cqd_parts_list_text_buy_btn_save:
				MySelfInfo.getInstance().setMyViewPage(0);
				ActivityUtils.finishToActivity(SaleBillActivity.class, false, true);
				break;
			case R.id.cqd_parts_list_text_buy_btn_audit:
				showProgressDialog();
				// The same code 70203 is given to the request bean and to onDoService as the type
				// code, together with the current sales bill code from MySelfInfo.
				ReqSaleDetailedBean reqBean = new ReqSaleDetailedBean(70203, MySelfInfo.getInstance().getStrXSCode());
				ReqBaseBean reqBaseBean = new ReqBaseBean<>(reqBean);
				helper.onDoService(70203, JSON.toJSON(reqBaseBean).toString());
				break;
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddReqList(ReqNewSaleGoodsBean groupBean) {
		goodNum += groupBean.getQuantity();
		allPrice += groupBean.getPrintPrice() * groupBean.getQuantity();
		profitPrice += groupBean.getCostPrice() * groupBean.getQuantity();
		textBuyProfit.setText("毛利： ¥ " + JsonUtils.getPrice((allPrice - profitPrice)) +  "      毛利率:" + JsonUtils.getPrice(((allPrice - profitPrice)/allPrice)*100) +"%");
		textBuyNum.setText(goodNum + "");
		textBuyMoney.setText("总金额¥ " + JsonUtils.getPrice(allPrice));
	}

	/**
	 * Running totals, written only with +=, so they start at zero and grow for the life of this
	 * activity.
	 */
	private int goodNum = 0;
	private float allPrice = 0;
	private float profitPrice = 0;

	/**
	 * Sums quantity, quantity times print price and quantity times cost over the shared request
	 * list. On a null or empty list it returns early and the bar keeps its layout text.
	 */
	private void onAllPrice() {
		if (MySelfInfo.getInstance().getReqList() == null || MySelfInfo.getInstance().getReqList().isEmpty()) {
			return;
		}
		List<ReqNewSaleGoodsBean> reqList = MySelfInfo.getInstance().getReqList();
		for (int i = 0; i < MySelfInfo.getInstance().getReqList().size(); i++) {
			goodNum += reqList.get(i).getQuantity();
			allPrice += reqList.get(i).getPrintPrice() * reqList.get(i).getQuantity();
			profitPrice += reqList.get(i).getCostPrice() * reqList.get(i).getQuantity();
		}
		textBuyProfit.setText("毛利： ¥ " + JsonUtils.getPrice((allPrice - profitPrice)) +  "      毛利率:" + JsonUtils.getPrice(((allPrice - profitPrice)/allPrice)*100) +"%");
		textBuyNum.setText(goodNum + "");
		textBuyMoney.setText("总金额¥ " + JsonUtils.getPrice(allPrice));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onSuccess(int typeCode, List dataList) {

	}

	@Override
	public void onSuccess(int typeCode, Object bean) {
		// The response arrives as a JSON string and is parsed into BaseBean.
		BaseBean baseBean = JSON.parseObject((String) bean, BaseBean.class);
		// The toast appears only when a message came back, but the navigation below runs in either
		// case.
		if (baseBean.getMessage() != null) {
			showToast("已审核");
		}
		// Page 1 is stored before returning to SaleBillActivity, unlike the page 0 set by the
		// other two buttons.
		MySelfInfo.getInstance().setMyViewPage(1);
		ActivityUtils.finishToActivity(SaleBillActivity.class, false, true);
	}

	@Override
	public void onSuccess(Object bean) {

	}

	@Override
	public void onError(int errCode, String errStr) {

	}
}
