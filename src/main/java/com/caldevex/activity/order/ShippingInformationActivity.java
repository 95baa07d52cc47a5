/*
 * Collects and saves the shipping details for one order, identified by the "Codes" intent extra.
 * On start it requests any saved details and fills the form from the reply: carrier, address,
 * contact, phone, send time, tracking number, the send/not-send choice and one photo. The user can
 * pick a carrier from a dialog, a time from a picker and a photo from PhotoPicker. Tapping the
 * top-right button starts the save: with no photo it saves at once. With a photo, onLuBan either
 * reuses an already stored image or compresses and uploads a local file, and the upload reply then
 * triggers onSaveLogis. imgList, reqImgUrl and isSend are shared by the click handlers, the picker
 * result and the server callbacks, and a reply with a positive Id clears the scratch folder,
 * returns result 200 and closes the screen.
 */
package com.caldevex.activity.order;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.bean.order.OrderShippingInforBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.shopbean.UpImgSuccBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.DeleteFileUtil;
import com.caldevex.utils.JsonLogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 填写发货信息
 */

public class ShippingInformationActivity extends BaseActivity implements BaseCallback{

    private TextView                    textCompany,textAddress,textUser,textPhone,textTime,textImg,
            textNoImg,textLeft,textRight,textDelete;
    private ImageView                   imgLeft,imgRight,bomImage;
    private LinearLayout                linLeft,linRight;
    private EditText                    editCodes;
    private BaseTopLayout               topLayout;

    /**
     * reqImgUrl is the value sent as JpgUrl, and its form depends on the step. It is the prefixed
     * URL after a detail load, a local path after compression, the server path after upload, or
     * the stripped relative path for an image already in the store. strCodes is the order key,
     * sent in both the detail and the save request.
     */
    private String                      reqImgUrl = "",strCodes;
    private CQDHelper                   helper;
    private Intent                      intent;
    private ReqBaseBean                 reqBean;
    private ShopHelper                  shopHelper;
    private OrderShippingInforBean      inforBean;
    private BaseBean                    baseBean;
    private CustomerDialog              customerDialog;
    private LogisticsListBean           logisticsBean;
    private JSONObject                  reqSaveObj,detaObj;

    private TimePickerView              pvTime;
    private boolean[]                   pvArr       = new boolean[6];
    private Calendar                    mCal        = Calendar.getInstance();
    private ArrayList<String>           imgList     = new ArrayList<>();
    /**
     * Scratch folder for compressed images, used as Luban's target and deleted after a successful
     * save.
     */
    private String                      path        = Environment.getExternalStorageDirectory().getPath()+"/CQD/";

    /**
     * 1 while the left option is selected and 0 for the right one; it is sent as IsSend.
     */
    private int                         isSend      = 1;
    private int                         isSave      = 0;

    /**
     * The message's what value is ignored, so both the picker result (0) and a loaded detail (1)
     * land here and show the first entry of imgList. On an empty list nothing changes, so hiding
     * the image is left to the delete branch in processClick.
     */
    Handler                             handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!imgList.isEmpty()){
                bomImage.setVisibility(View.VISIBLE);
                textDelete.setVisibility(View.VISIBLE);
                textNoImg.setVisibility(View.GONE);
                Glide.with(mActivity).load(imgList.get(0)).placeholder(R.drawable.defult_img).error(R.drawable.defult_img)
                        .into(bomImage);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_information;
    }

    @Override
    public void initViews() {
        initTimePicker();

        intent          = getIntent();
        shopHelper      = new ShopHelper(mActivity,this);
        helper          = new CQDHelper(mActivity,this);
        textCompany     = (TextView)            findView(R.id.shipping_information_logistics_company);
        textAddress     = (TextView)            findView(R.id.shipping_information_logistics_address);
        textUser        = (TextView)            findView(R.id.shipping_information_logistics_user);
        textPhone       = (TextView)            findView(R.id.shipping_information_logistics_phone);
        textTime        = (TextView)            findView(R.id.shipping_information_logistics_time);
        textImg         = (TextView)            findView(R.id.shipping_information_logistics_text_img);
        textNoImg       = (TextView)            findView(R.id.shipping_information_logistics_text_no_img);
        editCodes       = (EditText)            findView(R.id.shipping_information_logistics_edit_codes);
        linLeft         = (LinearLayout)        findView(R.id.shipping_information_logistics_lin_left);
        linRight        = (LinearLayout)        findView(R.id.shipping_information_logistics_lin_right);
        imgLeft         = (ImageView)           findView(R.id.shipping_information_logistics_img_left);
        imgRight        = (ImageView)           findView(R.id.shipping_information_logistics_img_right);
        textLeft        = (TextView)            findView(R.id.shipping_information_logistics_text_left);
        textRight       = (TextView)            findView(R.id.shipping_information_logistics_text_right);
        bomImage        = (ImageView)           findView(R.id.shipping_information_logistics_bom_img);
        textDelete      = (TextView)            findView(R.id.shipping_information_logistics_text_delete);
        topLayout       = (BaseTopLayout)       findView(R.id.shipping_information_top_layout);

        // Must be read before onReqDeta, which sends it in the detail request.
        strCodes        = intent.getStringExtra("Codes");
        // The folder has to exist before Luban writes compressed files into it during a save.
        File file       = new File(path);
        if(!file.exists()){
            file.mkdir();  // 如果文件目录不存在，则创建目录。另外还有 mkdirs() 函数，表示如果目录中的上级目录不存在的话，也会创建相应的上级目录。
        }

        onReqDeta();
    }

    /**
     * Wraps {Code, Codes} in ReqBaseBean and sends it as a JSON string. The reply is matched in
     * onSuccess under the same code, which fills the form.
     */
    private void onReqDeta(){
        detaObj     = new JSONObject();
        detaObj.put("Code",70083);
        detaObj.put("Codes",strCodes);
        reqBean     = new ReqBaseBean<JSONObject>(detaObj);
        helper.onDoService(70083, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {
        textCompany.setOnClickListener(this);
        textTime.setOnClickListener(this);
        linLeft.setOnClickListener(this);
        linRight.setOnClickListener(this);
        textLeft.setOnClickListener(this);
        textRight.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        textImg.setOnClickListener(this);
        textDelete.setOnClickListener(this);
        // The progress dialog opened here is closed in the 70081 branch of onSuccess or in
        // onError. Only the first entry of imgList is ever saved.
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                showProgressDialog();
                if(imgList.isEmpty()){
                    onSaveLogis();
                }else{
                    onLuBan(imgList.get(0));
                }
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    /**
     * Reads the form at call time, so it must run after reqImgUrl holds its final value. SendTime
     * is whatever textTime shows: the default from initData, the loaded time, or a picked time in
     * the getTime format.
     */
    private void onSaveLogis(){
        reqSaveObj  = new JSONObject();
        reqSaveObj.put("Code",70081);
        reqSaveObj.put("Codes",strCodes);
        reqSaveObj.put("LogisticsName",textCompany.getText().toString());
        reqSaveObj.put("LogisNo",editCodes.getText().toString());
        reqSaveObj.put("JpgUrl",reqImgUrl);
        reqSaveObj.put("IsSend",isSend);
        reqSaveObj.put("SendTime",textTime.getText().toString());

        reqBean     = new ReqBaseBean<JSONObject>(reqSaveObj);
        JsonLogUtils.e("保存物流  "+JSON.toJSON(reqBean).toString());
        helper.onDoService(70081, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initData() {
        // Default send time, replaced if the detail reply carries saved data.
        textTime.setText(TimeUtils.getNowString4());
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.shipping_information_logistics_company:
                onCustomerDialog();
                break;
            case R.id.shipping_information_logistics_time:
                // Passing v makes the picker hand this same TextView back to onTimeSelect, which
                // writes the chosen time into it.
                if(pvTime!=null){
                    pvTime.show(v);
                }
                break;
            // The row, its icon and its label all select the same option, so every one of them is
            // listed against one branch.
            case R.id.shipping_information_logistics_lin_left:
            case R.id.shipping_information_logistics_img_left:
            case R.id.shipping_information_logistics_text_left:
                imgLeft.setImageResource(R.drawable.check_radio_on_img);
                textLeft.setTextColor(getResources().getColor(R.color.textDefault));
                imgRight.setImageResource(R.drawable.check_radio_off_img);
                textRight.setTextColor(getResources().getColor(R.color.textDefault2));
                isSend = 1;
                break;
            case R.id.shipping_information_logistics_lin_right:
            case R.id.shipping_information_logistics_img_right:
            case R.id.shipping_information_logistics_text_right:
                imgRight.setImageResource(R.drawable.check_radio_on_img);
                textRight.setTextColor(getResources().getColor(R.color.textDefault));
                imgLeft.setImageResource(R.drawable.check_radio_off_img);
                textLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                isSend = 0;
                break;
            case R.id.shipping_information_logistics_text_img:
                // At most one photo can be picked, and the current one is preselected. The choice
                // comes back through onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .setSelected(imgList)
                        .start(mActivity);
                break;
            case R.id.shipping_information_logistics_text_delete:
                // Clearing the list makes the next save skip the image path, and reqImgUrl is
                // reset so JpgUrl is sent empty.
                imgList.clear();
                reqImgUrl = "";
                bomImage.setVisibility(View.GONE);
                textNoImg.setVisibility(View.VISIBLE);
                textDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The dialog is built once and reused. Its callback parses the chosen carrier from JSON and
     * fills company, address, contact and phone. The window size is set again on every show: for
     * example, a 1920 px screen at density 3 gives 1920 − 150 = 1770 px of height.
     */
    private void onCustomerDialog(){
        if(customerDialog == null){
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 4, new StringCallback() {
                @Override
                public void onSuccess(String string) {
                    logisticsBean = JSON.parseObject(string,LogisticsListBean.class);
                    textCompany.setText(logisticsBean.getLogistic());
                    textAddress.setText(logisticsBean.getAddress());
                    textUser.setText(logisticsBean.getContractor());
                    textPhone.setText(logisticsBean.getTelephone());
                }
            });
        }
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity,50.0F)); // 屏幕高度减去50dp
        p.width = (int) JsonUtils.getScreenWidth(mActivity); // 宽度为屏幕宽度
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }

    private void initTimePicker(){
        //时间选择器
        pvArr = new boolean[]{true,true,true,true,true,false};
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,12,31);
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView)v).setText(getTime(date));
            }
        }).setType(pvArr).setLabel("年", "月", "日", "时", "分", "").setTitleText("")
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor)).setContentSize(18).setDate(mCal).setRangDate(startDate, endDate)
                .setBackgroundId(1711276032).setDecorView(null) //设置外部遮罩颜色
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor)).setCancelColor(mActivity.getResources().getColor(R.color.mainColor)).setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * Formats zero-padded year-month-day hour:minute and also stores the chosen date in mCal.
     */
    private String getTime(Date date){//可根据需要自行截取数据显示yyyy年MM月dd日  HH时mm分ss秒
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mCal.setTime(date);
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from PhotoPicker that carries data replaces the selection. reqImgUrl
        // is not reset here, but onLuBan overwrites it when the save runs with an image.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    imgList.clear();
                    imgList = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Handles three cases. A URL containing the image-store prefix has the prefix stripped and is
     * saved directly without upload. A local file under 200 KB is uploaded as is. A larger file is
     * compressed into path; if the result is still 200 KB or more, this method runs again on that
     * output. Example: a 350 KB photo is compressed to 180 KB and then uploaded, while a 250 KB
     * result is compressed again.
     */
    private void onLuBan(String imgUrl){
        if(imgUrl.indexOf("http://img-store")>-1){
            Log.e("sssd","网络图片不用压缩");
            reqImgUrl = imgUrl.replace("http://img-store.example/","");
            onSaveLogis();
        }else{
            File fileImg    = new File(imgUrl);
            long size       = fileImg.length();
            // Integer division truncates, so 204,799 bytes gives 199 and skips compression, while
            // 204,800 bytes gives 200 and is compressed.
            long sizes      = size/1024;
            if(sizes>=200){
                // ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
                Luban.with(this)
                        .load(imgUrl)
                        .ignoreBy(100)
                        .setTargetDir(path)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                Log.e("sssd", "开始压缩11111111111");
                            }
                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Log.e("sssd", "压缩成功了"+file.getName()+" ===="+file.getPath().toString());
                                long size       = file.length();
                                long sizes      = size/1024;
                                if(sizes>=200){
                                    onLuBan(file.getPath().toString());
                                    Log.e("sssd","文件大于200K  继续压缩");
                                }else{
                                    file.getPath().toString();
                                    Log.e("sssd","文件小于200K  add数据");
                                    reqImgUrl   = file.getPath();
                                    onUpFile(reqImgUrl);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Log.e("sssd","压缩报错了"+e.getMessage());
                            }
                        }).launch();
            }else{
                reqImgUrl = imgUrl;
                onUpFile(reqImgUrl);
            }
        }
    }

    /**
     * The upload reply comes back in onSuccess under the same code, and the returned file path
     * replaces reqImgUrl before saving. A failure goes to onError.
     */
    private void onUpFile(String strImgUrl){
        shopHelper.onShopFile(6666111,strImgUrl);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * One callback serves the upload, save and detail requests, told apart by typeCode.
     */
    @Override
    public void onSuccess(int typeCode, Object string) {
        switch (typeCode){
            case 6666111:
                UpImgSuccBean succBean = JSONObject.parseObject(""+string,UpImgSuccBean.class);
                // If the reply does not parse into a bean, the save is not sent.
                if(succBean!=null){
                    reqImgUrl   = succBean.getFilePath();
                    onSaveLogis();
                }
                break;
            case 70081:
                dismissProgressDialog();
                JsonLogUtils.e("保存物流返回    "+string);
                baseBean = JSON.parseObject(""+string,BaseBean.class);
                // The reply's Message is itself a JSON string. The save counts as successful only
                // when its Id is above 0. When Id is missing, no toast is shown, but the progress
                // dialog has already been closed.
                JSONObject msgObj = JSON.parseObject(baseBean.getMessage().toString());
                if(msgObj!=null&&msgObj.getInteger("Id")!=null){
                    int intIds = msgObj.getInteger("Id");
                    if(intIds>0){
                        showToast("保存成功");
                        // Compressed copies are no longer needed once saved. 200 is returned both
                        // as the result code and in the retCode extra.
                        DeleteFileUtil.delete(path);
                        intent = new Intent();
                        intent.putExtra("retCode",200);
                        mActivity.setResult(200,intent);
                        finish();
                    }else{
                        showToast("保存失败");
                    }
                }
                break;
            case 70083:
                Log.e("sssd","返回发货信息详情   "+string);
                baseBean = JSON.parseObject(""+string,BaseBean.class);
                inforBean = JSON.parseObject(baseBean.getMessage().toString(),OrderShippingInforBean.class);
                // The form is filled only when the reply carries a non-empty Codes, meaning
                // shipping details already exist.
                if(inforBean != null && !inforBean.getCodes().equals("")){
                    textCompany.setText(inforBean.getLogisticsName());
                    textAddress.setText(inforBean.getAddress());
                    textUser.setText(inforBean.getContractor());
                    textPhone.setText(inforBean.getTelephone());
                    textTime.setText(inforBean.getSendTime());
                    editCodes.setText(inforBean.getLogisNo());

                    // 0 selects the right option, and any other value selects the left one and
                    // stores 1.
                    if(inforBean.getIsSend() == 0){
                        imgRight.setImageResource(R.drawable.check_radio_on_img);
                        textRight.setTextColor(getResources().getColor(R.color.textDefault));
                        imgLeft.setImageResource(R.drawable.check_radio_off_img);
                        textLeft.setTextColor(getResources().getColor(R.color.textDefault2));
                        isSend = 0;
                    }else{
                        imgLeft.setImageResource(R.drawable.check_radio_on_img);
                        textLeft.setTextColor(getResources().getColor(R.color.textDefault));
                        imgRight.setImageResource(R.drawable.check_radio_off_img);
                        textRight.setTextColor(getResources().getColor(R.color.textDefault2));
                        isSend = 1;
                    }

                    // The prefixed URL goes into both reqImgUrl and imgList. On save, onLuBan
                    // recognises the prefix and sends the stored relative path without uploading
                    // it again.
                    if(!inforBean.getJpgUrl().equals("")){
                        reqImgUrl = "http://img-store.example/"+inforBean.getJpgUrl();
                        imgList.add(reqImgUrl);
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
        }
    }

    /**
     * Shared by every request: it closes the progress dialog and shows the server's message.
     */
    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();
        showToast(string);
    }
}
