/*
 * Lists inventory parts page by page for the filters in the launching intent and keeps running
 * totals of the parts picked for a sale. initViews seeds reqList from the parts already held in
 * MySelfInfo, requests the first page with code 70303 and prepares the 70205 sale-bill body that
 * the add dialogs receive. Each reply marks rows that match reqList, adds their quantities and
 * prices to the totals, appends the page to groupList and refreshes the adapter, whose scroll
 * listener asks for the next page. Picked parts arrive as ReqNewSaleGoodsBean events on the main
 * thread and update the row at onPos and the totals.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.DialogSaleBill;
import com.caldevex.utils.DialogUtils;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CqdPartListActivity extends BaseActivity implements BaseCallback {

    private RecyclerView                    recyclerView;
    private Intent                          intent;
    /**
     * Rows from every page received so far, in arrival order; the adapter is built over this same
     * list, so appending to it and notifying is enough to show new pages.
     */
    private List<InventoriesGroupBean>      groupList  = new ArrayList<>();
    /**
     * Parts already on the bill, copied in initViews and only read in onSuccess to mark matching
     * rows; it is nulled in onDestroy.
     */
    private List<ReqNewSaleGoodsBean> reqList   = new ArrayList<>();//记录选择的配件
    private CommonAdapter                   adapter;

    private int                             goodNum    = 0;//商品数量
    private float                           allPrice   = 0;//总金额
    /**
     * Despite its label, this sums cost price times quantity; the gross profit shown is allPrice
     * minus this value.
     */
    private float                           profitPrice   = 0;//成本金额
    /**
     * Zero-based page index sent as Page; the scroll listener raises it before a request and
     * onError lowers it again if that request fails.
     */
    private int                             mPage      = 0;//当前页
    private boolean                         isEnd      = false;//是否已无下一页
    /**
     * Set when a next page is requested and cleared in onSuccess or onError, so scrolling cannot
     * fire overlapping page requests.
     */
    private boolean                         isReq      = false;//防止重复请求
    private JSONObject                      reqObj;
    private JSONObject                 reqNewObj;
    private ReqBaseBean                     reqBean;
    private BaseListBean                    listBean;
    private CQDHelper                       helper;
    /**
     * Row index of the last tapped add button; onAddReqList changes this row, so it must have been
     * set by a click before an event arrives.
     */
    private int                             onPos;//记录当前位置
    private DialogSaleBill                  diaSB;
    private Button btnBuySave, btnBuyAudit;
    private TextView        textBuyNum, textBuyMoney, textBuyName, textBuyProfit;
    private String                          reqCode, reqName, reqComponentName, strPay, strFetchType, strReceiptType, xsCode,
            strTime, strLogis, strInter, strRemarks, strCar, strOrigin, strBrand, strWare;
    private boolean                         reqZero;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cqd_part_list;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        // Registering here, before any dialog can be opened from this screen, lets onAddReqList
        // receive the pick events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (MySelfInfo.getInstance().getReqList() != null && !MySelfInfo.getInstance().getReqList().isEmpty()) {
            reqList.addAll(MySelfInfo.getInstance().getReqList());
        }

        recyclerView = (RecyclerView) findView(R.id.cqd_parts_list_listview);
        textBuyNum = (TextView) findView(R.id.cqd_parts_list_text_buy_num);
        textBuyMoney = (TextView) findView(R.id.cqd_parts_list_text_buy_money);
        textBuyName = (TextView) findView(R.id.cqd_parts_list_text_buy_name);
        textBuyProfit = (TextView) findView(R.id.cqd_parts_list_text_buy_profit);

        btnBuySave = (Button) findView(R.id.cqd_parts_list_text_buy_btn_save);
        btnBuyAudit = (Button) findView(R.id.cqd_parts_list_text_buy_btn_audit);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        reqCode = intent.getStringExtra("ComponentCode");//商品
        reqZero = intent.getBooleanExtra("FilterZero", false);//是否显示零库存
        reqName = intent.getStringExtra("customerName");//客户名
        reqComponentName = intent.getStringExtra("ComponentName");//商品名称
        strPay = intent.getStringExtra("payType");//支付方式
        strFetchType = intent.getStringExtra("fetchType");//提货方式
        strReceiptType = intent.getStringExtra("receiptType");//发票类型
        xsCode = intent.getStringExtra("xsCode");//销售单号
        strLogis = intent.getStringExtra("strLogis");//物流公司
        strInter = intent.getStringExtra("strInter");//中间人
        strRemarks = intent.getStringExtra("strRemarks");//备注
        strTime = intent.getStringExtra("strTime");
        strCar = intent.getStringExtra("strCar");
        strOrigin = intent.getStringExtra("strOrigin");
        strBrand = intent.getStringExtra("strBrand");
        strWare = intent.getStringExtra("strWare");
        helper = new CQDHelper(mActivity, this);
        onObjData();
        showProgressDialog();
        initNewAdd();
    }

    /**
     * Rebuilds the whole 70303 body on each call, so the current mPage and the fixed page size of
     * 10 are read fresh for every page request.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70303);
        reqObj.put("Flag", 0);
        reqObj.put("ComponentCode", reqCode);
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        reqObj.put("FilterZero", reqZero);
        reqObj.put("ComponentName", reqComponentName);

        reqObj.put("VehicleMode", strCar);
        reqObj.put("Origin", strOrigin);
        reqObj.put("VehicleBrand", strBrand);
        reqObj.put("Repository", strWare);

        reqBean = new ReqBaseBean<>(reqObj);
        helper.onDoService(70303, JSON.toJSON(reqBean).toString());
    }

    private void initNewAdd() {
        reqNewObj = new JSONObject();
        reqNewObj.put("Code", 70205);
        // A voucher code is only sent when one is stored in MySelfInfo; otherwise the key is left
        // out.
        if (!MySelfInfo.getInstance().getStrXSCode().equals("")) {
            reqNewObj.put("VoucherCode", "" + MySelfInfo.getInstance().getStrXSCode());
        }
        // Concatenating with "" turns a missing extra into the text "null" rather than leaving the
        // value null.
        reqNewObj.put("Customer", "" + reqName);
        reqNewObj.put("PayType", "" + strPay);
        reqNewObj.put("ReceiptType", "" + strReceiptType);
        reqNewObj.put("FetchType", "" + strFetchType);
        reqNewObj.put("Freight", "" + strLogis);
        reqNewObj.put("Memo", "" + strRemarks);
        reqNewObj.put("Introducer", "" + strInter);
        reqNewObj.put("OccurTime", strTime);
        reqNewObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
    }

    @Override
    public void initListener() {
        // Both bill buttons are hidden, so this screen only collects parts and never saves or
        // audits the bill itself.
        btnBuySave.setVisibility(View.GONE);
        btnBuyAudit.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        textBuyName.setText("" + reqName);
    }

    @Override
    public void processClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReqList(ReqNewSaleGoodsBean groupBean) {
        // Totals grow by the event's quantity times its print and cost prices; for example 2 parts
        // at print price 100 and cost 75 add 200 to allPrice and 150 to profitPrice, showing a
        // profit of 50 and a margin of 25%.
        goodNum += groupBean.getQuantity();
        allPrice += groupBean.getPrintPrice() * groupBean.getQuantity();
        profitPrice += groupBean.getCostPrice() * groupBean.getQuantity();
        // With allPrice at 0 the float division gives NaN or Infinity instead of throwing, and
        // that is what the margin text shows.
        textBuyProfit.setText("毛利： ¥ " + JsonUtils.getPrice(allPrice-profitPrice)+"      毛利率:"+JsonUtils.getPrice((allPrice-profitPrice)/allPrice*100)+"%");
        textBuyNum.setText("" + goodNum);
        textBuyMoney.setText("总金额¥ " + JsonUtils.getPrice(allPrice));

        // The picked quantity is taken off the row's dynamic stock and clamped at zero, so stock 3
        // with a pick of 5 shows 0 rather than -2.
        int dynaQty = groupList.get(onPos).getDynamicQty() - groupBean.getQuantity();
        if (dynaQty <= 0) {
            dynaQty = 0;
        }
        groupList.get(onPos).setDynamicQty(dynaQty);
        // An event whose IsUrgent is "True" sets the separate dict count; any other sets the input
        // count, which the add button checks before opening another dialog for this row.
        if (groupBean.getIsUrgent().equals("True")) {//紧急销售
            groupList.get(onPos).setDictNum(groupBean.getQuantity());
        }else{
            groupList.get(onPos).setInputNum(groupBean.getQuantity());
        }
        adapter.notifyItemChanged(onPos);
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        dismissProgressDialog();
        // Clearing isReq here lets the scroll listener request the next page once this one has
        // arrived.
        isReq = false;
        listBean = JSON.parseObject((String) result, BaseListBean.class);
        if (listBean.getMessage().getMobileInventoriesGroup() != null) {
            // Matching runs only against the rows of this reply, so each bill part adds to the
            // totals when a page containing its inventory id arrives.
            if (reqList != null && !reqList.isEmpty()) {
                for (int i = 0; i < listBean.getMessage().getMobileInventoriesGroup().size(); i++) {
                    for (int j = 0; j < reqList.size(); j++) {
                        if ((listBean.getMessage().getMobileInventoriesGroup().get(i).getInventoryId()) == (reqList.get(j).getInventoryId())) {
                            // The same urgent flag as in onAddReqList decides whether the stored
                            // quantity goes to the dict count or the input count.
                            if (reqList.get(j).getIsUrgent().equals("True")) {
                                listBean.getMessage().getMobileInventoriesGroup().get(i).setDictNum(reqList.get(j).getQuantity());
                            }else{
                                listBean.getMessage().getMobileInventoriesGroup().get(i).setInputNum(reqList.get(j).getQuantity());
                            }
                            goodNum += reqList.get(j).getQuantity();
                            allPrice += reqList.get(j).getPrintPrice() * reqList.get(j).getQuantity();
                            profitPrice += reqList.get(j).getCostPrice() * reqList.get(j).getQuantity();
                        }
                    }
                }
                textBuyProfit.setText("毛利： ¥ " + JsonUtils.getPrice(allPrice-profitPrice)+"      毛利率:"+JsonUtils.getPrice((allPrice-profitPrice)/allPrice*100)+"%");
                textBuyNum.setText("" + goodNum);
                textBuyMoney.setText("总金额¥ " + JsonUtils.getPrice(allPrice));
            }
            groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
            onAdapter();

        } else {
            // Only the toast is shown; groupList and the totals stay as they were.
            showToast("没有配件信息");
        }

    }

    private void onAdapter() {
        // The adapter and scroll listener are created only for the first page; later pages only
        // notify, so the listener is never added twice.
        if (adapter == null) {
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_cqd_part_list, groupList) {
                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, final int position) {
                    TextView textQuan = (TextView) viewHolder.getView(R.id.item_cqd_part_text_actual_inventory);
                    TextView textDynamic= (TextView) viewHolder.getView(R.id.item_cqd_part_text_dynamic_inventory);
                    TextView textNum= (TextView) viewHolder.getView(R.id.item_cqd_part_text_num);
                    TextView textDictNum= (TextView) viewHolder.getView(R.id.item_cqd_part_text_dictnum);
                    if (item.getInputNum() > 0) {
                        textNum.setVisibility(View.VISIBLE);
                        textNum.setText("" + (item.getInputNum()));
                    } else {
                        textNum.setVisibility(View.GONE);
                    }
                    if (item.getDictNum() > 0) {
                        textDictNum.setVisibility(View.VISIBLE);
                        textDictNum.setText("" +(item.getDictNum()));
                    } else {
                        textDictNum.setVisibility(View.GONE);
                    }
                    viewHolder.setText(R.id.item_cqd_part_text_age, item.getPutinDays()+"天");
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode()+item.getComponentName());
                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + "   " + item.getLocation()+"    "
                            +item.getVehicleBrand() +"    "
                            +item.getOrigin() +"    "+ item.getVehicleMode());
                    viewHolder.setText(R.id.item_cqd_part_text_money, "售价: ¥" + JsonUtils.getPrice(item.getSellPrice()));
                    SpannableString spanString = new SpannableString("实际库存："+item.getQuantity());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // Both labels are five characters long, so starting the red span at index 5
                    // colours just the number after the colon.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textQuan.setText(spanString);

                    SpannableString spanString1 = new SpannableString("动态库存："+item.getDynamicQty());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textDynamic.setText(spanString1);

                    viewHolder.setText(R.id.item_cqd_part_text_age, "库龄：");
                    viewHolder.setText(R.id.item_cqd_part_text_cost_money, "成本价：¥" +item.getCostPrice());
                    Button btnAdd = (Button) viewHolder.getView(R.id.item_cqd_part_btn_add);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Remembering the position lets onAddReqList update this row when the
                            // pick comes back as an event.
                            onPos = position;
                            // A row that already holds a normal pick can't be added again here;
                            // one with no dynamic stock left opens the urgent-sale dialog, any
                            // other the normal sale dialog.
                            if (item.getInputNum() == 0) {
                                if (item.getDynamicQty() == 0) {//动态库存为零  紧急销售
                                    onDictDialog(position);
                                } else {
                                    onDialog(position);
                                }
                            } else {
                                showToast("请到配件信息页面编辑");
                            }
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls that bring the last row into view can load more.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!isEnd) {
                                // A new page is asked for only while the rows received fill the
                                // pages requested so far: 10 rows after page 0 pass 10 >= 0 and
                                // load page 1; 13 rows then pass 13 >= 10 and load page 2, but if
                                // that page adds nothing, 13 < 20 stops further requests.
                                if ((groupList.size()) >= (mPage * 10)) {
                                    if (!isReq) {
                                        isReq = true;
                                        // The page number is raised before onObjData so the
                                        // request carries the new page.
                                        mPage = mPage + 1;
                                        onObjData();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onDialog(int onPostion) {//数量大于0
        diaSB = new DialogSaleBill(mActivity, R.style.floag_dialog, groupList.get(onPostion), strPay, strFetchType, reqNewObj);
        Window window = diaSB.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized to the screen less 40 dp of width and 100 dp of height, centred and
        // without padding.
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100);
        window.setAttributes(lp);
        diaSB.show();
    }

    private void onDictDialog(int onPostion) { //数量等于0

        // Urgent sales go through DialogUtils with the same row and sale-bill body that the normal
        // dialog receives.
        DialogUtils.onDictDialog(mActivity, 0, 0, 0, groupList.get(onPostion), reqNewObj, onPostion, 0);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        dismissProgressDialog();
        // Only a failed page request rolls back: mPage goes down by one so the next scroll asks
        // for the same page again, while a failed first request leaves mPage at 0.
        if (isReq) {
            isReq = false;
            mPage = mPage - 1;
        }
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further pick events reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if(reqList!=null){
            reqList.clear();
            reqList=null;
        }
    }
}
