/*
 * Shows the detail screen for one order, identified by the "Codes" extra, and lets the user change
 * the stocking or pickup status of each goods line. initData sends the order-detail request 70075
 * and then the logistics request 70083 through CQDHelper. The activity is CQDHelper's
 * BaseCallback, and onSuccess dispatches on the same type codes, storing the parsed replies in
 * detaBean and inforBean before onSetData fills the header, footer and goods list. A row button
 * sends a 70073 status change; a positive returned Id reloads everything through initData, as does
 * result code 200 from ShippingInformationActivity. reqBean and baseBean are shared scratch fields
 * that every request and reply overwrites.
 */
package com.caldevex.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.order.OrderDetaBean;
import com.caldevex.bean.order.OrderShippingInforBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.fragment.order.InfoGoodsGroupGroupEntity;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 *
 * 详情页面
 */

@Route(path = "/activity/OrderDetaActivity")
public class OrderDetaActivity extends BaseActivity implements BaseCallback {

    /**
     * Holds the launching intent at first, then is reassigned to the intent that opens
     * ShippingInformationActivity.
     */
    private Intent intent;
    /**
     * headview
     */
    private String strCode = "";
    /**
     * textPayType and textFetchType are declared with the header fields but are found in footView,
     * not in the activity layout.
     */
    private TextView textCode, textTime, textCustomer, textAddress, textPayType, textFetchType;
    private TextView btnLeft, btnRight;
    private TextView textNum;

    private ListView listView;
    /**
     * Inflated once in initViews and attached to the list as a footer at most once, guarded by the
     * adapter null check in onSetData.
     */
    private View footView;

    /**
     * footview
     */
    private TextView footTextName, footTextAddress, footTextCodes, footTextUser, footTextPhone, footTextSendUser, footTextSendTime;
    private ImageView bomImg;

    /**
     * Stays null until the first non-empty goods list is shown, so its nullness also records
     * whether footView has been added yet.
     */
    private CommonAdapter adapter;
    /**
     * 提交
     */
    private CQDHelper helper;
    /**
     * Overwritten by each request builder, so it only ever holds the most recently sent request.
     */
    private ReqBaseBean reqBean;
    private BaseBean baseBean;
    /**
     * Request bodies for 70075, 70083 and 70073 respectively; each JSON body repeats its type code
     * under "Code".
     */
    private JSONObject reqObj, detaObj, reqUpObj;
    private SimpleDateFormat detaFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Null until a 70075 reply is parsed; the 70083 branch checks it before rendering.
     */
    private OrderDetaBean detaBean;
    /**
     * May stay null if the logistics reply has not arrived or failed; onSetData then hides the
     * logistics block.
     */
    private OrderShippingInforBean inforBean;

    private BaseTopLayout topLayout;
    private RelativeLayout relatEmpty;
    /**
     * Container of the logistics fields inside footView, hidden when there is no logistics record.
     */
    private LinearLayout footLin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_deta;
    }

    @Override
    public void initViews() {
        // getStringExtra returns null when "Codes" is absent, which replaces the empty-string
        // default of strCode.
        intent = getIntent();
        strCode = intent.getStringExtra("Codes");

        // The activity passes itself as the callback, so replies for every type code come back to
        // the onSuccess and onError methods below.
        helper = new CQDHelper(mActivity, this);

        /**
         * head empty
         */
        relatEmpty = (RelativeLayout) findView(R.id.order_deta_empty);
        /**
         * head view
         */
        topLayout = (BaseTopLayout) findView(R.id.order_date_toplayout);
        textCode = (TextView) findView(R.id.order_deta_codes);
        textTime = (TextView) findView(R.id.order_deta_time);
        textCustomer = (TextView) findView(R.id.order_deta_customer);
        textAddress = (TextView) findView(R.id.order_deta_address);
        btnLeft = (TextView) findView(R.id.order_deta_btn_left);
        btnRight = (TextView) findView(R.id.order_deta_btn_right);
        textNum = (TextView) findView(R.id.order_date_goods_num);
        listView = (ListView) findView(R.id.order_deta_listview);

        /**
         * foot view
         */
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_order_deta, null);
        textPayType = (TextView) footView.findViewById(R.id.foot_order_deta_pay_type);
        textFetchType = (TextView) footView.findViewById(R.id.foot_order_deta_fetch_type);
        footLin = (LinearLayout) footView.findViewById(R.id.footview_order_deta_top_lin);
        footTextName = (TextView) footView.findViewById(R.id.footview_order_deta_logis_name);
        footTextAddress = (TextView) footView.findViewById(R.id.footview_order_deta_logis_address);
        footTextCodes = (TextView) footView.findViewById(R.id.footview_order_deta_logis_codes);
        footTextUser = (TextView) footView.findViewById(R.id.footview_order_deta_logis_user);
        footTextPhone = (TextView) footView.findViewById(R.id.footview_order_deta_logis_phone);
        footTextSendUser = (TextView) footView.findViewById(R.id.footview_order_deta_send_user);
        footTextSendTime = (TextView) footView.findViewById(R.id.footview_order_deta_send_time);
        bomImg = (ImageView) footView.findViewById(R.id.footview_order_deta_bom_img);
    }

    @Override
    public void initListener() {
        // The top bar's right button opens the shipping-information screen for this order with
        // request code 100; only the result code is checked when it returns.
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, ShippingInformationActivity.class);
                intent.putExtra("Codes",strCode);
                startActivityForResult(intent,100);
            }

            // The second right action of the top bar does nothing on this screen.
            @Override
            public void onRightClick2() {

            }
        });
    }

    @Override
    public void initData() {
        // The dialog is dismissed by onSetData, by the order-not-found branch or by a 70073 reply;
        // a 70083 reply on its own never dismisses it.
        showProgressDialog();
        reqObj = new JSONObject();
        reqObj.put("Codes", strCode);
        reqObj.put("Code", 70075);
        reqBean = new ReqBaseBean<>(reqObj);
        JsonLogUtils.e("请求订单详情 " + JSON.toJSON(reqBean).toString());
        // onReqDeta runs right after without waiting for this reply, so both requests are in
        // flight together.
        helper.onDoService(70075, JSON.toJSON(reqBean).toString());

        onReqDeta();
    }

    /**
     * 获取物流信息
     */
    private void onReqDeta() {
        // Logistics request for the same order; its reply fills inforBean.
        detaObj = new JSONObject();
        detaObj.put("Code", 70083);
        detaObj.put("Codes", strCode);
        reqBean = new ReqBaseBean<>(detaObj);
        helper.onDoService(70083, JSON.toJSON(reqBean).toString());

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        switch (typeCode) {
            case 70075:
                baseBean = JSON.parseObject("" + string, BaseBean.class);
                // The message is turned back into a string and parsed again as the typed bean.
                detaBean = JSON.parseObject(baseBean.getMessage().toString(), OrderDetaBean.class);
                // Requests 70075 and 70083 are sent together and their replies can arrive in
                // either order; without the logistics reply yet, the 70083 branch renders again.
                if(detaBean == null || detaBean.getInfoGoodsGroupGroup() == null){
                    // When the order or its goods group is missing, the empty layout is shown and
                    // the top-right button is hidden so shipping information cannot be opened for
                    // a missing order.
                    relatEmpty.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                    showToast("找不到此订单");
                    topLayout.setTextRightGone();
                }else {
                    onSetData();
                }

                break;
            case 70083:
                baseBean = JSON.parseObject("" + string, BaseBean.class);
                // The logistics reply is only rendered once the detail bean exists; otherwise the
                // later 70075 reply renders both through onSetData.
                inforBean = JSON.parseObject(baseBean.getMessage().toString(), OrderShippingInforBean.class);
                if(detaBean != null) {
                    onSetData();
                }
                break;
            // Reply to a row status change sent by onReqUpdate.
            case 70073:
                dismissProgressDialog();
                baseBean = JSON.parseObject("" + string, BaseBean.class);
                // A missing message or missing Id ends the handling quietly, with no toast and no
                // reload.
                JSONObject msgObj = baseBean.getMessage() == null ? null : JSON.parseObject(baseBean.getMessage().toString());
                if (msgObj == null || msgObj.getInteger("Id") == null) {
                    return;
                }
                int intIds = msgObj.getInteger("Id");
                // A positive Id reloads the whole order so every row shows the status stored on
                // the server; zero or less is shown as a permission failure.
                if (intIds > 0) {
                    // 修改成功
                    initData();
                } else {
                    // 修改失败
                    showToast("您没有权限修改他人状态");
                }
                break;
        }
    }

    private void onSetData() {
        // Can run twice per load, once for each reply, and again after every reload, so each step
        // here overwrites earlier output instead of adding to it.
        dismissProgressDialog();

        textCode.setText(detaBean.getCodes());
        textTime.setText("创建时间：" + TimeUtils.onStringToDate(detaBean.getCreateDate()));
        textCustomer.setText(detaBean.getStore());
        textAddress.setText("详细地址：" + detaBean.getAdrress());
        // Order status 0, 1 and 2 select the left label; any other value leaves the previous text
        // in place, and the same holds for IsSend values other than 0 and 1.
        switch (detaBean.getOrderStatus()) {
            case 0://待备货
                btnLeft.setText("待取备货");
                break;
            case 1://备货中
                btnLeft.setText("取备货中");
                break;
            case 2://备货完毕
                btnLeft.setText("取备货完毕");
                break;
        }
        switch (detaBean.getIsSend()) {
            case 0:
                btnRight.setText("未发货");
                break;
            case 1:
                btnRight.setText("已发货");
                break;
        }
        textNum.setText("数量/总金额：" + detaBean.getSaleCounts());
        textPayType.setText("支付方式：" + detaBean.getPayType());
        textFetchType.setText("提取方式：" + detaBean.getFetchType());

        // The logistics block is shown only when a record exists and its Codes is non-empty; an
        // empty record hides it.
        if (inforBean == null || inforBean.getCodes().equals("")){
            footLin.setVisibility(View.GONE);
        } else {
            footLin.setVisibility(View.VISIBLE);

            footTextName.setText("物流公司：" + inforBean.getLogisticsName());
            footTextAddress.setText("详细地址：" + inforBean.getAddress());
            footTextUser.setText("联系人：" + inforBean.getContractor());
            footTextPhone.setText("联系电话：" + inforBean.getTelephone());
            footTextSendTime.setText("发货时间：" + inforBean.getSendTime());
            footTextCodes.setText("物流单号：" + inforBean.getLogisNo());
            footTextSendUser.setText("发货人：" + inforBean.getPickUpper());

            // A non-empty JpgUrl is appended to a fixed image host, and the default drawable
            // stands in while loading and on error.
            if (!inforBean.getJpgUrl().equals("")) {
                Glide.with(mActivity).load("http://shop-images.example/" + inforBean.getJpgUrl()).placeholder(R.drawable.defult_img).error(R.drawable.defult_img).into(bomImg);
            }
        }


        // With an empty goods list the footer is never attached, so pay type, fetch type and
        // logistics stay off screen.
        if (detaBean.getInfoGoodsGroupGroup() != null && !detaBean.getInfoGoodsGroupGroup().isEmpty()) {
            // Adding the footer only while no adapter exists stops a second onSetData call or a
            // reload from attaching footView twice.
            if (adapter == null) {
                listView.addFooterView(footView);
            }
            // A new adapter is built on every render instead of updating the old one.
            onAdapter();
        }


    }

    private void onAdapter() {
        // Binds each goods line as either an urgent pickup row or a normal stocking row, with two
        // status buttons whose highlighting follows the line's OrderStatus.
        adapter = new CommonAdapter<InfoGoodsGroupGroupEntity>(mActivity, R.layout.item_order_deta_goods, detaBean.getInfoGoodsGroupGroup()) {
            @Override
            protected void convert(ViewHolder viewHolder, final InfoGoodsGroupGroupEntity item, int position) {
                viewHolder.setText(R.id.item_order_deta_text_part_name, "配件名称：" + item.getComponentName());
                viewHolder.setText(R.id.item_order_deta_text_part_price, "数量/单价/金额：" + item.getSaleCounts());
                viewHolder.setText(R.id.item_order_deta_text_part_code, "编号：" + item.getPurchaseNumber());
                viewHolder.setText(R.id.item_order_deta_text_part_brand, "品牌：" + item.getBrand());
                viewHolder.setText(R.id.item_order_deta_text_part_origin, "产地：" + item.getAdrress());
                LinearLayout timeLin = viewHolder.getView(R.id.item_order_bom_time_lin);
                final Button btnLeft = viewHolder.getView(R.id.item_order_deta_btn_left);
                final Button btnRight = viewHolder.getView(R.id.item_order_deta_btn_right);
                ImageView imageView = viewHolder.getView(R.id.item_order_deta_urgent_img);
                // IsUrgent arrives as a string and only the exact value "True" counts as urgent;
                // urgent rows hide the time row, show the urgent icon and list the supplier.
                if (item.getIsUrgent().equals("True")) {
                    /**
                     * 紧急购买 -- 取货
                     */
                    timeLin.setVisibility(View.GONE);
                    // Both branches set the visibilities of timeLin and imageView because row
                    // views are reused and would otherwise keep the previous row's state.
                    imageView.setVisibility(View.VISIBLE);

                    viewHolder.setText(R.id.item_order_deta_text_part_stock, "供应商：" + item.getSupplier());

                    // Status 0 leaves both buttons gray, status 1 highlights the left button and
                    // status 2 the right one; other values leave a reused row's previous styling.
                    switch (item.getOrderStatus()) {
                        case 0://待备货
                            btnLeft.setText("取货中");
                            btnRight.setText("已取货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                            btnRight.setTextColor(getResources().getColor(R.color.textDefault2));

                            // Status 0 clears the person and time texts so a reused row does not
                            // show another line's pickup details.
                            viewHolder.setText(R.id.item_order_deta_text_user, "");
                            viewHolder.setText(R.id.item_order_deta_text_time, "");
                            break;
                        case 1://备货中
                            btnLeft.setText("取货中");
                            btnRight.setText("已取货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.white));
                            btnRight.setTextColor(getResources().getColor(R.color.textDefault2));

                            viewHolder.setText(R.id.item_order_deta_text_user, "取货人：" + item.getPickUpper());
                            viewHolder.setText(R.id.item_order_deta_text_time, "取货时间：" + item.getPickUpTime());
                            break;
                        case 2://备货完毕
                            btnLeft.setText("取货中");
                            btnRight.setText("已取货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                            btnRight.setTextColor(getResources().getColor(R.color.white));

                            viewHolder.setText(R.id.item_order_deta_text_user, "取货人：" + item.getPickUpper());
                            viewHolder.setText(R.id.item_order_deta_text_time, "取货时间：" + item.getPickUpTime());
                            break;
                    }
                } else {
                    /**
                     * 未选择购买  -- 备货
                     */
                    switch (item.getOrderStatus()) {
                        case 0://待备货
                            btnLeft.setText("备货中");
                            btnRight.setText("已备货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                            btnRight.setTextColor(getResources().getColor(R.color.textDefault2));

                            viewHolder.setText(R.id.item_order_deta_text_user, "");
                            viewHolder.setText(R.id.item_order_deta_text_time, "");
                            break;
                        case 1://备货中
                            btnLeft.setText("备货中");
                            btnRight.setText("已备货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnLeft.setTextColor(getResources().getColor(R.color.white));
                            btnRight.setTextColor(getResources().getColor(R.color.textDefault2));

                            viewHolder.setText(R.id.item_order_deta_text_user, "备货人：" + item.getPickUpper());
                            viewHolder.setText(R.id.item_order_deta_text_time, "备货时间：" + item.getPickUpTime());
                            break;
                        case 2://备货完毕
                            btnLeft.setText("备货中");
                            btnRight.setText("已备货");
                            btnLeft.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_gray);
                            btnRight.setBackgroundResource(com.telbefen.R.drawable.line_reaius_2_green);
                            btnLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                            btnRight.setTextColor(getResources().getColor(R.color.white));

                            viewHolder.setText(R.id.item_order_deta_text_user, "备货人：" + item.getPickUpper());
                            viewHolder.setText(R.id.item_order_deta_text_time, "备货时间：" + item.getPickUpTime());
                            break;
                    }

                    timeLin.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);

                    // Normal rows show warehouse and location where urgent rows show the supplier.
                    viewHolder.setText(R.id.item_order_deta_text_part_stock, "仓库/库位：" + item.getWareNumber());
                }

                // The left button toggles status 1: a line at 1 is sent back to 0, and a line at 0
                // or 2 is sent to 1.
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getOrderStatus() == 1) {
                            onReqUpdate(item, 0);
                        } else {
                            onReqUpdate(item, 1);
                        }

                    }
                });
                // The right button toggles status 2 the same way: a line at 2 is sent to 0, and a
                // line at 0 or 1 is sent to 2.
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getOrderStatus() == 2) {
                            onReqUpdate(item, 0);
                        } else {
                            onReqUpdate(item, 2);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {
        // Errors for any request type are only shown as a toast with the returned message.
        showToast(string);
    }

    /**
     * 变更备货状态
     * 是否紧急购买：False：未购买；True：购买
     */
    private void onReqUpdate(InfoGoodsGroupGroupEntity item, int type) {
        // type is the requested OrderStatus, 0, 1 or 2, chosen by the row buttons; the line's Id,
        // inventory ids and the order code identify what to change.
        reqUpObj = new JSONObject();
        reqUpObj.put("Code", 70073);
        reqUpObj.put("Id", item.getId());
        reqUpObj.put("OrderStatus", type);
        reqUpObj.put("Codes", strCode);
        reqUpObj.put("InventoryId", item.getInventoryId());
        reqUpObj.put("OriInventoryIds", item.getOriInventoryIds());
        // The string flag is sent as a number: "True" becomes 1, and any other value becomes 0.
        if (item.getIsUrgent().equals("True")) {
            reqUpObj.put("IsUrgent", 1);
        } else {
            reqUpObj.put("IsUrgent", 0);
        }
        reqBean = new ReqBaseBean<>(reqUpObj);
        Log.e("sssd", "变更状态" + JSON.toJSON(reqBean).toString());
        // The reply comes back through the 70073 branch of onSuccess, which reloads the order when
        // it succeeds.
        helper.onDoService(70073, JSON.toJSON(reqBean).toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a reload, whatever the request code; any other result
        // leaves the screen unchanged.
        switch (resultCode){
            case 200:
                initData();
                break;
        }
    }
}
