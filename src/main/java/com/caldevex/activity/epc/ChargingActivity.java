/*
 * Displays a fixed price list for catalogue queries, built entirely in code with no network
 * request. initViews inflates a footer view, and initData fills mbList with twelve
 * SaleUserMoneyBean rows and writes a pricing note into the footer. onAdapter then attaches the
 * footer and the adapter to the list.
 */
package com.caldevex.activity.epc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.base.BaseActivity;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.hj.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChargingActivity extends BaseActivity {
    private List<SaleUserMoneyBean> mbList = new ArrayList<>();
    private ListView listView;
    private CommonAdapter adapter;
    private TextView footText;
    private View footView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    public void initViews() {
        listView = (ListView) findView(R.id.charging_listview);
        // Inflated with a null parent, so the footer's root layout params are not resolved against
        // any container; it is attached later only as a list footer.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.item_footview, null);
        footText = (TextView) footView.findViewById(R.id.item_footview_text);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Rows appear in insertion order; the first three carry "0" as the third argument and the
        // other nine carry "1", all with 0 as the first argument.
        mbList.add(new SaleUserMoneyBean(0,"品牌列表","0"));
        mbList.add(new SaleUserMoneyBean(0,"车组列表","0"));
        mbList.add(new SaleUserMoneyBean(0,"车系列表","0"));
        mbList.add(new SaleUserMoneyBean(0,"车型列表","1"));
        mbList.add(new SaleUserMoneyBean(0,"车型图片","1"));
        mbList.add(new SaleUserMoneyBean(0,"车型对应车辆结构","1"));
        mbList.add(new SaleUserMoneyBean(0,"车辆结构对应零件","1"));
        mbList.add(new SaleUserMoneyBean(0,"相关配件","1"));
        mbList.add(new SaleUserMoneyBean(0,"原厂价格","1"));
        mbList.add(new SaleUserMoneyBean(0,"零件图片","1"));
        mbList.add(new SaleUserMoneyBean(0,"零件适用车型","1"));
        mbList.add(new SaleUserMoneyBean(0,"OE号查配件","1"));
        footText.setText("备注：查询一次0.2元/次，新用户免费赠送50次查询，使用完可充值购买。");
        onAdapter();
    }

    private void onAdapter() {
        adapter = new CommonAdapter<SaleUserMoneyBean>(mActivity,R.layout.item_epc_charging,mbList) {
            @Override
            protected void convert(ViewHolder viewHolder, SaleUserMoneyBean item, int position) {
                viewHolder.setText(R.id.iten_epc_charging_name,item.getStrUser());
                viewHolder.setText(R.id.iten_epc_charging_num,item.getStrMoney());
            }
        };
        // The footer is added before setAdapter, which older platform ListView versions required.
        // Calling onAdapter a second time would add the same footer again.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
    }

    @Override
    public void processClick(View v) {

    }
}
