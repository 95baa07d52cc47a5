/*
 * Builds a finance search form (status, customer, finance type, pay type and date range) and keeps
 * one ReqFinanceBean in step with every choice. Pressing search sends that bean to
 * ShowTabActivity. The "type" argument sets the labels, the default status and the tab number that
 * is opened. initViews must run before initData and processClick, because both read strType, which
 * initViews fills. Picker callbacks, the date dialog and the clear button all write to the same
 * financeBean field. The search case only adds the customer text at send time.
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
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.inface.StringCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.ui.DateTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账单查询
 */
public class SearchFinanceFragment extends BaseFragment {

    private TextView textStateType, textCustomer, textState, textFinanceType, textPayType, textStartTime,
            textEndTime, textClear;
    private Button btnSearch;
    private BaseTopLayout topLayout;
    /**
     * Each entry's getiRgb() is the code put into the request and getStrMoney() is the label
     * shown; a list position is what the picker reports back.
     */
    private List<SaleUserMoneyBean> settList = new ArrayList<>(); //结算状态
    private List<SaleUserMoneyBean> financeList = new ArrayList<>();//财务类型
    private List<SaleUserMoneyBean> payList = new ArrayList<>();   //支付类型


    /**
     * date3Format drops the day, so adding "01000000" gives the first day of that month at
     * 00:00:00 in the same 14-digit yyyyMMddHHmmss shape that date1Format plus "235959" gives for
     * the end.
     */
    private SimpleDateFormat date1Format = new SimpleDateFormat("yyyyMMdd");//提交格式
    private SimpleDateFormat date2Format = new SimpleDateFormat("yyyy年MM月dd日");//按钮显示格式
    private SimpleDateFormat date3Format = new SimpleDateFormat("yyyyMM");

    private CustomerDialog customerDialog;      //客户选择对话框
    private DateTimeDialog dateDialog;         //日期选择对话框

    /**
     * mCal stays at creation time and mCal2 is moved back one month in initData; the date dialog
     * never changes either, so the clear button rebuilds the default window from them.
     */
    private Calendar mCal = Calendar.getInstance(), mCal2 = Calendar.getInstance(); //日历

    /**
     * Single request object shared by initData, the three pickers, the date dialog and the clear
     * button; its current state is what search sends.
     */
    private ReqFinanceBean financeBean = new ReqFinanceBean();

    private String strType = "";

    /**
     * The fragment must be made here (or with the same "type" argument), since initViews reads the
     * arguments without a null check and strType then needs a non-null value for its indexOf
     * calls.
     */
    public static SearchFinanceFragment newInstance(String type) {
        SearchFinanceFragment tabFragment = new SearchFinanceFragment();
        Bundle bundle = new Bundle(); //用bundle来传递值
        bundle.putString("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_finance;
    }

    @Override
    public void initViews() {
        strType = "";
        // A null "type" would make every later indexOf call throw, so this value must be present.
        strType = getArguments().getString("type"); //取出值

        topLayout = (BaseTopLayout) findView(R.id.search_finance_top_layout);
        textStateType = (TextView) findView(R.id.search_finance_state_type);
        textCustomer = (TextView) findView(R.id.search_finance_customer);
        textState = (TextView) findView(R.id.search_finance_state_of_settlement);
        textFinanceType = (TextView) findView(R.id.search_finance_financial_type);
        textPayType = (TextView) findView(R.id.search_finance_pay_type);
        textStartTime = (TextView) findView(R.id.search_finance_start_time);
        textEndTime = (TextView) findView(R.id.search_finance_end_time);
        textClear = (TextView) findView(R.id.cqd_parts_query_btn_remove);
        btnSearch = (Button) findView(R.id.cqd_parts_query_btn_search);

        // This is a substring test, so any type that contains "Receipt" gets the receipt labels.
        // The search button uses the same test.
        if (strType.indexOf("Receipt")>-1) {
            textStateType.setText("审核状态:");
            topLayout.setTextTitle("收款查询");
        } else {
            textStateType.setText("结算状态:");
            topLayout.setTextTitle("对账查询");
        }
    }

    @Override
    public void initListener() {
        textCustomer.setOnClickListener(this);
        textState.setOnClickListener(this);
        textFinanceType.setOnClickListener(this);
        textPayType.setOnClickListener(this);
        textStartTime.setOnClickListener(this);
        textEndTime.setOnClickListener(this);
        textClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();

        // Both branches give codes 0 and 1; only the labels differ between audit and settlement
        // wording.
        if (strType.indexOf("Receipt")>-1) {
            settList.add(new SaleUserMoneyBean(0, " ", "未审核"));
            settList.add(new SaleUserMoneyBean(1, " ", "已审核"));
        } else {
            //结算状态
            settList.add(new SaleUserMoneyBean(0, " ", "未结算"));
            settList.add(new SaleUserMoneyBean(1, " ", "已结算"));
        }
        // A type that contains "0" shows the first entry; any other type shows the second. Only
        // the text changes here; financeBean gets the matching settlement status further down.
        if (strType.indexOf("0")>-1) {
            textState.setText(settList.get(0).getStrMoney());
        } else {
            textState.setText(settList.get(1).getStrMoney());
        }

        //财务类型
        financeList.add(new SaleUserMoneyBean(1, " ", "应收"));
        // Codes do not follow list order: position 2 sends 0 and position 5 sends 3. For example,
        // picking 代收代付 (index 5) sets finance type 3 in the picker callback.
        financeList.add(new SaleUserMoneyBean(2, " ", "应付"));
        financeList.add(new SaleUserMoneyBean(0, " ", "应收应付"));
        financeList.add(new SaleUserMoneyBean(4, " ", "代收"));
        financeList.add(new SaleUserMoneyBean(5, " ", "代付"));
        financeList.add(new SaleUserMoneyBean(3, " ", "代收代付"));

        //支付类型
        payList.add(new SaleUserMoneyBean(0, " ", "全部"));
        // For pay type, the picker stores the label text in the request, not this number, so these
        // strings are what the server receives.
        payList.add(new SaleUserMoneyBean(1, " ", "挂账"));
        payList.add(new SaleUserMoneyBean(2, " ", "代收"));

        //默认1个月时间
        mCal2.add(Calendar.MONTH, -1);
        // The start label shows the same day one month earlier; Calendar.add clamps the day when
        // the earlier month is shorter.
        textStartTime.setText(date2Format.format(mCal2.getTime()));
        textEndTime.setText(date2Format.format(mCal.getTime()));

        // Customer and pay type start from whatever text the layout gives these views, because
        // nothing has been picked yet.
        financeBean.setCustomerSupplier(textCustomer.getText().toString());//客户id
        // This uses the same "0" test as the label above, so the default status code matches the
        // label on screen.
        financeBean.setSettlementStatus(settList.get(strType.indexOf("0")>-1 ? 0 : 1).getiRgb());//结算状态
        // 1 is the code of the first financeList entry, 应收.
        financeBean.setFinanceType(1);                          //财务类型
        financeBean.setPayType(textPayType.getText().toString());//支付类型
        //默认1个月时间
        financeBean.setBeginTime(date3Format.format(mCal2.getTime()) + "01000000");//起始时间
        financeBean.setEndTime(date1Format.format(mCal.getTime()) + "235959");    //结束时间
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.search_finance_customer:
                onCustomerDialog();
                break;
            case R.id.search_finance_state_of_settlement:
                showPickerView(0, textState, settList);
                break;
            case R.id.search_finance_financial_type:
                showPickerView(1, textFinanceType, financeList);
                break;
            case R.id.search_finance_pay_type:
                showPickerView(2, textPayType, payList);
                break;
            // Both date labels open the same dialog, which sets start and end together.
            case R.id.search_finance_start_time:
                onDateDialog();
                break;
            case R.id.search_finance_end_time:
                onDateDialog();
                break;
            case R.id.cqd_parts_query_btn_search:
                // This is read again here because the customer dialog only updates the text view,
                // never the bean.
                financeBean.setCustomerSupplier(textCustomer.getText().toString());

                Intent intent = new Intent(mActivity, ShowTabActivity.class);
                // The next screen's title is the current status label, which is empty after clear.
                intent.putExtra("topTitle", textState.getText().toString());
                intent.putExtra("finBean", financeBean);
                // This is a substring test, like the ones in initViews and initData.
                // Tab 14 opens receipts and tab 11 opens reconciliation.
                if (strType.indexOf("Receipt")>-1) {
                    intent.putExtra("intSelete", 14);
                } else {
                    intent.putExtra("intSelete", 11);
                }
                startActivity(intent);
                break;
            // The labels are emptied, but the bean is rebuilt with defaults: status 0, finance
            // type 1, empty customer and pay type (read back from the views just cleared), and the
            // default one-month window from mCal/mCal2.
            case R.id.cqd_parts_query_btn_remove:
                //所有内容清空, 还原时间
                textState.setText("");
                textCustomer.setText("");
                textEndTime.setText("");
                textStartTime.setText("");
                textPayType.setText("");
                textFinanceType.setText("");

                financeBean.setCustomerSupplier(textCustomer.getText().toString());//客户id
                financeBean.setSettlementStatus(0);   //结算状态
                financeBean.setFinanceType(1);        //财务类型
                financeBean.setPayType(textPayType.getText().toString());//支付类型
                //默认1个月时间
                financeBean.setBeginTime(date3Format.format(mCal2.getTime()) + "01000000");//起始时间
                financeBean.setEndTime(date1Format.format(mCal.getTime()) + "235959");    //结束时间
                break;
            default:
                break;
        }
    }

    //客户选择
    private void onCustomerDialog() {
        // The dialog is built once and reused; its callback only writes the chosen string into
        // textCustomer.
        if (customerDialog == null) {
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 5, new StringCallback() {

                @Override
                public void onSuccess(String string) {
                    //把选择的客户显示出来
                    textCustomer.setText(string);
                }
            });
        }

        // The window is resized before every show: full screen width, screen height minus 50dp,
        // pinned to the top.
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        m.getDefaultDisplay();

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 50);
        p.width = JsonUtils.getScreenWidth(mActivity);
        p.gravity = Gravity.TOP; //设置位置
        dialogWindow.setAttributes(p);

        customerDialog.show();
    }

    //结算或挂账选择器(确认)
    private void showPickerView(int onPos, final TextView textView, final List<SaleUserMoneyBean> strList) {// 弹出窗口视图
        // A new picker is built on each click. onPos picks the bean field: 0 stores the status
        // code, 1 the finance type code and 2 the pay type label.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                switch (onPos) {
                    case 0:
                        financeBean.setSettlementStatus(strList.get(options1).getiRgb());
                        break;
                    case 1:
                        financeBean.setFinanceType(strList.get(options1).getiRgb());
                        break;
                    case 2:
                        financeBean.setPayType(strList.get(options1).getStrMoney());
                        break;
                    default:
                        break;
                }

                // The label is always updated, whatever onPos is.
                textView.setText(strList.get(options1).getStrMoney());
            }
        })
                .setTitleText("")
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))//取消按钮文字颜色
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))//设置选中项的颜色
                .build();

        // Labels are copied in order, so the index the picker returns lines up with strList in the
        // callback.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            mList.add(strList.get(i).getStrMoney());
        }

        pvOptions.setPicker(mList);
        pvOptions.show();
    }

    //日期选择对话框
    private void onDateDialog() {
        // The dialog is created once and reused on later clicks.
        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);

            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();        //为获取屏幕宽、高
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);                  //底部显示
            lp.width = display.getWidth();                     //设置宽度
            dlgwin.setWindowAnimations(R.style.mystyle);        //添加动画
        }

        if (dateDialog != null) {
            dateDialog.show();
        }

        //对话框按钮消失时，初始化
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {

            @Override
            public void onItemClick(Date bTime, Date eTime) {
                // Labels use the 年月日 format. The request gets the exact chosen days, from 000000
                // on the first to 235959 on the last; unlike the defaults, the start here is not
                // moved to the first of the month.
                textStartTime.setText(date2Format.format(bTime));
                textEndTime.setText(date2Format.format(eTime));

                financeBean.setBeginTime(date1Format.format(bTime) + "000000");//起始时间
                financeBean.setEndTime(date1Format.format(eTime) + "235959");  //结束时间
            }
        });
    }

    @Override
    protected void onNetReload(View v) {

    }
}
