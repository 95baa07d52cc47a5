/*
 * Builds the same part search form as the layout shared with the general search screen, but sends
 * the criteria to SearchMyWareHouseActivity. A search both posts the ReqPartBean on the default
 * EventBus and passes it as an intent extra. Picker launches record in intType which field is
 * waiting, and onActivityResult fills it based on the returned result code. There is no mode
 * switch here: the warehouse can always be picked, a search needs no warehouse, and clearing
 * empties every field.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.shopping.SearchMyWareHouseActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * desc： 库存-查询配件 页面逻辑处理
 */

public class SearchPartsGoodsFragment extends BaseFragment {
	private EditText editCode;
	private TextView teName, teCar, teOrigin, teBrand, teWare, textPos, teRemove;
	private Button btnSearch;
	private CustomerDialog customerDialog;
	private Intent intent;
	/**
	 * Set before each picker launch and read only when a 70053 result comes back, to choose among
	 * brand, model and origin.
	 */
	private int intType;
	
		 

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
			intent.putExtra("Code", 70053);
			intent.putExtra("title", "选择车型");
			intent.putExtra("strKey", "Mode");
			intType = 2;
			// All pickers share request code 53, so the result code and intType decide which field
			// a result fills.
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

		// The warehouse is always selectable here, with nothing stored globally to lock it.
		case R.id.cqd_parts_query_text_ware:// 选择仓库
			intent = new Intent(mActivity, ChoiceActivity.class);
			intent.putExtra("Code", 70707);
			intent.putExtra("title", "选择仓库");
			intType = 4;
			startActivityForResult(intent, 53);
			break;
		case R.id.cqd_parts_query_text_ware_postion:// 选择库位
			// The current warehouse name goes to the location picker as stockName, so a location
			// cannot be picked before a warehouse is chosen.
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
			intent = new Intent(mActivity, SearchMyWareHouseActivity.class);
			ReqPartBean partBean = new ReqPartBean();
			// When the name view still holds the literal 联想输入, an empty name is sent instead of
			// that text.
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
			// Posting on the default EventBus lets any subscriber registered at this moment
			// receive the criteria, on top of the extra given to the started activity.
			EventBus.getDefault().post(partBean);
			intent.putExtra("partBean", partBean);
			startActivity(intent);
			break;
		case R.id.cqd_parts_query_btn_remove: // 清空条件
			editCode.setText("");
			teName.setText("");
			teBrand.setText("");
			teCar.setText("");
			teOrigin.setText("");
			// Unlike the general search screen, the warehouse is emptied too, since no stored
			// value needs to be restored.
			teWare.setText("");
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
		// Created on first use and then reused, so the callback keeps filling teName on each
		// opening.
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
		
		// If getScreenHeight returns 1920 and dip2px(50) returns 150, the dialog is 1770 px tall,
		// full screen width and anchored to the top.
		p.height = JsonUtils.getScreenHeight(mActivity)-JsonUtils.dip2px(mActivity,50);
		p.width = JsonUtils.getScreenWidth(mActivity); //定义宽度
		p.gravity = Gravity.TOP;  // 设置起始位置是top
		dialogWindow.setAttributes(p);
		customerDialog.show();
	}

	@Override
	protected void onNetReload(View v) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch uses resultCode, which matches the "Code" extras 70053, 70707 and 70715 sent to
		// ChoiceActivity.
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
			// The location is cleared only when the picked warehouse differs from the one shown,
			// since an existing location belongs to the old warehouse.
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
