/*
 * Shows the details of one part, either from a catalogue browse that passes a PartBean or from
 * another search that passes only a SearchOEBean. initViews reads both beans and the brand and
 * vehicle extras. initData fills the views from whichever bean is present, and processClick routes
 * taps to the fitted-vehicle, image, related-part and price actions. The guide price is fetched on
 * demand through OEHelper, and the reply is handled in onSuccess(Object), which shows the price
 * and hides the trigger icon. Most actions need a PartBean; with only a SearchOEBean the price is
 * shown at once and the image, related and price controls are hidden or do nothing.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.MoneyBean;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.bean.epc.SearchOEBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;

import java.util.List;

/**
 * 其它搜索方式查看零件详情
 */

public class PartsDetailsActivity extends BaseActivity implements BaseCallback {
    /**
     * Holds the launching intent only until initViews has read its extras; processClick then
     * reuses the field for each outgoing intent, so the incoming extras must not be read from it
     * later.
     */
    private Intent intent;
    /**
     * Built with this activity, which implements BaseCallback; onSuccess(Object) casts the reply
     * it gets to a MoneyBean.
     */
    private OEHelper oeHelper;
    private TextView textQueryCar, textPartName, textOEName, textImgCode, textMoney, textNum, textRemarks, textRelevant;
    private ImageView imgParts, imgMoney, imgMore;
    private PartBean partBean;
    private SearchOEBean searchOEBean;
    /**
     * brandCode and vehicleId go into the image and related-part requests, while brandId is used
     * only by the price request.
     */
    private String brandCode, vehicleId, brandId;
    /**
     * Request wrapper, payload and last price reply are kept as fields, but each is set and read
     * inside a single handler.
     */
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    private MoneyBean moneyBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrs_details;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        oeHelper = new OEHelper(mActivity, PartsDetailsActivity.this);
        // partBean decides which path the screen takes; when it is null, initData reads
        // searchOEBean, so the launcher must supply that bean instead.
        partBean = (PartBean) intent.getSerializableExtra("partBean");
        searchOEBean = (SearchOEBean) intent.getSerializableExtra("SearchOEBean");
        brandCode = intent.getStringExtra("brandCode");
        vehicleId = intent.getStringExtra("vehicleId");
        brandId = intent.getStringExtra("brandId");
        textQueryCar = (TextView) findView(R.id.part_details_other_top_query_car);
        textPartName = (TextView) findView(R.id.item_epc_query_text_name);
        textOEName = (TextView) findView(R.id.item_epc_query_text_vehicle_name);
        textImgCode = (TextView) findView(R.id.item_epc_query_text_oe_code);
        textMoney = (TextView) findView(R.id.part_details_other_item_text_money);
        textNum = (TextView) findView(R.id.part_details_other_item_text_num);
        textRemarks = (TextView) findView(R.id.part_details_other_item_text_remarks);
        textRelevant = (TextView) findView(R.id.item_epc_query_text_relevant);
        imgParts = (ImageView) findView(R.id.item_epc_query_img);
        imgMoney = (ImageView) findView(R.id.part_details_other_item_img_money);
        imgMore = (ImageView) findView(R.id.item_epc_query_img_right);
    }

    @Override
    public void initListener() {
        textRelevant.setOnClickListener(this);
        imgParts.setOnClickListener(this);
        imgMoney.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        textQueryCar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The OE number and the original picture number get fixed text prefixes, while count and
        // remark are shown exactly as the bean holds them.
        if (partBean != null) {
            textPartName.setText(partBean.getOeName());
            textOEName.setText("OE号：" + partBean.getOe());
            textImgCode.setText("原厂图号: " + partBean.getOePicNo());
            textNum.setText(partBean.getPartCount());
            textRemarks.setText(partBean.getRemark());
        } else {
            //来自其他搜索方式查询零件
            textPartName.setText(searchOEBean.getOeName());
            textOEName.setText("OE号：" + searchOEBean.getOe());
            textNum.setText("");
            textRemarks.setText("");
            // Search results already carry a guide price, so the fetch icon and both related-part
            // controls are hidden and the price is shown at once.
            imgMoney.setVisibility(View.GONE);
            // The guidePrice string must parse as a float before JsonUtils.getPrice turns it into
            // the amount shown after the yen sign.
            textMoney.setText("¥  " + JsonUtils.getPrice(Float.parseFloat(searchOEBean.getGuidePrice())));
            textRelevant.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);

        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            //查看适配车型
            case R.id.part_details_other_top_query_car:
                // The fitted-vehicle screen gets brandCode and oe from whichever bean exists: the
                // browse path uses the brandCode extra, the search path the bean's own brand code.
                // If both beans are null the screen opens with no extras.
                this.intent = new Intent(mActivity, AdaptiveCarActivity.class);
                if (partBean != null) {
                    this.intent.putExtra("brandCode", brandCode);
                    this.intent.putExtra("oe", partBean.getOe());
                } else if (searchOEBean != null) {//此查询为来自其他搜索方式查询零件
                    this.intent.putExtra("brandCode", searchOEBean.getBrandCode());
                    this.intent.putExtra("oe", searchOEBean.getOe());
                }
                startActivity(this.intent);
                break;
            //查看零件图片
            case R.id.item_epc_query_img:
                if (partBean != null) {
                    // Wraps oeId, brandCode and vehicleId in a PecJsonBean, serializes it with
                    // fastjson and passes the JSON string to the image viewer together with the
                    // part-image type.
                    PecJsonBean imgBean = new PecJsonBean();
                    DataEntity imgData = new DataEntity();
                    imgData.setOeId(partBean.getOeId());
                    imgData.setBrandCode(brandCode);
                    imgData.setVehicleId(vehicleId);
                    imgBean.setData(imgData);
                    this.intent = new Intent(mActivity, EPCImageviewActivity.class);
                    this.intent.putExtra("imgType", CQDValue.EMU_PART_IMG);
                    this.intent.putExtra("imgJson", JSON.toJSON(imgBean).toString());
                    startActivity(this.intent);
                } else {
                    showToast("通过搜索进入，看不到图片");

                }
                break;
            //查看相关零件
            case R.id.item_epc_query_img_right:
            // The arrow icon and the text link share one handler, and the partBean check makes it
            // do nothing on the search path.
            case R.id.item_epc_query_text_relevant:
                if (partBean != null) {
                    this.intent = new Intent(mActivity, PartsRelevantActivity.class);
                    this.intent.putExtra("brandCode", brandCode);
                    this.intent.putExtra("vehicleId", vehicleId);
                    this.intent.putExtra("oeId", partBean.getOeId());
                    startActivity(this.intent);
                }
                break;
            //手动显示零件价格
            case R.id.part_details_other_item_img_money:
                if (partBean != null) {
                    // The price request carries only oeId and brandId. The progress dialog opened
                    // here is closed by either onSuccess(Object) or onError.
                    pecJsonBean = new PecJsonBean();
                    dataEntity = new DataEntity();
                    dataEntity.setOeId(partBean.getOeId());
                    dataEntity.setBrandId(brandId);
                    pecJsonBean.setData(dataEntity);
                    Log.e("sssd", "获取零件价格  " + JSON.toJSON(pecJsonBean).toString());
                    showProgressDialog();
                    oeHelper.onPartMoney(JSON.toJSON(pecJsonBean).toString());
                }
                break;

        }

    }

    /**
     * Left empty: only the single-argument success callback and the error callback act on a reply.
     */
    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {
        // Dismisses first, so the dialog closes even when the reply is null; a null bean leaves
        // the price text and the icon unchanged.
        dismissProgressDialog();
        moneyBean = (MoneyBean) bean;
        if (moneyBean != null) {
            Log.e("sssd", "数据请求回来了" + moneyBean.getGuidePrice());
            textMoney.setText("¥  " + JsonUtils.getPrice(Float.parseFloat(moneyBean.getGuidePrice())));
            // Once a price is shown the icon is hidden, so the request cannot be repeated from
            // this screen.
            imgMoney.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {
        // Only the dialog is closed; the price icon stays visible, so the user can tap it again.
        dismissProgressDialog();
    }
}
