/*
 * Shows the transfer voucher being filled in, whose rows live in a list held by MySelfInfo and
 * shared with other screens. The add button opens ShowFragmentActivity. On each resume with a
 * non-empty shared list, the fragment copies that list into the RecyclerView through onAdapter and
 * posts a refresh event. Swiping a row offers edit, which opens TransferBillDialog and rebuilds on
 * dismiss, and remove, which re-uploads the shortened list (70345) or deletes the whole voucher
 * (70349) when one row is left. Replies arrive through the BaseCallback methods, which rebuild the
 * list or undo a failed removal.
 */
package com.caldevex.fragment.transferware;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqTransBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.TransferBillDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开单与填写单据
 */
public class TransferBillFragment extends BaseFragment implements BaseCallback {

    private CQDHelper helper;
    private Intent intent;
    private RecyclerView recyclerView;
    private TextView textCode, textType, textNum;
    private Button btnAdd;
    private RelativeLayout relatView;
    /**
     * reqObj is the upload body, built once by onObjData and then reused with only TransferLists
     * replaced on each removal; deleteObj is rebuilt for every voucher deletion.
     */
    private JSONObject reqObj, deleteObj;
    private ReqBaseBean reqBean;

    /**
     * Local copy of the shared list that the adapter displays; onAdapter refills it from
     * MySelfInfo, so a bound position is also the row's index in the shared list at binding time.
     */
    private List<ReqTransBean> tranList = new ArrayList<>();

    private TransferBillDialog billDialog;

    /**
     * Row taken out by the pending removal and its old index in the shared list; onError uses both
     * to undo, and a 70345 success clears removedBean so a later error re-inserts nothing.
     */
    private ReqTransBean removedBean;
    private int removedPos;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_transfer_bill;
    }

    @Override
    public void initViews() {
        // The helper is given this fragment as its callback, so the switch in onSuccess sees the
        // same codes that are handed to onDoService.
        helper = new CQDHelper(mActivity, this);
        textCode = (TextView) findView(R.id.transfer_deta_top_title);
        textType = (TextView) findView(R.id.transfer_deta_top_type);
        textNum = (TextView) findView(R.id.transfer_deta_top_num);
        btnAdd = (Button) findView(R.id.transfer_deta_top_btn_examine);
        relatView = (RelativeLayout) findView(R.id.incl_transfer_relat);
        recyclerView = (RecyclerView) findView(R.id.transfer_bill_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
    }

    @Override
    public void initListener() {
        btnAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();

        // Header before any rows exist: placeholder code, today's date and the current user;
        // onAdapter later replaces the placeholder with the voucher code.
        textCode.setText(R.string.str_no_code);
        textType.setText("开单日期：" + TimeUtils.getNowString3());
        textNum.setText("制单人：" + MySelfInfo.getInstance().getMyUserName());
        btnAdd.setText("添加");
        relatView.setBackgroundColor(getResources().getColor(R.color.white));
        btnAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the screen from shared state: takes the voucher code and rows from MySelfInfo,
     * makes sure the upload body exists, then binds a new SlideAdapter to the RecyclerView. Runs
     * on resume with rows present, after the edit dialog closes with rows left, and after each
     * successful removal or deletion.
     */
    private void onAdapter() {

        textCode.setText(MySelfInfo.getInstance().getStrXSCode());
        tranList.clear();
        tranList.addAll(MySelfInfo.getInstance().getTranList());
        // 上传单子数据
        onObjData();

        ItemBind<ReqTransBean> itemBind = new ItemBind<ReqTransBean>() {
            @Override
            public void onBind(ItemView viewHolder, final ReqTransBean item, final int position) {
                LinearLayout mLin = (LinearLayout) viewHolder.getView(R.id.item_trans_lin);
                mLin.setVisibility(View.GONE);
                viewHolder.setText(R.id.item_trans_text_name, item.getComponentCode()
                        + " " + item.getComponentName());
                // An empty unit sets the field to an empty string, so a recycled row view does not
                // keep the unit shown for an earlier row.
                if (!item.getUnit().equals("")) {
                    viewHolder.setText(R.id.item_trans_text_unit2, "单位: " + item.getUnit());
                } else {
                    viewHolder.setText(R.id.item_trans_text_unit2, "");
                }

                viewHolder.setText(R.id.item_trans_text_origin, item.getOriRepository()
                        + "   " + item.getOriLocation() + "   " + item.getOrigin() + "   " + item.getVehicleMode() + "   " +item.getVehicleBrand());

                viewHolder.setText(R.id.item_trans_text_supplier, item.getSupplier());

                Button btnAdd = (Button) viewHolder.getView(R.id.item_trans_btn_add);
                viewHolder.setText(R.id.item_trans_text_unit, item.getRepository());
                viewHolder.setText(R.id.item_trans_text_quantity, item.getLocation());
                viewHolder.setText(R.id.item_trans_text_dynamicqty, item.getOrigin());
                viewHolder.setText(R.id.item_trans_text_day, item.getVehicleBrand());

                // This list hides the per-row add button and the extra linear section, and sums up
                // the target warehouse, location and quantity in one line instead.
                btnAdd.setVisibility(View.GONE);
                viewHolder.setText(R.id.item_trans_text_ware, "调入仓库: " + item
                        .getRepository() + "    调入库位: " + item.getLocation() + "    数量" + item.getTransferQty() + "");

                viewHolder.setOnClickListener(R.id.switch_menu_parts_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialog(position);
                    }
                });
                viewHolder.setOnClickListener(R.id.switch_menu_parts_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProgressDialog();

                        // With two or more rows the voucher is re-uploaded without this row; with
                        // only one row the whole voucher is deleted. For example, removing from 3
                        // rows sends 70345 carrying 2 rows, while removing from 1 row sends 70349.
                        if (MySelfInfo.getInstance().getTranList().size() > 1) {
                            // The shared list is changed before the request is made; onError puts
                            // the removed row back at its old position.
                            removedPos = position;
                            removedBean = item;
                            MySelfInfo.getInstance().getTranList().remove(position);
                            // The shared list is read after the removal, so the request carries
                            // exactly the remaining rows.
                            reqObj.put("TransferLists", MySelfInfo.getInstance().getTranList());
                            reqBean = new ReqBaseBean(reqObj);

                            helper.onDoService(70345, JSON.toJSON(reqBean).toString());
                        } else {
                            //删除单子
                            deleteObj = new JSONObject();
                            // The delete request carries only the request code and the voucher
                            // code.
                            deleteObj.put("Code", 70349);
                            deleteObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                            reqBean = new ReqBaseBean(deleteObj);

                            helper.onDoService(70349, JSON.toJSON(reqBean).toString());
                        }

                    }
                });
            }
        };

        // 适配器
        SlideAdapter.load(tranList)
                .item(R.layout.item_transfer_part_list, 0, 0f, R.layout.switch_menu_parts, 0.4f)
                .padding(10)
                .bind(itemBind)
                .into(recyclerView);
    }

    // 修改对话框
    private void onDialog(int onPostion) {
        // The dialog receives the row position, which indexes the shared list.
        billDialog = new TransferBillDialog(mActivity, R.style.floag_dialog, null, onPostion);

        Window window = billDialog.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Size is the screen minus fixed margins: on a 1080-pixel-wide screen where dip2px returns
        // 120 for 40 dp, the dialog is 960 pixels wide; the height subtracts the 100 dp value the
        // same way.
        lp.width = JsonUtils.getScreenWidth(mActivity) - (JsonUtils.dip2px(mActivity, 40));
        lp.height = JsonUtils.getScreenHeight(mActivity) - (JsonUtils.dip2px(mActivity, 100));
        window.setAttributes(lp);

        billDialog.show();

        billDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Rebuilds only while rows remain in the shared list.
                if (!MySelfInfo.getInstance().getTranList().isEmpty()) {
                    onAdapter();
                }
            }
        });
    }

    /**
     * Forwards a picked warehouse to the edit dialog; ignored until onDialog has created one.
     */
    public void onWareHouse(String strWare) {
        if (billDialog != null) {
            billDialog.onWareHouse(strWare);
        }
    }

    /**
     * Same forwarding for a picked location; ignored while no dialog exists.
     */
    public void onWarePos(String strPos) {
        if (billDialog != null) {
            billDialog.onWarePostion(strPos);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_deta_top_btn_examine:
                //开单
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 3);
                intent.putExtra("partType", "transfer");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any rows in the shared list count as a saved voucher. The toast and the refresh event
        // fire on every resume while rows exist; TransferWareFragment reloads its first page on
        // its next resume after such an event.
        if (!MySelfInfo.getInstance().getTranList().isEmpty()) {
            showToast("单据已自动保存");
            EventBus.getDefault().post(new EventRefreshBean(true));
            onAdapter();
        }
    }

    /**
     * Builds the upload body only on the first call, so the voucher code and occur time are fixed
     * from that moment; later calls keep the existing object.
     */
    private void onObjData() {
        // 上传单子数据
        if (reqObj == null) {
            reqObj = new JSONObject();
            reqObj.put("Code", 70345);
            reqObj.put("Flag", 0);
            reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
            reqObj.put("OccurTime", TimeUtils.getNowString2());
        }
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // Closes the progress dialog opened by the remove action before handling the reply.
        dismissProgressDialog();
        switch (typeCode) {
            case 70345:
                // Removal confirmed by the server, so nothing is left to undo.
                removedBean = null;
                onAdapter();
                break;
            case 70349:
                // Voucher deleted on the server: emptying the shared list leaves the rebuilt view
                // and later resumes without rows.
                MySelfInfo.getInstance().getTranList().clear();
                onAdapter();
                showToast("删除盘点单成功");
                break;
        }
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
        // Undoes only a pending single-row removal by putting the row back at its old index. The
        // displayed list picks this up on the next onAdapter call.
        if (removedBean != null) {
            MySelfInfo.getInstance().getTranList().add(removedPos, removedBean);
            removedBean = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the rows so the next voucher screen starts with an empty shared list.
        MySelfInfo.getInstance().getTranList().clear();
    }
}
