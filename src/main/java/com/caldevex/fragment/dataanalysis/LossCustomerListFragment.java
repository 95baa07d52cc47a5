/*
 * Shows a paged list of inventory vouchers fetched with request code 70321 through CQDHelper,
 * which reports back to this fragment's onSuccess and onError. The first request goes out from
 * initViews. It is filtered by the ReqSeaOrder argument when one is present, and otherwise by the
 * tab index as the audit state. A successful response replaces the list on page 0 or appends to it
 * on later pages, and onAdapter then builds or refreshes the adapter and wires scroll paging and
 * pull-to-refresh. The scroll listener, the refresh listener and both callbacks share mPage, isEnd
 * and isHttp to avoid extra or repeated page requests. The header views only change reqType and
 * their own highlight.
 */
package com.caldevex.fragment.dataanalysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoryBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 流失客户模块链接Fragment
 * 带上 30/60/90...天  审核中/已审核
 *
 */
public class LossCustomerListFragment extends BaseAdapterFragment implements BaseCallback{

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayout linAmount;

    private TextView textAmount, textNum, textDay;
    private ImageView imgAmount;

    private com.zhy.adapter.recyclerview.CommonAdapter adapter;

    private CQDHelper helper;

    /**
     * Zero-based page number sent as Page. onSuccess and onError treat 0 as the first page, which
     * clears the list or shows the empty view.
     */
    private int mPage = 0; //分页
    /**
     * Sort mode set by processClick: the amount header toggles between 1 and 2, the quantity
     * header sets 3 and the day header sets 4.
     */
    private int reqType = 1;    //默认从大到小排序 int

    /**
     * Backing list handed to the adapter once. It is cleared and refilled in place, so the adapter
     * keeps reading the same object.
     */
    private List<InventoryBean> inventList = new ArrayList<>();

    //Request Server
    private int index;  //Tab position
    /**
     * Request body rebuilt on every onObjData call, so each request carries the current mPage.
     */
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private BaseListBean mListBean;
    private ReqSeaOrder seaOrder;   //查询实体类

    /**
     * Set once a response has no vouchers. It stops scroll paging until pull-to-refresh resets it.
     */
    private boolean isEnd = false;
    /**
     * True while a scroll-triggered page request is pending. Both onSuccess and onError clear it.
     */
    private boolean isHttp = false;

    /**
     * Becomes true after the first successful response, so a later initData call shows no progress
     * dialog.
     */
    private boolean isBack = false;

    /**
     * type index
     * @return
     */
    public static LossCustomerListFragment newInstance(int type) {
        // Stores the tab index under "type", which initViews reads back as index. No "seaOrder"
        // argument is set here, so fragments made this way filter by index.
        LossCustomerListFragment tabFragment = new LossCustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_loss_customer_list;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.loss_swipe);
        recyclerView = (RecyclerView) findView(R.id.loss_list_fragment_recycle);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));

        linAmount = (LinearLayout) findView(R.id.loss_customer_list_lin_trans_amount);
        textAmount = (TextView) findView(R.id.loss_customer_list_text_trans_amount);
        imgAmount = (ImageView) findView(R.id.loss_customer_list_img);
        textNum = (TextView) findView(R.id.loss_customer_list_text_trans_num);
        textDay = (TextView) findView(R.id.loss_customer_list_text_not_day);



        helper = new CQDHelper(mActivity, this);
        // index and seaOrder must be read before onObjData, because onObjData builds the request
        // from them.
        index = getArguments().getInt("type");
        // getSerializable returns null when no "seaOrder" entry was put, and that sends the
        // request down the tab-index branch.
        seaOrder = (ReqSeaOrder) getArguments().getSerializable("seaOrder");

        onObjData();    //初始化数据

        mBaseLoadService.showSuccess();
    }

    @Override
    public void initListener() {
        linAmount.setOnClickListener(this);
        imgAmount.setOnClickListener(this);
        textAmount.setOnClickListener(this);
        textDay.setOnClickListener(this);
        textNum.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The request has already been sent from initViews, and onSuccess or onError closes this
        // dialog.
        if(!isBack) {
            showProgressDialog();
        }
    }

    /**
     * Builds the request for the current mPage with 10 rows per page and hands it to CQDHelper
     * under code 70321. The reply arrives in onSuccess(int, Object) or in onError.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70321);

        if (seaOrder != null) { //查询

            reqObj.put("BeginTime", seaOrder.getBeginTime());

            reqObj.put("EndTime", seaOrder.getEndTime());

            reqObj.put("Audited", seaOrder.getAudited());   //0待审核 1已审核

            reqObj.put("Operator", seaOrder.getSales());    //操作人

            reqObj.put("VoucherCode", seaOrder.getVoucherCode());

        } else {    //默认不查Tab

            // Without a search object, the tab index itself is sent as Audited, using the same 0
            // and 1 meanings noted above for search requests.
            reqObj.put("Audited", index);
        }

        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);

        reqBean = new ReqBaseBean<>(reqObj);
        helper.onDoService(70321, JSON.toJSON(reqBean).toString());

    }

    @Override
    public void processClick(View v) {
        // Only updates reqType and the header look; no request is sent from here.
        switch (v.getId()) {

            case R.id.loss_customer_list_lin_trans_amount:      //金额排列
            case R.id.loss_customer_list_text_trans_amount:
            case R.id.loss_customer_list_img:

                // Example: reqType 1 becomes 2, and a second click returns it to 1. From 3 or 4 a
                // click also lands on 1, because any value other than 1 takes the else branch.
                if (reqType == 1) {     //yes 从小到大排序
                    reqType = 2;
                    imgAmount.setImageResource(R.drawable.apply_dom_img);
                } else {    //no
                    reqType = 1;
                    imgAmount.setImageResource(R.drawable.apply_top_img);
                }

                onTextGray();
                textAmount.setTextColor(getResources().getColor(R.color.mainColor));

                break;
            case R.id.loss_customer_list_text_trans_num:        //数量排列

                reqType = 3;
                onTextGray();
                textNum.setTextColor(getResources().getColor(R.color.mainColor));

                break;
            case R.id.loss_customer_list_text_not_day:          //未成交天数排列

                reqType = 4;
                onTextGray();
                textDay.setTextColor(getResources().getColor(R.color.mainColor));
                break;
        }
    }

    /**
     * Resets all three headers to the default text color and the amount image to its neutral
     * drawable, before one header is highlighted again.
     */
    private void onTextGray() {     //颜色恢复
        imgAmount.setImageResource(R.drawable.apply_mr_img);
        textAmount.setTextColor(getResources().getColor(R.color.textDefault));
        textNum.setTextColor(getResources().getColor(R.color.textDefault));
        textDay.setTextColor(getResources().getColor(R.color.textDefault));
    }


    @Override
    protected void onNetReload(View v) {

    }

    /**
     * Creates the adapter and its scroll listener on the first non-empty response and only
     * notifies the adapter after that. The refresh colors and listener are set again on every
     * call.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<InventoryBean>(mActivity, R.layout.item_inventory_list, inventList) {
                @Override
                protected void convert(ViewHolder viewHolder, InventoryBean item, int position) {
                    viewHolder.setText(R.id.item_inventory_ware, "盘点仓库: " + item.getRepository());
                    viewHolder.setText(R.id.item_inventory_code, item.getVoucherCode());

                    // index picks the labels for each row: 0 shows the counter and count date, and
                    // any other value shows the auditor and audit date.
                    if (index == 0) {   //待审核
                        viewHolder.setText(R.id.item_inventory_name, "盘点人: " + item.getSales());
                        viewHolder.setText(R.id.item_inventory_time, "盘点日期: " + TimeUtils.onStringToDate2(item.getOccurTime()));
                    } else {    //已审核
                        viewHolder.setText(R.id.item_inventory_name, "审核人: " + item.getAuditor());
                        viewHolder.setText(R.id.item_inventory_time, "审核日期: " + TimeUtils.onStringToDate2(item.getAuditTime()));
                    }

                    TextView textMoney = viewHolder.getView(R.id.item_inventory_money);
                    TextView textNum = viewHolder.getView(R.id.item_inventory_num);

                    // getDiffAmt must hold numeric text, since Float.parseFloat throws on anything
                    // else.
                    SpannableString spanString1 = new SpannableString("差异金额：" + JsonUtils.getPrice(Float.parseFloat(item.getDiffAmt())));
                    SpannableString spanString2 = new SpannableString("差异数量：" + item.getDiffQty());

                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    // Offset 5 is the length of each label prefix, so only the value after it
                    // turns red. One span object is shared by both strings.
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString2.setSpan(span1, 5, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textMoney.setText(spanString1);
                    textNum.setText(spanString2);
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls can trigger loading.
                    if (dy > 0) { //check for scroll down
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();


                        // True once the last item is on screen. For example, with 10 rows, first
                        // visible position 6 and 4 visible children, 6 + 4 >= 10.
                        if ((visibleItemCount + pastVisiblesItems >= totalItemCount)) {

                            //分页

                            if (!isEnd && inventList.size() >= mPage * 10 && !isHttp) {

                                // Reached only if the server has not run out, no request is
                                // pending and the list holds at least mPage * 10 rows. For
                                // example, after page 0 returns 10 rows, 10 >= 0 lets page 1 go
                                // out.
                                isHttp = true;
                                mPage++;

                                onObjData();
                            }

                        }

                    }
                }
            });
        } else{
            adapter.notifyDataSetChanged();
        }

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the reply is treated as page 0 and replaces the list instead of
                // appending to it.
                mPage = 0;
                isEnd = false;

                onObjData();
            }
        });
    }


    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Clears the pending flag first, so a later scroll can page again even when this reply is
        // empty.
        isHttp = false;
        isBack = true;
        dismissProgressDialog();

        mListBean = JSON.parseObject((String) string, BaseListBean.class);

        // An empty or missing group means no more rows, and on page 0 it means no rows at all.
        if (mListBean.getMessage().getMobileVerificationVouchersGroup() == null || mListBean.getMessage()
                .getMobileVerificationVouchersGroup().isEmpty()) {
            isEnd = true;
            if (mPage == 0) {
                mBaseLoadService.showCallback(EmptyCallback.class);
                showToast("没有数据哦");
            }
        } else {
            //只有第一页时清空，后续页追加
            if (mPage == 0) {
                inventList.clear();
            }
            inventList.addAll(mListBean.getMessage().getMobileVerificationVouchersGroup());

            // Stops the pull-to-refresh spinner, but only on replies that carry rows.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            onAdapter();
        }
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {
        isHttp = false;

        dismissProgressDialog();

        // A failed first page shows the empty view and leaves mPage at 0.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            // Step back so the next scroll asks for the failed page again.
            mPage--;
        }
    }
}
