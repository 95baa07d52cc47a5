/*
 * Shows one logistics company's details, passed in as "mLogisBean", as two label/value lists: one
 * for company data and one for contact data. Each row carries a flag that decides whether its
 * value becomes a phone link or a web link. When opened with "mIsAdd" equal to 1, the screen posts
 * a SwitchTabBean after a delay. The edit action, hidden without the edit right, opens
 * ShowTabActivity with the same bean.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.ui.MyListView;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogisticsDetaActivity extends BaseActivity {
    private BaseTopLayout topLayout;
    private MyListView listView1, listView2;
    private CommonAdapter adapter;
    private Intent intent;
    private List<SaleUserMoneyBean> mbList1 = new ArrayList<>();
    private List<SaleUserMoneyBean> mbList2 = new ArrayList<>();
    private LogisticsListBean logisBean;
    /**
     * 1 after a successful add; any other value, including the default 0, skips the tab-switch
     * event.
     */
    private int isAddSucc=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_deta;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        topLayout = (BaseTopLayout) findView(R.id.logistics_deta_top_layout);
        listView1 = (MyListView) findView(R.id.logistics_deta_list1);
        listView2 = (MyListView) findView(R.id.logistics_deta_list2);
        logisBean = (LogisticsListBean) intent.getSerializableExtra("mLogisBean");
        isAddSucc = intent.getIntExtra("mIsAdd", 0);

        if(isAddSucc==1){
            // The event goes out 1500 ms later on the looper of the thread that created this
            // Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SwitchTabBean("Logistics", 0));
                }
            }, 1500);
        }

        // The right-hand edit text is hidden unless the user's right list contains
        // CQDValue.RightEditSupplierCustomer411.
        if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightEditSupplierCustomer411)) {
            topLayout.setTextRightGone();//没有编辑权限隐藏编辑
        }
    }

    @Override
    public void initListener() {
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // The bean is passed on unchanged, so the edit screen starts from the values shown
                // here.
                intent = new Intent(mActivity, ShowTabActivity.class);
                intent.putExtra("mLogisBean", logisBean);
                intent.putExtra("topTitle", "编辑物流公司信息");
                intent.putExtra("intSelete", 9);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    @Override
    public void initData() {
        if (logisBean != null) {
            // The first constructor argument is the link flag the adapter reads back through
            // getiRgb; rows given 0 stay plain text.
            mbList1.add(new SaleUserMoneyBean(0, "公司名称", logisBean.getLogistic()));
            // A status of 0 shows the disabled label; any other value shows the enabled label.
            if (logisBean.getStatus() == 0) {
                mbList1.add(new SaleUserMoneyBean(0, "类型", getString(R.string.str_logis_type_Disable)));
            } else {
                mbList1.add(new SaleUserMoneyBean(0, "类型", getString(R.string.str_logis_type_Enable)));
            }
            // Province, city and county are joined with no separators.
            mbList1.add(new SaleUserMoneyBean(0, "所在地区", logisBean.getProvince() + logisBean.getCity() + logisBean.getCounty()));
            mbList1.add(new SaleUserMoneyBean(0, "详细地址", logisBean.getAddress()));
            mbList1.add(new SaleUserMoneyBean(2, "网址", logisBean.getHomepage()));

            mbList2.add(new SaleUserMoneyBean(0, "姓名", logisBean.getContractor()));
            mbList2.add(new SaleUserMoneyBean(1, "联系电话", logisBean.getTelephone()));
            mbList2.add(new SaleUserMoneyBean(1, "手机", logisBean.getMobile()));
            mbList2.add(new SaleUserMoneyBean(0, "备注", logisBean.getMemo()));

            // Each list gets its own adapter from onAdapter; the adapter field ends up holding the
            // second one.
            listView1.setAdapter(onAdapter(mbList1));
            listView2.setAdapter(onAdapter(mbList2));
        }
    }


    @Override
    public void processClick(View v) {

    }

    private CommonAdapter onAdapter(final List<SaleUserMoneyBean> mbList) {
        adapter = new CommonAdapter<SaleUserMoneyBean>(mActivity, R.layout.item_customer_deta, mbList) {
            @Override
            protected void convert(ViewHolder viewHolder, SaleUserMoneyBean item, int position) {
                viewHolder.setText(R.id.item_customer_deta_text_left, item.getStrUser());
                TextView testRight = viewHolder.getView(R.id.item_customer_deta_text_right);
                // Linkify must run after setText because it scans the text already in the view.
                testRight.setText(item.getStrMoney());

                // 1: 电话链接, 2: 网址链接
                if (item.getiRgb() == 1) {
                    Linkify.addLinks(testRight, Linkify.PHONE_NUMBERS);
                } else if (item.getiRgb() == 2) {
                    Linkify.addLinks(testRight, Linkify.WEB_URLS);
                }
            }
        };

        return adapter;
    }
}
