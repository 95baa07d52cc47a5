/*
 * Shows a paged list of inventory parts not yet on sale, filtered by the ReqPartBean passed in the
 * arguments when one is given, and lets the user check priced rows and upload them as one batch to
 * the shop under a chosen three-level category. Page requests go through CQDHelper with code 70059
 * and their replies arrive in onSuccess or onError; the category tree is fetched once through
 * ShopHelper. A batch runs as a queue in addList: onAddGoods saves the head item to the shop
 * (6666007), onUpCqdGoodsId writes the returned goods id back to the inventory (70055), and that
 * reply removes the head and starts the next item. typeId stays nonzero while a batch runs, and a
 * finished batch reloads page 0.
 */
package com.caldevex.fragment.commodity;

import android.content.Intent;
import android.graphics.Color;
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

public class NotShelGoodsListFragment2 extends BaseAdapterFragment implements BaseCallback {
    /**
     * Created on the first page reply in onAdapter; onUpType and the row click handlers call it,
     * so they need a page to have loaded first.
     */
    private CommonAdapter adapter;
    /**
     * Upload progress dialog, separate from the base spinner; onSuccess and onError check whether
     * it exists and is showing to tell that a batch upload is running.
     */
    private ProDialog progressDialog;
    private BaseListBean listBean;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private ReqPartBean partBean;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private JSONObject partObj;
    private JSONObject addObj;
    /**
     * Zero-based page index sent as "Page"; each page asks for 10 rows.
     */
    private int mPage = 0;
    private int addNum = 0;//选中数量
    private int mReqPos = 0;

    private LinearLayout linBom, linAll;
    private TextView textAdd, textCancel;
    private BottomDialog dialog;
    private GoodsPartTypeBean typeBean;
    /**
     * Leaf category id chosen in the picker; 0 means no batch is running, and every path that ends
     * a batch sets it back to 0.
     */
    private long typeId = 0;
    /**
     * typeId_0 and typeId_1 are the first- and second-level ids recorded while the picker drills
     * down, sent with each uploaded item.
     */
    private long typeId_0, typeId_1, goodsId;
    private ShopHelper shopHelper;
    private ImageView imgAll;

    /**
     * Every row loaded so far, with pages appended in order; the adapter draws its rows from it.
     */
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    /**
     * Upload queue whose index 0 is the item currently being uploaded; select-all also fills it.
     */
    private List<InventoriesGroupBean> addList = new ArrayList<>();
    /**
     * isEnd stops scroll paging after an empty page until a refresh; isReq blocks a second page
     * request while one is in flight; isSum is true for a filtered list; isAll tracks the
     * select-all state.
     */
    private boolean isEnd = false, isReq = false, isSum = false, isBack = false, isAll;
    private CQDHelper helper;
    /**
     * onePos is the index in oneList of the chosen first-level category; onAllPos is the batch
     * size used for the progress text.
     */
    private int onePos, onAllPos;

    private List<ISelectAble> oneList = new ArrayList<>();
    private List<ISelectAble> twoList = new ArrayList<>();
    private List<ISelectAble> threeList = new ArrayList<>();
    /**
     * Image path sent as scrollImages with every uploaded item.
     */
    private String strDeftImgUrl = "file/2017/12/26/77272b7888d84747b84f6d96e03f334e";

    /**
     * Passing null gives the unfiltered list; a non-null bean filters the rows by its fields and
     * leaves the tab title unchanged.
     */
    public static NotShelGoodsListFragment2 newInstance(ReqPartBean partBean) {
        NotShelGoodsListFragment2 tabFragment = new NotShelGoodsListFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partBean",partBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_detailed_stock;
    }

    @Override
    public void initViews() {
        // Read before onReqObjData, which branches on whether a filter was given.
        partBean = (ReqPartBean) getArguments().getSerializable("partBean");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.detailed_swipe);
        recyclerView = (RecyclerView) findView(R.id.stock_recycleview);
        linBom = (LinearLayout) findView(R.id.detailed_stock_bom_lin);
        linAll = (LinearLayout) findView(R.id.stock_bom_lin_lin_all);
        imgAll = (ImageView) findView(R.id.stock_bom_lin_img_all);
        //批量上传
        textAdd = (TextView) findView(R.id.stock_bom_lin_text_num);
        //取消
        textCancel = (TextView) findView(R.id.stock_bom_lin_text_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        // Both helpers report back to this fragment through BaseCallback and must exist before the
        // two requests below are sent.
        helper = new CQDHelper(mActivity,this);
        shopHelper = new ShopHelper(mActivity,this);
        // isSum marks a filtered search, so the first page does not update the tab title.
        if (partBean != null)
            isSum = true;
        // Shows the content layout at once; the page reply may later switch it to the empty state.
        mBaseLoadService.showSuccess();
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

    private void onPartType(){
        partObj = new JSONObject();
        partObj.put("appKey", "android");
        showProgressDialog();
        // The code 6666003 routes the reply to onSuccess, where it fills oneList for the first
        // picker level.
        shopHelper.onShopLogin(6666003, partObj, "goodsclassify/listTree");
    }

    /**
     * With a filter, every filter field is sent; without one, Flag 0 and an empty ComponentCode
     * are sent instead.
     */
    private void onReqObjData() {
        if (partBean != null){
            reqObj = new JSONObject();
            reqObj.put("Code", 70059);
            reqObj.put("ComponentCode", partBean.getComponentCode());
            reqObj.put("ComponentName", partBean.getComponentName());
            reqObj.put("Origin", partBean.getOrigin());
            reqObj.put("Brand", partBean.getBrand());
            reqObj.put("VehicleMode", partBean.getVehicleMode());
            reqObj.put("Location", partBean.getLocation());
            reqObj.put("Repository", partBean.getRepository());
        }else {
            reqObj = new JSONObject();
            reqObj.put("Code", 70059);
            reqObj.put("Flag", 0);
            reqObj.put("ComponentCode", "");
        }
        // Paging is added in both branches; for example mPage 2 asks for the third block of 10
        // rows.
        reqObj.put("Page",mPage);
        reqObj.put("CountPerPage", 10);

        reqBean = new ReqBaseBean(reqObj);
        // The reply comes back to onSuccess or onError under code 70059.
        helper.onDoService(70059,JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.stock_bom_lin_lin_all:
            case R.id.stock_bom_lin_img_all:
                // Turns select-all on when nothing is counted or it is off, otherwise clears it;
                // for example 10 rows with 2 priced at 0 leave 8 in addList and the label shows 8.
                if (addNum == 0 || !isAll) {
                    isAll = true;
                    imgAll.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                } else {
                    addNum = 0;
                    isAll = false;
                    imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                }
                onUpType(isAll);
                // addNum is re-synced from addList because onUpType has just rebuilt the list.
                addNum = addList.size();
                textAdd.setText("批量上传 ( " + addList.size() + " )");
                break;
            //批量添加
            case R.id.stock_bom_lin_text_num:
                // The category picker opens only when no category is chosen; typeId returns to 0
                // after each batch ends.
                if (typeId == 0)
                    showDialog();
                break;
            //取消
            case R.id.stock_bom_lin_text_cancel:
                // Unchecks every row and empties addList, then hides the bottom bar so that
                // tapping a row opens the detail page again.
                onUpType(false);
                onAllPos = 0;
                addNum = 0;
                imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                linBom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds addList from scratch: true checks and queues only rows priced above zero, false
     * unchecks every row and leaves addList empty.
     */
    private void onUpType(boolean isAll){
        addList.clear();
        for (int i = 0; i < groupList.size(); i++) {
            if (isAll){
                if (groupList.get(i).getSellPrice() > 0){
                    groupList.get(i).setIsCk(1);
                    addList.add(groupList.get(i));
                }
            }else
                groupList.get(i).setIsCk(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetReload(View v) {
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        // Hides the base spinner for every reply; the upload dialog is handled separately below.
        dismissProgressDialog();
        switch (typeCode){
            //一件商品上传完成，继续上传下一件
            case 70055:
                // A 70055 reply only advances while an upload dialog exists; the head of addList
                // is the item just linked, so removing it exposes the next one.
                if (progressDialog != null){
                    addList.remove(0);
                    if (addList.isEmpty()){
                        showToast("批量上传完毕");
                        textAdd.setText("批量上传 ( 0 )");
                        progressDialog.dismiss();
                        addNum = 0;
                        typeId = 0;
                        imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                        linBom.setVisibility(View.GONE);
                        // After the last item, the list reloads from page 0 so that it reflects
                        // the finished uploads.
                        showProgressDialog();
                        mPage = 0;
                        onReqObjData();
                    }else {
                        if (progressDialog.isShowing())
                            progressDialog.onShowPro("上传进度 " + (onAllPos - addList.size()) + " / " + onAllPos);
                        onAddGoods(addList.get(0));
                    }
                }
                break;
            case 70059:
                // Clearing isReq lets scrolling ask for the next page.
                isReq = false;
                isBack = true;
                mReqPos = mReqPos + 1;
                listBean = JSON.parseObject((String)result,BaseListBean.class);
                // A first page clears the list; only without a part filter is the tab total
                // posted; later pages append to groupList.
                if (mPage == 0){
                    groupList.clear();
                    addList.clear();
                    addNum = 0;
                    onAllPos = 0;
                    imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                    if (isSum == false)
                        EventBus.getDefault().post(new EventTabName(0,"未上架 ("+listBean.getMessage().getTotalCount()+")"));
                }
                // A null group list means there are no more rows: isEnd stops paging, and on page
                // 0 the empty state is shown.
                if (listBean.getMessage().getMobileInventoriesGroup() != null){
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);
                    groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
                    onAdapter();
                }else {
                    refreshLayout.setRefreshing(false);
                    isEnd = true;
                    if (mPage == 0){
                        showToast("没有配件信息");
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;
            case 6666003:
                mReqPos = mReqPos + 1;
                // The reply is turned into a string before parsing; if the tree is empty, oneList
                // stays empty and the picker's first level has nothing to show.
                typeBean = JSONObject.parseObject(""+result, GoodsPartTypeBean.class);
                if (typeBean != null && !typeBean.getGoodsClassifyTree().isEmpty())
                    oneList = PartTypeUtils.onListOne(typeBean.getGoodsClassifyTree());
                break;
            case 6666007:
                // An empty reply is ignored; a reply without goodsId ends the batch and leaves the
                // remaining items in addList.
                if (!result.equals("")) {
                    JSONObject jsonObject = JSON.parseObject("" + result);
                    if (jsonObject.getInteger("goodsId") != null)
                        onUpCqdGoodsId(jsonObject.getInteger("goodsId"));
                    else{
                        if (progressDialog != null){
                            progressDialog.dismiss();
                            typeId = 0;
                            showToast("没有返回商品ID");
                        }
                    }
                }
        }
    }

    /**
     * The first call builds the adapter over groupList and attaches the scroll and refresh
     * listeners once; later calls only notify the existing adapter.
     */
    private void onAdapter(){
        if (adapter == null){
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_not_shel_list, groupList) {
                @Override
                protected void convert(ViewHolder viewHolder, InventoriesGroupBean item, int position) {
                    TextView textCost = viewHolder.getView(R.id.item_cqd_part_text_money);
                    RelativeLayout relatAdd = viewHolder.getView(R.id.item_cqd_part_add_relative);
                    ImageView imgAdd = viewHolder.getView(R.id.item_cqd_part_add_img);
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + "  " + item.getComponentName());
                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository()+"   "+item.getLocation()+"    "+item.getVehicleBrand()+"    "+item.getOrigin()+"    "+item.getVehicleMode());
                    SpannableString spanString = new SpannableString("销售价格: ¥ " + JsonUtils.getPrice(item.getSellPrice()));
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // The span starts at index 5, so "销售价格:" keeps the default colour and the
                    // rest, from the space after the colon through the price, is red.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textCost.setText(spanString);
                    viewHolder.setText(R.id.item_cqd_part_text_actual_inventory, "实际库存:  " + item.getQuantity());
                    viewHolder.setText(R.id.item_cqd_part_text_dynamic_inventory, "动态库存:  " + item.getDynamicQty());

                    LinearLayout linItem = viewHolder.getView(R.id.item_cqd_part_item);
                    linItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the detail page only while the bottom bar is hidden;
                            // toggling any row shows the bar until cancel or the end of a batch.
                            if (linBom.getVisibility() == View.GONE){
                                Intent intent = new Intent(mActivity, AddGoodsActivity.class);
                                intent.putExtra("partBean",item);
                                startActivity(intent);
                            }else
                                showToast("正在进行批量上传");
                        }
                    });

                    if (item.getIsCk() == 0)
                        imgAdd.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                    else
                        imgAdd.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                        relatAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only rows priced above zero can be checked; addNum counts the
                                // checks and switches on the select-all icon when it equals
                                // groupList.size(). addList is not touched here, because the batch
                                // collects the checked rows again once a category is picked.
                                if (item.getIsCk() == 0) {
                                    if (item.getSellPrice() > 0){
                                        addNum = addNum + 1;
                                        item.setIsCk(1);
                                        if (addNum == groupList.size())
                                            imgAll.setImageResource(R.drawable.__picker_ic_photo_bom_img);
                                    }else {
                                        showToast("销售单价等于0元");
                                    }
                                } else {
                                    addNum = addNum - 1;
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
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // The end is reached when the first visible index plus the visible count
                        // covers the item count; for example mPage 1 with 20 rows passes 20 >= 10
                        // and page 2 is requested. Select-all is reset because the new rows arrive
                        // unchecked.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (isEnd == false)
                                if (groupList.size() >= mPage * 10)
                                    if (isReq == false) {
                                        isAll = false;
                                        imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
                                        isReq = true;
                                        mPage = mPage + 1;
                                        onReqObjData();
                                    }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            //刷新
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh clears the selection and unchecks rows, then reloads from page 0.
                    onClearAddList();
                    // isReq is set so scroll paging stays blocked while the refresh request is in
                    // flight.
                    mPage = 0;
                    isReq = true;
                    isEnd = false;
                    onReqObjData();
                }
            });
        }else
            adapter.notifyDataSetChanged();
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
        // A failed page load steps mPage back so the next scroll asks for it again.
        if (errCode == 70059 && isReq && mPage > 0)
            mPage--;
        isReq = false;
        refreshLayout.setRefreshing(false);
        dismissProgressDialog();
        // A failed first page shows the empty state unless an upload is in progress.
        if (mPage == 0)
            if (progressDialog == null || !progressDialog.isShowing())
                mBaseLoadService.showCallback(EmptyCallback.class);
        // A showing upload dialog means this failure ended the batch: typeId is reset and addList
        // is left as it is.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            typeId = 0;
            showToast("上传商品报错  "+message);
        }
    }

    /**
     * Resets the counters and the icon, then unchecks all rows through onUpType(false); it is
     * called only from the refresh listener, which exists only after the adapter has been created.
     */
    private void onClearAddList(){
        addList.clear();
        addNum = 0;
        onAllPos = 0;
        isAll = false;
        imgAll.setImageResource(R.drawable.__picker_ic_pohoto_top_img);
        textAdd.setText("批量上传 ( " + addList.size() + " )");
        onUpType(isAll);
    }

    /**
     * Opens a three-level picker whose data is supplied level by level in provideData; each deeper
     * level is looked up by the id of the choice above it.
     */
    private void showDialog() {
        Selector selector = new Selector(getActivity(), 3, "请选择配件分类");
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataProvider.DataReceiver receiver) {
                if (currentDeep == 0) {
                    receiver.send(oneList);
                } else if (currentDeep == 1) {
                    // Finds the parent id in oneList, remembers its index and id, and builds
                    // twoList from that entry's children.
                    for (int i = 0; i < oneList.size(); i++) {
                        if (preId == oneList.get(i).getId()) {
                            onePos = i;
                            typeId_0 = preId;
                            twoList.clear();
                            twoList = PartTypeUtils.onListTwo(typeBean.getGoodsClassifyTree().get(i).getChildList());
                            receiver.send(twoList);
                        }
                    }
                }else{
                    // Position i in twoList is used as the index into the children of entry
                    // onePos, so both are taken to be in the same order; when that entry has no
                    // children, nothing is sent.
                    for (int i = 0; i < twoList.size(); i++) {
                        if (preId == twoList.get(i).getId()) {
                            typeId_1 = preId;
                            threeList.clear();
                            if (typeBean.getGoodsClassifyTree().get(onePos).getChildList() == null || typeBean.getGoodsClassifyTree().get(onePos).getChildList().isEmpty())
                                continue;
                            threeList = PartTypeUtils.onListThree(typeBean.getGoodsClassifyTree().get(onePos).getChildList().get(i).getChildList());
                            receiver.send(threeList);
                        }
                    }
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // Acts only on a full three-level choice and collects the checked rows priced
                // above zero again; for example 5 checked rows with one priced at 0 queue 4, set
                // onAllPos to 4 and show "1 / 4". If none qualify, typeId goes back to 0.
                if (selectAbles.size() == 3) {
                    if (selectAbles.get(2) != null){
                        typeId = selectAbles.get(2).getId();
                        addList.clear();
                        for (InventoriesGroupBean groupBean : groupList) {
                            if (groupBean.getIsCk() == 1)
                                if (groupBean.getSellPrice() > 0)
                                    addList.add(groupBean);
                        }
                        if (!addList.isEmpty()){
                            onAllPos = addList.size();
                            showAddProDialog();
                            onAddGoods(addList.get(0));
                        }else
                            typeId = 0;
                        if (dialog != null)
                            dialog.dismiss();
                    }
                }
            }
        });
        dialog = new BottomDialog(getActivity());
        dialog.init(getActivity(), selector);
        dialog.show();
    }

    /**
     * Builds the shop save request for one item with the login token and the current category ids;
     * the reply arrives as 6666007.
     */
    private void onAddGoods(InventoriesGroupBean item){
        addObj = new JSONObject();
        addObj.put("token", MySelfInfo.getInstance().getStrToken());
        addObj.put("appKey", "android");
        addObj.put("goodsName", item.getComponentName());
        addObj.put("goodsCode", item.getComponentCode());
        // An empty origin is replaced by a fixed default text.
        if (item.getOrigin().equals(""))
            addObj.put("originPlace","正厂");
        else
            addObj.put("originPlace", item.getOrigin());
        addObj.put("rmbPrice", JsonUtils.getPrice(item.getSellPrice()));
        addObj.put("inventoryNum", item.getDynamicQty());
        // The back amount is 5% of the sell price, so a price of 200 sends getPrice(10.0).
        addObj.put("backGold", JsonUtils.getPrice(0.05*item.getSellPrice()));
        addObj.put("classifyId_0", ""+typeId_0);
        addObj.put("classifyId_1", ""+typeId_1);
        addObj.put("classifyId", ""+typeId);
        addObj.put("brandName", item.getBrand());
        addObj.put("startNumber","1");
        addObj.put("scrollImages", strDeftImgUrl);

        shopHelper.onShopLogin(6666007,addObj,"dealergoods/saveOrUpdateDealerGoods");
    }

    /**
     * A new dialog is made for each batch, sized 200 by 110 dp converted to pixels, and starts at
     * "1 / onAllPos".
     */
    private ProDialog showAddProDialog() {
        progressDialog = new ProDialog(mActivity, R.style.floag_dialog);
        progressDialog.onShowPro("上传进度 1 / " + onAllPos);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity,200);
        lp.height = JsonUtils.dip2px(mActivity,110);
        dialogWindow.setAttributes(lp);
        progressDialog.show();
        return progressDialog;
    }

    //将商城返回的商品ID回传到对应库存
    private void onUpCqdGoodsId(int goodsId){
        JSONObject idObj = new JSONObject();
        idObj.put("Code",70055);
        // Uses the inventory id of the head of addList, the item whose save just returned goodsId;
        // the 70055 reply then removes that item from the queue.
        idObj.put("InventoryShelvesId", addList.get(0).getInventoryId());
        idObj.put("MallInventoryId",""+goodsId);
        ReqBaseBean bean = new ReqBaseBean(idObj);
        helper.onDoService(70055,JSON.toJSON(bean).toString());
    }
}
