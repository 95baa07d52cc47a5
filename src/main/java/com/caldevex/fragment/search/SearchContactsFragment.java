/*
 * Collects filter choices for a finance query about one customer or supplier and opens a results
 * screen with them. initData fills four option lists and sets a default date range from one month
 * ago to today. It also seeds the shared ReqFinanceBean. After that, each picker, the date dialog
 * and the person chooser update both a visible label and that bean. On search, the remaining text
 * fields are copied into the bean, which is sent to ShowTabActivity together with the query-mode
 * code in intSele. The clear button blanks the labels and resets the bean to fixed defaults with a
 * wide time range.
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
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.utils.SPUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.hj.R;
import com.caldevex.ui.DateTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchContactsFragment extends BaseFragment {

    private TextView textType, textStartTime, textEndTime, textFinanType, textSettlement,
            textSales, textOperator, textPayType, textAuditor, textClear;
    private EditText editCode;
    private Button btnSea;
    private Intent intent;
    private DateTimeDialog dateDialog;
    /**
     * Customer or supplier key, put into the arguments by newInstance and read back in initViews;
     * it is written into the bean only when search is pressed.
     */
    private String mCustomer;

    /**
     * Records which person field opened ChoiceActivity (0 sales, 1 operator, 2 auditor). All three
     * use the same request code and the same "Code" value, so onActivityResult relies on this
     * field to pick the label to fill.
     */
    private int onPosName = 0;
    /**
     * Query-mode code sent as "intSelete": 12 for the summary entry of typeList and 13 for any
     * other entry. It starts at 12, so a search before any mode is picked is sent as summary.
     */
    private int intSele = 12;
    /**
     * In each option list, getiRgb holds the numeric code written into the bean and getStrMoney
     * holds the label shown in the picker.
     */
    private List<SaleUserMoneyBean> settList = new ArrayList<>();
    private List<SaleUserMoneyBean> financeList = new ArrayList<>();
    private List<SaleUserMoneyBean> payList = new ArrayList<>();
    private List<SaleUserMoneyBean> typeList = new ArrayList<>();

    /**
     * date1Format and date3Format share the same pattern; they build the bean's 14-digit
     * timestamps once "000000" or "235959" is appended. date2Format is used only for the on-screen
     * labels.
     */
    private SimpleDateFormat date1Format = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat date2Format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat date3Format = new SimpleDateFormat("yyyyMMdd");

    /**
     * mCal stays at the creation time and gives the default end day. mCal2 is moved back one month
     * in initData to give the default start day.
     */
    private Calendar mCal = Calendar.getInstance();
    private Calendar mCal2 = Calendar.getInstance();

    private ReqFinanceBean financeBean = new ReqFinanceBean();

    /**
     * Passing the customer through arguments lets it survive fragment recreation; initViews calls
     * getArguments, so the fragment must be created through this method.
     */
    public static SearchContactsFragment newInstance(String mCustomer) {
        SearchContactsFragment tabFragment = new SearchContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mCustomer", mCustomer);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_contacts;
    }

    @Override
    protected void onNetReload(View v) {
    }

    @Override
    public void initViews() {
        mCustomer = getArguments().getString("mCustomer");

        textType = (TextView) findView(R.id.search_contacts_type);
        textStartTime = (TextView) findView(R.id.search_contacts_start_time);
        textEndTime = (TextView) findView(R.id.search_contacts_end_time);
        textFinanType = (TextView) findView(R.id.search_contacts_financial_type);
        textSettlement = (TextView) findView(R.id.search_contacts_state_of_settlement);
        textSales = (TextView) findView(R.id.search_contacts_sales);
        textOperator = (TextView) findView(R.id.search_contacts_operator);
        textPayType = (TextView) findView(R.id.search_contacts_pay_type);
        textAuditor = (TextView) findView(R.id.search_contacts_auditor);

        editCode = (EditText) findView(R.id.search_contacts_code);

        btnSea = (Button) findView(R.id.cqd_parts_query_btn_search);
        textClear = (TextView) findView(R.id.cqd_parts_query_btn_remove);
    }

    @Override
    public void initListener() {
        textStartTime.setOnClickListener(this);
        textEndTime.setOnClickListener(this);
        textFinanType.setOnClickListener(this);
        textSettlement.setOnClickListener(this);
        textSales.setOnClickListener(this);
        textType.setOnClickListener(this);
        textOperator.setOnClickListener(this);
        textPayType.setOnClickListener(this);
        textAuditor.setOnClickListener(this);
        editCode.setOnClickListener(this);

        btnSea.setOnClickListener(this);
        textClear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // No network request is made before showing the form, so the loading layer is switched
        // straight to its content state.
        mBaseLoadService.showSuccess();
        settList.add(new SaleUserMoneyBean(0, " ", "未结算"));
        settList.add(new SaleUserMoneyBean(1, " ", "已结算"));

        financeList.add(new SaleUserMoneyBean(1, " ", "应收"));
        financeList.add(new SaleUserMoneyBean(2, " ", "应付"));
        financeList.add(new SaleUserMoneyBean(0, " ", "应收应付"));
        financeList.add(new SaleUserMoneyBean(4, " ", "代收"));
        financeList.add(new SaleUserMoneyBean(5, " ", "代付"));
        financeList.add(new SaleUserMoneyBean(3, " ", "代收代付"));

        payList.add(new SaleUserMoneyBean(0, " ", "全部"));
        payList.add(new SaleUserMoneyBean(1, " ", "挂账"));
        payList.add(new SaleUserMoneyBean(2, " ", "代收"));

        typeList.add(new SaleUserMoneyBean(0, " ", "汇总"));
        typeList.add(new SaleUserMoneyBean(1, " ", "明细"));

        // Calendar.add clamps the day of month, so a start on the 31st moves to the last day of a
        // shorter previous month.
        mCal2.add(Calendar.MONTH, -1);
        textStartTime.setText(date2Format.format(mCal2.getTime()));
        textEndTime.setText(date2Format.format(mCal.getTime()));

        // These defaults match the first entries of settList (code 0) and financeList (code 1). A
        // search without any picking still sends valid codes.
        financeBean.setSettlementStatus(0);//1结算、0未结算
        financeBean.setFinanceType(1);//1应收、2应付、0应收应付、4代收、5代付、3代收代付
        financeBean.setPayType(textPayType.getText().toString());
        // The start day begins at 000000 and the end day ends at 235959, so both whole days fall
        // inside the range.
        financeBean.setBeginTime(date3Format.format(mCal2.getTime()) + "000000");
        financeBean.setEndTime(date1Format.format(mCal.getTime()) + "235959");
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // The first argument of showPickerView selects which bean field the chosen entry
            // writes: 0 settlement, 1 finance type, 2 pay type, 3 query mode.
            case R.id.search_contacts_type://查询方式
                showPickerView(3, textType, typeList);
                break;
            case R.id.search_contacts_start_time://交易时间开始
                // The start and end labels open the same dialog, which always returns both dates
                // together.
                onDateDialog();
                break;
            case R.id.search_contacts_end_time://时间结束
                onDateDialog();
                break;
            case R.id.search_contacts_financial_type://收支类型
                showPickerView(1, textFinanType, financeList);
                break;
            case R.id.search_contacts_state_of_settlement://结算状态
                showPickerView(0, textSettlement, settList);
                break;
            // The three person cases differ only in onPosName and the dialog title. Each passes
            // the stored company code as "strKey" and waits for a result.
            case R.id.search_contacts_sales://业务人员
                onPosName = 0;
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70913);
                intent.putExtra("title", "选择业务员");
                intent.putExtra("strKey", SPUtils.getInstance(CQDValue.SP_NAME)
                        .getString(CQDValue.CODE));
                startActivityForResult(intent, 1);
                break;
            case R.id.search_contacts_operator://制单人
                onPosName = 1;
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70913);
                intent.putExtra("title", "选择制单员");
                intent.putExtra("strKey", SPUtils.getInstance(CQDValue.SP_NAME)
                        .getString(CQDValue.CODE));
                startActivityForResult(intent, 1);
                break;
            case R.id.search_contacts_auditor://审核员
                onPosName = 2;
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70913);
                intent.putExtra("title", "选择审核员");
                intent.putExtra("strKey", SPUtils.getInstance(CQDValue.SP_NAME)
                        .getString(CQDValue.CODE));
                startActivityForResult(intent, 1);
                break;
            case R.id.search_contacts_pay_type://代收代付类型
                showPickerView(2, textPayType, payList);
                break;

            case R.id.cqd_parts_query_btn_search:
                // Typed and chosen person values reach the bean only here. Picker and date values
                // were already written into it as they were selected.
                financeBean.setCustomerSupplier(mCustomer);
                financeBean.setSales(textSales.getText().toString());
                financeBean.setOperator(textOperator.getText().toString());
                financeBean.setAuditor(textAuditor.getText().toString());
                financeBean.setVoucherCode(editCode.getText().toString());

                Intent intent = new Intent(mActivity, ShowTabActivity.class);
                // The results screen takes its title from the query-mode label.
                intent.putExtra("topTitle", textType.getText().toString());
                intent.putExtra("finBean", financeBean);
                intent.putExtra("intSelete", intSele);
                startActivity(intent);
                break;

            case R.id.cqd_parts_query_btn_remove:
                // Only the labels are blanked here. intSele keeps its last value, so the query
                // mode is not reset.
                textStartTime.setText("");
                textEndTime.setText("");
                textFinanType.setText("");
                textSettlement.setText("");
                textSales.setText("");
                textOperator.setText("");
                textPayType.setText("");
                textAuditor.setText("");
                editCode.setText("");

                financeBean.setSettlementStatus(0);//1结算、0未结算
                financeBean.setFinanceType(1);//1应收、2应付、0应收应付、4代收、5代付、3代收代付
                financeBean.setPayType(textPayType.getText().toString());
                // After clearing, the range is a fixed wide span instead of the one-month default
                // from initData.
                financeBean.setBeginTime("20000101000000");
                financeBean.setEndTime("20301231235959");
                break;
        }
    }

    /**
     * The picker shows the labels in list order, so the selected index options1 points back to the
     * same entry in strList. Cases 0 and 1 store the entry's numeric code, while case 2 stores its
     * label text. After the switch, the chosen label is written to the given TextView.
     */
    private void showPickerView(final int onPos, final TextView textView,
                                final List<SaleUserMoneyBean> strList) {
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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
                    case 3:
                        // The mode is chosen by comparing label text. For example, picking index 1
                        // of typeList gives a label that is not the summary one, so intSele
                        // becomes 13.
                        if (strList.get(options1).getStrMoney().equals("汇总")) {
                            intSele = 12;
                        } else {
                            intSele = 13;
                        }
                        break;
                }
                textView.setText(strList.get(options1).getStrMoney());
            }
        }).setTitleText("").setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor)).build();
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            mList.add(strList.get(i).getStrMoney());
        }
        pvOptions.setPicker(mList);
        pvOptions.show();
    }


    private void onDateDialog() {
        // The dialog and its window settings are created only on first use and reused afterwards.
        // The window is anchored to the bottom, its layout width is set to the display width, and
        // it is given a custom animation.
        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth(); // 设置宽度
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        if (dateDialog != null) {
            dateDialog.show();
        }
        // A new listener replaces the previous one each time the dialog is opened. Its callback
        // updates both labels and both bean timestamps at once.
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                textStartTime.setText(date2Format.format(bTime));
                textEndTime.setText(date2Format.format(eTime));
                // The bean gets compact yyyyMMdd-based timestamps, while the labels keep the
                // longer display format; the two formats must stay in step.
                financeBean.setBeginTime(date1Format.format(bTime) + "000000");
                financeBean.setEndTime(date1Format.format(eTime) + "235959");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, the 70913 value also sent as "Code", rather than on the
        // request code 1. onPosName then selects which of the three labels receives "resultName".
        switch (resultCode) {
            case 70913:
                if (onPosName == 0) {
                    textSales.setText(data.getStringExtra("resultName"));
                } else if (onPosName == 1) {
                    textOperator.setText(data.getStringExtra("resultName"));
                } else if (onPosName == 2) {
                    textAuditor.setText(data.getStringExtra("resultName"));
                }
                break;
        }
    }
}
