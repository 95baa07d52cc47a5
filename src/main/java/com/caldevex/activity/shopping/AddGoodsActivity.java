/*
 * Runs the dealer screen that adds a new mall goods record or edits an existing one, then saves it
 * to the shop service. The record starts either from an inventory part passed in the intent or
 * from a goods-detail request when a goodsId is given. Parts classification and vehicle brands are
 * chosen in bottom-sheet cascading selectors; the deeper brand levels are fetched level by level
 * as the user picks. On save the form is checked, each image is compressed under 200 KB unless it
 * is already a remote image, and the images are uploaded one at a time. The returned paths are
 * joined into banner and detail strings, and the whole form is posted; goods created from
 * inventory are then linked back to their inventory record. Each server reply arrives in onSuccess
 * and is dispatched on the request code that was passed when the request was made.
 */
package com.caldevex.activity.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telbefen.bomchoice.BottomDialog;
import com.telbefen.bomchoice.DataProvider;
import com.telbefen.bomchoice.ISelectAble;
import com.telbefen.bomchoice.SelectedListener;
import com.telbefen.bomchoice.Selector;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.StringUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.shopbean.AddImgUrlBean;
import com.caldevex.bean.shopbean.GoodsPartTypeBean;
import com.caldevex.bean.shopbean.GoodsTwoBrandEntity;
import com.caldevex.bean.shopbean.GoodsbrandListEntity;
import com.caldevex.bean.shopbean.ShopBrandFourBean;
import com.caldevex.bean.shopbean.ShopBrandListBean;
import com.caldevex.bean.shopbean.ShopBrandOneBean;
import com.caldevex.bean.shopbean.ShopGoodsDetaBean;
import com.caldevex.bean.shopbean.UpImgSuccBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.ui.ProDialog;
import com.caldevex.utils.DeleteFileUtil;
import com.caldevex.utils.MySelfInfo;
import com.caldevex.utils.PartTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the banner's item filler and as the callback for both helpers, so every network reply,
 * including uploads and the inventory link call, lands in the onSuccess and onError overrides
 * below.
 */
public class AddGoodsActivity extends BaseActivity implements BGABanner.Adapter,
        BaseCallback {
    /**
     * Banner images in display order, each a local file path or a remote URL; the picker result
     * and the detail response both write into it.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    private BGABanner bgaBanner;

    private Button btnAddImg, btnDelete, btnSave;
    private TextView textApplyCar, textCurrCar, textPartType, btnComDeta;
    private ShopHelper helper;
    private Intent intent;
    private JSONObject goodObj, addObj, partObj, oneBrandObj;
    private EditText editName, editPartBrand, editPartCode, editManuCode, editOrigin, editCarPos;
    private EditText editQGP, editNum, editCompany, editInterCode, editHeight, editLength;
    private EditText editWeight, editGrossWeight, editVolume, editSaleVolume, editDescribe, editRemarks;
    private EditText editCurrent, editUnitPrice, editIntegral;
    private InventoriesGroupBean groupBean;
    private GoodsPartTypeBean typeBean;
    private ShopGoodsDetaBean goodDetaBean;
    /**
     * A goodsId of 0 means a new goods record; any other value means the existing record is
     * loaded, and its id is sent back on save. The three typeId fields hold the first, second and
     * third classification level ids that are sent with the form.
     */
    private long goodsId, typeId_0, typeId_1, typeId;

    private TextView textName, textCode, textQuantity, textDynam;
    private ProDialog progressDialog;

    private List<ISelectAble> oneList = new ArrayList<>();
    private List<ISelectAble> twoList = new ArrayList<>();
    private List<ISelectAble> threeList = new ArrayList<>();

    private BottomDialog dialog;
    private BaseTopLayout topLayout;

    /**
     * upFileNum indexes the next compressed file to upload and luBnaPos the next fileList entry to
     * compress; both are reset to 0 before each save run.
     */
    private int upFileNum = 0, luBnaPos = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker result is handled; the picker is started with the current imgList
        // preselected, so the returned list is the full new banner set.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // The clear empties the old list object, and the next line swaps in the picker's
                // list; the handler message then refreshes the banner and the delete button on the
                // main thread.
                imgList.clear();
                imgList = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    private CQDHelper mCqdHelper;

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroy and lets onImgUrl receive
        // the detail images picked on the details screen.
        EventBus.getDefault().register(this);
        helper = new ShopHelper(mActivity, this);
        mCqdHelper = new CQDHelper(mActivity, this);
        intent = getIntent();
        // The extra is read as an int and widened to the long field; when it is absent the default
        // 0 selects add mode.
        goodsId = intent.getIntExtra("goodsId", 0);
        bgaBanner = (BGABanner) findView(R.id.add_goods_banner);
        btnAddImg = (Button) findView(R.id.add_goods_btn_add_img);
        btnDelete = (Button) findView(R.id.add_goods_btn_delete_img);
        btnComDeta = (TextView) findView(R.id.add_goods_text_goods_deta);
        editName = (EditText) findView(R.id.add_goods_edit_goods_name);
        textName = (TextView) findView(R.id.add_goods_edit_part_name_two);
        textCode = (TextView) findView(R.id.add_goods_edit_goods_code);

        textPartType = (TextView) findView(R.id.add_goods_edit_goods_part_type);
        editPartBrand = (EditText) findView(R.id.add_goods_edit_part_brand);
        editPartCode = (EditText) findView(R.id.add_goods_edit_part_code);
        editManuCode = (EditText) findView(R.id.add_goods_edit_manu_code);
        editOrigin = (EditText) findView(R.id.add_goods_edit_origin);
        editCarPos = (EditText) findView(R.id.add_goods_edit_car_position);
        editQGP = (EditText) findView(R.id.add_goods_edit_car_qgp);
        editNum = (EditText) findView(R.id.add_goods_edit_car_consumption);
        editCompany = (EditText) findView(R.id.add_goods_edit_company);
        editInterCode = (EditText) findView(R.id.add_goods_edit_inter_code);
        editHeight = (EditText) findView(R.id.add_goods_edit_height);
        editLength = (EditText) findView(R.id.add_goods_edit_length);
        editWeight = (EditText) findView(R.id.add_goods_edit_weight);
        editGrossWeight = (EditText) findView(R.id.add_goods_edit_gross_weight);
        editVolume = (EditText) findView(R.id.add_goods_edit_gross_volume);
        editSaleVolume = (EditText) findView(R.id.add_goods_edit_sales_volume);
        textApplyCar = (TextView) findView(R.id.add_goods_text_apply_car);
        textCurrCar = (TextView) findView(R.id.add_goods_text_currency_car);
        editDescribe = (EditText) findView(R.id.add_goods_edit_describe);
        editRemarks = (EditText) findView(R.id.add_goods_edit_remarks);
        textQuantity = (TextView) findView(R.id.add_goods_edit_part_quantity);
        textDynam = (TextView) findView(R.id.add_goods_edit_part_dynamicqty);
        editCurrent = (EditText) findView(R.id.add_goods_edit_current_num);

        editUnitPrice = (EditText) findView(R.id.add_goods_edit_unit_price);
        editIntegral = (EditText) findView(R.id.add_goods_edit_integral);

        topLayout = (BaseTopLayout) findView(R.id.add_goods_top_layout);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {

            @Override
            public void onRightClick() {
                // The join buffers are emptied before each attempt, so a save retried after a
                // failed upload does not keep paths from the earlier run.
                bannerBuff.setLength(0);
                detaBuff.setLength(0);
                // The form must pass every check before the progress dialog opens and the
                // compress-then-upload chain starts at the first file.
                if (onIsEmty()) {
                    upFileNum = 0;
                    luBnaPos = 0;
                    showAddProDialog();
                    onSetFileList();
                }
            }

            @Override
            public void onRightClick2() {

            }
        });
        btnSave = (Button) findView(R.id.add_goods_btn_save);


        // Compressed copies are written to this directory and the whole directory is deleted after
        // a successful save; mkdir creates only the last path level.
        File file = new File(path);
        if (!file.exists()) {//判断文件目录是否存在
            file.mkdir();
        }


        // Add mode fills the form from the inventory part extra at once, while edit mode fills it
        // later from the 666608 reply.
        if (goodsId == 0) {
            groupBean = (InventoriesGroupBean) intent.getSerializableExtra("partBean");
            initSetData();
        } else {
            onReqGoodsDeta();
        }
        // The classification tree and top-level brands are fetched in both modes, because the
        // selectors need them and edit mode also needs the tree to show the saved class name.
        onPartType();
        onOneBrand();
    }

    /**
     * Its reply, code 666608, is turned into a ShopGoodsDetaBean and drives onSetEditDeta.
     */
    private void onReqGoodsDeta() {
        goodObj = new JSONObject();
        goodObj.put("appKey", "android");
        goodObj.put("goodsId", goodsId);
        goodObj.put("token", MySelfInfo.getInstance().getStrToken());
        helper.onShopLogin(666608, goodObj, "dealergoods/getDealerGoodsDetail");
    }

    /**
     * Opens the base progress dialog, which the next onSuccess or onError call closes; the reply
     * is code 6666003.
     */
    private void onPartType() {
        partObj = new JSONObject();
        partObj.put("appKey", "android");
        showProgressDialog();
        helper.onShopLogin(6666003, partObj, "goodsclassify/listTree");
    }

    /**
     * Loads the first brand level; the reply, code 6666004, fills oneBrandList for level 0 of the
     * brand selector.
     */
    private void onOneBrand() {
        oneBrandObj = new JSONObject();
        oneBrandObj.put("appKey", "android");
        helper.onShopLogin(6666004, oneBrandObj, "goodsbrand/listByPinYin");
    }

    /**
     * Used for selector depth 1; the reply, code 6666005, is sent to the receiver saved in
     * mReceiver.
     */
    private void onTwoBrand(int parId) {
        oneBrandObj = new JSONObject();
        oneBrandObj.put("appKey", "android");
        oneBrandObj.put("parentId", parId);
        helper.onShopLogin(6666005, oneBrandObj, "goodsbrand/listGoodsBrandByParent");
    }

    /**
     * Sends the same request and code as onTwoBrand, so the depth 2 list comes back through the
     * same 6666005 branch and the current mReceiver.
     */
    private void onThreeBrand(int parId) {
        oneBrandObj = new JSONObject();
        oneBrandObj.put("appKey", "android");
        oneBrandObj.put("parentId", parId);
        helper.onShopLogin(6666005, oneBrandObj, "goodsbrand/listGoodsBrandByParent");
    }

    /**
     * The parent id comes from the parentId field stored at depth 1, and the argument is sent as
     * thirdId; the reply is code 6666006, and isFour decides how it is used.
     */
    private void onFourBrand(int parId) {
        oneBrandObj = new JSONObject();
        oneBrandObj.put("appKey", "android");
        oneBrandObj.put("parentId", parentId);
        oneBrandObj.put("thirdId", parId);
        helper.onShopLogin(6666006, oneBrandObj, "goodsbrand/listModelYear");
    }

    /**
     * 压缩并且保存
     */
    private void onSaveBannerGoods() {
        // Each entry is compressed first through onLuBan, which calls back here after each file;
        // once luBnaPos reaches the end of fileList, the upload of lubanList starts at upFileNum.
        if (luBnaPos < fileList.size()) {
            onLuBan(fileList.get(luBnaPos));
        } else {
            Log.e("sssd", "开始上传");

            // Each upload reply, code 6666111, advances upFileNum and calls this method again, and
            // with compression finished that leads straight to the next upload.
            onUpFile(lubanList.get(upFileNum));
        }
    }

    /**
     * Adds at most one entry to lubanList per fileList position, so lubanList follows the same
     * order as fileList.
     */
    private void onLuBan(String imgUrl) {
        // Entries that already point to the remote image store are passed through unchanged and
        // only counted.
        if (imgUrl.indexOf("http://img-store") > -1) {
            lubanList.add(imgUrl);
            Log.e("sssd", "网络图片不用压缩");
            luBnaPos++;
            onSaveBannerGoods();
        } else {
            File fileImg = new File(imgUrl);
            // The size is measured in whole kilobytes by integer division: 204799 bytes gives 199
            // and is kept as is, while 204800 bytes gives 200 and is compressed.
            if (fileImg.length() / 1024 >= 200) {
                Luban.with(this)
                        .load(imgUrl)// 传人要压缩的图片
                        .ignoreBy(100).setTargetDir(path)// 设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                                Log.e("sssd", "开始压缩11111111111");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Log.e("sssd", "压缩成功了" + file.getName() + " ===="
                                        + file.getPath().toString());
                                // A result still at 200 KB or more replaces the same fileList
                                // slot, and luBnaPos is not advanced, so it is compressed again.
                                // For example 450 KB becomes 230 KB, is compressed again to 120
                                // KB, and only then is it added to lubanList.
                                if (file.length() / 1024 >= 200) {
                                    fileList.remove(luBnaPos);
                                    fileList.add(luBnaPos, file.getPath().toString());
                                    onSaveBannerGoods();
                                    Log.e("sssd", "文件大于200K  继续压缩");
                                } else {
                                    luBnaPos++;
                                    lubanList.add(file.getPath().toString());
                                    onSaveBannerGoods();
                                    Log.e("sssd", "文件小于200K  add数据");
                                }

                            }

                            // On a compression error the chain stops here; only the upload
                            // progress dialog is closed and nothing is posted.
                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过滤出现问题时调用

                                Log.e("sssd", "压缩报错了" + e);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }).launch();//启动压缩
            } else {
                // Files under 200 KB are uploaded as picked.
                lubanList.add(imgUrl);
                luBnaPos++;
                onSaveBannerGoods();
            }
        }
    }

    /**
     * Prefills add mode from the inventory part. The stock field starts at the dynamic quantity,
     * and the minimum sale quantity starts at 1.
     */
    private void initSetData() {
        editName.setText(groupBean.getComponentName());
        textName.setText(groupBean.getComponentName());
        textCode.setText(groupBean.getComponentCode() + "");
        editPartBrand.setText(groupBean.getBrand());
        editOrigin.setText(groupBean.getOrigin());
        textQuantity.setText(groupBean.getQuantity() + "");
        textDynam.setText(groupBean.getDynamicQty() + "");
        editSaleVolume.setText("1");
        editCurrent.setText(groupBean.getDynamicQty() + "");
        editUnitPrice.setText(groupBean.getSellPrice() + "");
        // The rebate points default to 5% of the sell price; for a sell price of 80 this gives 80
        // * 0.05 = 4.0, which is formatted by JsonUtils.getPrice.
        editIntegral.setText(JsonUtils.getPrice(groupBean.getSellPrice() * 0.05));
    }

    @Override
    public void initListener() {
        btnAddImg.setOnClickListener(this);
        btnComDeta.setOnClickListener(this);
        // Tapping a banner item opens the full-screen viewer with the whole imgList and the tapped
        // position.
        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView,
                                          Object model, int position) {
                Intent intent = new Intent(mActivity, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imgList);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(this);
        textPartType.setOnClickListener(this);
        textApplyCar.setOnClickListener(this);
        textCurrCar.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The activity itself is the banner adapter, so items are drawn by fillBannerItem from
        // imgList.
        bgaBanner.setAdapter(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.add_goods_btn_add_img:
                // Allows at most 5 photos, with the camera tile on and GIFs off; the result comes
                // back in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(5)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .setSelected(imgList)
                        .start(mActivity);
                break;
            case R.id.add_goods_btn_delete_img:
                // Removes the image shown at the banner's current position. The delete button is
                // hidden once the list is empty, so this runs only while at least one image is
                // shown.
                imgList.remove(bgaBanner.getCurrentItem());
                if (imgList.isEmpty()) {
                    btnDelete.setVisibility(View.GONE);
                }
                bgaBanner.setData(imgList, null);
                break;
            case R.id.add_goods_edit_goods_part_type:
                if (!oneList.isEmpty()) {
                    showDialog();
                } else {
                    showToast("没有配件分类");
                }
                break;
            case R.id.add_goods_text_apply_car:
                isApply = true;
                if (!oneBrandList.isEmpty()) {
                    showBrandDialog();
                } else {
                    showToast("没有车型");
                }
                break;
            case R.id.add_goods_text_currency_car:
                isApply = false;
                if (!oneBrandList.isEmpty()) {
                    showBrandDialog();
                } else {
                    showToast("没有车型");
                }
                break;
            case R.id.add_goods_text_goods_deta:
                intent = new Intent(mActivity, CommodityDetailsActivity.class);
                // When detail images exist (loaded from the server or received in onImgUrl), they
                // are passed on; otherwise the banner images are offered as the starting set.
                if (isDeta) {
                    intent.putStringArrayListExtra("imgList", imgUrlList);
                } else {
                    intent.putStringArrayListExtra("imgList", imgList);
                }

                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Remote image used as the only banner image when the user picked none; onSetEditDeta strips
     * it back out when an existing record is loaded.
     */
    private String strDeftImgUrl = "http://img-store.example/file/2017/12/26/77272b7888d84747b84f6d96e03f334e";
    /**
     * Working directory for compressed copies, under external storage.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/CQD/";

    /**
     * Builds fileList as the banner images followed by the detail images; the 6666111 branch later
     * splits the upload results at imgList.size() using the same order.
     */
    private void onSetFileList() {
        fileList.clear();
        lubanList.clear();
        // An empty banner gets the default remote image, which onLuBan passes through without
        // compression.
        if (imgList.isEmpty()) {
            imgList.add(strDeftImgUrl);
        }
        //如果没点开商品详情
        for (String strImg : imgList) {
            fileList.add(strImg);
        }
        // Without any detail images chosen, the detail list becomes a copy of the banner list, so
        // the same images are uploaded again as detail images. For example, 2 banner images give a
        // fileList of 4 entries.
        if (!isDeta) {
            imgUrlList.clear();
            imgUrlList.addAll(imgList);
        }

        //网络请求获取的图片


        for (String strImg : imgUrlList) {
            fileList.add(strImg);
        }


        // imgList always holds at least one entry at this point, so fileList is not empty and the
        // compression path is taken.
        if (!fileList.isEmpty()) {
            onSaveBannerGoods();
        } else {
            onAddGoods();
        }

    }

    /**
     * Posts the whole form as request code 6666007. The image fields carry the "|"-joined upload
     * paths, and the two vehicle fields carry the names shown in their text views.
     */
    private void onAddGoods() {
        addObj = new JSONObject();
        addObj.put("token", MySelfInfo.getInstance().getStrToken());
        addObj.put("appKey", "android");
        addObj.put("goodsName", editName.getText().toString().trim());
        addObj.put("goodsCode", textCode.getText().toString().trim());
        addObj.put("originPlace", editOrigin.getText().toString().trim());
        addObj.put("rmbPrice", editUnitPrice.getText().toString().trim());

        addObj.put("inventoryNum", editCurrent.getText().toString().trim());
        addObj.put("backGold", editIntegral.getText().toString().trim());
        addObj.put("classifyId_0", typeId_0 + "");
        addObj.put("classifyId_1", typeId_1 + "");
        addObj.put("classifyId", typeId + "");
        addObj.put("brandName", editPartBrand.getText().toString().trim());
        addObj.put("brandCode", editPartCode.getText().toString().trim());
        addObj.put("manufCode", editManuCode.getText().toString().trim());
        addObj.put("startNumber", editSaleVolume.getText().toString().trim());
        addObj.put("saleUnit", editCompany.getText().toString().trim());
        addObj.put("changeCode", editInterCode.getText().toString().trim());
        addObj.put("dosage", editNum.getText().toString().trim());
        addObj.put("position", editCarPos.getText().toString().trim());
        addObj.put("fitBrandIds", textApplyCar.getText().toString().trim());
        addObj.put("commonBrand", textCurrCar.getText().toString().trim());
        addObj.put("expireDate", editQGP.getText().toString().trim());
        addObj.put("remark", editRemarks.getText().toString().trim());
        addObj.put("scrollImages", bannerBuff.toString());
        addObj.put("detailImages", detaBuff.toString());
        addObj.put("volume", editVolume.getText().toString());
        addObj.put("height", editHeight.getText().toString());
        addObj.put("length", editLength.getText().toString());
        addObj.put("weight", editWeight.getText().toString());
        addObj.put("roughWeight", editGrossWeight.getText().toString());
        addObj.put("description", editDescribe.getText().toString());

        // Including goodsId makes the shared save-or-update endpoint update that record; without
        // it a new record is created.
        if (goodsId != 0) {
            addObj.put("goodsId", goodsId);
        }

        helper.onShopLogin(6666007, addObj,
                "dealergoods/saveOrUpdateDealerGoods");
    }

    /**
     * The checks run in order, and the first failing field shows its toast and returns false. The
     * minimum sale quantity must parse as an integer above 0, and the stock and unit price must
     * parse as numbers above 0.
     */
    private boolean onIsEmty() {
        boolean isTrue = false;
        if (editOrigin.getText().toString().length() == 0) {
            showToast("产地不能为空");
        } else if (editName.getText().toString().length() == 0) {
            showToast("商品名称不能为空");
        } else if (textPartType.getText().toString().length() == 0) {
            showToast("请选择配件分类");
        } else if (editSaleVolume.getText().toString().length() == 0 || Integer.parseInt(editSaleVolume.getText().toString()) <= 0) {
            showToast("起售数量不能为空");
        } else if (editCurrent.getText().toString().length() == 0 || Float.parseFloat(editCurrent.getText().toString()) <= 0) {
            showToast("当前库存不能为空");
        } else if (editUnitPrice.getText().toString().length() == 0 || Float.parseFloat(editUnitPrice.getText().toString()) <= 0) {
            showToast("销售单价不能为空");
        } else if (editIntegral.getText().toString().length() == 0) {
            showToast("返佣积分不能为空");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        Glide.with(mActivity).load(imgList.get(position)).placeholder(R.drawable.defult_img)
                .error(R.drawable.defult_img)
                .dontAnimate()
                .into((ImageView) itemView);
    }

    private BottomDialog brandDialog;
    /**
     * Set from which vehicle text was tapped, and read when the brand selector finishes to pick
     * the text view that receives the choice.
     */
    private boolean isApply;
    private ShopBrandOneBean brandOneBean;
    private GoodsTwoBrandEntity twoBrandBean;
    /**
     * One list per brand selector level; level 3 is shown from threeBrandList and level 4 from
     * fiveBrandList.
     */
    private List<ISelectAble> oneBrandList = new ArrayList<>();
    private List<ISelectAble> twoBrandList = new ArrayList<>();
    private List<ISelectAble> threeBrandList = new ArrayList<>();
    private List<ISelectAble> fiveBrandList = new ArrayList<>();

    /**
     * Flattened first-level brands from every group of the 6666004 reply.
     */
    private List<ShopBrandListBean> brandList = new ArrayList<>();
    private List<GoodsTwoBrandEntity.GoodsBrandListEntity> brandList2 = new ArrayList<>();

    @Override
    public void onSuccess(Object bean) {

    }

    /**
     * True once detail images come from the server or from onImgUrl; while false, saving copies
     * the banner list into imgUrlList.
     */
    private boolean isDeta = false;
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * fileList holds the sources in order, and lubanList the compressed or passed-through paths
     * actually uploaded.
     */
    private List<String> fileList = new ArrayList<>();
    private List<String> lubanList = new ArrayList<>();

    /**
     * Collect the returned upload paths, joined with "|", for the scrollImages and detailImages
     * fields.
     */
    private StringBuffer bannerBuff = new StringBuffer();
    private StringBuffer detaBuff = new StringBuffer();

    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissProgressDialog();
        switch (typeCode) {
            // Reply to the inventory link call from onUpCqdGoodsId; this ends the save and closes
            // the screen.
            case 70055:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    finish();
                }
                break;
            case 666608:
                // Detail reply in edit mode; it may arrive before or after the classification
                // tree.
                goodDetaBean = JSONObject.parseObject("" + string, ShopGoodsDetaBean.class);
                onSetEditDeta();
                break;
            case 6666003:
                typeBean = JSONObject.parseObject("" + string, GoodsPartTypeBean.class);
                if (typeBean != null) {
                    if (!typeBean.getGoodsClassifyTree().isEmpty()) {
                        oneList = PartTypeUtils.onListOne(typeBean.getGoodsClassifyTree());
                        // Tries to show the saved class name, which works only if the detail reply
                        // has already arrived; onSetEditDeta tries again in the other order.
                        onPartTypeId();
                    }
                }
                break;
            case 6666004:
                brandOneBean = JSONObject.parseObject("" + string, ShopBrandOneBean.class);
                if (brandOneBean != null) {
                    if (!brandOneBean.getGoodsbrandList().isEmpty()) {
                        for (GoodsbrandListEntity gcBean : brandOneBean.getGoodsbrandList()) {
                            // Each group's clist entries are appended, and the combined list
                            // becomes level 0 of the brand selector.
                            for (ShopBrandListBean bean : gcBean.getClist()) {
                                brandList.add(bean);
                            }
                        }
                        oneBrandList = PartTypeUtils.onOneListBrand(brandList);
                    }
                }
                break;
            case 6666005:
                twoBrandBean = JSONObject.parseObject("" + string, GoodsTwoBrandEntity.class);
                // Cleared on each reply, so depth 1 and depth 2 each replace the previous list
                // rather than adding to it.
                brandList2.clear();
                if (twoBrandBean != null) {
                    if (!twoBrandBean.getGoodsBrandList().isEmpty()) {
                        for (GoodsTwoBrandEntity.GoodsBrandListEntity gcBean : twoBrandBean.getGoodsBrandList()) {
                            brandList2.add(gcBean);
                        }
                        twoBrandList = PartTypeUtils.onTwoListBrand(brandList2);
                        // Hands the list to whichever selector level stored mReceiver, so only one
                        // brand request can be waiting at a time.
                        mReceiver.send(twoBrandList);
                    }
                }
                break;
            case 6666006:
                ShopBrandFourBean fourBean = JSONObject.parseObject("" + string, ShopBrandFourBean.class);
                if (fourBean != null) {
                    if (!fourBean.getGoodsBrandList().isEmpty()) {

                        // At depth 3, the whole model-year list is shown; at depth 4, the same
                        // list is fetched again and only the children of the entry matching fourId
                        // are sent.
                        if (isFour) {
                            threeBrandList = PartTypeUtils.onFourListBrand(fourBean.getGoodsBrandList());
                            mReceiver.send(threeBrandList);
                        } else {
                            for (ShopBrandFourBean.GoodsBrandListEntity bean : fourBean.getGoodsBrandList()) {
                                if (bean.getId() == fourId) {
                                    fiveBrandList = PartTypeUtils.onFiveListBrand(bean.getChildList());
                                    mReceiver.send(fiveBrandList);
                                }
                            }
                        }
                    }
                }
                break;
            case 6666007:
                if (goodsId != 0) {
                    showToast("保存成功");
                } else {
                    showToast("添加成功");
                }
                // Deletes the compressed copies once the save has succeeded.
                DeleteFileUtil.delete(path);
                Log.e("sssd", "添加商品返回" + string);
                if (!string.equals("")) {
                    JSONObject jsonObject = JSON.parseObject("" + string);
                    // Only goods created from an inventory part (groupBean set) that got a new
                    // goodsId back are linked to the inventory; otherwise the screen closes here.
                    if (jsonObject.getInteger("goodsId") != null && groupBean != null) {
                        onUpCqdGoodsId(jsonObject.getInteger("goodsId"));
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            finish();
                        }
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        finish();
                    }
                }


                break;
            case 6666111:
                // Reply for one uploaded file; its returned path is added to the banner or detail
                // string.
                UpImgSuccBean succBean = JSONObject.parseObject("" + string, UpImgSuccBean.class);
                if (succBean != null) {
                    // Files whose position is below the banner image count belong to the banner.
                    // For example, with 2 banner and 2 detail files, positions 0 and 1 give "a|b"
                    // and positions 2 and 3 give "c|d".
                    if (upFileNum < imgList.size()) {
                        if (bannerBuff.length() == 0) {
                            bannerBuff.append(succBean.getFilePath());
                        } else {
                            bannerBuff.append("|").append(succBean.getFilePath());
                        }
                    } else {
                        if (detaBuff.length() == 0) {
                            detaBuff.append(succBean.getFilePath());
                        } else {
                            detaBuff.append("|").append(succBean.getFilePath());
                        }
                    }
                    upFileNum++;
                    // Continues while both lists still have entries; after the last upload the
                    // form is posted.
                    if (upFileNum < lubanList.size() && upFileNum < fileList.size()) {
                        onSaveBannerGoods();
                    } else {
                        onAddGoods();
                    }

                }
                break;
        }
    }

    /**
     * Sends the inventory record id and the new mall goods id to the other service under code
     * 70055; its reply closes the screen.
     */
    private void onUpCqdGoodsId(int goodsId) {
        JSONObject idObj = new JSONObject();
        idObj.put("Code", 70055);
        idObj.put("InventoryShelvesId", groupBean.getInventoryId());
        idObj.put("MallInventoryId", goodsId + "");
        ReqBaseBean reqBean = new ReqBaseBean(idObj);
        mCqdHelper.onDoService(70055, JSON.toJSON(reqBean).toString());
    }

    //商品id获取之后给商品分类赋值
    private void onPartTypeId() {
        // Walks the classification tree three levels deep and matches the record's level ids to
        // find the name of the third-level class. isTrue stops the outer loop after the first
        // match, and nothing is set if either bean is still missing.
        boolean isTrue = false;
        if (goodDetaBean != null) {
            if (typeBean != null) {
                if (!typeBean.getGoodsClassifyTree().isEmpty()) {

                    for (int i = 0; i < typeBean.getGoodsClassifyTree().size(); i++) {
                        if (isTrue) {
                            break;
                        }
                        if (goodDetaBean.getBaseInfo().getClassifyId_0() == typeBean.getGoodsClassifyTree().get(i).getId()) {
                            for (int g = 0; g < typeBean.getGoodsClassifyTree().get(i).getChildList().size(); g++) {

                                if (goodDetaBean.getBaseInfo().getClassifyId_1() == typeBean.getGoodsClassifyTree().get(i).getChildList().get(g).getId()) {

                                    for (int n = 0; n < typeBean.getGoodsClassifyTree().get(i).getChildList().get(g).getChildList().size(); n++) {
                                        if (goodDetaBean.getBaseInfo().getClassifyId() == typeBean.getGoodsClassifyTree().get(i).getChildList().get(g).getChildList().get(n).getId()) {
                                            textPartType.setText(typeBean.getGoodsClassifyTree().get(i).getChildList().get(g).getChildList().get(n).getClassifyName());
                                            isTrue = true;
                                            break;
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }


    }

    //给界面控件赋值
    private void onSetEditDeta() {
        // Fills the form from the loaded record. Size, weight, vehicle and description fields are
        // cleared, and both quantities are shown as 0.
        if (goodDetaBean != null) {
            if (goodDetaBean.getBaseInfo() != null) {
                editName.setText(goodDetaBean.getBaseInfo().getGoodsName());
                textName.setText("");

                textCode.setText(goodDetaBean.getBaseInfo().getGoodsCode());
                editPartBrand.setText(goodDetaBean.getBaseInfo().getBrandName());
                editPartCode.setText(goodDetaBean.getBaseInfo().getBrandCode());
                editManuCode.setText(goodDetaBean.getBaseInfo().getManufCode());
                editOrigin.setText(goodDetaBean.getBaseInfo().getOriginPlace());
                editCarPos.setText(goodDetaBean.getBaseInfo().getPosition());
                editQGP.setText(goodDetaBean.getBaseInfo().getExpireDate());
                editNum.setText(goodDetaBean.getBaseInfo().getDosage() + "");
                editCompany.setText(goodDetaBean.getBaseInfo().getSaleUnit());
                editInterCode.setText(goodDetaBean.getBaseInfo().getChangeCode());

                editHeight.setText("");
                editLength.setText("");
                editWeight.setText("");
                editGrossWeight.setText("");
                editVolume.setText("");

                editSaleVolume.setText(goodDetaBean.getBaseInfo().getStartNumber() + "");

                textApplyCar.setText("");
                textCurrCar.setText("");
                editDescribe.setText("");
                editRemarks.setText(goodDetaBean.getBaseInfo().getRemark());
                textQuantity.setText("0");
                textDynam.setText("0");

                // Stock, price and rebate come from the sale section of the detail.
                editCurrent.setText(goodDetaBean.getSaleInfo().getInventoryNum() + "");

                editUnitPrice.setText(JsonUtils.getPrice(goodDetaBean.getSaleInfo().getRmbPrice()));
                editIntegral.setText(goodDetaBean.getSaleInfo().getBackGold() + "");

                // Called here as well as from the 6666003 branch, so the class name appears
                // whichever reply comes last. The three ids are then kept so that saving without
                // reselecting sends the stored classification.
                onPartTypeId();
                typeId = goodDetaBean.getBaseInfo().getClassifyId();
                typeId_0 = goodDetaBean.getBaseInfo().getClassifyId_0();
                typeId_1 = goodDetaBean.getBaseInfo().getClassifyId_1();

                // The stored image strings are split by StringUtils.onStrToList with the image
                // host prefix added.
                if (!goodDetaBean.getBaseInfo().getScrollImages().equals("")) {
                    imgList.addAll(StringUtils.onStrToList("http://img-store.example/", goodDetaBean.getBaseInfo().getScrollImages()));
                }
                // Removes the default placeholder image so that it is not shown or uploaded again
                // as a real image.
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).equals(strDeftImgUrl)) {
                        imgList.remove(i);
                    }
                }
                if (!goodDetaBean.getBaseInfo().getDetailImages().equals("")) {
                    imgUrlList.addAll(StringUtils.onStrToList("http://img-store.example/", goodDetaBean.getBaseInfo().getDetailImages()));
                }

                // Marks the server detail images as chosen, so saving keeps imgUrlList instead of
                // copying the banner list.
                isDeta = true;
                if (!imgList.isEmpty()) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Closes both the base progress dialog and the upload dialog and shows the server message; a
     * failed save leaves the form open for a retry.
     */
    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();
        showToast(string);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Created with the default constructor, it runs on the thread that built the activity. It
     * updates the delete button and the banner from imgList after the picker result or the detail
     * load.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!imgList.isEmpty()) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }
            bgaBanner.setData(imgList, null);
        }
    };


    private int onePos;
    /**
     * Receiver of the brand selector level waiting for a network reply; each depth step overwrites
     * it before sending its request.
     */
    private DataProvider.DataReceiver mReceiver;
    /**
     * parentId is saved at depth 1 and used by onFourBrand; threeId is saved at depth 3 and
     * requested again at depth 4; fourId selects the child list in the 6666006 reply.
     */
    private int parentId, threeId, fourId;
    private boolean isFour;

    /**
     * Three-level classification picker fed from the tree already loaded, with no network calls.
     * Choosing a node records its level id, and the third choice sets the shown name and typeId.
     */
    private void showDialog() {
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId,
                                    final DataReceiver receiver) {
                // 开始调用 只有一级联动时 直接回调
                if (currentDeep == 0) {
                    receiver.send(oneList);
                }
                // 下一级选择
                else {
                    // The index of the chosen item in oneList is used as the index into the tree,
                    // so oneList must keep the tree's order; onePos keeps that index for the next
                    // level.
                    if (currentDeep == 1) {
                        for (int i = 0; i < oneList.size(); i++) {
                            if (preId == oneList.get(i).getId()) {
                                onePos = i;
                                typeId_0 = preId;
                                twoList.clear();
                                twoList = PartTypeUtils.onListTwo(
                                        typeBean.getGoodsClassifyTree().get(i).getChildList());
                                receiver.send(twoList);
                            }
                        }
                    } else {
                        // Likewise, position i in twoList is used as child i of node onePos to get
                        // the third-level list.
                        for (int i = 0; i < twoList.size(); i++) {
                            if (preId == twoList.get(i).getId()) {
                                typeId_1 = preId;
                                threeList.clear();
                                if (typeBean.getGoodsClassifyTree().get(onePos).getChildList() != null) {
                                    if (!typeBean.getGoodsClassifyTree().get(onePos).getChildList().isEmpty()) {
                                        threeList = PartTypeUtils.onListThree(
                                                typeBean.getGoodsClassifyTree().get(onePos).getChildList().get(i).getChildList());
                                        receiver.send(threeList);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectables) {
                // The dialog closes only once all three levels are chosen.
                if (selectables.size() == 3 && selectables.get(2) != null) {
                    textPartType.setText(selectables.get(2).getName() + "  ");
                    typeId = selectables.get(2).getId();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog = new BottomDialog(this);
        dialog.init(this, selector);
        dialog.show();
    }

    /**
     * Five-level vehicle picker. Level 0 uses the preloaded brands, and each deeper level saves
     * the receiver and sends a request whose reply feeds it.
     */
    private void showBrandDialog() {
        Selector selector = new Selector(this, 5);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId,
                                    final DataReceiver receiver) {
                // Depth 1 keeps the chosen brand as parentId for the model-year calls made later.
                switch (currentDeep) {
                    case 0:
                        receiver.send(oneBrandList);
                        break;
                    case 1:
                        mReceiver = receiver;
                        AddGoodsActivity.this.parentId = preId;
                        onTwoBrand(preId);
                        break;
                    case 2:
                        mReceiver = receiver;
                        onThreeBrand(preId);
                        break;
                    // Depth 3 asks for model years with the depth 2 id; isFour tells the reply
                    // branch to send the whole list.
                    case 3:
                        isFour = true;
                        threeId = preId;
                        mReceiver = receiver;
                        onFourBrand(preId);
                        break;
                    // Depth 4 repeats the depth 3 request and keeps fourId, so the reply branch
                    // sends only that entry's children.
                    case 4:
                        isFour = false;
                        fourId = preId;
                        mReceiver = receiver;
                        onFourBrand(threeId);
                        break;

                }


            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectables) {
                // The name of the fifth-level item is written to whichever vehicle text was
                // tapped.
                if (selectables.size() == 5) {
                    if (isApply) {
                        textApplyCar.setText(selectables.get(4).getName() + " ");
                    } else {
                        textCurrCar.setText(selectables.get(4).getName() + " ");
                    }
                    if (brandDialog != null) {
                        brandDialog.dismiss();
                    }
                }
            }
        });
        brandDialog = new BottomDialog(this);
        brandDialog.init(this, selector);
        brandDialog.show();
    }

    /**
     * Receives, on the main thread, the detail images chosen on the details screen; they replace
     * imgUrlList and will be uploaded after the banner images. The parameter hides the imgList
     * field inside this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgUrl(List<AddImgUrlBean> imgList) {
        isDeta = true;
        imgUrlList.clear();
        for (AddImgUrlBean bean : imgList) {
            imgUrlList.add(bean.getImgUrl());
        }
    }

    /**
     * The upload reply is code 6666111.
     */
    private void onUpFile(String strImgUrl) {
        helper.onShopFile(6666111, strImgUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Blocking dialog of 200 by 110 dp shown during the save.
     */
    private ProDialog showAddProDialog() {
        progressDialog = new ProDialog(mActivity, R.style.floag_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
        progressDialog.show();
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(false);
        // The listener returns true for every key, so all key events are consumed while the dialog
        // is shown, and a single back press only shows the uploading toast.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    showToast("正在上传商品...");
                }
                return true;
            }
        });
        return progressDialog;
    }
}
