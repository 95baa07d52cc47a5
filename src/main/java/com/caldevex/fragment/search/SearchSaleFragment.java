/*
 * Builds the search form for sales and urgent orders, fills one shared SearchSaleBean from it and
 * opens ShowTabActivity with that bean to show the results. initData sets the default bill-type
 * label from the "type" argument and loads the bill-type and period choices. After that, a picker
 * and a date-range dialog change the labels, the row visibility and the bean's time fields as the
 * user chooses. The search button completes the bean: it copies in the order type, the text
 * filters and the chosen period just before launch. The clear button returns the form and the
 * bean's time fields to their defaults.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.hj.R;
import com.caldevex.ui.DateTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 销售单查询
 */
public class SearchSaleFragment extends BaseFragment {

    private TextView textBillType, textCycle, textStartTime, textEndTime,
            textStock, textClear;
    private EditText editPartCode, editUrgentCode, editSaleCode, editOrigin, editBrand;
    private Button btnSea;
    /**
     * Both lists start empty until initData replaces them with fixed-size lists from string-array
     * resources; picker callbacks index into these same lists, so they must hold what the picker
     * was shown.
     */
    private List<String> billList = new ArrayList<>();
    private List<String> cycleList = new ArrayList<>();
    /**
     * These formats build the readable labels carried as textTime, while the yyyy, yyyyMM and
     * yyyyMMdd formats declared further down build reqTime for the request.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat format2 = new SimpleDateFormat("MM月");
    private SimpleDateFormat format3 = new SimpleDateFormat("yyyy年");
    /**
     * One bean serves the whole fragment and is reused by every search, so any field a later
     * search does not overwrite keeps its earlier value.
     */
    private SearchSaleBean saleBean = new SearchSaleBean();
    /**
     * textTime is the readable period label and reqTime its compact request form; initData, the
     * period switch on search, the date dialog and clear all set them, and whichever ran last is
     * what the next search sends.
     */
    private String textTime;
    private String reqTime;
    private DateTimeDialog dateDialog;
    private Intent intent;
    private LinearLayout linStart, linEnd, linStock;
    /**
     * Read from the "type" argument in initViews; "0" selects the urgent-order default label and
     * any other value selects the sales-order label.
     */
    private String strSaleYype;

    /**
     * Stores the type in the fragment's arguments bundle, which initViews reads back, so the
     * fragment is expected to be created through this method.
     */
    public static SearchSaleFragment newInstance(String type) {
        SearchSaleFragment tabFragment = new SearchSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);// 销售单，或者急件单
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_sale;
    }

    @Override
    public void initViews() {
        strSaleYype = getArguments().getString("type");
        textBillType = (TextView) findView(R.id.search_sale_text_bill_type);
        textCycle = (TextView) findView(R.id.search_sale_text_bill_cycle);
        textStartTime = (TextView) findView(R.id.search_sale_text_bill_time_start);
        textEndTime = (TextView) findView(R.id.search_sale_text_bill_time_end);
        editPartCode = (EditText) findView(R.id.search_sale_edit_bill_part_code);
        editUrgentCode = (EditText) findView(R.id.search_sale_edit_bill_urgent_code);
        editSaleCode = (EditText) findView(R.id.search_sale_edit_bill_sale_code);
        editOrigin = (EditText) findView(R.id.search_sale_edit_bill_origin);
        editBrand = (EditText) findView(R.id.search_sale_edit_bill_brand);
        textStock = (TextView) findView(R.id.search_sale_text_bill_stock);
        btnSea = (Button) findView(R.id.cqd_parts_query_btn_search);
        textClear = (TextView) findView(R.id.cqd_parts_query_btn_remove);
        // Both date rows are always shown or hidden together, and both open the same date dialog
        // when tapped, so which field holds which row does not change behaviour.
        linStart = (LinearLayout) findView(R.id.search_sale_lin_bill_time_end);
        linEnd = (LinearLayout) findView(R.id.search_sale_lin_bill_time_start);
        linStock = (LinearLayout) findView(R.id.search_sale_lin_bill_stock);
    }

    @Override
    public void initListener() {
        textBillType.setOnClickListener(this);
        textCycle.setOnClickListener(this);
        textStartTime.setOnClickListener(this);
        textEndTime.setOnClickListener(this);
        textStock.setOnClickListener(this);
        textClear.setOnClickListener(this);
        btnSea.setOnClickListener(this);
        linEnd.setOnClickListener(this);
        linStart.setOnClickListener(this);
        linStock.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        if (strSaleYype.equals("0")) {
            textBillType.setText("急件单");// 默认
        } else {
            textBillType.setText("销售单");// 默认
        }
        textCycle.setText(R.string.str_no_time);// 默认
        // The defaults describe a sales-order search with no time limit: reqTime starts as today's
        // date in yyyyMMdd form (eight digits) alongside reqType "No".
        saleBean.setIsUrgents("3");
        reqTime = date1Format.format(mCal.getTime());
        saleBean.setReqType("No");
        textTime = "不限时间";
        // Arrays.asList gives fixed-size lists backed by the resource arrays; the code only reads
        // them afterwards.
        billList = Arrays.asList(getResources().getStringArray(R.array.searchBillType));
        cycleList = Arrays.asList(getResources().getStringArray(R.array.searchCycle));
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.search_sale_text_bill_type:
                ShowPickerView(1, billList);
                break;
            case R.id.search_sale_text_bill_cycle:
                ShowPickerView(2, cycleList);
                break;
            // The row and its label open the same dialog, where start and end are picked together
            // as one range.
            case R.id.search_sale_lin_bill_time_start:
            case R.id.search_sale_text_bill_time_start:
                onDateDialog();
                break;
            case R.id.search_sale_lin_bill_time_end:
            case R.id.search_sale_text_bill_time_end:
                onDateDialog();
                break;
            case R.id.search_sale_text_bill_stock:
                // The Code extra 70707 is the value onActivityResult matches as the result code,
                // so the chosen warehouse name lands in textStock; the request code 53 is not
                // checked.
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70707);
                intent.putExtra("title", "选择仓库");
                startActivityForResult(intent, 53);
                break;
            case R.id.cqd_parts_query_btn_search:
                // The order type is recomputed from the visible label on every search: exactly
                // "销售单" gives isUrgents "3" and orderType 1, and any other label gives "1" and 0,
                // overriding what the picker set.
                if (textBillType.getText().equals("销售单")) {
                    saleBean.setIsUrgents("3");
                    saleBean.setOrderType(1);
                } else {
                    saleBean.setIsUrgents("1");
                    saleBean.setOrderType(0);
                }
                saleBean.setCodes(editPartCode.getText().toString());
                saleBean.setBrand(editBrand.getText().toString());
                saleBean.setAdrress(editOrigin.getText().toString());
                saleBean.setPurchaseNumber(editUrgentCode.getText().toString());
                saleBean.setSaleNumber(editSaleCode.getText().toString());
                // The warehouse label is copied as it is, so an empty label sends an empty
                // warehouse.
                saleBean.setWareNumber(textStock.getText().toString());

                // Each listed period label rebuilds reqTime, textTime and reqType from mCal. A
                // label with no case here, such as "自定义", leaves all three as last set, which for
                // a custom range means the values written by the date dialog callback.
                switch (textCycle.getText().toString()) {
                    case "本周":
                        reqTime = TimeUtils.getWeekStartTime(mCal, 1) + "-" + TimeUtils.getWeekEndTime(mCal, 1);
                        textTime = TimeUtils.getWeekStartTime(mCal, 0) + "-" + TimeUtils.getWeekEndTime(mCal, 0);
                        saleBean.setReqType("Week");
                        break;
                    case "本月":
                        // Month gives reqTime in yyyyMM form (six digits) and a textTime with only
                        // the month; for example, the third month gives "03月".
                        reqTime = date2Format.format(mCal.getTime());
                        textTime = format2.format(mCal.getTime());
                        saleBean.setReqType("Month");
                        break;
                    case "本年":
                        reqTime = date3Format.format(mCal.getTime());
                        textTime = format3.format(mCal.getTime());
                        saleBean.setReqType("Year");
                        break;
                    case "今天":
                        reqTime = date1Format.format(mCal.getTime());
                        textTime = format.format(mCal.getTime());
                        saleBean.setReqType("Day");
                        break;
                    case "不限日期":
                        // An unlimited period sends the literal "no" as the time instead of a
                        // date.
                        reqTime = "no";
                        textTime = "不限日期";
                        saleBean.setReqType("No");
                        break;
                }

                saleBean.setOcurTime(reqTime);
                saleBean.setTextTime(textTime);
                // The whole bean travels as a single extra, together with intSelete 10 and a title
                // built from the bill-type label, for example "销售单查询".
                intent = new Intent(mActivity, ShowTabActivity.class);
                intent.putExtra("topTitle", textBillType.getText().toString() + "查询");
                intent.putExtra("intSelete", 10);
                intent.putExtra("saleBean", saleBean);
                startActivity(intent);
                break;
            case R.id.cqd_parts_query_btn_remove:
                // Clear restores the sales-order label whatever the "type" argument was; orderType
                // is left alone because search recomputes it from this label.
                textBillType.setText(R.string.str_text_sale);// 默认
                textCycle.setText(R.string.str_no_time);// 默认
                saleBean.setIsUrgents("3");
                reqTime = date1Format.format(mCal.getTime());
                textTime = "不限时间";
                saleBean.setReqType("No");

                // The date rows are hidden, but the start and end labels keep their text.
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);

                editBrand.setText("");
                editOrigin.setText("");
                editPartCode.setText("");
                editSaleCode.setText("");
                editUrgentCode.setText("");
                textStock.setText("");
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    // 单据类型或周期
    private void ShowPickerView(final int type, List<String> strType) {// 弹出选择器
        // The picker displays strType, but the callback reads billList or cycleList by the same
        // index, so callers must pass the list that matches type: 1 for bill types and 2 for
        // periods.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 1:
                        textBillType.setText(billList.get(options1));
                        // The choice is compared with the sales-order string resource: a sales
                        // pick shows the warehouse row and sets orderType 1, and anything else
                        // hides the row and sets 0.
                        if (billList.get(options1).equals(getString(R.string.str_text_sale))) {
                            linStock.setVisibility(View.VISIBLE);
                            saleBean.setOrderType(1);
                        } else {
                            linStock.setVisibility(View.GONE);
                            saleBean.setOrderType(0);
                        }

                        break;
                    case 2:
                        textCycle.setText(cycleList.get(options1));

                        // Choosing "自定义" opens the range dialog at once and reveals both date
                        // rows; any other period hides them, though a range picked earlier stays
                        // in reqTime until a search overwrites it.
                        if (cycleList.get(options1).equals("自定义")) {
                            onDateDialog();
                            linStart.setVisibility(View.VISIBLE);
                            linEnd.setVisibility(View.VISIBLE);
                        } else {
                            linStart.setVisibility(View.GONE);
                            linEnd.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }).setTitleText("")
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
        pvOptions.setPicker(strType);
        pvOptions.show();
    }

    /**
     * These are the request-side formats for year, month and day; field initializers run at
     * construction, so they exist before initData or any click uses them.
     */
    private SimpleDateFormat date3Format = new SimpleDateFormat("yyyy");
    private SimpleDateFormat date2Format = new SimpleDateFormat("yyyyMM");
    private SimpleDateFormat date1Format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Read for every period but never changed, so each period is measured from the moment the
     * fragment was constructed.
     */
    private Calendar mCal = Calendar.getInstance();

    // 自定义时间
    private void onDateDialog() {
        // The dialog is built and styled only once, anchored to the bottom with the display's
        // width; later calls reuse it.
        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);
            WindowManager m = mActivity.getWindowManager();
            Display d = m.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = d.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        if (dateDialog != null) {
            dateDialog.show();
        }
        // The listener is replaced on each call, so only the latest registration receives the
        // chosen range.
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                date1Format = new SimpleDateFormat("yyyyMMdd");
                textStartTime.setText(format.format(bTime));// 开始时间
                textEndTime.setText(format.format(eTime));// 结束时间
                // Two eight-digit days joined by "-" make 17 characters in all, and reqType
                // "Custom" marks this form for the request.
                reqTime = date1Format.format(bTime) + "-" + date1Format.format(eTime);
                textTime = format.format(bTime) + "-" + format.format(eTime);
                saleBean.setReqType("Custom");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode; the case 70707 repeats the Code extra sent when
        // the warehouse picker is opened.
        switch (resultCode) {
            case 70707:// 仓库
                textStock.setText(data.getStringExtra("resultName"));
                break;
        }
    }

}
