/*
 * Shows one tab's list of order rows, loaded ten at a time from the service request coded 70071
 * through CQDHelper, whose replies come back through the BaseCallback methods onSuccess and
 * onError. onReqDate builds every list request from the fields set by newInstance (time category,
 * type, state, time and an optional search bean), plus the sort column and direction chosen by
 * tapping the header. Each row has two buttons that send a status change coded 70073; on success
 * the row is changed in place and an EventTimeBean3 is posted. Incoming EventTimeBean3 events
 * either reload at once or set isEvent, which defers the reload until setUserVisibleHint or
 * onUpdateTime. mPage, isEnd and isReq together control paging: a reset returns to page 0, and
 * scrolling to the bottom asks for the next page.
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
import com.caldevex.bean.eventbean.EventSaleTabName;
import com.caldevex.bean.eventbean.EventTimeBean3;
import com.caldevex.bean.order.OrderUrgentBean;
import com.caldevex.bean.order.OrderUrgentListBean;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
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

public class OrderDetaFragment extends BaseAdapterFragment implements BaseCallback{

    private TextView textTime;
    private ImageView imgTime;
    private TextView textCode;
    private ImageView imgCode;
    private LinearLayout linCode;
    private TextView textCustomer;
    private ImageView imgCustomer;
    private LinearLayout linCustomer;

    private TextView textPicker;
    private ImageView imgPicker;
    private LinearLayout linPicker;

    private RecyclerView recyclerView;
    private LinearLayout linTime;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Created on the first list response in onAdapter and reused after that; onDateNoti checks it
     * for null because nothing is shown before the first response.
     */
    private CommonAdapter adapter;
    /**
     * Adapter position of the row whose button was tapped last; the 70073 success branch updates
     * mList at this index.
     */
    private int mCkPos;
    /**
     * Holds the status value sent in the last change request, so a success reply can apply it
     * locally without reloading.
     */
    private int mUpType = 0;//点击转换状态类型
    //点击调用接口
    private JSONObject reqUpObj;

    //接收
    private BaseBean baseBean;


   private boolean isBack=false;
    /**
     * True sends "asc" and false sends "desc" in onReqDate; each tap on the current column flips
     * it.
     */
    private boolean isTop=true;
    /**
     * Index of the sorted column: 0 time, 1 code, 2 customer, 3 picker; it starts at 0 to match
     * the default reqSort "time".
     */
    private int mTopPos=0;
    //请求参数
    private JSONObject reqObj;
    private String reqTime;//时间
    private String reqType;//时间类型
    private String reqSort="time";
    private int type2;//当前时间段
    //当前类型分类
    private int type3;//当前类型
    private int type4;//当前状态
    private SearchSaleBean saleBean;//搜索条件
    /**
     * Marks a reload deferred by onGetTime; every onReqDate call clears it, because that request
     * supersedes the pending one.
     */
    private boolean isEvent=false;
    private CQDHelper cqdHelper;


    private ReqBaseBean reqBean;


    /**
     * mData holds only the rows of the latest response, while mList holds every row shown and is
     * the list the adapter is bound to.
     */
    private List<OrderUrgentListBean> mData=new ArrayList<>();
    private List<OrderUrgentListBean> mList=new ArrayList<>();
    /**
     * Zero-based page index sent as "Page"; resets set it to 0, scroll loads raise it, and a
     * failed scroll load in onError lowers it again.
     */
    private int mPage=0;
    /**
     * Set when a page returns fewer than 10 rows, which stops scroll loads until a reset clears
     * it.
     */
    private boolean isEnd=false;

    /**
     * Guard set only by the scroll listener, so that one bottom-of-list load is in flight at a
     * time.
     */
    private boolean isReq=false;

    /**
     * The type argument is stored under "type2", and the keys here must match the ones initViews
     * reads back.
     */
    public static OrderDetaFragment newInstance(int type, int type3, int type4, String time, SearchSaleBean bean) {
        OrderDetaFragment tabFragment = new OrderDetaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type2", type);
        bundle.putString("strTime", time);
        bundle.putInt("type3", type3);
        bundle.putInt("type4", type4);
        bundle.putSerializable("saleBean", bean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_urgent;
    }

    /**
     * Reads the arguments, registers for EventBus events (undone in onDestroy), finds the header
     * views and sets the default time sort arrow.
     */
    @Override
    public void initViews() {
        type2 = getArguments().getInt("type2");//用这种方法获取到值
        type3 = getArguments().getInt("type3");//用这种方法获取到值
        type4 = getArguments().getInt("type4");//用这种方法获取到值
        reqTime=getArguments().getString("strTime");
        saleBean=(SearchSaleBean)getArguments().getSerializable("saleBean");
        mBaseLoadService.showSuccess();
        //获取时间
        EventBus.getDefault().register(this);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.order_swipe);
        recyclerView = (RecyclerView) findView(R.id.order_recycler);

        linTime = (LinearLayout) findView(R.id.order_delivery_list_lin_time);
        linCode = (LinearLayout) findView(R.id.order_delivery_list_lin_code);
        linCustomer =(LinearLayout) findView(R.id.order_delivery_list_lin_customer);
        linPicker=(LinearLayout) findView(R.id.order_delivery_list_lin_picker);
        // Type4 0 hides the picker column; convert uses the same test to hide each row's bottom
        // section.
        if(type4==0) {
            linPicker.setVisibility(View.GONE);
        }else {
            linPicker.setVisibility(View.VISIBLE);
        }

        imgTime=(ImageView)findView(R.id.order_delivery_list_img_time);
        imgCode=(ImageView)findView(R.id.order_delivery_list_img_code);
        imgCustomer=(ImageView) findView(R.id.order_delivery_list_img_customer);
        imgPicker=(ImageView) findView(R.id.order_delivery_list_img_picker);

        textTime=(TextView)findView(R.id.order_delivery_list_text_time);
        textCode=(TextView)findView(R.id.order_delivery_list_text_code);
        textCustomer=(TextView) findView(R.id.order_delivery_list_text_customer);
        textPicker=(TextView) findView(R.id.order_delivery_list_text_picker);


        // Clears all header highlights and arrows first, so only the time arrow is shown for the
        // default sort.
        onChoiceType();
        imgTime.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));


        // Every request is sent through cqdHelper, with this fragment as its callback, so
        // onReqDate needs this line to have run.
        cqdHelper=new CQDHelper(mActivity,this);

    }
    /**
     * Empties the shown rows before a reload from page 0, so old rows don't stay visible while the
     * request is pending.
     */
    private void onDateNoti(){
        if(adapter!=null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list request from the current fields and sends it; the reply arrives in onSuccess
     * with code 70071 or in onError.
     */
    private void onReqDate(){
        showProgressDialog();
        isEvent=false;
        // Maps type2 0 to 4 onto "Day", "Week", "Month", "Year" and "Custom"; any other value
        // leaves reqType as it was, which is null before the first match.
        switch (type2){
            case 0:
                reqType="Day";
                break;
            case 1:
                reqType="Week";
                break;
            case 2:
                reqType="Month";
                break;
            case 3:
                reqType="Year";
                break;
            case 4:
                reqType="Custom";
                break;
        }
        reqObj=new JSONObject();
        reqObj.put("Code", 70071);
        reqObj.put("OcurTime",reqTime);//时间
        reqObj.put("Typeses",reqType);//时间类型
        reqObj.put("OrderStatus",type4);//状态
        reqObj.put("SortField",reqSort);//字段

        // Sort direction comes from isTop, which processClick sets together with reqSort.
        if(isTop) {
            reqObj.put("asc","asc");//顺序
        }else {
            reqObj.put("asc","desc");//倒序
        }
        // Page size 10 here must match the isEnd test in onSuccess and the mPage * 10 test in the
        // scroll listener.
        reqObj.put("Page",mPage);//分页
        reqObj.put("CountPerPage",10);//单页显示
        reqObj.put("IsFind", 0);

        reqObj.put("IsUrgents", 3);

        // When a search bean is present, IsFind becomes 1 and the bean's OcurTime and time type
        // replace the reqTime and reqType put above, so the search fields win over the tab's own
        // time.
        if(saleBean!=null) {
            reqObj.put("OcurTime",saleBean.getOcurTime());//时间

            reqObj.put("IsFind", 1);
            reqObj.put("Codes", saleBean.getCodes());
            reqObj.put("PurchaseNumber", saleBean.getPurchaseNumber());
            reqObj.put("SaleNumber", saleBean.getSaleNumber());
            reqObj.put("Adrress", saleBean.getAdrress());
            reqObj.put("Brand", saleBean.getBrand());
            reqObj.put("Typeses", saleBean.getReqType());//时间类型
        }

        // Wraps the parameters in ReqBaseBean and sends the JSON text under the same code that
        // onSuccess switches on.
        reqBean = new ReqBaseBean<>(reqObj);
        Log.e("sssd", "请求明细数据" + JSON.toJSON(reqBean).toString());
        cqdHelper.onDoService(70071, JSON.toJSON(reqBean).toString());
    }

    /**
     * Every header view (layout, text and arrow) uses this fragment as its click listener, so a
     * tap anywhere in a column reaches the same case in processClick.
     */
    @Override
    public void initListener() {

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

    //发出修改切换tab后，该最新数据更新放在首页 判断状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTime(EventTimeBean3 bean3) {
        // The page is reset only when a reload starts, so rows already shown keep their paging.
        // Only events with isReq == 1 and the same time category type2 apply here. Among those, an
        // exact type3/type4 match with sendType 0 reloads now. Any other match only sets isEvent,
        // so the reload waits until the tab becomes visible or onUpdateTime is called.
        if(bean3.getIsReq()==1) {//是否调用
            // reqTime is updated for any event with a matching time category, even when the reload
            // is deferred, so the later reload uses the new time.
            if (bean3.getType2() == type2) {//时间分类
                reqTime = bean3.getStrTime();//时间
                if (bean3.getType3() == type3 && bean3.getType4() == type4) {//类型状态
                    if (bean3.getSendType() == 0) {
                        mPage=0;
                        isEnd = false;
                        onDateNoti();
                        onReqDate();//重新显示数据
                    }else {
                        // baseBean is non-null only after some reply has been parsed, so a tab
                        // that has not yet had a reply does not mark a deferred reload.
                        if(baseBean!=null)
                            isEvent=true;
                    }
                }else {
                    if(baseBean!=null)//数据刷新处理
                        isEvent=true;
                }
            }
        }
    }
    /**
     * First load: page 0 with the default time sort in ascending order.
     */
    @Override
    public void initData() {
        onReqDate();
    }

    /**
     * Highlights the chosen column and shows an up or down arrow for the direction; callers run
     * onChoiceType first to reset the other columns.
     */
    private void onSetTextImg(TextView text,ImageView img, boolean isTop){
        text.setTextColor(mActivity.getResources().getColor(R.color.mainColor));
        img.setVisibility(View.VISIBLE);
        if(isTop) {
            img.setImageResource(R.drawable.apply_top_img);
        }else {
            img.setImageResource(R.drawable.apply_dom_img);
        }
    }
    /**
     * Reload after a network error page, using the same page-0 reset as swipe-to-refresh.
     */
    @Override
    protected void onNetReload(View v) {
        mPage = 0;
        isEnd = false;
        onDateNoti();
        onReqDate();//重新显示数据
    }

    /**
     * Resets all four column headers to the default color and hides their arrows.
     */
    private void onChoiceType() {
        textTime.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCode.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCustomer.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textPicker.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        imgTime.setVisibility(View.GONE);
        imgCode.setVisibility(View.GONE);
        imgCustomer.setVisibility(View.GONE);
        imgPicker.setVisibility(View.GONE);
    }

    /**
     * This overload and the next do nothing here; all replies are handled in onSuccess(int,
     * Object).
     */
    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        // The progress dialog shown by onReqDate or onReqUpdate is closed first for either request
        // code.
        dismissProgressDialog();
        switch (typeCode){
            case 70071://列表
                isBack=true;
                // The cast assumes the helper delivers the raw JSON text; any other type throws
                // ClassCastException.
                String str=(String)result;

                baseBean=JSON.parseObject(str,BaseBean.class);
                // The Message field of the outer reply is itself parsed as the list payload with
                // its counts.
                OrderUrgentBean orderUrgentBean=JSON.parseObject(baseBean.getMessage().toString(), OrderUrgentBean.class);

                // Counts are posted only for page 0, so the tab titles update once per reload and
                // not on every scroll page; the type fields identify which tab the title belongs
                // to.
                if(mPage==0 && orderUrgentBean!=null) {
                    EventBus.getDefault().post(new EventSaleTabName(1, type2, type3, type4,
                            "汇总 (" + orderUrgentBean.getSumCount() + ")|明细(" + orderUrgentBean.getSaleSumCount() + ")|待备货 ("
                                    + orderUrgentBean.getNoCount() + ")|备货中("
                                    + orderUrgentBean.getIngCount() + ")|已备货("
                                    + orderUrgentBean.getEdCount() + ")"));
                }

                if(orderUrgentBean!=null && orderUrgentBean.getDispatchGoodsGroupGroup()!=null){
                    mData.clear();
                    // The swipe spinner is stopped here when data comes back, and in the empty
                    // and error paths otherwise.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }
                    mData.addAll(orderUrgentBean.getDispatchGoodsGroupGroup());
                    // With the page size of 10, a page of 7 rows sets isEnd; a full page of 10
                    // leaves paging open, and the next page may then come back empty.
                    if (mData.size() < 10) {
                        isEnd = true;
                    }
                    onAdapter();
                }else {//没有数据，第一页为空时显示空页面
                    refreshLayout.setRefreshing(false);
                    isReq=false;
                    // An empty later page keeps the rows already shown; only an empty first page
                    // swaps in the empty view.
                    if(mPage==0){
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;

            case 70073://变更状态
                // The string concatenation turns the reply object into text before parsing.
                baseBean=JSON.parseObject(""+result,BaseBean.class);
                JSONObject jsonUp=JSON.parseObject(baseBean.getMessage().toString());

                // An Id greater than 0 counts as success: the tapped row takes mUpType and is
                // redrawn alone, then an EventTimeBean3 with this tab's type2, type3, type4 and
                // reqTime is posted for the other tabs' onGetTime.
                if(jsonUp!=null&&jsonUp.getInteger("Id")!=null){
                    int intIds=jsonUp.getInteger("Id");
                    if(intIds>0){
                        mList.get(mCkPos).setOrderStatus(mUpType);
                        adapter.notifyItemChanged(mCkPos);
                        EventBus.getDefault().post(new EventTimeBean3(1, 1, 1,type2,type3,type4,reqTime));
                    }else {
                        // On failure the server's ErrMsg is shown; for type4 0 the list is
                        // requested again from page 0, and onAdapter clears mList when that reply
                        // arrives.
                        showToast(jsonUp.getString("ErrMsg"));
                        if(type4==0) {
                            mPage = 0;//重新刷新列表
                            onReqDate();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Always closes the dialog and the swipe spinner; for a failed scroll load the page is stepped
     * back so the next scroll asks again.
     */
    @Override
    public void onError(int errCode, String msg) {
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        if(isReq && errCode==70071){
            isReq=false;
            // Example: a failed load of page 2 sets mPage back to 1, and the next bottom scroll
            // raises it to 2 and sends the request again.
            if(mPage>0)
                mPage--;
        }
        showToast(msg);
    }
    /**
     * Shows the list view and clears isReq, then puts the latest page into mList: a page-0 reply
     * replaces all rows, while a later page is appended.
     */
    private void onAdapter(){
        mBaseLoadService.showSuccess();
        isReq=false;
        if(mPage==0){
            mList.clear();
        }
        mList.addAll(mData);
        if(adapter==null) {
            // Bound to mList itself, so the list changes made above show up after
            // notifyDataSetChanged.
            adapter = new CommonAdapter<OrderUrgentListBean>(mActivity, R.layout.item_order_urgent, mList) {
                @Override
                protected void convert(final ViewHolder holder, final OrderUrgentListBean item, final int position) {

                    holder.setText(R.id.item_order_urgent_text_code, "配件编码：" + item.getCodes());
                    holder.setText(R.id.item_order_urgent_text_num, "数量：" + item.getSaleCounts());
                    holder.setText(R.id.item_order_urgent_text_purchase_code, "采购单号：" + item.getPurchaseNumber());
                    holder.setText(R.id.item_order_urgent_text_sale_code, "销售单号：" + item.getSaleNumber());
                    holder.setText(R.id.item_order_urgent_text_time,"开单时间：" + item.getOcurTimes());

                    Button btnLeft=holder.getView(R.id.item_order_urgent_btn_left);
                    Button btnRight=holder.getView(R.id.item_order_urgent_btn_right);

                    LinearLayout bomLin=holder.getView(R.id.item_order_urgent_bom_lin);
                    ImageView imgUrgent=holder.getView(R.id.item_order_urgent_img_urgent);
                    TextView textPos=holder.getView(R.id.item_order_urgent_text_postion);
                    TextView textAddress=holder.getView(R.id.item_order_urgent_text_address);
                    // The bottom section with the two status buttons shows only for a nonzero
                    // type4, as the picker column does.
                    if(type4!=0) {
                        bomLin.setVisibility(View.VISIBLE);
                    }else {
                        bomLin.setVisibility(View.GONE);
                    }

                    // IsUrgents 1 shows pickup labels, the supplier and an address; any other
                    // value shows stocking labels, the warehouse and a location, and toggles the
                    // address and location views to match.
                    if (item.getIsUrgents() == 1) {
                        holder.setText(R.id.item_order_urgent_text_PickUpper, "取货员：" + item.getPickUpper());
                        holder.setText(R.id.item_order_urgent_text_PickUpTime, "取货时间：" + item.getPickUpTime());
                        holder.setText(R.id.item_order_urgent_text_customer, "供应商：" + item.getSupplier());
                        textPos.setVisibility(View.GONE);
                        textAddress.setVisibility(View.VISIBLE);
                        holder.setText(R.id.item_order_urgent_text_address, "地址：" + item.getAdrress());
                    } else {
                        holder.setText(R.id.item_order_urgent_text_PickUpper, "备货员：" + item.getPickUpper());
                        holder.setText(R.id.item_order_urgent_text_PickUpTime, "备货时间：" + item.getPickUpTime());
                        holder.setText(R.id.item_order_urgent_text_customer, "仓库：" + item.getRepository());
                        textPos.setVisibility(View.VISIBLE);
                        textAddress.setVisibility(View.GONE);
                        holder.setText(R.id.item_order_urgent_text_postion, "货位：" + item.getWareNumber());
                    }


                    // Status 1 turns the left button green, status 2 turns the right button green,
                    // and status 0 leaves both gray; the urgent icon follows IsUrgents in every
                    // case.
                    switch (item.getOrderStatus()) {//0待备货，1备货中,2 已备货
                        case 0:
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            btnRight.setTextColor(getResources().getColor(com.telbefen.R.color.description));

                            if (item.getIsUrgents() == 1) {
                                btnLeft.setText("取货中");
                                btnRight.setText("已取货");
                                imgUrgent.setVisibility(View.VISIBLE);
                            } else {
                                btnLeft.setText("备货中");
                                btnRight.setText("已备货");
                                imgUrgent.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.white));
                            btnRight.setTextColor(getResources().getColor(com.telbefen.R.color.description));

                            if (item.getIsUrgents() == 1) {
                                btnLeft.setText("取货中");
                                btnRight.setText("已取货");
                                imgUrgent.setVisibility(View.VISIBLE);
                            } else {
                                btnLeft.setText("备货中");
                                btnRight.setText("已备货");
                                imgUrgent.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnLeft.setTextColor(getResources().getColor(com.telbefen.R.color.description));
                            btnRight.setTextColor(getResources().getColor(R.color.white));

                            if (item.getIsUrgents() == 1) {
                                btnLeft.setText("取货中");
                                btnRight.setText("已取货");
                                imgUrgent.setVisibility(View.VISIBLE);
                            } else {
                                btnLeft.setText("备货中");
                                btnRight.setText("已备货");
                                imgUrgent.setVisibility(View.GONE);
                            }
                            break;
                    }

                    // Left button: status 0 or 2 asks for 1, and status 1 asks for 0, so it
                    // toggles the in-progress state.
                    holder.setOnClickListener(R.id.item_order_urgent_btn_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //请求数据，确认更改状态
                            mCkPos=position;
                            switch (item.getOrderStatus()) {//0待备货，1备货中,2 已备货
                                case 0:
                                    mUpType=1;
                                    onReqUpdate(item, 1);
                                    break;
                                case 1:
                                    mUpType=0;
                                    onReqUpdate(item, 0);
                                    break;
                                case 2:
                                    mUpType=1;
                                    onReqUpdate(item, 1);
                                    break;
                            }

                        }
                    });

                    // Right button: status 0 or 1 asks for 2, and status 2 asks for 0, so it
                    // toggles the done state.
                    holder.setOnClickListener(R.id.item_order_urgent_btn_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCkPos=position;
                            //请求数据，确认更改状态
                            switch (item.getOrderStatus()) {//0待备货，1备货中,2 已备货
                                case 0:
                                    mUpType=2;
                                    onReqUpdate(item, 2);
                                    break;
                                case 1:
                                    mUpType=2;
                                    onReqUpdate(item, 2);
                                    break;
                                case 2:
                                    mUpType=0;
                                    onReqUpdate(item, 0);
                                    break;
                            }
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        // Colors and listener are set again on every reply; the refresh resets paging and reloads
        // from page 0.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage=0;
                isEnd = false;
                onDateNoti();
                onReqDate();//重新显示数据
            }
        });

        // Loads the next page when scrolling down and the last item is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) { //check for scroll down

                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // Example: with 5 rows visible from position 7 and 12 rows in all, 5 + 7
                        // >= 12, so the bottom is reached.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            //滑到底部时加载下一页
                            if (!isEnd && mList.size() >= mPage * 10 && !isReq) {
                                // isReq must be set before onReqDate, because onScrolled fires
                                // many times per fling. It is cleared in onAdapter, in onError, on
                                // an empty page, in setUserVisibleHint and in onUpdateTime.
                                isReq = true;
                                mPage++;
                                onReqDate();
                            }
                        }
                    }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });
    }
    /**
     * Builds and sends the status change for one row; the reply is handled in the 70073 branch of
     * onSuccess, which applies mUpType to mCkPos.
     */
    private void onReqUpdate(OrderUrgentListBean item,int type){
        //更改状态请求
        showProgressDialog();
        reqUpObj=new JSONObject();
        reqUpObj.put("Code", 70073);
        reqUpObj.put("Id", item.getId());
        reqUpObj.put("OrderStatus", type);
        // The "Codes" key carries the row's sale number here, not its part code.
        reqUpObj.put("Codes", item.getSaleNumber());
        reqUpObj.put("InventoryId",item.getInventoryId());
        reqUpObj.put("OriInventoryIds",item.getOriInventoryIds());
        reqUpObj.put("IsUrgent", item.getIsUrgents());
        reqBean = new ReqBaseBean<>(reqUpObj);
        Log.e("sssd", "变更状态" + JSON.toJSON(reqBean).toString());

        cqdHelper.onDoService(70073,JSON.toJSON(reqBean).toString());
    }

    /**
     * Unregisters the subscriber registered in initViews, so no EventBus event reaches a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            // Example: with time ascending, one tap gives time descending; tapping the code column
            // then sets mTopPos 1 and sort "number", back to ascending.
            case R.id.order_delivery_list_lin_time:
            case R.id.order_delivery_list_text_time:
            case R.id.order_delivery_list_img_time:
                onChoiceType();
                // Tapping a new column starts at ascending order. Tapping the same column again
                // flips the order. The list is cleared and the request is sent again from page 0.
                if(mTopPos!=0) {
                    isTop=true;
                    mTopPos=0;
                    reqSort="time";
                }else {
                    isTop=isTop?false:true;
                }
                onSetTextImg(textTime,imgTime,isTop);
                mPage=0;
                isEnd=false;
                onDateNoti();
                onReqDate();
                break;
            // Code column, sent as sort field "number".
            case R.id.order_delivery_list_lin_code:
            case R.id.order_delivery_list_text_code:
            case R.id.order_delivery_list_img_code:
                onChoiceType();
                if(mTopPos!=1) {
                    isTop=true;
                    mTopPos=1;
                    reqSort="number";
                }else {
                    isTop=isTop?false:true;
                }
                onSetTextImg(textCode,imgCode,isTop);
                mPage=0;
                isEnd=false;
                onDateNoti();
                onReqDate();
                break;
            // Customer column, sent as sort field "supper".
            case R.id.order_delivery_list_lin_customer:
            case R.id.order_delivery_list_text_customer:
            case R.id.order_delivery_list_img_customer:
                onChoiceType();
                if(mTopPos!=2) {
                    isTop=true;
                    mTopPos=2;
                    reqSort="supper";
                }else {
                    isTop=isTop?false:true;
                }
                onSetTextImg(textCustomer,imgCustomer,isTop);
                mPage=0;
                isEnd=false;
                onDateNoti();
                onReqDate();
                break;
            // Picker column, sent as sort field "pickker"; the column shows only when type4 is
            // nonzero.
            case R.id.order_delivery_list_lin_picker:
            case R.id.order_delivery_list_text_picker:
            case R.id.order_delivery_list_img_picker:
                onChoiceType();
                if(mTopPos!=3) {
                    isTop=true;
                    mTopPos=3;
                    reqSort="pickker";
                }else {
                    isTop=isTop?false:true;
                }
                onSetTextImg(textPicker,imgPicker,isTop);
                mPage=0;
                isEnd=false;
                onDateNoti();
                onReqDate();
                break;
        }
    }

    /**
     * A tab that became visible with a deferred reload requests page 0; mList is not cleared
     * first, but the page-0 reply replaces its rows in onAdapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//切换过来，判断是否需要刷新
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isEvent) {
           mPage=0;
           isEnd = false;
           isReq= false;
            onReqDate();//重新显示数据
        }
    }

    /**
     * Applies a deferred reload only when type matches this tab's state type4, and uses the given
     * time for it.
     */
    public void onUpdateTime(String time,int type) {
        if(isEvent) {//切换过来后，判定当前状态是否相同
            if (type == type4) {
                reqTime = time;
                mPage = 0;
                isEvent=false;
                isEnd = false;
                isReq= false;
                onReqDate();//重新显示数据
            }
        }
    }
}
