/*
 * Pages through inventory part groups using request code 70303 and lists them in a RecyclerView,
 * where each row opens either a stocktaking dialog or a transfer dialog depending on the
 * "partType" argument. initViews reads the arguments and registers on EventBus, and initData
 * requests page 0. onSuccess overlays quantities already stored in the MySelfInfo lists, appends
 * the rows to groupList and binds the adapter, whose scroll listener then requests later pages.
 * Dialog results come back as EventBus events that update the row at onPos, and warehouse or
 * position picks are passed to any open dialog through onWareHouse and onWarePos. The fields
 * mPage, isEnd and isReq are shared between the response callbacks and the scroll listener to
 * control paging.
 */
package com.caldevex.fragment.transferware;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqInventoryBean;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.bean.reqbean.ReqTransBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.InventoryBillDialog;
import com.caldevex.ui.TransferBillDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartsListFragment extends BaseFragment implements BaseCallback{

    /**
     * The helper is given this fragment as its BaseCallback, so request results come back to
     * onSuccess and onError.
     */
    private CQDHelper helper;
    private RecyclerView recyclerView;
    private JSONObject codeObj;
    private ReqBaseBean reqBean;
    private CommonAdapter adapter;
    private ReqPartBean partBean;
    private JSONObject reqObj;
    private TransferBillDialog billDialog;
    private InventoryBillDialog inventDialog;
    private BaseListBean listBean;
    /**
     * Zero-based page index sent as "Page"; it is incremented before each load-more request and
     * decremented when a later page fails.
     */
    private int mPage = 0;//当前页
    /**
     * Accumulates every loaded page, and the adapter is built on this same list, so addAll
     * followed by a notify updates the view.
     */
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    /**
     * "invent" selects stocktaking behaviour; any other value is handled as a transfer.
     */
    private String partType;//是盘点或者调拨配件
    /**
     * Set when a response carries no groups, which stops the scroll listener from requesting more.
     */
    private boolean isEnd = false;
    /**
     * Set by the scroll listener before a load-more request and cleared in both callbacks, so a
     * second request is not started while one is pending.
     */
    private boolean isReq = false;
    /**
     * Position of the row whose add button was last clicked; both EventBus handlers write their
     * results into this row.
     */
    private int onPos;//点击的位置

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_parts_list;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; without this registration onNofy and
        // onInventNofy would receive no dialog results.
        EventBus.getDefault().register(this);
        helper = new CQDHelper(mActivity,this);
        Bundle bundle = getArguments();
        if(bundle != null){
            // partBean must be supplied, because onObjData reads its filter fields with no null
            // check.
            partBean = (ReqPartBean) bundle.getSerializable("partBean");
            partType = bundle.getString("partType");
        }
        recyclerView = (RecyclerView) findView(R.id.search_parts_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,1));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        showProgressDialog();
        onObjData();
    }

    /**
     * Builds the request from the current mPage and the filters in partBean; CountPerPage 10 is
     * the same page size the scroll listener assumes in its mPage*10 check.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70303);
        reqObj.put("Flag", 0);
        reqObj.put("ComponentCode", partBean.getComponentCode());
        reqObj.put("Page",mPage);
        reqObj.put("CountPerPage",10);
        reqObj.put("FilterZero",1);
        reqObj.put("ComponentName",partBean.getComponentName());
        reqObj.put("VehicleMode",partBean.getVehicleMode());
        reqObj.put("Origin",partBean.getOrigin());
        reqObj.put("Brand",partBean.getBrand());
        reqObj.put("Repository",partBean.getRepository());
        reqObj.put("Location",partBean.getLocation());
        reqBean = new ReqBaseBean(reqObj);
        // The request object is wrapped in ReqBaseBean and serialized; the string result is parsed
        // in onSuccess(int, Object).
        helper.onDoService(70303, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Reload resets the paging state and requests the first page again.
        showProgressDialog();
        mPage = 0;
        isEnd = false;
        onObjData();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Clears the in-flight flag so the next scroll can request another page.
        isReq = false;
        dismissProgressDialog();
        listBean = JSON.parseObject((String) string,BaseListBean.class);
        if(listBean.getMessage().getMobileInventoriesGroup() != null && !listBean.getMessage().getMobileInventoriesGroup().isEmpty()){
            // Only the first page updates the tab title, using the total count reported by the
            // server.
            if(mPage == 0){
                //更新tab名字
                EventBus.getDefault().post(new EventTabName(2,"配件列表 ("+listBean.getMessage().getTotalCount()+")"));
            }
            // For each returned row, any entry with the same inventoryId in the session lists
            // supplies its saved values; for example, a saved transfer of 3 for id 5 gives row id
            // 5 a TransferQty of 3 plus its original warehouse and location, so the row renders as
            // already added.
            for (int i=0; i<listBean.getMessage().getMobileInventoriesGroup().size(); i++){
                if(partType.equals("invent")){//盘点
                    for (int j= 0; j<MySelfInfo.getInstance().getInventList().size(); j++){
                        if(listBean.getMessage().getMobileInventoriesGroup().get(i).getInventoryId() == MySelfInfo.getInstance().getInventList().get(j).getInventoryId()){
                            listBean.getMessage().getMobileInventoriesGroup().get(i).setVerifyQty(MySelfInfo.getInstance().getInventList().get(j).getVerifyQty());
                        }
                    }
                }else{//调拨
                    for (int j= 0; j<MySelfInfo.getInstance().getTranList().size(); j++){
                        if(listBean.getMessage().getMobileInventoriesGroup().get(i).getInventoryId() == MySelfInfo.getInstance().getTranList().get(j).getInventoryId()){
                            listBean.getMessage().getMobileInventoriesGroup().get(i).setTransferQty(MySelfInfo.getInstance().getTranList().get(j).getTransferQty());
                            listBean.getMessage().getMobileInventoriesGroup().get(i).setOriLocation(MySelfInfo.getInstance().getTranList().get(j).getOriLocation());
                            listBean.getMessage().getMobileInventoriesGroup().get(i).setOriRepository(MySelfInfo.getInstance().getTranList().get(j).getOriRepository());
                        }
                    }
                }
            }
            mBaseLoadService.showSuccess();
            // Rows are appended rather than replaced so that earlier pages stay in the list.
            groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
            onAdapter();
        }else{
            // An empty page ends paging; on the first page the empty-state view is shown instead
            // of the list.
            isEnd = true;//停止加载更多
            if(mPage == 0){
                showToast("没有配件信息");
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNofy(ReqTransBean tranBean){
        // Copies the transfer result into the clicked row and lowers DynamicQty by the transferred
        // amount, for example from 10 to 6 after transferring 4, then rebinds only that row.
        groupList.get(onPos).setOriRepository(tranBean.getOriRepository());
        groupList.get(onPos).setOriLocation(tranBean.getOriLocation());
        groupList.get(onPos).setTransferQty(tranBean.getTransferQty());
        groupList.get(onPos).setLocation(tranBean.getLocation());
        groupList.get(onPos).setRepository(tranBean.getRepository());
        groupList.get(onPos).setDynamicQty(groupList.get(onPos).getDynamicQty() - tranBean.getTransferQty());
        adapter.notifyItemChanged(onPos);
    }

    //通知盘点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInventNofy(ReqInventoryBean invBean){
        // Stores the counted quantity; on rebind the row shows the difference unless the value is
        // 98976.
        groupList.get(onPos).setVerifyQty(invBean.getVerifyQty());
        adapter.notifyItemChanged(onPos);
    }

    @Override
    public void onError(int errCode, String string) {
        isReq = false;
        dismissProgressDialog();
        // A failed first page shows the empty state, while a failed later page rolls mPage back so
        // the next scroll asks for the same page again.
        if(mPage == 0){
            mBaseLoadService.showCallback(EmptyCallback.class);
        }else{
            mPage--;
        }
    }

    //配件列表adapter
    private void onAdapter() {
        // The adapter and scroll listener are created once, on the first non-empty page; later
        // pages only call notifyDataSetChanged.
        if(adapter == null){
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_transfer_part_list, groupList) {
                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, final int position) {
                    viewHolder.setText(R.id.item_trans_text_name,item.getComponentCode()+" "+item.getComponentName());
                    viewHolder.setText(R.id.item_trans_text_quantity,"实际库存："+item.getQuantity());
                    viewHolder.setText(R.id.item_trans_text_dynamicqty,"动态库存："+item.getDynamicQty());
                    viewHolder.setText(R.id.item_trans_text_day,"库龄："+item.getPutinDays()+"天");
                    TextView textMoney = viewHolder.getView(R.id.item_trans_text_money);
                    TextView textDiffNum = viewHolder.getView(R.id.item_trans_text_ware);
                    viewHolder.setText(R.id.item_trans_text_unit2,"成本价格:"+ JsonUtils.getPrice(item.getCostPrice()));

                    //单位
                    if(!item.getUnit().equals("")){
                        viewHolder.setText(R.id.item_trans_text_unit,"单位: "+item.getUnit());
                    }else{
                        viewHolder.setText(R.id.item_trans_text_unit,"");
                    }

                    viewHolder.setText(R.id.item_trans_text_origin,item.getRepository()+"   "+item.getLocation()+"   "+item.getOrigin()+"   "+item.getVehicleMode()+"   "+item.getVehicleBrand());
                    viewHolder.setText(R.id.item_trans_text_supplier,item.getSupplier());
                    Button btnAdd = viewHolder.getView(R.id.item_trans_btn_add);
                    //判断是否加入盘点
                    if(partType.equals("invent")){//是盘点
                        // When VerifyQty is 98976, the add button is shown and the difference is
                        // hidden; any other value shows the difference, for example verify 12,
                        // quantity 10 and cost 5.0 give a difference of 2 and an amount of 10.0
                        // formatted by getPrice.
                        if(item.getVerifyQty() == 98976){
                            btnAdd.setVisibility(View.VISIBLE);
                            textMoney.setVisibility(View.GONE);
                            textDiffNum.setText("");
                        }else{
                            btnAdd.setVisibility(View.GONE);
                            textMoney.setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.item_trans_text_ware,"差异数量: "+(item.getVerifyQty()-item.getQuantity()));
                            textMoney.setText("差异金额:"+JsonUtils.getPrice(((item.getVerifyQty()-item.getQuantity()) * item.getCostPrice())));
                        }
                    }else{//是调拨入库
                        // An empty OriRepository shows the add button; otherwise the origin line
                        // is rewritten with the original warehouse and location, and the
                        // destination and quantity are shown.
                        if(item.getOriRepository().equals("")){
                            btnAdd.setVisibility(View.VISIBLE);
                            textDiffNum.setText("");
                        }else{
                            btnAdd.setVisibility(View.GONE);
                            textMoney.setVisibility(View.GONE);
                            viewHolder.setText(R.id.item_trans_text_origin,item.getOriRepository()+"   "+item.getOriLocation()+"   "+item.getOrigin()+"   "+item.getVehicleMode()+"   "+item.getVehicleBrand());
                            textDiffNum.setText("调入仓库: "+item.getRepository()+"    调入库位: "+item.getLocation()+"    数量: "+item.getTransferQty());
                        }
                    }

                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is recorded before a dialog opens so the EventBus
                            // handlers know which row to update.
                            onPos = position;
                            if(partType.equals("invent")){//是盘点
                                // Stocktaking is allowed only when the actual and dynamic
                                // quantities are equal; otherwise a toast is shown and no dialog
                                // opens.
                                if(item.getQuantity() == item.getDynamicQty()){
                                    onInventDialog(position);
                                }else{
                                    showToast("动态数量与实际数量不一致，无法盘点");
                                }
                            }else{
                                onDialog(position);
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
                    //dy>0  向下滑动
                    if (dy > 0)   {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // True when the last visible row reaches the end; for example, 6 visible
                        // rows starting at index 4 give 10, which is at least 10 items, so the
                        // next page is requested.
                        if((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                            // With mPage 1 and 10 loaded rows, 10 >= 10 allows the request; with
                            // mPage 2 and only 15 rows, 15 < 20 blocks it.
                            if(!isEnd && groupList.size() >= mPage*10 && !isReq){//还有更多
                                isReq = true;
                                // mPage is raised before onObjData because the request reads
                                // "Page" from this field.
                                mPage++;
                                onObjData();
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    //调拨dialog
    private void onDialog(int onPostion){
        // The dialog receives the row's bean and position, and is shown centered with no decor
        // padding at screen width minus 40dp and screen height minus 100dp.
        billDialog = new TransferBillDialog(mActivity, R.style.floag_dialog,groupList.get(onPostion),onPostion);
        Window window = billDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity,40);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity,100);
        window.setAttributes(lp);
        billDialog.show();
    }

    //盘点dialog
    private void onInventDialog(int onPostion){
        // Uses the same window sizing as the transfer dialog, but with the stocktaking dialog
        // class.
        inventDialog = new InventoryBillDialog(mActivity, R.style.floag_dialog,groupList.get(onPostion),onPostion);
        Window window = inventDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity,40);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity,100);
        window.setAttributes(lp);
        inventDialog.show();
    }

    //选择仓库
    public void onWareHouse(String strWare){
        // Only the transfer dialog receives the picked warehouse, and only after one has been
        // created.
        if(billDialog != null){
            billDialog.onWareHouse(strWare);
        }
    }

    //选择库位
    public void onWarePos(String strPos){
        // The picked position goes to every dialog created so far, so both receive it if both have
        // been opened.
        if(billDialog != null){
            billDialog.onWarePostion(strPos);
        }
        if(inventDialog != null){
            inventDialog.onWarePostion(strPos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews so this fragment stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
