/*
 * Collects part search criteria from a code field, a name picked in a dialog, and brand, model,
 * origin, warehouse and location picked through ChoiceActivity, then opens ShowTabActivity with
 * them packed in a ReqPartBean. Each picker launch records in intType which field is waiting, and
 * onActivityResult uses that together with the returned result code to fill the right view. When
 * the arguments carry partType "invent", the warehouse comes from MySelfInfo's stored stock house,
 * can only be picked while that is empty, and must be set before searching. Every search writes
 * the warehouse back to MySelfInfo, so later "invent" screens start with it filled and locked.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.MySelfInfo;

/**
 * desc： 查询配件 页面逻辑处理
 */

public class SearchPartsFragment extends BaseFragment {
	private EditText editCode;
	private TextView teName, teCar, teOrigin, teBrand, teWare, textPos, teRemove;
	private Button btnSearch;
	private CustomerDialog customerDialog;
	private Intent intent;
	/**
	 * Written just before each picker launch and read only when a 70053 result arrives, since
	 * brand, model and origin share that result code.
	 */
	private int intType;// 1->品牌,2->车型,3->产地,4->仓库,5->库位
	/**
	 * Read without a null check in several click branches, so the fragment expects arguments to
	 * supply it.
	 */
	private String partType;
		 

	@Override
	protected int onCreateFragmentView() {
		return R.layout.fragment_search_parts;
	}

	@Override
	public void initViews() {
		editCode = (EditText) findView(R.id.cqd_parts_query_edit_code);
		teName = (TextView) findView(R.id.cqd_parts_query_text_name);
		teCar = (TextView) findView(R.id.cqd_parts_query_text_car);
		teOrigin = (TextView) findView(R.id.cqd_parts_query_text_origin);
		teBrand = (TextView) findView(R.id.cqd_parts_query_text_brand);
		teWare = (TextView) findView(R.id.cqd_parts_query_text_ware);
		textPos = (TextView) findView(R.id.cqd_parts_query_text_ware_postion);
		btnSearch = (Button) findView(R.id.cqd_parts_query_btn_search);
		teRemove = (TextView) findView(R.id.cqd_parts_query_btn_remove);
		
	
		// Arguments are read here, after the views are found, because the warehouse view may need
		// prefilling from the stored stock house.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			partType = bundle.getString("partType");
			if (partType.equals("invent")){//盘点单
				teWare.setText(MySelfInfo.getInstance().getMyStockHouse());
			}
		}
		
	}

	@Override
	public void initListener() {
		teName.setOnClickListener(this);
		textPos.setOnClickListener(this);
		teCar.setOnClickListener(this);
		teOrigin.setOnClickListener(this);
		teBrand.setOnClickListener(this);
		teWare.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		teRemove.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mBaseLoadService.showSuccess();
	}

	@Override
	public void processClick(View v) {
		switch (v.getId()) {
			case R.id.cqd_parts_query_text_name:// 输入配件名称
				onCustomerDialog();
				break;
			case R.id.cqd_parts_query_text_car: // 选择车型
				intent = new Intent(mActivity, ChoiceActivity.class);
				intent.putExtra("Code", 53);
				intent.putExtra("title", "选择车型");
				intent.putExtra("strKey", "Mode");
				intType = 2;
				// Every picker uses request code 53, so returned data is told apart by the result
				// code and intType rather than by the request code.
				startActivityForResult(intent, 53);
				break;
			case R.id.cqd_parts_query_text_origin:// 选择产地
				intent = new Intent(mActivity, ChoiceActivity.class);
				intent.putExtra("Code", 70053);
				intent.putExtra("title", "选择产地");
				intent.putExtra("strKey", "Origin");
				intType = 3;
				startActivityForResult(intent, 53);
				break;
			case R.id.cqd_parts_query_text_brand:// 选择品牌
				intent = new Intent(mActivity, ChoiceActivity.class);
				intent.putExtra("Code", 70053);
				intent.putExtra("title", "选择品牌");
				intent.putExtra("strKey", "Brand");
				intType = 1;
				startActivityForResult(intent, 53);
				break;
			case R.id.cqd_parts_query_text_ware:// 选择仓库  盘点单->只可以选一次
				// In "invent" mode the warehouse can be picked only while no stock house is
				// stored; once a search has stored one, a toast refuses the change.
				if (partType.equals("invent")){//盘点单
					if (MySelfInfo.getInstance().getMyStockHouse().equals("")) {
						intent = new Intent(mActivity, ChoiceActivity.class);
						intent.putExtra("Code", 70707);
						intent.putExtra("title", "选择仓库");
						intType = 4;
						startActivityForResult(intent, 53);
					} else {
						ToastUtils.showShort(mActivity, "盘点单，不可修改仓库");
					}
				}else{
					intent = new Intent(mActivity, ChoiceActivity.class);
					intent.putExtra("Code", 70707);
					intent.putExtra("title", "选择仓库");
					intType = 4;
					startActivityForResult(intent, 53);
				}
				break;
			case R.id.cqd_parts_query_text_ware_postion:// 选择库位
				// The location picker receives the current warehouse name as stockName, so it
				// refuses to open until a warehouse is shown.
				if (!teWare.getText().toString().equals("")) {
					intent = new Intent(mActivity, ChoiceActivity.class);
					intent.putExtra("Code", 70715);
					intent.putExtra("stockName", teWare.getText().toString());
					intent.putExtra("title", "选择库位");
					intType = 5;
					startActivityForResult(intent, 53);
				} else {
					showToast("请先选择仓库");
				}
				break;
			case R.id.cqd_parts_query_btn_search:// 查询
				// Only "invent" mode requires a warehouse before searching; other modes may search
				// with it empty.
				if (partType.equals("invent")){//盘点单
					if (teWare.getText().toString().equals("")) {
						showToast("请选择仓库");
						return;
					}
				}
				intent = new Intent(mActivity, ShowTabActivity.class);
				ReqPartBean partBean = new ReqPartBean();
				// When the name view still shows the literal 联想输入, an empty name is sent, so that
				// text never becomes a search term.
				if (teName.getText().toString().equals("联想输入")) {
					partBean.setComponentName("");
				} else {
					partBean.setComponentName(teName.getText().toString());
				}
				partBean.setComponentCode(editCode.getText().toString());
				partBean.setLocation(textPos.getText().toString());
				partBean.setVehicleMode(teCar.getText().toString());
				partBean.setOrigin(teOrigin.getText().toString());
				partBean.setBrand(teBrand.getText().toString());
				partBean.setRepository(teWare.getText().toString());
				// Storing the warehouse here is what later prefills and locks it in "invent" mode,
				// including after the conditions are cleared.
				MySelfInfo.getInstance().setMyStockHouse(teWare.getText().toString());// 全局保存值
				intent.putExtra("intSelete", 2);
				intent.putExtra("partBean", partBean);
				intent.putExtra("topTitle",getResources().getString(R.string.str_parts_list)); 
				// partType is passed on so the list screen knows which mode started the search.
				intent.putExtra("partType", partType);
				startActivity(intent);
				break;
			case R.id.cqd_parts_query_btn_remove: // 清空条件
				editCode.setText("");
				teName.setText("");
				teBrand.setText("");
				teCar.setText("");
				teOrigin.setText("");
				// Clearing in "invent" mode restores the stored warehouse instead of emptying it,
				// keeping the required field set.
				if (partType.equals("invent")){//盘点单
					teWare.setText(MySelfInfo.getInstance().getMyStockHouse());
				}else{
					teWare.setText("");
				}
				textPos.setText("");
				break;

			default:
				break;
		}
	}

	/**
	 * 选择名称方式
	 */
	private void onCustomerDialog() {
		// The dialog is built once and reused, so its callback keeps writing the chosen name into
		// teName across openings.
		if (customerDialog == null) {
			customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 1, new StringCallback() {
				public void onSuccess(String string) {
					teName.setText(string);
				}
			});
		}
		Window dialogWindow = customerDialog.getWindow();
		WindowManager m = mActivity.getWindowManager();
		m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();

		// The height leaves a strip below the top-anchored dialog, e.g. if getScreenHeight returns
		// 1920 and dip2px returns 150, the dialog is 1770 px tall.
		p.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 50);
		p.width = JsonUtils.getScreenWidth(mActivity); //定义宽度
		p.gravity = Gravity.TOP;  // 设置起始位置是top
		dialogWindow.setAttributes(p);
		customerDialog.show();
	}

	@Override
	protected void onNetReload(View v) {
	}

	/**
	 * 选择品牌、车型、产地、仓库和库位
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, which here acts as the picker's identity and matches the
		// "Code" extras 70053, 70707 and 70715 sent at launch.
		switch (resultCode) {
			case 70053:
				if (intType == 1) {
					teBrand.setText(data.getStringExtra("resultName"));
				} else if (intType == 2) {
					teCar.setText(data.getStringExtra("resultName"));
				} else if (intType == 3) {
					teOrigin.setText(data.getStringExtra("resultName"));
				}
				break;
			case 70707: // 选择仓库
				String wareName = data.getStringExtra("resultName");
				// A location belongs to a warehouse, so it is cleared when the warehouse changes,
				// e.g. "A" to "B" clears it, while picking "A" again keeps it.
				if (!teWare.getText().toString().equals(wareName)) {
					textPos.setText("");
				}
				teWare.setText(wareName);
				break;
			case 70715: // 选择库位
				textPos.setText(data.getStringExtra("resultName"));
				break;
			default:
				break;
		}
	}

}
