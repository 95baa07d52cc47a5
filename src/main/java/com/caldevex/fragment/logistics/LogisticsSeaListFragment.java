/*
 * Shows a searchable, paged list of logistics companies to pick from. A search edit, a downward
 * scroll to the end, a pull-to-refresh, or an EventBus SwitchTabBean named "Logistics" each sends
 * a request through onObjData and CQDHelper with code 70033. Replies come back to onSuccess or
 * onError. Both clear isReq, the flag that allows only one request at a time, and both replay a
 * search queued in isFilterPending. A page-0 reply replaces the rows and a later page appends to
 * them. Picking a row, the top bar's right action, or a company created in ShowTabActivity
 * finishes the host activity with result code 70033 and a "resultName" extra.
 */
package com.caldevex.fragment.logistics;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaCustBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.BackDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsSeaListFragment extends BaseFragment implements BaseCallback {
    //物流信息
    private BaseListBean listBean;
    /**
     * The adapter is built over this same list object, so changes here only appear after
     * notifyDataSetChanged. Rows build up across pages and are cleared only when a page-0 reply
     * arrives.
     */
    private List<LogisticsListBean> mList = new ArrayList();
    private CQDHelper helper;
    private int index;
    private CommonAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private BaseTopLayout topLayout;

    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    /**
     * Holds the filter values sent with every request. Only strName is written in this class, from
     * the search box.
     */
    private ReqSeaCustBean custBean;
    private EditText editInput;
    /**
     * Zero-based page index sent as "Page". Search, refresh and the tab event reset it to 0, a
     * scroll to the end raises it, and a failed later page lowers it.
     */
    private int mPage = 0;
    //判断是否加载到最大页数
    private boolean isEnd = false;
    //判断当前是否加载中  防止快速滑动加载多页
    private boolean isReq = false;
    private boolean isNewData = false;
    //搜索条件在请求进行中被修改，待当前请求结束后再发送
    private boolean isFilterPending = false;
    private BackDialog backDialog;
    private Intent intent;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_logistics_sea_list;
    }

    @Override
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topLayout = (BaseTopLayout) findView(R.id.logis_sea_list_toplayout);
        helper = new CQDHelper(mActivity, this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.customer_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.customer_list_recycler);
        editInput = (EditText) findView(R.id.logistics_customer_edittext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                1));
        // A custBean that is already set loads the list at once. Otherwise an empty filter is
        // created, so afterTextChanged and onObjData have an object to read and write.
        if(custBean!=null){
            initData();
        }else{
            custBean = new ReqSeaCustBean();
        }
    }

    @Override
    public void initListener() {
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                custBean.setStrName(editable.toString());

                // The search runs when the text has two or more characters, or when it is cleared
                // to empty so the full list comes back. A single character only updates the stored
                // name. The filter text is always stored first, and a search typed while a request
                // is in flight is sent as soon as that request finishes.
                if (editable.toString().length() >= 2) {
                    mPage = 0;
                    if (!isReq) {
                        isReq=true;
                        onObjData();
                    } else {
                        // Only a flag is queued, not the text. The replayed request reads custBean
                        // when it is sent, so several edits during one request become a single
                        // search with the latest text.
                        isFilterPending = true;
                    }
                } else if (editable.toString().length() == 0) {
                    mPage = 0;
                    if (!isReq) {
                        isReq=true;
                        onObjData();
                    } else {
                        isFilterPending = true;
                    }
                }

            }
        });

    }

    @Override
    public void initData() {
        // Both right actions return the typed text rather than a list row, so a name that is not
        // in the list can still be handed back.
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent=new Intent();
                intent.putExtra("resultName",editInput.getText().toString());
                // 70033 is the same code used for the service call, and onActivityResult checks
                // for it when relaying a child's result.
                mActivity.setResult(70033,intent);
                mActivity.finish();
            }

            @Override
            public void onRightClick2() {
                intent=new Intent();
                intent.putExtra("resultName",editInput.getText().toString());
                mActivity.setResult(70033,intent);
                mActivity.finish();
            }
        });
        mBaseLoadService.showSuccess();

        onObjData();
    }

    /**
     * Builds the request from custBean and mPage as they are at call time, so callers set mPage
     * first. Callers other than initData also set isReq before calling.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70033);
        reqObj.put("Page", mPage);
        reqObj.put("Status", 1);
        reqObj.put("Logistic", custBean.getStrName());
        reqObj.put("Province", custBean.getStrPro());
        reqObj.put("City", custBean.getStrCity());
        reqObj.put("County", custBean.getStrArea());
        // CountPerPage must match the 10 used in the scroll check, (mPage + 1) * 10, or paging will
        // stop early or ask for pages past the end.
        reqObj.put("CountPerPage",10);
        reqBean = new ReqBaseBean(reqObj);

        // The progress dialog is shown only for a first page that is not a pull-refresh, because
        // the refresh spinner already covers that case. Later pages load without a dialog.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e("请求物流列表  " + JSON.toJSON(reqBean).toString());
        // The helper was built with this fragment as its BaseCallback, so the reply arrives in
        // onSuccess(int, Object) or onError.
        helper.onDoService(70033, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {

        // isReq is cleared before anything else, so the replayed search and later scroll loads are
        // allowed through.
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A reply that arrives after the filter changed belongs to the old text. It is dropped
        // unparsed, and a fresh page-0 request goes out in its place.
        if (onPendingFilter()) {
            return;
        }
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        // An empty or null group ends the list. On page 0 this means no match, so the list is
        // cleared and the save action is offered. On a later page the rows already shown are
        // kept.
        if (listBean.getMessage().getMobileLogisticsListGroup() != null && !listBean.getMessage().getMobileLogisticsListGroup().isEmpty()) {

            // A page-0 reply replaces the rows instead of appending to them. Clearing the right
            // title hides the save action while matches exist.
            if (mPage == 0) {
                mList.clear();
                topLayout.setRightTitle("");
            }
            mList.addAll(listBean.getMessage().getMobileLogisticsListGroup());
            onAdapter();

        } else if (mPage == 0) {
            // The save title exposes the right action, which returns the typed name as the result.
            topLayout.setRightTitle(getString(R.string.str_save));
            mList.clear();
            // The create dialog needs both an adapter and the RightNewSupplierCustomer410 entry in
            // the user's jurisdiction list. The adapter exists only once an earlier reply has had
            // rows. So a first search that finds nothing clears the list but shows no dialog.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if(JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightNewSupplierCustomer410)){
                    onShowEmtyDialog();
                }

            }
        }

    }

    /**
     * Returns true only when it has sent the queued search, after resetting to page 0 and marking
     * a request as in flight. Both onSuccess and onError call it, so a queued search also goes out
     * when the request before it fails.
     */
    private boolean onPendingFilter() {
        if (!isFilterPending) {
            return false;
        }
        isFilterPending = false;
        mPage = 0;
        isReq = true;
        onObjData();
        return true;
    }

    /**
     * The first call creates the adapter and attaches the scroll and refresh listeners once. Later
     * calls only notify the adapter. Until the first reply with rows, pull-to-refresh has no
     * listener here.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<LogisticsListBean>(mActivity, R.layout.item_customer_supplier, mList) {
                @Override
                protected void convert(ViewHolder holder, final LogisticsListBean item, int position) {
                    holder.setText(R.id.item_cust_supp_name, item.getLogistic());
                    holder.setText(R.id.item_cust_supp_credit_line, "联系人 " + item.getContractor());//联系人
                    // A status of 0 shows as disabled, and any other value shows as enabled.
                    if (item.getStatus() == 0) {
                        holder.setText(R.id.item_cust_supp_type, "禁用");//状态

                    } else {
                        holder.setText(R.id.item_cust_supp_type, "启用");//状态

                    }

                    // With a mobile number, the mobile goes in the phone slot and the telephone in
                    // the second slot. Without one, the telephone moves up to the phone slot and
                    // the second slot is blanked.
                    if (!item.getMobile().equals("")) {
                        holder.setText(R.id.item_cust_supp_phone, item.getMobile());//电话
                        holder.setText(R.id.item_cust_supp_tele, item.getTelephone());//公司电话
                    } else {
                        holder.setText(R.id.item_cust_supp_phone, item.getTelephone());//电话
                        holder.setText(R.id.item_cust_supp_tele, "");//公司电话
                    }


                    // The address parts are joined with no separators between them.
                    holder.setText(R.id.item_cust_supp_address, "地址: " + item.getProvince() + item.getCity() + item.getCounty() + item.getAddress());//地址

                    LinearLayout mLin = holder.getView(R.id.item_customer_lin);
                    mLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tapped row returns the company's stored name, not the typed search
                            // text.
                            intent=new Intent();
                            intent.putExtra("resultName",item.getLogistic());
                            mActivity.setResult(70033,intent);
                            mActivity.finish();
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls can trigger a load.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // The end is reached when the first visible position plus the visible
                        // count covers every item. For example, with 10 items and 6 visible from
                        // position 4, 6 + 4 = 10 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Loads the next page only when the last item is visible, no request
                            // is in flight, and the list holds at least (mPage + 1) * 10 rows.
                            // With 10 rows per page, after page 0 returns 10 rows and mPage is 0,
                            // the check is 10 >= 10 and page 1 is requested. isEnd is never set
                            // to true in this class, so the size check and isReq are what stop
                            // repeated loads.
                            if (!isEnd && mList.size() >= (mPage + 1) * 10 && !isReq) {
                                isReq = true;
                                mPage = mPage + 1;
                                onObjData();

                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The rows are not cleared here. The page-0 reply replaces them when it
                    // arrives.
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

    /**
     * Offers to create a company with the typed name.
     */
    private void onShowEmtyDialog() {
        backDialog = new BackDialog(mActivity, R.style.floag_dialog, 1,
                "系统未查询到您输入的物流公司，\n是否新建物流公司？", "取消", "确定");
        backDialog.show();

        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                backDialog.dismiss();
            }

            @Override
            public void onRithtClick() {
                // Opens ShowTabActivity with a new LogisticsListBean that has the typed name and
                // isAdd set to 1, on tab 9, with request code 1. Its result comes back through
                // onActivityResult.
                backDialog.dismiss();
                LogisticsListBean logisBean = new LogisticsListBean();
                logisBean.setLogistic(editInput.getText().toString());
                logisBean.setIsAdd(1);
                intent = new Intent(mActivity, ShowTabActivity.class);
                intent.putExtra("mLogisBean", logisBean);
                intent.putExtra("topTitle", "编辑物流公司信息");
                intent.putExtra("intSelete", 9);
                startActivityForResult(intent, 1);
            }
        });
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
    public void onError(int errCode, String string) {
        // Does the same cleanup as onSuccess, then shows the error text as a toast.
        isReq = false;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(string);
        // A failed later page steps mPage back, so the next scroll asks for it again.
        if (mPage > 0) mPage--;
        onPendingFilter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabBean switchTabBean) {
        // Only the "Logistics" class name starts a reload. Every other name is ignored.
        switch (switchTabBean.getClassName()) {
            case "Logistics":
                JsonLogUtils.e("物流列表页收到通知 ");
                // setRefreshing is posted to the view's message queue instead of being called
                // directly, so the spinner turns on after pending view work has run.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switches on the result code, not the request code. Any child that returns 70033 has
        // its resultName passed on to this fragment's host, which then finishes.
        switch (resultCode) {
            case 70033:
                intent=new Intent();
                intent.putExtra("resultName",data.getStringExtra("resultName"));
                mActivity.setResult(70033,intent);
                mActivity.finish();
                break;
        }
    }
}
