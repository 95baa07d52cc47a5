/*
 * Order search form for transfers, stocktakes or sales. The host's "showFrag" argument picks the
 * intType (3, 4 or 5) that decides which tab ShowTabActivity opens. Pickers are built at the end
 * of initData: one for document status, one for preset ranges and one date picker shared by the
 * start and end labels. Click handlers only show these pickers once they exist. Search reads the
 * current label texts into a new ReqSeaOrder. Labels that still show "全部" or the placeholder
 * become a fixed start bound or today's date as the end.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.utils.SPUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.hj.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 整单查询模板
 * 调拨，盘点，销售
 */
public class SearchOrderFragment extends BaseFragment {

	private EditText editCode;
	private TextView textSale, textType, textTimeDay, textStartTime, textEndTime, textWare;
	private Button btnSearch;
	private TextView textCancel;

	/**
	 * This field is overwritten by each click that launches another screen.
	 */
	private Intent intent;

	//选择器实例
	private OptionsPickerView pvOpt, pvTimeOpt;
	private TimePickerView pvTime;
	/**
	 * initTimePicker replaces this with year/month/day wheels only.
	 */
	private boolean[] pvArr = new boolean[]{false, false, false, false, false, false};
	private boolean isCenterLabel = false;

	/**
	 * Order matters: only the label at index 0 maps to audited 0 when searching; anything else,
	 * even an empty label after clear, maps to 1.
	 */
	private List<String> typeList = new ArrayList<>();
	private List<String> timeList = new ArrayList<>();
	private Calendar mCal = Calendar.getInstance();

	private String showFrag;
	/**
	 * This stays 0 when there is no bundle or the name matches none of the three; if a bundle is
	 * present, "showFrag" must be non-null, or equals throws.
	 */
	private int intType;

	/**
	 * These are appended as time-of-day digits to the converted dates: the start of the day for
	 * begin and its last second for end.
	 */
	private String strBeginTime = "000000", strEndTime = "235959";
	/**
	 * Set by the start/end clicks before the shared pvTime is shown, so its callback knows whether
	 * to check end against start.
	 */
	private boolean aEndTime = false;    //判断结束时间

	@Override
	protected int onCreateFragmentView() {
		return R.layout.fragment_search_order;
	}

	@Override
	public void initViews() {

		editCode = (EditText) findView(R.id.search_order_edit_code);
		textSale = (TextView) findView(R.id.search_order_edit_sale);
		textType = (TextView) findView(R.id.search_order_text_type);
		textTimeDay = (TextView) findView(R.id.search_order_text_time_day);
		textStartTime = (TextView) findView(R.id.search_order_text_start_time);
		textEndTime = (TextView) findView(R.id.search_order_text_end_time);
		btnSearch = (Button) findView(R.id.cqd_parts_query_btn_search);

		textCancel = (TextView) findView(R.id.cqd_parts_query_btn_remove);

		textWare = (TextView) findView(R.id.search_order_edit_ware);

		Bundle bundle = getArguments();//从activity传过来的Bundle
		if (bundle != null) {
			showFrag = bundle.getString("showFrag");//返回指定key的值
			if (showFrag.equals("TransferWareFragment")) { //调拨
				intType = 3;

			} else if (showFrag.equals("InventoryFragment")) {//盘点
				intType = 4;

			} else if (showFrag.equals("SaleBillFragment")) {//销售
				intType = 5;
			}
		}

	}

	@Override
	public void initListener() {
		textSale.setOnClickListener(this);
		textType.setOnClickListener(this);
		textTimeDay.setOnClickListener(this);
		textStartTime.setOnClickListener(this);
		textEndTime.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		textCancel.setOnClickListener(this);
		textWare.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mBaseLoadService.showSuccess();
		typeList.add(getString(R.string.str_in_save));
		typeList.add(getString(R.string.str_in_Auditing));

		// These labels must match the case strings in onTimeDay for a preset range to fill the
		// dates. initTimePicker runs after both lists are filled, because setPicker reads them.
		timeList = Arrays.asList(getResources().getStringArray(R.array.timeType));

		//初始化时间选择器
		initTimePicker();
	}

	/**
	 * Fills the clerk label from outside; the clerk click starts ChoiceActivity with request code
	 * 1 and handles no result here.
	 */
	public void onSale(String strSale) {
		textSale.setText(strSale);
	}

	@Override
	public void processClick(View v) {
		switch (v.getId()) {
			case R.id.search_order_edit_sale:       //开单员
				intent = new Intent(mActivity, ChoiceActivity.class);
				intent.putExtra("Code", 70913).putExtra("title", "选择开单员")
						.putExtra("strKey", SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE));
				mActivity.startActivityForResult(intent, 1);
				break;
			case R.id.search_order_text_type:       //单据类型
				// The pickers are null until initData has called initTimePicker, so clicks before
				// then do nothing.
				if (pvOpt != null) {
					pvOpt.show(v);
				}
				break;
			case R.id.search_order_text_time_day:   //时间选择
				if (pvTimeOpt != null) {
					pvTimeOpt.show(v);
				}
				break;
			case R.id.search_order_text_start_time: //起始时间
				aEndTime = false;
				if (pvTime != null) {
					pvTime.show(v);
				}
				break;
			case R.id.search_order_text_end_time:   //结束时间
				aEndTime = true;
				if (pvTime != null) {
					pvTime.show(v);
				}
				break;
			case R.id.cqd_parts_query_btn_search:   //查询
				intent = new Intent(mActivity, ShowTabActivity.class);
				ReqSeaOrder seaOrder = new ReqSeaOrder();
				// A label equal to the first typeList entry means audited 0; any other text,
				// including empty, means 1.
				if (textType.getText().equals(getString(R.string.str_in_save))) {
					seaOrder.setAudited(0);
				} else {
					seaOrder.setAudited(1);
				}
				seaOrder.setSales(textSale.getText().toString());
				seaOrder.setVoucherCode(editCode.getText().toString());

				//开始时间
				if (textStartTime.getText().equals("全部")
						|| textStartTime.getText().equals(getString(R.string.str_plase_start_time))) {
					// When the start is unset or "全部", a fixed early lower bound is sent instead.
					seaOrder.setBeginTime("20000101000000");
				} else {
					seaOrder.setBeginTime(TimeUtils.onStringToDate3(textStartTime.getText().toString()) + strBeginTime);
				}

				//结束时间
				if (textEndTime.getText().equals("全部")
						|| textEndTime.getText().equals(getString(R.string.str_plase_end_time))) {
					// When the end is unset or "全部", today's date (from getStartDay) plus 235959
					// is used as the end.
					seaOrder.setEndTime(TimeUtils.onStringToDate3(TimeUtils.getStartDay()) + strEndTime);
				} else {
					seaOrder.setEndTime(TimeUtils.onStringToDate3(textEndTime.getText().toString()) + strEndTime);
				}

				//跳转页面传参
				intent.putExtra("topTitle", textType.getText().toString());
				intent.putExtra("intSelete", intType);
				intent.putExtra("seaOrder", seaOrder);
				startActivity(intent);
				break;
			case R.id.cqd_parts_query_btn_remove:   //清空
				// Only texts are reset; the dates go back to placeholders, which search then
				// treats as an open start and today as the end; aEndTime and mCal keep their
				// values.
				editCode.setText("");
				textSale.setText("");
				textType.setText("");
				textTimeDay.setText("");
				textStartTime.setText(R.string.str_plase_start_time);
				textEndTime.setText(R.string.str_plase_end_time);

				break;
			default:
				break;
		}
	}

	//时间选择点击事件
	private void onTimeDay(String strTime) {
		// A label with no matching case leaves both dates as they were.
		switch (strTime) {
			case "全部":
				textStartTime.setText("全部");
				textEndTime.setText("全部");
				break;
			case "今日":
				textStartTime.setText(TimeUtils.getStartDay());
				textEndTime.setText(TimeUtils.getStartDay());
				break;
			case "昨日":
				textStartTime.setText(TimeUtils.getYesterday());
				textEndTime.setText(TimeUtils.getYesterday());
				break;
			case "本周":
				textStartTime.setText(TimeUtils.getWeekMonday());
				textEndTime.setText(TimeUtils.getWeekSunday());
				break;
			case "本月":
				textStartTime.setText(TimeUtils.getMonthStart());
				textEndTime.setText(TimeUtils.getMonthEnd());
				break;
			case "上月":
				textStartTime.setText(TimeUtils.getLastMonthStart());
				textEndTime.setText(TimeUtils.getLastMonthEnd());
				break;
			case "本季度":
				textStartTime.setText(TimeUtils.getCurrentQuarterStartTime());
				textEndTime.setText(TimeUtils.getCurrentQuarterEndTime());
				break;
			case "本年度":
				textStartTime.setText(TimeUtils.getCurrentYearStartTime());
				textEndTime.setText(TimeUtils.getCurrentYearEndTime());
				break;
		}
	}

	//初始化时间选择器
	private void initTimePicker() {
		//单据类型
		pvOpt = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// Sets only the label; search turns it into the audited flag.
				textType.setText(typeList.get(options1).toString());
			}
		})
				.setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
				.setCancelColor(mActivity.getResources().getColor(R.color.mainColor))//取消按钮文字颜色
				.setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))//设置选中项的颜色
				.build();
		pvOpt.setPicker(typeList);//连接数据源

		//时间选择
		pvTimeOpt = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				textTimeDay.setText(timeList.get(options1));
				// The label is set first, then the preset range overwrites both date labels.
				onTimeDay(timeList.get(options1));
			}
		})
				.setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
				.setCancelColor(mActivity.getResources().getColor(R.color.mainColor))//取消按钮文字颜色
				.setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))//设置选中项的颜色
				.build();
		pvTimeOpt.setPicker(timeList);//连接数据源

		pvArr = new boolean[]{true, true, true, false, false, false};
		Calendar startDate = Calendar.getInstance();
		// Calendar months are zero-based, so month 1 is February; month 12 at the end bound is
		// past December, and a lenient Calendar rolls it into January of the next year.
		startDate.set(1990, 1, 1);

		Calendar endDate = Calendar.getInstance();
		endDate.set(2030, 12, 31);

		pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// An end date is checked only when the start holds a real date. Both are parsed as
				// yyyy-MM-dd, and the same day is accepted. An earlier end shows a toast and
				// leaves the label unchanged, as does a parse failure. A start date is never
				// checked against the end.
				if (aEndTime) {
					if (!textStartTime.getText().equals("全部")
							&& !textStartTime.getText().equals(getString(R.string.str_plase_start_time))) {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						try {
							Date dt1 = df.parse(textStartTime.getText().toString());
							Date dt2 = df.parse(getTime(date));
							if (dt2.getTime() >= dt1.getTime()) {
								((TextView) v).setText(getTime(date));
							} else {
								showToast("请选择往后时间");
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					} else {
						((TextView) v).setText(getTime(date));
					}
				} else {
					((TextView) v).setText(getTime(date));
				}
			}
		}).setType(pvArr)//显示年月日
				.setLabel("年", "月", "日", "", "", "")
				.setTitleText("")//标题文字
				.isCenterLabel(isCenterLabel) //是否只显示中间选中项的label文字，false则每项item全部都带有label
				.setDividerColor(mActivity.getResources().getColor(R.color.lineColor))//设置分割线的颜色
				.setContentSize(21)//滚轮文字大小
				.setDate(mCal)//设置系统时间
				.setRangDate(startDate, endDate)//设置起始日期-结束日期
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.setDecorView(null)
				.setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
				.setCancelColor(mActivity.getResources().getColor(R.color.mainColor))//取消按钮文字颜色
				.setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))//设置选中项的颜色
				.build();
	}

	/**
	 * This uses the same yyyy-MM-dd pattern the end check parses. It also moves mCal to the picked
	 * date.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		mCal.setTime(date);
		return format.format(date);
	}
	@Override
	protected void onNetReload(View v) {

	}
}
