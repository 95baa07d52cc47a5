/*
 * Builds the analysis home screen as a two-column grid under a header view that holds a spinner,
 * an arc progress bar and the sales and purchase links. The eight tiles come from fixed text in
 * initItem, each with a highlighted leading value. The grid adapter is wrapped in
 * HeaderAndFooterWrapper so the header sits above the tiles. Every click opens AnalysisActivity
 * with an analysisType extra: 0, 1 or 2 from the header, and position + 2 from a tile.
 * initListener and initData both use the header views inflated in initViews.
 */
package com.caldevex.fragment.dataanalysis;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbefen.ui.ArcProgressBar;
import com.caldevex.activity.AnalysisActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.NewChartRecyItemBean;
import com.caldevex.hj.R;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析模块首页  RecycleView
 *
 */
public class NewChartFragment extends BaseFragment{

    private RecyclerView mRecycleview;

    private Spinner mSpinner;
    private ArcProgressBar mArcBar;
    private LinearLayout linSale, linPurch; //销售分析 采购分析

    //SP Adapter
    private List<String> spList = new ArrayList<>();  //Sp Test
    /**
     * Spinner adapter over spList, which initData fills with six fixed names.
     */
    private com.zhy.adapter.abslistview.CommonAdapter mSpAdapter;
    //Recycle Adapter
    private List<NewChartRecyItemBean> itemList = new ArrayList<>();
    /**
     * Grid adapter over itemList. The RecyclerView only sees it through headAdapter, so changes
     * must be notified on headAdapter.
     */
    private com.zhy.adapter.recyclerview.CommonAdapter adapter;
    //RecycleView addHeadView
    private View headView;
    private HeaderAndFooterWrapper headAdapter;

    /**
     * Shared by every click handler, and each click builds a fresh Intent into it before calling
     * startActivity.
     */
    private Intent intent;

    /**
     * Fixed figures shown in the tiles. Their lengths decide how many leading characters initItem
     * highlights.
     */
    private String strMoney = "4000.00";
    private String strNum = "3";

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_new_chart;
    }

    @Override
    public void initViews() {
        mRecycleview = (RecyclerView) findView(R.id.new_chart_recycle);
        mRecycleview.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // Inflated without a parent. The spinner, arc bar and links are looked up inside this
        // header, not in the fragment layout.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.new_chart_recycle_headview, null);
        mSpinner = (Spinner) headView.findViewById(R.id.chart_spinner);
        mArcBar = (ArcProgressBar) headView.findViewById(R.id.new_chart_arcprogressbar);
        linSale = (LinearLayout) headView.findViewById(R.id.new_chart_relat2_lin_sale);
        linPurch = (LinearLayout) headView.findViewById(R.id.new_chart_relat2_lin_purch);

    }

    @Override
    public void initListener() {
        mArcBar.setOnClickListener(this);
        linSale.setOnClickListener(this);
        linPurch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        spList.add("总店1");
        spList.add("总店2");
        spList.add("总店3");
        spList.add("总店4");
        spList.add("总店5");
        spList.add("总店6");

        initItem();

        /** Spinner Adapter initData*/
        mSpAdapter = new com.zhy.adapter.abslistview.CommonAdapter<String>(mActivity, R.layout.item_spinner_text, spList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView textView = viewHolder.getView(R.id.item_textvieew);
                textView.setText(item);
                textView.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
            }
        };
        mSpinner.setAdapter(mSpAdapter);
        mSpinner.setSelection(0);   //设置默认选中位置

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Assumes the selected item view is itself a TextView. The selected text turns
                // white, while dropdown rows keep the color set in convert.
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.white));    //设置默认颜色
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<NewChartRecyItemBean>(mActivity, R.layout.item_new_chart_recycle, itemList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final NewChartRecyItemBean item, final int position) {
                View view1 = holder.getView(R.id.view1);
                LinearLayout mLin = holder.getView(R.id.item_new_chart_recy_lin);
                ImageView imageView = holder.getView(R.id.item_new_chart_recy_img);
                TextView textView = holder.getView(R.id.item_new_chart_recy_text);

                // view1 is shown only at odd positions such as 1, 3, 5 and 7, and hidden at even
                // ones.
                if (position % 2 == 1) {
                    view1.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                }

                // position is final, so the listener sends the position captured at bind time. For
                // example, a tile at 0 sends 2 and a tile at 7 sends 9.
                mLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, AnalysisActivity.class);
                        intent.putExtra("analysisType", position+2);
                        startActivity(intent);
                    }
                });

                SpannableString spanString = new SpannableString(item.getStrContent());

                ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mainColor3));
                // getTextSize is the number of leading characters to color, so it must not exceed
                // the content length.
                spanString.setSpan(span, 0, item.getTextSize(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spanString);
                Glide.with(mActivity).load(R.drawable.all_money_img).into(imageView);
            }
        };

        // Wraps the inner adapter after it exists. The RecyclerView gets the wrapper, so the
        // header appears before the eight tiles.
        headAdapter = new HeaderAndFooterWrapper(adapter);
        headAdapter.addHeaderView(headView);
        mRecycleview.setAdapter(headAdapter);
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Highlight length example: "¥  " is 3 characters and "4000.00" is 7, so 10 characters cover
     * the amount. For the count tiles, strNum "3" gives 1.
     */
    private void initItem() {

        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, "¥  " + strMoney+"\n应收结算", strMoney.length() + 3));
        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, "¥  " + strMoney+"\n应付结算", strMoney.length() + 3));

        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n报价商机数", strNum.length()));
        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n商城订单数", strNum.length()));

        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n盘点异常", strNum.length()));
        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n库存滞销", strNum.length()));

        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n明星店员", strNum.length()));
        itemList.add(new NewChartRecyItemBean(R.drawable.all_money_img, strNum+"\n流式客户", strNum.length()));

    }

    @Override
    public void processClick(View v) {
        // Header clicks send the fixed types 0, 1 and 2, while tile clicks send their own type
        // from convert.
        switch (v.getId()) {

            case R.id.new_chart_arcprogressbar:     //趋势分析
                intent = new Intent(mActivity, AnalysisActivity.class);
                intent.putExtra("analysisType", 0);
                startActivity(intent);
                break;
            case R.id.new_chart_relat2_lin_sale:    //销售分析
                intent = new Intent(mActivity, AnalysisActivity.class);
                intent.putExtra("analysisType", 1);
                startActivity(intent);
                break;
            case R.id.new_chart_relat2_lin_purch:   //采购分析
                intent = new Intent(mActivity, AnalysisActivity.class);
                intent.putExtra("analysisType", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }
}
