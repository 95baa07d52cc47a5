/*
 * Shows a paged list of union inventory rows for a part search and lets the user add a row to a
 * sale through a dialog. initViews reads the search and sale fields from the arguments, copies the
 * goods already chosen from MySelfInfo, and builds the sale header and the CQDHelper. initData
 * then asks for page 0 with type code 70621. onSuccess marks the chosen quantities on the returned
 * rows, appends them, and builds or refreshes the adapter, whose scroll listener asks for the next
 * page. Dialog results come back as EventBus events to onAddReqList, which updates the row at
 * onPos.
 */
package com.caldevex.fragment.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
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

public class UnionFragment extends BaseAdapterFragment implements BaseCallback {

    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private BaseListBean listBean;
    /**
     * Rows from every page received, in order. The adapter is built on this same list, so
     * appending and notifying is enough to show new rows.
     */
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    /**
     * Goods already chosen for the sale, copied once in initViews and matched against each page in
     * onSuccess.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String reqCode;
    private boolean reqZero;
    private String reqName, reqComponentName;
    private String strPay, strFetchType, strReceiptType, xsCode, strLogis,
            strInter, strRemarks, strTime, strCar, strOrigin, strBrand, strWare;
    private CommonAdapter adapter;
    /**
     * goodNum, allPrice and profitPrice add up the matched chosen goods over every page received.
     */
    private int goodNum = 0, mPickStatus;
    private float allPrice = 0, profitPrice = 0;
    private CQDHelper helper;
    /**
     * mPage is the zero-based page last asked for. onPos is the row whose add button was pressed
     * last, and onAddReqList applies the dialog result to that row.
     */
    private int mPage = 0, mPos, onPos;
    /**
     * isEnd is set when a response holds no rows, which stops paging. isReq is true while a page
     * asked for by scrolling is still loading.
     */
    private boolean isEnd = false, isReq = false;
    private JSONObject reqNewObj;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_my_stock;
    }

    @Override
    public void initViews() {
        mBaseLoadService.showSuccess();
        // Registration lets onAddReqList receive dialog results. It must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        reqList.clear();
        // The copy is skipped when the shared list is null or empty, which leaves reqList empty.
        if (!(MySelfInfo.getInstance().getReqList() == null)) {
            if (!MySelfInfo.getInstance().getReqList().isEmpty()) {
                reqList.addAll(MySelfInfo.getInstance().getReqList());
            }
        }
        recyclerView = (RecyclerView) findView(R.id.cqd_parts_list_listview);//绑定控件
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        Bundle bundle = getArguments();
        if (bundle != null) {
            reqCode = bundle.getString("ComponentCode");
            reqZero = bundle.getBoolean("FilterZero",false);
            reqName = bundle.getString("customerName");
            reqComponentName = bundle.getString("ComponentName");
            strPay = bundle.getString("payType");
            strFetchType = bundle.getString("fetchType");
            strReceiptType = bundle.getString("receiptType");
            xsCode = bundle.getString("xsCode");
            strLogis = bundle.getString("strLogis");
            strInter = bundle.getString("strInter");
            strRemarks = bundle.getString("strRemarks");
            strTime = bundle.getString("strTime");
            strCar = bundle.getString("strCar");
            strOrigin = bundle.getString("strOrigin");
            strBrand = bundle.getString("strBrand");
            strWare = bundle.getString("strWare");
            // The helper and the sale header exist only when the fragment has arguments, and
            // onObjData needs the helper.
            helper = new CQDHelper(mActivity, UnionFragment.this);
            initNewAdd();
        }
    }

    /**
     * Builds the sale header that onDictDialog hands to the dialog together with the chosen row.
     */
    private void initNewAdd() {
        reqNewObj = new JSONObject();
        reqNewObj.put("Code", 70205);
        // VoucherCode is added only when the shared code is not empty.
        if (!(MySelfInfo.getInstance().getStrXSCode().equals("")))
            reqNewObj.put("VoucherCode", "" + MySelfInfo.getInstance().getStrXSCode());
        // The "" + prefix stores each field as a string, so a missing argument becomes the text
        // "null".
        reqNewObj.put("Customer", "" + reqName);
        reqNewObj.put("PayType", "" + strPay);
        reqNewObj.put("ReceiptType", "" + strReceiptType);
        reqNewObj.put("FetchType", "" + strFetchType);
        reqNewObj.put("Freight", "" + strLogis);
        reqNewObj.put("Memo", "" + strRemarks);
        reqNewObj.put("Introducer", "" + strInter);
        // OccurTime and Sales are put without the prefix, so their values keep their own type.
        reqNewObj.put("OccurTime", strTime);
        reqNewObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
    }

    /**
     * Builds the page request from the current mPage and sends it under type code 70621. The page
     * size of 10 must match the mPage * 10 check in the scroll listener.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70621);
        reqObj.put("ComponentCode", reqCode);
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        reqObj.put("FilterZero", reqZero);
        reqObj.put("ComponentName", reqComponentName);
        reqObj.put("VehicleMode", strCar);
        reqObj.put("Origin", strOrigin);
        reqObj.put("VehicleBrand", strBrand);
        reqObj.put("Repository", strWare);
        reqBean = new ReqBaseBean(reqObj);
        helper.onDoService(70621, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        onObjData();
        showProgressDialog();
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        // Reload starts again from the first page and clears isEnd.
        mPage = 0;
        isEnd = false;
        onObjData();
    }

    @Override
    public void onSuccess(int typeCode, Object json) {
        dismissProgressDialog();
        // Clearing isReq lets the scroll listener ask for the next page.
        isReq = false;
        listBean = JSON.parseObject((String) json, BaseListBean.class);
        if (listBean.getMessage().getMobileUnionInventoriesGroup() != null) {
            if (reqList != null) {
                if (!reqList.isEmpty()) {
                    // Every returned row is checked against every chosen good. A match needs equal
                    // code, origin and name, and the union prices must compare equal with ==.
                    for (int i = 0; i < listBean.getMessage().getMobileUnionInventoriesGroup().size(); i++) {
                        for (int j = 0; j < reqList.size(); j++) {
                            if (listBean.getMessage().getMobileUnionInventoriesGroup().get(i).getComponentCode().equals(reqList.get(j).getComponentCode()) &&
                                    listBean.getMessage().getMobileUnionInventoriesGroup().get(i).getOrigin().equals(reqList.get(j).getOrigin()) &&
                                    listBean.getMessage().getMobileUnionInventoriesGroup().get(i).getComponentName().equals(reqList.get(j).getComponentName()) &&
                                    listBean.getMessage().getMobileUnionInventoriesGroup().get(i).getUnionPrice() == reqList.get(j).getUnionPrice()) {
                                // An urgent good ("True") fills DictNum and any other good fills
                                // InputNum. If two chosen goods match one row, the later one
                                // overwrites the number, but both add to the totals.
                                if (reqList.get(j).getIsUrgent().equals("True")) {
                                    listBean.getMessage().getMobileUnionInventoriesGroup().get(i).setDictNum(reqList.get(j).getQuantity());
                                } else {
                                    listBean.getMessage().getMobileUnionInventoriesGroup().get(i).setInputNum(reqList.get(j).getQuantity());
                                }
                                // Example: a matched good with quantity 3 and print price 12.5
                                // adds 3 to goodNum and 37.5 to allPrice.
                                goodNum += reqList.get(j).getQuantity();
                                allPrice += reqList.get(j).getPrintPrice() * reqList.get(j).getQuantity();
                                profitPrice += reqList.get(j).getCostPrice() * reqList.get(j).getQuantity();
                            }
                        }
                    }
                }
            }
            mBaseLoadService.showSuccess();
            // New rows are appended after those already loaded. Earlier pages are not replaced.
            groupList.addAll(listBean.getMessage().getMobileUnionInventoriesGroup());
            onAdapter();
        } else {
            // A response with no group marks the end of the data. The empty view and the toast
            // appear only for page 0, so rows already loaded stay on screen.
            isEnd = true;
            if (mPage == 0) {
                showToast("没有配件信息");
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    /**
     * The first call creates the adapter and attaches the scroll listener, so the listener is
     * added only once. Later calls just refresh.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_cqd_part_list, groupList) {
                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, final int position) {
                    TextView textQuan = viewHolder.getView(R.id.item_cqd_part_text_actual_inventory);
                    TextView textDynamic = viewHolder.getView(R.id.item_cqd_part_text_dynamic_inventory);
                    TextView textNum = viewHolder.getView(R.id.item_cqd_part_text_num);
                    TextView textDictNum = viewHolder.getView(R.id.item_cqd_part_text_dictnum);
                    // The urgent quantity label shows only when DictNum is positive.
                    if (item.getDictNum() > 0) {
                        textDictNum.setVisibility(View.VISIBLE);
                        textDictNum.setText("" + item.getDictNum());
                    } else {
                        textDictNum.setVisibility(View.GONE);
                    }
                    viewHolder.setText(R.id.item_cqd_part_text_supplier, item.getCompanyName());
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + "  " + item.getComponentName());
                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + "   " + item.getLocation() + "    " + item.getVehicleBrand() + "    " + item.getOrigin() + "    " + item.getVehicleMode());
                    viewHolder.setText(R.id.item_cqd_part_text_money, "联盟单价: ¥" + JsonUtils.getPrice(item.getUnionPrice()));
                    SpannableString spanString = new SpannableString("实际库存：" + item.getQuantity());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // The red span starts at index 5, the length of the "实际库存：" prefix, so only
                    // the quantity is coloured.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textQuan.setText(spanString);
                    Button btnAdd = viewHolder.getView(R.id.item_cqd_part_btn_add);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is saved before the dialog opens because the result
                            // comes back through EventBus without a position.
                            onPos = position;
                            // Only rows with no InputNum open the dialog. Rows that already have a
                            // normal quantity show a toast.
                            if (item.getInputNum() == 0) {
                                onDictDialog(position);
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
                    // Only downward scrolling can trigger loading.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // This is true when the last item is visible. Example: 10 items, 5 visible
                        // and the first visible at position 5, so 5 + 5 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!isEnd) {
                                // Example: page 0 returned 10 rows and mPage is 0, so 10 >= 0
                                // passes and page 1 is asked for.
                                if (groupList.size() >= (mPage * 10)) {
                                    if (!isReq) {
                                        // The flag is set before the request so that further
                                        // scroll events before the reply send no duplicate.
                                        // onSuccess and onError clear it.
                                        isReq = true;
                                        mPage++;
                                        onObjData();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onDictDialog(int onPostion) {
        // Opens the add dialog for the row at this position with the sale header built in
        // initNewAdd.
        DialogUtils.onDictDialog(mActivity, 0, 0, 0, groupList.get(onPostion), reqNewObj, onPostion, 1);
    }


    @Override
    public void onSuccess(Object bean) {

    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReqList(ReqNewSaleGoodsBean groupBean) {
        // Only events whose JsonView is 1 are handled. Any other value is ignored.
        if (groupBean.getJsonView() == 1) {
            // The dynamic quantity drops by the added amount and stops at zero. Example: 4 - 6
            // gives 0.
            int dynaQty = groupList.get(onPos).getDynamicQty() - groupBean.getQuantity();
            groupList.get(onPos).setDynamicQty(dynaQty > 0 ? dynaQty : 0);
            if (groupBean.getIsUrgent().equals("True")) {
                groupList.get(onPos).setDictNum(groupBean.getQuantity());
            } else {
                groupList.get(onPos).setInputNum(groupBean.getQuantity());
            }
            // Only the changed row is redrawn.
            adapter.notifyItemChanged(onPos);
        }
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        showToast(message);
        // On the first page an error shows the empty view, because there are no rows to keep. A
        // later page that scrolling asked for is asked for again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage--;
        }
        isReq = false;
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
