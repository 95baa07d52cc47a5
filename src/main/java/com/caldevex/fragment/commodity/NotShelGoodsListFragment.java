/*
 * Lists inventory rows that are not yet in the mall and lets the user upload ticked rows as mall
 * goods in a batch. Rows come ten per page from service code 70059, filtered by the ReqPartBean in
 * the arguments when there is one. Every reply arrives through the BaseCallback methods, and
 * onSuccess branches on the code sent with the request. A batch runs one row at a time: the
 * category picker sets typeId, onAddGoods sends the head of addList (6666007), and the returned
 * goodsId is linked back to that inventory row (70055). The head is then removed and the next row
 * goes out. groupList backs the adapter and holds each row's tick flag, while addList, addNum and
 * onAllPos track the selection and the batch progress.
 */
package com.caldevex.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.bomchoice.BottomDialog;
import com.telbefen.bomchoice.DataProvider;
import com.telbefen.bomchoice.ISelectAble;
import com.telbefen.bomchoice.SelectedListener;
import com.telbefen.bomchoice.Selector;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.shopping.AddGoodsActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.bean.shopbean.GoodsPartTypeBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.ui.ProDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.caldevex.utils.PartTypeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotShelGoodsListFragment extends BaseAdapterFragment implements BaseCallback {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * Zero-based page index sent as "Page"; it is raised before each next-page request and stepped
     * back when that request fails.
     */
    private int mPage = 0;
    private CQDHelper helper;
    private ShopHelper shopHelper;
    private ReqPartBean partBean;
    private JSONObject partObj;
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private BaseListBean listBean;
    private ProDialog progressDialog;
    /**
     * Counts replies to 70059 and 6666003; nothing in this class reads it.
     */
    private int mReqPos = 0;
    /**
     * Third-level category id chosen in the picker; non-zero while a batch is in progress, which
     * keeps the picker from reopening.
     */
    private long typeId = 0;
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    /**
     * Set when a 70059 reply carries no rows, which stops scroll paging until a refresh resets it.
     */
    private boolean isEnd = false;
    /**
     * True while a page or refresh request is pending, so scrolling cannot queue a second one.
     */
    private boolean isReq = false;
    private LinearLayout linBom, linAll;
    private ImageView imgAll;
    private TextView textAdd, textCancel;
    /**
     * Rows queued for upload. The head (index 0) is the row currently being sent, and it is
     * removed after its 70055 reply succeeds.
     */
    private List<InventoriesGroupBean> addList = new ArrayList<>();
    /**
     * Number of ticked rows as shown in the "批量上传 ( n )" label and compared against
     * groupList.size() to light the select-all icon.
     */
    private int addNum = 0;

    /**
     * A null partBean gives the unfiltered list; a non-null one is stored in the arguments and
     * read back in initViews.
     */
    public static NotShelGoodsListFragment newInstance(ReqPartBean partBean) {
        NotShelGoodsListFragment tabFragment = new NotShelGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partBean", partBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_detailed_stock;
    }

    @Override
    public void initViews() {
        partBean = (ReqPartBean) getArguments().getSerializable("partBean");
        refreshLayout = findView(R.id.detailed_swipe);
        recyclerView = findView(R.id.stock_recycleview);
        linBom = findView(R.id.detailed_stock_bom_lin);
        linAll = findView(R.id.stock_bom_lin_lin_all);
        imgAll = findView(R.id.stock_bom_lin_img_all);
        textAdd = findView(R.id.stock_bom_lin_text_num);
        textCancel = findView(R.id.stock_bom_lin_text_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        helper = new CQDHelper(mActivity, this);
        shopHelper = new ShopHelper(mActivity, this);
        // With a filter the first page does not clear the list or retitle the tab; a refresh and
        // the reload after a batch clear it first.
        if (partBean != null) {
            isSum = true;
        }
        // The content view is shown at once and the loading dialog covers the first request. The
        // page request and the category-tree request go out together, and their replies may come
        // back in either order.
        mBaseLoadService.showSuccess();
        showProgressDialog();
        onReqObjData();
        onPartType();
    }

    @Override
    public void initListener() {
        linAll.setOnClickListener(this);
        imgAll.setOnClickListener(this);
        textAdd.setOnClickListener(this);
        textCancel.setOnClickListener(this);
    }

    /**
     * Fetches the category tree once; its reply (6666003) fills oneList, which the picker needs
     * before it has anything to show.
     */
    private void onPartType() {
        partObj = new JSONObject();
        partObj.put("appKey", "android");
        shopHelper.onShopLogin(6666003, partObj, "goodsclassify/listTree");
    }

    /**
     * Builds the 70059 request for page mPage. With a filter, each part field is sent; without
     * one, Flag 0 and an empty ComponentCode are sent. Either way the page size is 10, the same
     * figure the scroll check multiplies by.
     */
    private void onReqObjData() {
        if (partBean != null) {
            reqObj = new JSONObject();
            reqObj.put("Code", 70059);
            reqObj.put("ComponentCode", partBean.getComponentCode());
            reqObj.put("ComponentName", partBean.getComponentName());
            reqObj.put("Origin", partBean.getOrigin());
            reqObj.put("Brand", partBean.getBrand());
            reqObj.put("VehicleMode", partBean.getVehicleMode());
            reqObj.put("Location", partBean.getLocation());
            reqObj.put("Repository", partBean.getRepository());
        } else {
            reqObj = new JSONObject();
            reqObj.put("Code", 70059);
            reqObj.put("Flag", 0);
            reqObj.put("ComponentCode", "");
        }
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        reqBean = new ReqBaseBean(reqObj);
        helper.onDoService(70059, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initData() {
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Select-all toggles. It selects when nothing is counted or isAll is off; otherwise it
            // clears. Selecting ticks only rows with a sell price above zero, so with 12 rows of
            // which 3 are priced 0 the label reads "( 9 )".
            case R.id.stock_bom_lin_lin_all: //全选
            case R.id.stock_bom_lin_img_all: //全选 img
                if (addNum == 0 || !isAll) {
                    isAll = true;
                    imgAll.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                } else {
                    addNum = 0;
                    isAll = false;
                    imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                }
                onUpType(isAll);
                // addNum is taken from addList after onUpType rebuilt it, so a clear leaves 0 and
                // a select leaves the count of priced rows.
                addNum = addList.size();
                textAdd.setText("批量上传 ( " + addList.size() + " )");
                break;
            case R.id.stock_bom_lin_text_num: //上传
                // The picker opens only while no category is held; typeId goes back to 0 when a
                // batch ends or cannot start.
                if (typeId == 0) {
                    showDialog();
                }
                break;
            // Cancel unticks every row and empties addList through onUpType before hiding the
            // bottom bar.
            case R.id.stock_bom_lin_text_cancel: //取消
                onUpType(false);
                onAllPos = 0;
                addNum = 0;
                imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                linBom.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isAll = false;

    /**
     * Rebuilds addList from scratch. With true it ticks and queues each row whose sell price is
     * above zero; with false it unticks every row and leaves addList empty. The adapter is then
     * redrawn, so it must already exist.
     */
    private void onUpType(boolean isAll) {
        addList.clear();
        for (int i = 0; i < groupList.size(); i++) {
            if (isAll) {
                if (groupList.get(i).getSellPrice() > 0) {
                    groupList.get(i).setIsCk(1);
                    addList.add(groupList.get(i));
                }
            } else
                groupList.get(i).setIsCk(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetReload(View v) {
    }

    /**
     * http 请求成功，已经是正确的数据
     *
     * @param typeCode int
     * @param data     object
     */
    @Override
    public void onSuccess(int typeCode, Object data) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70059: //获取未上架配件信息
                // The pending flag is cleared first so paging can continue whether or not rows
                // came back.
                isReq = false;
                isBack = true;
                mReqPos++;
                String body = (String) data;
                listBean = JSON.parseObject(body, BaseListBean.class);
                // The first unfiltered page resets the selection state and posts the total count
                // as the tab title through EventBus.
                if (mPage == 0 && !isSum) {
                    groupList.clear();
                    addList.clear();
                    addNum = 0;
                    onAllPos = 0;
                    imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                    //设置标题
                    EventBus.getDefault().post(new EventTabName(0, "未上架 (" + listBean.getMessage().getTotalCount() + ")"));
                }
                // A null row list marks the end of the data. On page 0 it also means there is
                // nothing to show, so the empty callback replaces the list.
                if (listBean.getMessage().getMobileInventoriesGroup() != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Rows are appended to the same list object the adapter holds, so onAdapter
                    // only needs to notify it.
                    groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
                    onAdapter();
                } else {
                    refreshLayout.setRefreshing(false);
                    isEnd = true;
                    if (mPage == 0) {
                        showToast("没有配件信息");
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;
            case 6666007: //上传商品
                // The mall reply is parsed as JSON when non-empty. A missing goodsId ends the
                // batch and resets typeId so the picker can open again.
                if (!data.equals("")) {
                    JSONObject jsonObject = JSON.parseObject("" + data);
                    if (jsonObject.getInteger("goodsId") != null) {
                        onUpCqdGoodsId(jsonObject.getInteger("goodsId"));
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                        typeId = 0;
                        showToast("没有返回商品ID");
                    }
                }
                break;
            case 70055: //根据商城商品ID 更新 CQD 库存上架记录
                // Removes the row just linked. When the queue empties, the batch state is reset
                // and the list reloads from page 0. Otherwise the progress text shows rows done
                // out of onAllPos (5 queued, 4 left gives "1 / 5") and the next head is uploaded.
                if (progressDialog != null) {
                    addList.remove(0);
                    if (addList.isEmpty()) {
                        showToast("批量上传完毕");
                        textAdd.setText("批量上传 ( 0 )");
                        progressDialog.dismiss();
                        addNum = 0;
                        typeId = 0;
                        imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                        linBom.setVisibility(View.GONE);
                        // The reload clears groupList here because, with a filter, the page-0
                        // reply does not clear it.
                        showProgressDialog();
                        mPage = 0;
                        groupList.clear();
                        adapter.notifyDataSetChanged();
                        onReqObjData();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.onShowPro("上传进度 " + (onAllPos - addList.size()) + " / " + onAllPos);
                        }
                        onAddGoods(addList.get(0));
                    }
                }
                break;
            case 6666003://配件分类选择
                mReqPos++;
                // A null or empty tree leaves oneList as it was, so the picker's first level stays
                // empty.
                typeBean = JSONObject.parseObject("" + data, GoodsPartTypeBean.class);
                if (!(typeBean == null || typeBean.getGoodsClassifyTree().isEmpty())) {
                    oneList = PartTypeUtils.onListOne(typeBean.getGoodsClassifyTree());
                }
                break;
        }
    }

    /**
     * Creates the adapter, scroll paging and pull-to-refresh once on the first page; later pages
     * only redraw.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_not_shel_list, groupList) {

                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, final int position) {
                    TextView textCost = viewHolder.getView(R.id.item_cqd_part_text_money);
                    RelativeLayout relatAdd = viewHolder.getView(R.id.item_cqd_part_add_relative);
                    ImageView imgAdd = viewHolder.getView(R.id.item_cqd_part_add_img);
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + "  " + item.getComponentName());
                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + "   " + item.getLocation() + "    " + item.getVehicleBrand() + "    " + item.getOrigin() + "    " + item.getVehicleMode());
                    SpannableString spanString = new SpannableString("销售价格: ¥ " + JsonUtils.getPrice(item.getSellPrice()));
                    ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF0000);
                    // The red span starts at index 5, the space after the colon in "销售价格: ¥ ", so
                    // the ¥ sign and the price are coloured.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textCost.setText(spanString);
                    viewHolder.setText(R.id.item_cqd_part_text_actual_inventory, "实际库存:  " + item.getQuantity());
                    viewHolder.setText(R.id.item_cqd_part_text_dynamic_inventory, "动态库存:  " + item.getDynamicQty());
                    LinearLayout linItem = viewHolder.getView(R.id.item_cqd_part_item);
                    linItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opening a single row for editing is refused while the batch bar is
                            // visible.
                            if (linBom.getVisibility() == View.GONE) {
                                Intent intent = new Intent(mActivity, AddGoodsActivity.class);
                                intent.putExtra("partBean", item);
                                startActivity(intent);
                            } else {
                                showToast("正在进行批量上传");
                            }
                        }
                    });
                    if (item.getIsCk() == 0) {
                        imgAdd.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                    } else {
                        imgAdd.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                    }
                    relatAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only rows with a sell price above zero can be ticked. Ticking does
                            // not touch addList; the picker's listener rebuilds addList from the
                            // tick flags when the batch starts.
                            if (item.getIsCk() == 0) {
                                if (item.getSellPrice() > 0) {
                                    addNum++;
                                    item.setIsCk(1);
                                    // When every loaded row is ticked, the select-all icon is
                                    // shown as selected.
                                    if (addNum == groupList.size()) {
                                        imgAll.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                                    }
                                } else {
                                    showToast("销售单价等于0元");
                                }
                            } else {
                                addNum--;
                                item.setIsCk(0);
                                imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                            }
                            linBom.setVisibility(View.VISIBLE);
                            textAdd.setText("批量上传 ( " + addNum + " )");
                            adapter.notifyItemChanged(position);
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
                    // Pages only on a downward scroll once the last item is in view, no end has
                    // been seen, no request is pending, and the list holds at least mPage * 10
                    // rows. For example, with mPage 2 it needs 20 or more rows. New rows arrive
                    // unticked, so the select-all state is reset first.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !isEnd && groupList.size() >= (mPage * 10) && !isReq) {
                            isAll = false;
                            imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                            isReq = true;
                            mPage++;
                            onReqObjData();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
            //刷新
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh empties the list and drops every tick first, then requests again
                    // from page 0.
                    mPage = 0;
                    groupList.clear();
                    onClearAddList();
                    // isReq is set so that scrolling during the refresh cannot also request a
                    // page.
                    isReq = true;
                    isEnd = false;
                    onReqObjData();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unused callback variants of BaseCallback; replies handled here arrive through onSuccess(int,
     * Object).
     */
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

    /**
     * Size of the batch when it started, used as the denominator in the progress text.
     */
    private int onAllPos = 0;
    /**
     * Set when a filter was given, so the page-0 reply does not clear the list or set the tab
     * title.
     */
    private boolean isSum = false;
    private boolean isBack = false;

    @Override
    public void onError(int errCode, String msg) {
        // A failed page load steps mPage back; clearing the pending flag lets paging ask for it
        // again.
        if (errCode == 70059 && isReq && mPage > 0) {
            mPage--;
        }
        isReq = false;
        refreshLayout.setRefreshing(false);
        dismissProgressDialog();
        // The empty view replaces the list only for a page-0 failure and only when no upload
        // dialog is showing.
        if (mPage == 0 && (progressDialog == null || !progressDialog.isShowing())) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        }
        // While the upload dialog is showing, any error ends the batch, hides the dialog and
        // resets typeId so the picker can open again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            typeId = 0;
            showToast("上传商品报错 " + " " + msg);
        }
    }

    /**
     * Resets the counters, the select-all icon and the label, then unticks every row still in
     * groupList.
     */
    private void onClearAddList() {
        addList.clear();
        addNum = 0;
        onAllPos = 0;
        isAll = false;
        imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
        textAdd.setText("批量上传 ( " + addList.size() + " )");
        onUpType(isAll);
    }


    private List<ISelectAble> oneList = new ArrayList<>();
    private List<ISelectAble> twoList = new ArrayList<>();
    private List<ISelectAble> threeList = new ArrayList<>();
    private BottomDialog dialog;
    private int onePos = 0;
    private long typeId_0, typeId_1;
    private GoodsPartTypeBean typeBean;

    /**
     * Opens a three-level category picker. Each level's choice is looked up by id in the previous
     * level's list. onePos and the loop index together locate the node in typeBean whose children
     * feed the next level, and typeId_0 and typeId_1 keep the first two ids for the upload
     * request.
     */
    private void showDialog() {
        final Selector selector = new Selector(getActivity(), 3, "请选择配件分类");
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver receiver) {
                if (currentDeep == 0) {
                    receiver.send(oneList);
                } else if (currentDeep == 1) {
                    for (int i = 0; i < oneList.size(); i++) {
                        if (preId == oneList.get(i).getId()) {
                            onePos = i;
                            typeId_0 = preId;
                            twoList.clear();
                            twoList = PartTypeUtils.onListTwo(typeBean.getGoodsClassifyTree().get(i).getChildList());
                            receiver.send(twoList);
                        }
                    }
                } else {
                    //三级数据
                    for (int i = 0; i < twoList.size(); i++) {
                        if (preId == twoList.get(i).getId()) {
                            typeId_1 = preId;
                            threeList.clear();
                            // Third-level items are built and sent only when the chosen top-level
                            // node has children.
                            if (!(typeBean.getGoodsClassifyTree().get(onePos).getChildList() == null || typeBean.getGoodsClassifyTree().get(onePos).getChildList().isEmpty())) {
                                threeList = PartTypeUtils.onListThree(typeBean.getGoodsClassifyTree().get(onePos).getChildList().get(i).getChildList());
                                receiver.send(threeList);
                            }
                        }
                    }

                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // Acts only once all three levels are chosen. It rebuilds addList from rows that
                // are ticked and priced, records the batch size, shows progress and sends the
                // first row. With nothing to send, typeId returns to 0.
                if (selectAbles.size() == 3) {
                    //说明已经选完
                    if (selectAbles.get(2) != null) {
                        typeId = selectAbles.get(2).getId();
                        addList.clear();
                        for (InventoriesGroupBean groupBean : groupList) {
                            if (groupBean.getIsCk() == 1 && groupBean.getSellPrice() > 0) {
                                addList.add(groupBean);
                            }
                        }
                        if (!addList.isEmpty()) {
                            onAllPos = addList.size();
                            showAddProDialog();
                            onAddGoods(addList.get(0));
                        } else {
                            typeId = 0;
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        dialog = new BottomDialog(getActivity());
        dialog.init(getActivity(), selector);
        dialog.show();
    }

    private JSONObject addObj;
    private String strDeftImgUrl = "file/2017/12/26/77272b7888d84747b84f6d96e03f334e";

    /**
     * Builds the mall request for one row. An empty origin is sent as "正厂". Stock is sent from the
     * dynamic quantity, and the price goes through JsonUtils.getPrice. backGold is 5% of the sell
     * price (200 gives 10 before getPrice). The three category ids are sent as strings, along with
     * the fixed image path and a start number of 1.
     */
    private void onAddGoods(InventoriesGroupBean groupBean) {
        addObj = new JSONObject();
        addObj.put("token", MySelfInfo.getInstance().getStrToken());
        addObj.put("appKey", "android");
        addObj.put("goodsName", groupBean.getComponentName()); //商品名称
        addObj.put("goodsCode", groupBean.getComponentCode()); //配件编码
        if (groupBean.getOrigin().equals("")) {
            addObj.put("originPlace", "正厂"); //产地
        } else {
            addObj.put("originPlace", groupBean.getOrigin()); //产地
        }
        addObj.put("rmbPrice", JsonUtils.getPrice(groupBean.getSellPrice())); //商品价格
        addObj.put("inventoryNum", groupBean.getDynamicQty()); //库存数量
        addObj.put("backGold",  JsonUtils.getPrice(groupBean.getSellPrice() * 0.05));//返燃油
        addObj.put("classifyId_0", "" + typeId_0); //分类ID 一级
        addObj.put("classifyId_1", "" + typeId_1); //分类ID 二级
        addObj.put("classifyId", "" + typeId); //分类ID 三级
        addObj.put("brandName", groupBean.getBrand()); //品牌
        addObj.put("startNumber", "1");
        addObj.put("scrollImages", strDeftImgUrl);
        shopHelper.onShopLogin(6666007, addObj, "dealergoods/saveOrUpdateDealerGoods");
    }

    /**
     * The upload dialog is created anew for each batch at 200 by 110 dp. It is kept in
     * progressDialog, whose presence gates the 70055 branch and whose showing state changes
     * onError's handling.
     */
    private ProDialog showAddProDialog() {
        progressDialog = new ProDialog(mActivity, R.style.floag_dialog);
        progressDialog.onShowPro("上传进度 1 / " + onAllPos);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Links the row at the head of addList to the new mall goods id, which is sent as a string.
     * This is why that head must stay in place until the 70055 reply is handled.
     */
    private void onUpCqdGoodsId(int goodsId) {
        JSONObject idObj = new JSONObject();
        idObj.put("Code", 70055);
        idObj.put("InventoryShelvesId", addList.get(0).getInventoryId());
        idObj.put("MallInventoryId", "" + goodsId);
        ReqBaseBean reqBean = new ReqBaseBean(idObj);
        helper.onDoService(70055, JSON.toJSON(reqBean).toString());
    }

}
