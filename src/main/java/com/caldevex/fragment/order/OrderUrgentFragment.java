/*
 * Shows a paged, sortable list of urgent pickup orders for one date range and one order status,
 * and lets the user change each order's pickup status. Arguments fix the range index (type2) and
 * status filter (type3). onReqDate sends request 70071 through CQDHelper, and the result returns
 * to onSuccess, which fills mData and then merges it into mList in onAdapter. Scrolling,
 * pull-to-refresh, sort taps, EventBus time events and tab visibility all work by resetting
 * mPage/isEnd and calling onReqDate again. Row buttons send request 70073 via onReqUpdate, and its
 * reply patches the single row recorded in mCkPos.
 */
package com.caldevex.fragment.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.eventbean.EventTimeBean;
import com.caldevex.bean.order.OrderUrgentBean;
import com.caldevex.bean.order.OrderUrgentListBean;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//急件订单列表
public class OrderUrgentFragment extends BaseAdapterFragment implements BaseCallback
{
    /**
     * Built in initViews with this fragment as the callback, so every network reply lands in
     * onSuccess or onError below.
     */
    private CQDHelper cqdHelper;
    /**
     * reqObj holds the list query (70071) and reqUpObj the status change (70073); both are rebuilt
     * on every call.
     */
    private JSONObject reqObj,reqUpObj;
    private ReqBaseBean reqBean;
    /**
     * Last parsed reply of either request. A non-null value means at least one reply has arrived,
     * which onGetTime uses to decide whether a deferred reload is worth flagging.
     */
    private BaseBean baseBean;
    private SearchSaleBean saleBean;
    /**
     * Adapter position of the row whose button was last tapped; the 70073 reply updates only this
     * row.
     */
    private int mCkPos;


    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    /**
     * mData holds just the rows of the latest page reply, while mList accumulates all pages and is
     * the list the adapter is bound to.
     */
    private List<OrderUrgentListBean> mData = new ArrayList<>();
    private List<OrderUrgentListBean> mList = new ArrayList<>();
    /**
     * mPage is the zero-based page sent as "Page"; mTopPos is the selected sort column (0 time, 1
     * code, 2 customer, 3 picker); mUpType is the status requested by the last button tap.
     */
    private int mPage = 0, mTopPos = 0, mUpType = 0;
    /**
     * type1 is only passed on in posted events, type2 picks the date range, and type3 is the order
     * status filter sent as "OrderStatus".
     */
    private int type1,type2,type3;
    /**
     * isEnd stops paging after a short page, isReq blocks a second scroll-triggered page request
     * while one is pending, and isTop selects ascending order.
     */
    private boolean isEnd = false, isReq = false, isBack = false, isTop = true;
    private String reqSort = "time", reqType, reqTime;
    /**
     * Set when a matching time event arrives while a reload should wait; setUserVisibleHint
     * consumes it.
     */
    private boolean isEvent = false;

    private LinearLayout linTime, linCode, linCustomer, linPicker;
    private TextView textTime, textCode, textCustomer, textPicker;
    private ImageView imgTime, imgCode, imgCustomer, imgPicker;

    /**
     * Note the key mapping: type3 is stored under "index" and type2 under "dateIndex", and
     * initViews reads them back the same way.
     */
    public static OrderUrgentFragment newInstance(int type1, int type2, String strTime, int type3, SearchSaleBean saleBean)
    {
        OrderUrgentFragment tabFragment = new OrderUrgentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type1", type1);
        bundle.putInt("index", type3);
        bundle.putString("strTime", strTime);
        bundle.putInt("dateIndex", type2);
        bundle.putSerializable("saleBean",saleBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView()
    {
        return R.layout.fragment_order_urgent;
    }

    @Override
    public void initViews()
    {
        type1 = getArguments().getInt("type1");
        type3 = getArguments().getInt("index");
        type2 = getArguments().getInt("dateIndex");
        reqTime = getArguments().getString("strTime");
        saleBean= (SearchSaleBean) getArguments().getSerializable("saleBean");
        // Shows the content state up front; onSuccess can later switch to EmptyCallback, and
        // onAdapter switches back.
        mBaseLoadService.showSuccess();
        // Registration here is paired with unregister in onDestroy; without it onGetTime never
        // receives EventTimeBean posts.
        EventBus.getDefault().register(this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.order_swipe);
        recyclerView = (RecyclerView) findView(R.id.order_recycler);
        linTime = (LinearLayout) findView(R.id.order_delivery_list_lin_time);
        linCode = (LinearLayout) findView(R.id.order_delivery_list_lin_code);
        linCustomer = (LinearLayout) findView(R.id.order_delivery_list_lin_customer);
        linPicker = (LinearLayout) findView(R.id.order_delivery_list_lin_picker);
        // The picker column only makes sense once an order has a picker, so it is hidden for
        // status filter 0.
        if (type3 == 0)
        {
            linPicker.setVisibility(View.GONE);
        } else
        {
            linPicker.setVisibility(View.VISIBLE);
        }
        imgTime = (ImageView) findView(R.id.order_delivery_list_img_time);
        imgCode = (ImageView) findView(R.id.order_delivery_list_img_code);
        imgCustomer = (ImageView) findView(R.id.order_delivery_list_img_customer);
        imgPicker = (ImageView) findView(R.id.order_delivery_list_img_picker);
        textTime = (TextView) findView(R.id.order_delivery_list_text_time);
        textCode = (TextView) findView(R.id.order_delivery_list_text_code);
        textCustomer = (TextView) findView(R.id.order_delivery_list_text_customer);
        textPicker = (TextView) findView(R.id.order_delivery_list_text_picker);
        // Resets all column headers to the default color and hides their icons; the time icon is
        // shown again next because time is the initial sort column (mTopPos 0, ascending).
        onChoiceType();
        imgTime.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        cqdHelper = new CQDHelper(mActivity, this);
    }

    /**
     * Clears the visible rows before a fresh page-0 load; before the first reply there is no
     * adapter and nothing to clear.
     */
    private void onDateNoti()
    {
        if (adapter != null)
        {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    // 请求数据
    private void onReqDate()
    {
        showProgressDialog();
        // Values outside 0..4 leave reqType unchanged, so it keeps the previous range or stays
        // null on the first call.
        switch (type2)
        {
            case 0://今天
                reqType = "Day";
                break;
            case 1://本周
                reqType = "Week";
                break;
            case 2://本月
                reqType = "Month";
                break;
            case 3://今年
                reqType = "Year";
                break;
            case 4://自定义
                reqType = "Custom";
                break;
        }
        reqObj = new JSONObject();
        reqObj.put("Code", 70071);
        reqObj.put("OcurTime", reqTime);
        reqObj.put("Typeses", reqType);
        reqObj.put("OrderStatus", type3);
        reqObj.put("SortField", reqSort);
        // The sort direction comes from isTop, which processClick toggles; the key name "asc"
        // carries either "asc" or "desc".
        if (isTop)
        {
            reqObj.put("asc", "asc");
        } else
        {
            reqObj.put("asc", "desc");
        }
        reqObj.put("Page", mPage);
        // Page size 10 is tied to the checks in onSuccess (fewer than 10 rows means last page) and
        // in the scroll listener (mPage * 10).
        reqObj.put("CountPerPage", 10);
        reqObj.put("IsUrgents",1);
        reqObj.put("IsFind",0);
        // A search bean turns the request into a search: IsFind becomes 1 and OcurTime and Typeses
        // are overwritten with the bean's values, so reqTime and the type2 mapping no longer
        // apply.
        if (saleBean!=null){
            reqObj.put("OcurTime",saleBean.getOcurTime());
            reqObj.put("IsFind",1);
            reqObj.put("Codes",saleBean.getCodes());
            reqObj.put("PurchaseNumber",saleBean.getPurchaseNumber());
            reqObj.put("SaleNumber",saleBean.getSaleNumber());
            reqObj.put("Adrress",saleBean.getAdrress());
            reqObj.put("Brand",saleBean.getBrand());
            reqObj.put("WareNumber",saleBean.getWareNumber());
            reqObj.put("Typeses",saleBean.getReqType());
        }
        reqBean = new ReqBaseBean(reqObj);
        JsonLogUtils.e("请求急件单数据" + JSON.toJSON(reqBean).toString());
        // The reply arrives asynchronously in onSuccess or onError with code 70071; the progress
        // dialog shown above is dismissed there.
        cqdHelper.onDoService(70071, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener()
    {
        // All twelve header views route to processClick, so tapping a column's layout, label or
        // icon has the same effect.
        linTime.setOnClickListener(this);
        linCode.setOnClickListener(this);
        linCustomer.setOnClickListener(this);
        linPicker.setOnClickListener(this);
        textTime.setOnClickListener(this);
        textCode.setOnClickListener(this);
        textCustomer.setOnClickListener(this);
        textPicker.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        imgCode.setOnClickListener(this);
        imgCustomer.setOnClickListener(this);
        imgPicker.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it may touch the adapter and show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTime(EventTimeBean timeBean)
    {
        // Only fragments for the same date range react; they always adopt the new time string,
        // even when they do not reload now.
        if (timeBean.getType2() == type2)
        {
            reqTime = timeBean.getStrTime();
            if (timeBean.getType3() == type3)
            {
                // Send type 0 for this exact status reloads immediately from page 0. Any other
                // case just marks the fragment stale, provided it has loaded before, and the
                // reload waits for setUserVisibleHint.
                if (timeBean.getSendType() == 0)
                {
                    mPage = 0;
                    isEnd = false;
                    onDateNoti();
                    onReqDate();
                } else
                {
                    if (baseBean != null)
                        isEvent = true;
                }
            } else
            {
                if (baseBean != null)
                    isEvent = true;
            }
        }
    }

    @Override
    public void initData()
    {
        // First load: mPage is 0 and isEnd false here because onChoiceType in initViews reset
        // them.
        onReqDate();
    }

    //设置文字和图标
    private void onSetTextImg(TextView textView, ImageView imgView, boolean isTop)
    {
        textView.setTextColor(mActivity.getResources().getColor(R.color.mainColor));
        imgView.setVisibility(View.VISIBLE);
        if (isTop)
            imgView.setImageResource(R.drawable.apply_top_img);
        else
            imgView.setImageResource(R.drawable.apply_dom_img);
    }

    @Override
    protected void onNetReload(View v)
    {
        // Reload from the first page after a network failure screen, same reset sequence as
        // pull-to-refresh.
        mPage = 0;
        isEnd = false;
        onDateNoti();
        onReqDate();
    }

    //初始化文字和图标颜色,状态
    private void onChoiceType()
    {
        textTime.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCode.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCustomer.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textPicker.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        imgTime.setVisibility(View.GONE);
        imgCode.setVisibility(View.GONE);
        imgCustomer.setVisibility(View.GONE);
        imgPicker.setVisibility(View.GONE);
        // Resetting paging here means any caller of onChoiceType, such as a sort change, starts
        // again at page 0.
        mPage = 0;
        isEnd = false;
    }

    //请求回调
    @Override
    public void onSuccess(int typeCode, Object object)
    {
        dismissProgressDialog();
        switch (typeCode)
        {
            case 70071:
                isBack = true;
                String string = (String) object;
                baseBean = JSON.parseObject(string, BaseBean.class);
                OrderUrgentBean urgentBean = JSON.parseObject(baseBean.getMessage().toString(), OrderUrgentBean.class);
                // The tab title counts are posted only for the first page, since later pages carry
                // the same totals.
                if (mPage == 0 && urgentBean != null)
                {
                    EventBus.getDefault().post(new EventTabName(5, type2, "待取货 (" + urgentBean.getNoCount() + ")|取货中("
                            + urgentBean.getIngCount() + ")|已取货(" + urgentBean.getEdCount() + ")"));
                }
                if (urgentBean != null && urgentBean.getDispatchGoodsGroupGroup() != null )
                {
                    // mData is replaced, not appended; accumulation happens in onAdapter through
                    // mList.
                    mData.clear();
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);
                    mData.addAll(urgentBean.getDispatchGoodsGroupGroup());
                    // A page with fewer than 10 rows is taken as the last one; for example, 7 rows
                    // on page 2 sets isEnd and the scroll listener stops asking.
                    if (mData.size() < 10)
                    {
                        isEnd = true;
                    }
                    onAdapter();
                } else
                {
                    // A missing list on page 0 means nothing matches, so the empty view is shown;
                    // on later pages the rows already loaded stay visible.
                    if (mPage == 0)
                    {
                        mBaseLoadService.showCallback(EmptyCallback.class);
                        if (urgentBean != null)
                        {
                            EventBus.getDefault().post(new EventTabName(5, type2, "待取货 (" + urgentBean.getNoCount() + ")|取货中("
                                    + urgentBean.getIngCount() + ")|已取货(" + urgentBean.getEdCount() + ")"));
                        }
                    }
                }
                break;
            case 70073:
                // The status reply's message is parsed as JSON, and an "Id" above 0 counts as
                // success.
                baseBean = JSON.parseObject("" + object, BaseBean.class);
                JSONObject msgObj=JSON.parseObject(baseBean.getMessage().toString());
                if (msgObj!=null){
                    if (msgObj.getInteger("Id")!=null){
                        int intIds=msgObj.getInteger("Id");
                        if (intIds>0){
                            // Success updates only the cached row at mCkPos with mUpType instead
                            // of reloading, then posts an EventTimeBean so other fragments with
                            // the same range can mark themselves stale.
                            mList.get(mCkPos).setOrderStatus(mUpType);
                            adapter.notifyItemChanged(mCkPos);
                            EventBus.getDefault().post(new EventTimeBean(1, type1, type2, reqTime, type3));
                        }else {
                            showToast(msgObj.getString("ErrMsg"));
                            // On failure the status-0 list is reloaded from page 0 so it matches
                            // the server again; other filters keep their rows.
                            if (type3 == 0)
                            {
                                mPage = 0;
                                isEnd = false;
                                onDateNoti();
                                onReqDate();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object bean)
    {
    }

    @Override
    public void onSuccess(int typeCode, List dataList)
    {

    }

    @Override
    public void onError(int errCode, String msg)
    {
        // A toast is shown and rows stay as they were. A failed page request steps the page
        // back and clears isReq so scrolling can ask for it again.
        dismissProgressDialog();
        // isReq is set only by the scroll listener, so this rollback applies only to page requests
        // started by scrolling.
        if (isReq && errCode == 70071)
        {
            isReq = false;
            if (mPage > 0)
                mPage--;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    private void onAdapter()
    {
        // Any earlier empty view is replaced by the list as soon as rows arrive.
        mBaseLoadService.showSuccess();
        isReq = false;
        // Page 0 replaces the accumulated rows, while later pages append. For example, page 0 with
        // 10 rows and then page 1 with 4 rows gives mList 14 rows.
        if (mPage == 0)
        {
            mList.clear();
        }
        mList.addAll(mData);
        // The adapter is created once and bound to mList itself, so later clears and appends only
        // need a notify call.
        if (adapter == null)
        {
            adapter = new CommonAdapter<OrderUrgentListBean>(mActivity, R.layout.item_order_urgent, mList)
            {
                @Override
                protected void convert(ViewHolder holder, final OrderUrgentListBean item, final int position)
                {
                    holder.setText(R.id.item_order_urgent_text_code, "配件编码：" + item.getCodes());
                    holder.setText(R.id.item_order_urgent_text_num, "数量：" + item.getSaleCounts());
                    holder.setText(R.id.item_order_urgent_text_purchase_code, "采购单号：" + item.getPurchaseNumber());
                    holder.setText(R.id.item_order_urgent_text_sale_code, "销售单号：" + item.getSaleNumber());
                    holder.setText(R.id.item_order_urgent_text_customer, "供应商：" + item.getSupplier());
                    holder.setText(R.id.item_order_urgent_text_address, "地址：" + item.getAdrress());
                    holder.setText(R.id.item_order_urgent_text_time, "开单时间：" + item.getOcurTimes());
                    LinearLayout bomLin = holder.getView(R.id.item_order_urgent_bom_lin);
                    // Picker name and pickup time are shown only for status filters other than 0.
                    if (type3 != 0)
                    {
                        holder.setText(R.id.item_order_urgent_text_PickUpper, "取货员：" + item.getPickUpper());
                        holder.setText(R.id.item_order_urgent_text_PickUpTime, "取货时间：" + item.getPickUpTime());
                        bomLin.setVisibility(View.VISIBLE);
                    } else
                    {
                        bomLin.setVisibility(View.GONE);
                    }
                    Button btnLeft = holder.getView(R.id.item_order_urgent_btn_left);
                    Button btnRight = holder.getView(R.id.item_order_urgent_btn_right);
                    //最初状态
                    switch (item.getOrderStatus())
                    {
                        case 0://待取货
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            btnRight.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            break;
                        case 1://取货中
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.white));
                            btnRight.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            break;
                        case 2://已取货
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnLeft.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            btnRight.setTextColor(getResources().getColor(R.color.white));
                            break;
                    }
                    holder.setOnClickListener(R.id.item_order_urgent_btn_left, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The position is the one captured when the row was bound. It is
                            // stored, along with mUpType, so the 70073 reply knows which row to
                            // patch, and only the latest tap is remembered.
                            mCkPos = position;
                            // The left button moves 0 to 1, 1 back to 0, and 2 back to 1.
                            switch (item.getOrderStatus())
                            {
                                case 0://待取货
                                    mUpType = 1;
                                    onReqUpdate(item,1);
                                    break;
                                case 1://取货中
                                    mUpType =0;
                                    onReqUpdate(item,0);
                                    break;
                                case 2://已取货
                                    mUpType =1;
                                    onReqUpdate(item,1);
                                    break;
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.item_order_urgent_btn_right, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            mCkPos=position;
                            // The right button moves 0 or 1 to 2, and 2 back to 0.
                            switch (item.getOrderStatus())
                            {
                                case 0://待取货
                                    mUpType = 2;
                                    onReqUpdate(item,2);
                                    break;
                                case 1://取货中
                                    mUpType =2;
                                    onReqUpdate(item,2);
                                    break;
                                case 2://已取货
                                    mUpType =0;
                                    onReqUpdate(item,0);
                                    break;
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh restarts at page 0; onSuccess stops the spinner when the new list
        // arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            LinearLayoutManager mLinearLayoutManager;
            private int visibleItemCount;//屏幕可见item数量
            private int totalItemCount;//列表总数量
            private int pastVisiblesItems;//屏幕可见第一个item位置

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // True once the last item is on screen; for example, 5 visible rows starting
                    // at position 5 with 10 total gives 5 + 5 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (!isEnd) {
                            // The size check runs before mPage is incremented. After page 0
                            // returns 10 rows, 10 >= 0 * 10 lets page 1 be asked for. isReq then
                            // blocks repeats until onAdapter or onError clears it.
                            if (mList.size() >= mPage * 10 && !isReq) {
                                isReq = true;
                                mPage++;
                                onReqDate();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in initViews, so the bus no longer delivers time events to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    //请求变更取货状态
    private void onReqUpdate(OrderUrgentListBean item,int type)
    {
        showProgressDialog();
        reqUpObj=new JSONObject();
        reqUpObj.put("Code",70073);
        reqUpObj.put("Codes",item.getSaleNumber());
        reqUpObj.put("Id",item.getId());
        reqUpObj.put("OrderStatus",type);
        reqUpObj.put("InventoryId",item.getInventoryId());
        reqUpObj.put("OriInventoryIds",item.getOriInventoryIds());
        reqUpObj.put("IsUrgent",item.getIsUrgents());
        reqBean=new ReqBaseBean(reqUpObj);
        Log.e("sssd","变更状态"+JSON.toJSON(reqBean).toString());
        cqdHelper.onDoService(70073, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v)
    {
        // Each column works the same way. Tapping a different column selects it in ascending
        // order, and tapping the current column flips the direction. The list is then cleared and
        // page 0 requested, with mPage already reset by onChoiceType.
        switch (v.getId())
        {
            case R.id.order_delivery_list_lin_time:
            case R.id.order_delivery_list_text_time:
            case R.id.order_delivery_list_img_time:
                onChoiceType();
                if (mTopPos != 0)
                {
                    isTop = true;
                    mTopPos = 0;
                    reqSort = "time";
                } else
                {
                    // For example, the first tap on the time header after start finds mTopPos 0
                    // and flips ascending to descending.
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textTime, imgTime, isTop);
                onDateNoti();
                onReqDate();
                break;
            case R.id.order_delivery_list_lin_code:
            case R.id.order_delivery_list_text_code:
            case R.id.order_delivery_list_img_code:
                onChoiceType();
                if (mTopPos != 1)
                {
                    isTop = true;
                    mTopPos = 1;
                    reqSort = "number";
                } else
                {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textCode, imgCode, isTop);
                onDateNoti();
                onReqDate();
                break;
            case R.id.order_delivery_list_lin_customer:
            case R.id.order_delivery_list_text_customer:
            case R.id.order_delivery_list_img_customer:
                onChoiceType();
                if (mTopPos != 2)
                {
                    isTop = true;
                    mTopPos = 2;
                    // The sort key strings are sent unchanged as "SortField".
                    reqSort = "supper";
                } else
                {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textCustomer, imgCustomer, isTop);
                onDateNoti();
                onReqDate();
                break;
            case R.id.order_delivery_list_lin_picker:
            case R.id.order_delivery_list_text_picker:
            case R.id.order_delivery_list_img_picker:
                onChoiceType();
                if (mTopPos != 3)
                {
                    isTop = true;
                    mTopPos = 3;
                    reqSort = "pickker";
                } else
                {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textPicker, imgPicker, isTop);
                onDateNoti();
                onReqDate();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Performs the reload that onGetTime deferred, only when the tab becomes visible. It
        // clears isReq so a page request that was cut off does not block later paging.
        if (isVisibleToUser && isEvent) {
            isReq = false;
            mPage = 0;
            isEnd =false;
            isEvent = false;
            onReqDate();
        }
    }
}
