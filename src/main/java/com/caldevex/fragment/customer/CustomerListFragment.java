/*
 * Shows a searched list of customers and suppliers, ten per page, with pull-to-refresh and
 * load-on-scroll. The search terms come from a ReqSeaCustBean argument. When one is given, the
 * first page loads at once; otherwise an empty bean is used and loading waits for a SwitchTabBean
 * event naming "Customer" or a network reload. onObjData packs the terms and the page number into
 * a request sent through CQDHelper, whose reply arrives in onSuccess; there, page 0 replaces the
 * list and posts the total count as a tab title over EventBus. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy, so events reach it only between those calls.
 */
package com.caldevex.fragment.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.model.CustomerDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.CustomerListBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaCustBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户搜索列表
 */
public class CustomerListFragment extends BaseAdapterFragment implements BaseCallback {
    private RecyclerView recyclerView;
    private ReqSeaCustBean custBean;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter adapter;
    private ReqBaseBean reqBean;
    
    private JSONObject reqObj;
    private BaseListBean listBean;
    private List<CustomerListBean> mList = new ArrayList<>();
    /**
     * Zero-based page number sent as Page. 0 marks a load that replaces the list (first load,
     * refresh, reload or tab switch).
     */
    private int mPage = 0;
    /**
     * Tab position from the "type" argument; it is sent back with the new title in EventTabName.
     */
    private int index;
    private boolean isEnd = false;
    /**
     * True while a request is pending; it blocks scroll paging, and onError also uses it to decide
     * whether to step the page back.
     */
    private boolean isReq = false;
    private boolean isNewData = false;
    private CQDHelper helper;
    private Intent intent; //路径跳转
    
    public static CustomerListFragment newInstance(int type, ReqSeaCustBean custBean) {
        CustomerListFragment tabFragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("custBean", custBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
    
    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_customer_list;
    }
    
    @Override
    public void initViews() {
        // Pairs with the unregister call in onDestroy; onSwitchTab is only delivered while the
        // fragment is registered.
        EventBus.getDefault().register(this);
        index = getArguments().getInt("type");
        custBean = (ReqSeaCustBean) getArguments().getSerializable("custBean");
        helper = new CQDHelper(mActivity, this);
        refreshLayout = findView(R.id.customer_list_swipe);
        recyclerView = findView(R.id.customer_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
    
        // With search terms the list loads now. Without them, the empty bean keeps the getters in
        // onObjData from failing on null when a later tab switch or reload asks for data.
        if (custBean != null) {
            initData();
        } else {
            custBean = new ReqSeaCustBean();
        }
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        onObjData();
    }
    
    /**
     * Reads mPage and custBean when called, so callers set the page first. Code 70023 goes both
     * into the body and to the helper as the type code.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70023);
        reqObj.put("Page", mPage);
        reqObj.put("type", custBean.getStrType());
        reqObj.put("CustomerSupplier", custBean.getStrName());
        reqObj.put("Province", custBean.getStrPro());
        reqObj.put("City", custBean.getStrCity());
        reqObj.put("CountPerPage", 10);
        reqObj.put("County", custBean.getStrArea());
        reqBean = new ReqBaseBean(reqObj);
        // The blocking dialog appears only for page 0 and only when the pull-to-refresh spinner is
        // not already turning, so paging and refresh load without it.
        if (mPage == 0) {
            if (!refreshLayout.isRefreshing()) {
                showProgressDialog();
            }
        }
        helper.onDoService(70023, JSON.toJSON(reqBean).toString());
    }
    
    @Override
    public void processClick(View v) {
    
    }
    
    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        // Restarts the search from page 0; setting isReq keeps the scroll listener from adding a
        // page in the meantime.
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
    }
    
    @Override
    public void onSuccess(int typeCode, Object json) {
        isReq = false;
        dismissProgressDialog();
        // Stops the refresh spinner whether or not the reply has rows.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        listBean = JSON.parseObject((String) json, BaseListBean.class);
        // A reply with no rows keeps the current list on later pages; only page 0 switches to the
        // empty view.
        if (listBean.getMessage().getMobileCustomerSupplierListGroup() != null && !listBean.getMessage().getMobileCustomerSupplierListGroup().isEmpty()) {
            if (mPage == 0) {
                mList.clear();
                // The tab title is updated only from the first page, using the server's total
                // count, e.g. "客户/供应商 (25)" for 25 matches.
                EventBus.getDefault().post(new EventTabName(index, "客户/供应商 (" + listBean.getMessage().getTotalCount() + ")"));
            }
            mList.addAll(listBean.getMessage().getMobileCustomerSupplierListGroup());
            // showSuccess runs again because an earlier empty or failed load may have left the
            // empty view in place.
            mBaseLoadService.showSuccess();
            onAdapter();
        } else {
            if (mPage == 0) {
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }
    
    /**
     * 列表适配器
     */
    private void onAdapter() {
        // The scroll and refresh listeners are attached only when the adapter is first built,
        // after the first non-empty page.
        if (adapter == null) {
            adapter = new CommonAdapter<CustomerListBean>(mActivity, R.layout.item_customer_supplier2, mList) {
                @Override
                protected void convert(final ViewHolder holder, final CustomerListBean item, int position) {
                    holder.setText(R.id.item_cust_supp_name, item.getCustomerSupplier());//名字
                    holder.setText(R.id.item_cust_supp_credit_line, "信用额度: " + item.getCreditAmt());//信用额度
                    holder.setText(R.id.item_cust_supp_type, item.getType());//客户/供应商
                    //联系人
                    if (!item.getContractor().equals("")) {
                        holder.setText(R.id.item_cust_supp_contacts, "联系人: " + item.getContractor());
                    } else {
                        holder.setText(R.id.item_cust_supp_contacts, " ");
                    }
                    
                    ImageView imgPhone = holder.getView(R.id.item_cust_supp_img_phone);
                    ImageView imgTel = holder.getView(R.id.item_cust_supp_img_tel);
                    // The icon and label follow whether a mobile number is present. The click
                    // handler below checks the same condition, so tapping an empty number does
                    // nothing.
                    if (item.getMobile().equals("")) {
                        //手机
                        holder.setText(R.id.item_cust_supp_phone, "");//手机
                        imgPhone.setImageResource(R.drawable.customer_no_phone_img);
                    } else {
                        holder.setText(R.id.item_cust_supp_phone, "手机:  " + item.getMobile());//手机
                        imgPhone.setImageResource(R.drawable.customer_phone_img);
                    }
                    holder.setOnClickListener(R.id.item_cust_supp_phone_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!item.getMobile().equals("")) {
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call.
                                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.item_cust_supp_tel_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!item.getTelephone().equals("")) {
                                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTelephone()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                    // The landline works the same way: a different icon and an empty label when no
                    // number is set.
                    if (item.getTelephone().equals("")) {
                        //电话
                        holder.setText(R.id.item_cust_supp_tele, "");//电话
                        imgTel.setImageResource(R.drawable.customer_no_tel_img);
                    } else {
                        holder.setText(R.id.item_cust_supp_tele, "电话:" + item.getTelephone());//电话
                        imgTel.setImageResource(R.drawable.customer_tel_img);
                    }
                    holder.setText(R.id.item_cust_supp_address, "地址: " + item.getProvince()
                            + item.getCity() + item.getCounty() + item.getAddress());//地址
                    LinearLayout mLin = holder.getView(R.id.item_customer_lin);
                    mLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent = new Intent(mActivity, CustomerDetaActivity.class);
                            // The whole row object goes to CustomerDetaActivity as an extra, which
                            // this putExtra overload accepts only for a Serializable or Parcelable
                            // type.
                            intent.putExtra("mCustBean", item);
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
                
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!isEnd) {
                                // After pages of 10 and 4 rows the list holds 14. One more
                                // request, for page 2, goes out; if it returns nothing, 14 < 2 *
                                // 10, so no further page is asked for.
                                if (mList.size() >= mPage * 10) {
                                    if (!isReq) {
                                        isReq = true;
                                        // The page number goes up before the request; a failure
                                        // lowers it again in onError, so the next scroll asks for
                                        // the same page.
                                        mPage = mPage + 1;
                                        onObjData();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 0 and sets isReq, so a scroll cannot request a page
                    // while the refresh is pending.
                    mPage = 0;
                    isEnd = false;
                    isReq = true;
                    onObjData();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onSuccess(Object bean) {
    
    }
    
    @Override
    public void onSuccess(int typeCode, List dataList) {
    
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onError(int errCode, String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(message);
        // Only a failed first page replaces the list with the empty view; later failures just show
        // the toast, and a later page that scrolling asked for is asked for again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage = mPage - 1;
        }
        // Cleared last because the check above uses isReq to tell whether a page request was
        // pending.
        isReq = false;
    }
    
    //EventBus 切换到客户页时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabBean switchTabBean) {
        // Only the "Customer" class name triggers a reload; other names are ignored.
        switch (switchTabBean.getClassName()) {
            case "Customer":
                // setRefreshing is posted to the view's queue so it runs after pending layout
                // work. The load itself starts at once from page 0.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                mPage = 0;
                isEnd = false;
                isReq = true;
                onObjData();
                break;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
}
