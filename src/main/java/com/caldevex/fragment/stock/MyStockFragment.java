/*
 * Shows a paged inventory list used while building a sale voucher, and lets the user add a part
 * from it. initViews copies any pending sale lines from MySelfInfo into reqList, reads the filter
 * and voucher fields from the arguments, sends the first 70303 query through CQDHelper and
 * prepares the 70205 object in reqNewObj. Each page that arrives in onSuccess has counts filled in
 * from reqList, matched by inventory id, and is then appended to groupList and shown. Scrolling to
 * the bottom requests the next page. Tapping a row's add button stores its position in onPos and
 * opens a sale dialog or an urgent-part dialog. A ReqNewSaleGoodsBean later received over EventBus
 * updates the row at onPos.
 */
package com.caldevex.fragment.stock;

import android.graphics.Color;
import android.os.Bundle;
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
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.callback.EmptyCallback;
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

/**
 * 我的库存。
 */
public class MyStockFragment extends BaseAdapterFragment implements BaseCallback {
    private RecyclerView recyclerView;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private CQDHelper helper;
    private String strCar;
    private String strOrigin;
    private String strBrand;
    private String strWare;
    private String setLocation;
    private CommonAdapter adapter;

    private BaseListBean listBean;
    /**
     * Every loaded page is appended here in order. Adapter positions and onPos index into this
     * list.
     */
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    private String strPay;
    private String strFetchType;
    /**
     * Sale lines already chosen, copied from MySelfInfo. Each loaded page is checked against these
     * by inventory id to pre-fill its counts.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();
    /**
     * Built once in initNewAdd and handed to both dialogs, which receive the voucher header fields
     * from it.
     */
    private JSONObject reqNewObj;
    /**
     * goodNum, allPrice and profitPrice are running totals added to in onSuccess for every reqList
     * match on every page. profitPrice sums quantity times cost price.
     */
    private int goodNum = 0;
    private float allPrice = 0;
    private float profitPrice = 0;
    private boolean reqZero;
    private String reqCode;
    private String reqName;
    private String xsCode;
    private String reqComponentName;
    private String strReceiptType;

    private String strLogis;
    private String strInter;
    private String strTime;
    private String strRemarks;

    private DialogSaleBill diaSB;

    /**
     * Position of the row whose add button was tapped last. onAddReqList writes the returned
     * quantities to this row.
     */
    private int onPos;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_my_stock;
    }

    @Override
    public void initViews() {
        // The content view is shown before any data arrives. The empty state is only switched to
        // later, on an empty first page or a first-page error.
        mBaseLoadService.showSuccess();
        // Registration is what lets onAddReqList receive ReqNewSaleGoodsBean events.
        EventBus.getDefault().register(this);
        // Clearing first keeps the copy from doubling if initViews runs again on the same
        // instance.
        reqList.clear();
        if (MySelfInfo.getInstance().getReqList() != null && !MySelfInfo.getInstance().getReqList().isEmpty()) {

            reqList.addAll(MySelfInfo.getInstance().getReqList());

        }

        recyclerView = findView(R.id.cqd_parts_list_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
//添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        Bundle bundle = getArguments();
        // The helper, the first request and the voucher object are only set up when arguments
        // exist. Without a bundle, helper stays null and the list is never loaded.
        if (null != bundle) {
            reqCode = bundle.getString("ComponentCode");
            reqZero = bundle.getBoolean("FilterZero", false);
            reqName = bundle.getString("customerName");
            reqComponentName = bundle.getString("ComponentName");
            strPay = bundle.getString("payType");
            strFetchType = bundle.getString("fetchType");
            strReceiptType = bundle.getString("receiptType");
            xsCode = bundle.getString("xsCode");

            strLogis = bundle.getString("strLogis");
            setLocation = bundle.getString("setLocation");
            strInter = bundle.getString("strInter");
            strRemarks = bundle.getString("strRemarks");
            strTime = bundle.getString("strTime");


            strCar = bundle.getString("strCar");
            strOrigin = bundle.getString("strOrigin");
            strBrand = bundle.getString("strBrand");
            strWare = bundle.getString("strWare");


            // helper must exist before onObjData, which sends the request through it.
            helper = new CQDHelper(mActivity, this);
            onObjData();
            showProgressDialog();

            // Runs after the bundle fields are read, because initNewAdd copies them into
            // reqNewObj.
            initNewAdd();
        }

    }

    /**
     * Rebuilds the whole query on each call, so the current mPage and the filters are always sent.
     * It asks for 10 rows per page, and Page is the zero-based counter mPage.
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
        reqObj.put("VehicleMode", strCar);//车型
        reqObj.put("Origin", strOrigin);
        reqObj.put("Brand", strBrand);
        reqObj.put("Repository", strWare);

        reqObj.put("Location", setLocation);
        reqBean = new ReqBaseBean(reqObj);
        helper.onDoService(70303, JSON.toJSON(reqBean).toString());


    }

    /**
     * VoucherCode is only added when MySelfInfo holds a non-empty code; otherwise the key is left
     * out. The other header values are joined to "", so a null argument becomes the text "null".
     * OccurTime and Sales are put as they are.
     */
    private void initNewAdd() {
        reqNewObj = new JSONObject();
        reqNewObj.put("Code", 70205);
        if (!MySelfInfo.getInstance().getStrXSCode().equals("")) {
            reqNewObj.put("VoucherCode", "" + MySelfInfo.getInstance().getStrXSCode());
        }
        reqNewObj.put("Customer", "" + reqName);
        reqNewObj.put("PayType", "" + strPay);
        reqNewObj.put("ReceiptType", "" + strReceiptType);
        reqNewObj.put("FetchType", "" + strFetchType);

        reqNewObj.put("Freight", "" + strLogis);
        reqNewObj.put("Memo", "" + strRemarks);
        reqNewObj.put("Introducer", "" + strInter);
        reqNewObj.put("OccurTime", strTime);
        //业务员。
        reqNewObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Only events whose JsonView is 0 change the list. The quantity is taken off the row's dynamic
     * stock, floored at 0: dynamic 5 and quantity 8 gives 0. The quantity replaces the urgent
     * count when IsUrgent is "True", and replaces the normal count otherwise. Only that row is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReqList(ReqNewSaleGoodsBean groupBean) {
        if (groupBean.getJsonView() == 0) {
            int dynaQty = groupList.get(onPos).getDynamicQty() - groupBean.getQuantity();
            if (dynaQty <= 0) {
                dynaQty = 0;
            }
            groupList.get(onPos).setDynamicQty(dynaQty);
            if (groupBean.getIsUrgent().equals("True")) {
                groupList.get(onPos).setDictNum(groupBean.getQuantity());
            } else {
                groupList.get(onPos).setInputNum(groupBean.getQuantity());
            }
            adapter.notifyItemChanged(onPos);
        }


    }


    /**
     * typeCode is not checked. isReq is cleared first so that scrolling can request another page.
     */
    @Override
    public void onSuccess(int typeCode, Object string) {

        isReq = false;
        dismissProgressDialog();
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        // A null group list is taken as the end of the data. Scroll loading then stops through
        // isEnd.
        if (listBean.getMessage().getMobileInventoriesGroup() != null) {

            if (!(reqList == null || reqList.isEmpty())) {
                // For each returned row, every reqList line with the same inventory id sets that
                // row's urgent or normal count and adds to the totals. For example, quantity 2 at
                // print price 15.5 adds 2 to goodNum and 31 to allPrice.
                for (int i = 0; i < listBean.getMessage().getMobileInventoriesGroup().size(); i++) {
                    for (int j = 0; j < reqList.size(); j++) {
                        if (listBean.getMessage().getMobileInventoriesGroup().get(i).getInventoryId() == reqList.get(j).getInventoryId()) {
                            if (reqList.get(j).getIsUrgent().equals("True")) {

                                listBean.getMessage().getMobileInventoriesGroup().get(i).setDictNum(reqList.get(j).getQuantity());
                            } else {

                                listBean.getMessage().getMobileInventoriesGroup().get(i).setInputNum(reqList.get(j).getQuantity());
                            }

                            goodNum = goodNum + reqList.get(j).getQuantity();
                            allPrice = allPrice + reqList.get(j).getQuantity() * reqList.get(j).getPrintPrice();
                            profitPrice = profitPrice + reqList.get(j).getQuantity() * reqList.get(j).getCostPrice();

                        }
                    }

                }
            }


            mBaseLoadService.showSuccess();
            // Rows are appended rather than replaced, so earlier pages stay in the list.
            groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
            onAdapter();
        } else {
            isEnd = true;
            // The toast and the empty view only appear when the very first page is empty. A later
            // empty page just ends loading.
            if (mPage == 0) {
                showToast("没有配件信息");
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }


    }

    /**
     * 初始化adapter
     * 列表
     */
    private void onAdapter() {
        // The adapter and scroll listener are created with the first page only. Later pages reuse
        // the same groupList and just call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_cqd_part_list, groupList) {
                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, final int position) {
                    TextView text1 = viewHolder.getView(R.id.item_cqd_part_text_actual_inventory);
                    TextView text2 = viewHolder.getView(R.id.item_cqd_part_text_dynamic_inventory);
                    TextView textNum = viewHolder.getView(R.id.item_cqd_part_text_num);
                    TextView textDictNum = viewHolder.getView(R.id.item_cqd_part_text_dictnum);
                    // Each count badge is only shown when its count is above zero, so rows not yet
                    // added hide both.
                    if (item.getInputNum() > 0) {
                        textNum.setVisibility(View.VISIBLE);
                        textNum.setText("" + item.getInputNum());
                    } else {
                        textNum.setVisibility(View.GONE);
                    }
                    if (item.getDictNum() > 0) {
                        textDictNum.setVisibility(View.VISIBLE);
                        textDictNum.setText("" + item.getDictNum());
                    } else {
                        textDictNum.setVisibility(View.GONE);
                    }


                    viewHolder.setText(R.id.item_cqd_part_text_supplier, item.getSupplier());
                    viewHolder.setText(R.id.item_cqd_part_text_age, "库龄 " + item.getPutinDays() + "天");
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + "  " + item.getComponentName());

                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + "   " + item.getLocation() + "    " + item.getVehicleBrand() + "    " + item.getOrigin() + "    " + item.getVehicleMode());
                    viewHolder.setText(R.id.item_cqd_part_text_money, "售价: ¥" + JsonUtils.getPrice(item.getSellPrice()));


                    SpannableString spanString = new SpannableString("实际库存：" + item.getQuantity());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // Index 5 skips the five-character label, so only the number after it turns
                    // red.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text1.setText(spanString);
                    SpannableString spanString1 = new SpannableString("动态库存：" + item.getDynamicQty());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text2.setText(spanString1);

                    viewHolder.setText(R.id.item_cqd_part_text_cost_money, "成本价：¥" + item.getCostPrice());

                    Button btnAdd = viewHolder.getView(R.id.item_cqd_part_btn_add);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row position is saved before a dialog opens, so the later
                            // EventBus reply updates this row.
                            onPos = position;
                            // A row that already has a normal count and still has dynamic stock
                            // cannot be added again here. The toast points the user to the part
                            // info page to edit it instead.
                            if (item.getInputNum() != 0 && item.getDynamicQty() != 0) {
                                showToast("请到配件信息页面编辑");
                            } else {


                                // With no dynamic stock left, the row goes to the urgent-part
                                // dialog. Otherwise it goes to the normal sale dialog.
                                if (item.getDynamicQty() == 0) {
                                    onDictDialog(position);
                                } else {
                                    onDialog(position);

                                }

                            }
                        }
                    });


                }

            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                private LinearLayoutManager mLinearLayoutManager;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls are checked for loading more.
                    if (dy > 0) {
                        //向下滚动
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // True once the last visible row reaches the end of the adapter.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            //加载更多功能的代码
                            if (!isEnd && groupList.size() >= mPage * 10) {
                                if (isReq) return;
                                isReq = true;
                                mPage++;
                                onObjData();
                            }
                        }
                    }
                }


            });
        } else {
            adapter.notifyDataSetChanged();

        }

    }


    /**
     * Opens the sale dialog for the given row with the pay type, fetch type and voucher object.
     * The dialog is centered and sized to the screen minus 40dp in width and 100dp in height.
     */
    private void onDialog(int onPostion) {

        diaSB = new DialogSaleBill(mActivity, R.style.floag_dialog, groupList.get(onPostion), strPay, strFetchType, reqNewObj);
        Window window = diaSB.getWindow();
        window.setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40);//设置宽度
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100);//设置高度
        window.setAttributes(lp);
        diaSB.show();
    }

    /**
     * 急件。
     *
     * @param onPostion
     */
    private void onDictDialog(int onPostion) {
        // Hands the row, the voucher object and its position to DialogUtils.
        DialogUtils.onDictDialog(mActivity, 0, 0, 0, groupList.get(onPostion), reqNewObj, onPostion, 0);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Clears isReq so loading can be tried again. On the first page the empty view is shown; on a
     * later page mPage is stepped back, so the next scroll asks for the same page again.
     */
    @Override
    public void onError(int errCode, String string) {
        isReq = false;
        dismissProgressDialog();
        showToast(string);
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            mPage--;
        }
    }

    private boolean isEnd = false;
    /**
     * Zero-based index of the last page requested, stepped up by scroll loading.
     */
    private int mPage = 0;
    /**
     * Set while a page request is in flight, to stop scrolling from sending duplicates.
     */
    private boolean isReq = false;

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        // Reload restarts from the first page and clears isEnd.
        mPage = 0;
        isEnd = false;
        onObjData();
    }
}
