/*
 * Collects filters for a finance search (date range, audit status, counterparty type and
 * counterparty name) and opens ShowTabActivity with them packed into a ReqFinanceBean. initViews
 * must run before initListener, because the listeners are attached to the views it looks up. Every
 * tap is routed through processClick. The pickers and dialogs write into shared fields (startTime,
 * endTime, auditedType) and into the labels, and the search branch reads them back when the button
 * is pressed, so the last choice made before the press wins. Dates are kept as yyyyMMdd strings
 * and shown to the user as yyyy-MM-dd.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.ui.DateTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 应付款查询界面
 */

public class SearchPaymentFragment extends BaseFragment {
    private TextView textTime,textType,textCustType,textCustomer,textClear,textStart,textEnd;
    private Button btnSea;
    private LinearLayout linStart,linEnd;
    private OptionsPickerView pvOpt;
    private CustomerDialog customerDialog;
    private DateTimeDialog dateDialog;
    /**
     * Sent as the settlement status. The audit picker sets it from the chosen typeList entry, and
     * clear puts it back to 2.
     */
    private int auditedType = 2;//2是全部，审核狀態，0未審核，1已審核,
    /**
     * A single request bean is reused for every search. Each press overwrites the five fields it
     * sets before the bean is put into the Intent.
     */
    private ReqFinanceBean financeBean = new ReqFinanceBean();
    /**
     * Range bounds are day strings in yyyyMMdd form, such as 20000101. The search branch appends
     * the time of day.
     */
    private String startTime,endTime;
    private List<SaleUserMoneyBean>typeList = new ArrayList<>();
    private List<String>timeList = new ArrayList<>();
    private List<String>custList = new ArrayList<>();
    /**
     * date1Format is the compact form that is stored and sent. date2Format is the dashed form
     * shown in textStart/textEnd and expected by the parse in the search branch.
     */
    private SimpleDateFormat date1Format = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat date2Format = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_receipt;
    }

    @Override
    public void initViews() {
        textTime = findView(R.id.search_receipt_time);
        textType = findView(R.id.search_receipt_type);
        textCustType = findView(R.id.search_receipt_customer_type);
        textCustomer = findView(R.id.search_receipt_customer);
        textClear = findView(R.id.cqd_parts_query_btn_remove);
        btnSea = findView(R.id.cqd_parts_query_btn_search);
        linStart = findView(R.id.search_receipt_lin_bill_time_start);
        linEnd = findView(R.id.search_receipt_lin_bill_time_end);
        textStart = findView(R.id.search_receipt_text_bill_time_start);
        textEnd = findView(R.id.search_receipt_text_bill_time_end);
    }

    @Override
    public void initListener() {
        // Every view routes its clicks to processClick. linStart, linEnd, textStart and textEnd
        // have no case there, so tapping them does nothing.
        textTime.setOnClickListener(this);
        textType.setOnClickListener(this);
        textCustType.setOnClickListener(this);
        textCustomer.setOnClickListener(this);
        textClear.setOnClickListener(this);
        btnSea.setOnClickListener(this);
        linStart.setOnClickListener(this);
        linEnd.setOnClickListener(this);
        textStart.setOnClickListener(this);
        textEnd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Marks the page as loaded straight away, since this form fetches no data before it is
        // shown.
        mBaseLoadService.showSuccess();
        // The default range runs from 2000-01-01 to 2030-12-31. These are the same values that
        // clear and the 全部 time option restore.
        startTime = "20000101";
        endTime = "20301231";
        // Arrays.asList gives a fixed-size list over the resource array. The picker shows it, and
        // onTimeDay matches the chosen label by exact text.
        timeList = Arrays.asList(getResources().getStringArray(R.array.timeType2));
        custList = Arrays.asList(getResources().getStringArray(R.array.custType));
        // The order here is the order the audit picker shows, and the picked index is mapped back
        // into this list.
        typeList.add(new SaleUserMoneyBean(2," ","全部"));
        typeList.add(new SaleUserMoneyBean(0," ","未审核"));
        typeList.add(new SaleUserMoneyBean(1," ","已审核"));
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            //时间
            case R.id.search_receipt_time:
                // strList is null for the time and counterparty-type pickers, because only mode 1
                // reads it.
                initTimePicker(0,textTime,null);
                break;
            //审核
            case R.id.search_receipt_type:
                initTimePicker(1,textType,typeList);
                break;
            //客户供应商
            case R.id.search_receipt_customer_type:
                initTimePicker(2,textCustType,null);
                break;
            case R.id.search_receipt_customer:
                onCustomerDialog();
                break;
            case R.id.cqd_parts_query_btn_search:
                try {
                    // Converts dashed dates to compact form. A value already compact, such as the
                    // 20000101 default or the date dialog's output, makes parse throw. The catch
                    // then keeps the string unchanged, and because both lines share one try, a
                    // failure on startTime also skips endTime.
                    startTime = date1Format.format(date2Format.parse(startTime));
                    endTime = date1Format.format(date2Format.parse(endTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Widens the days to full timestamps: 20000101 becomes 20000101000000 and 20301231
                // becomes 20301231235959.
                financeBean.setBeginTime(startTime + "000000");
                financeBean.setEndTime(endTime + "235959");
                financeBean.setSettlementStatus(auditedType);//审核状态
                // The name is an empty string when no counterparty has been picked or after clear.
                financeBean.setCustomerSupplier(textCustomer.getText().toString());//往来单位名称
                financeBean.setCustomerSupplierType(textCustType.getText().toString());//往来单位类型
                Intent intent = new Intent(mActivity,ShowTabActivity.class);
                // The title is the audit label currently shown, for example 全部.
                intent.putExtra("topTitle",textType.getText().toString());
                intent.putExtra("finBean",financeBean);
                // This screen passes 15, where the receivables screen passes 14.
                intent.putExtra("intSelete",15);
                startActivity(intent);
                break;
            case R.id.cqd_parts_query_btn_remove:
                // Resets the stored range, audit code and labels. The visibility of
                // linStart/linEnd and the text in textStart/textEnd stay as they were.
                startTime = "20000101";
                endTime = "20301231";
                auditedType = 2;
                textCustomer.setText("");
                textTime.setText("");
                textCustType.setText("全部");
                textType.setText("全部");
                break;
        }
    }

    /**
     * 往来单位弹出框
     */
    private void onCustomerDialog() {
        // Built once and then reused, so the type code 3 and the callback are fixed at the first
        // tap.
        if (customerDialog == null) {
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog,3,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String string) {
                            textCustomer.setText(string);
                        }
                    });
        }
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Resized on every show: full screen width, screen height minus 50dp, and pinned to the
        // top.
        p.height = JsonUtils.getScreenHeight(mActivity)-JsonUtils.dip2px(mActivity,50);
        p.width = JsonUtils.getScreenWidth(mActivity);
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }

    /**
     * 显示选项弹出框
     */
    private void initTimePicker(final int onPos, final TextView textView, final List<SaleUserMoneyBean> strList) {
        // A new picker is built on every tap, so pvOpt always holds the one for the most recently
        // tapped field.
        pvOpt = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (onPos){
                    case 0://时间
                        // options1 indexes the same list handed to setPicker below, so the two
                        // lists must stay in the same order.
                        textView.setText(timeList.get(options1).toString());
                        onTimeDay(timeList.get(options1));
                        break;
                    case 1://审核状态
                        // Stores the audit code of the chosen entry and shows its label. For
                        // example, index 1 gives code 0 and the label 未审核.
                        auditedType = strList.get(options1).getiRgb();
                        textView.setText(strList.get(options1).getStrMoney());
                        break;
                    case 2://客户供应商
                        textView.setText(custList.get(options1));
                        break;
                }
            }
        }).setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor)).build();
        switch (onPos){
            case 0://时间
                pvOpt.setPicker(timeList);
                break;
            case 1://审核状态
                // The labels are built in strList order, so the index the picker reports lines up
                // with strList in the listener above.
                List<String>mList = new ArrayList<>();
                for (int i=0;i<strList.size();i++){
                    mList.add(strList.get(i).getStrMoney());
                }
                pvOpt.setPicker(mList);
                break;
            case 2://客户供应商
                pvOpt.setPicker(custList);
                break;
        }
        pvOpt.show(textView);
    }

    /**
     * 时间类型
     *
     */
    private void onTimeDay(String strTime) {
        // Cases match the timeType2 labels by exact text. Any other label changes neither the
        // range nor the visibility of the rows.
        switch (strTime){
            case "全部":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = "20000101";
                endTime = "20301231";
                break;
            case "今日":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getStartDay();
                // Start and end are the same day, and the search branch widens that day to 000000
                // through 235959.
                endTime = TimeUtils.getStartDay();
                break;
            case "昨日":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getYesterday();
                endTime = TimeUtils.getYesterday();
                break;
            case "本周":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getWeekMonday();
                endTime = TimeUtils.getWeekSunday();
                break;
            case "本月":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getMonthStart();
                endTime = TimeUtils.getMonthEnd();
                break;
            case "上月":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getLastMonthStart();
                endTime = TimeUtils.getLastMonthEnd();
                break;
            case "本季度":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getCurrentQuarterStartTime();
                endTime = TimeUtils.getCurrentQuarterEndTime();
                break;
            case "本年度":
                linStart.setVisibility(View.GONE);
                linEnd.setVisibility(View.GONE);
                startTime = TimeUtils.getCurrentYearStartTime();
                endTime = TimeUtils.getCurrentYearEndTime();
                break;
            case "自定义":
                // Shows the start/end rows and opens the date dialog. The range fields keep their
                // earlier values until the dialog reports a choice.
                linStart.setVisibility(View.VISIBLE);
                linEnd.setVisibility(View.VISIBLE);
                onDateDialog();
                break;
        }
    }

    /**
     * 时间区间菜单
     */
    private void onDateDialog() {
        if (dateDialog == null) {
            // Created once, docked to the bottom of the screen with the mystyle animation, and
            // reused on later calls.
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth(); // 设置宽度
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        if (dateDialog != null) dateDialog.show();
        // A new listener is registered every time the dialog is opened, after show().
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                // Creates a fresh yyyyMMdd formatter on each pick and stores it in the shared
                // field used by the search branch.
                date1Format = new SimpleDateFormat("yyyyMMdd");
                textStart.setText(date2Format.format(bTime));
                textEnd.setText(date2Format.format(eTime));
                // Stored in compact form, so the dashed parse in the search branch throws and
                // these values are sent unchanged.
                startTime = date1Format.format(bTime);
                endTime = date1Format.format(eTime);
            }
        });
    }
    @Override
    protected void onNetReload(View v) {

    }
}
