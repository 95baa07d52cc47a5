/*
 * Shows one full-screen draggable picture, and dragging it out closes the activity. With an
 * imgType extra, it posts imgJson to the EMU_HTTP base joined with that type and receives a Bitmap
 * through OkGo. Without a type, Glide loads the imgPath extra directly. Both paths use the
 * launcher icon as placeholder and error image and turn off animation.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.wingsofts.dragphotoview.DragPhotoView;

import java.io.ByteArrayOutputStream;

public class EPCImageviewActivity extends BaseActivity{
    private DragPhotoView photoView;
    private Intent intent;
    private String imgJson;
    private String imgType,imgPath;
    @Override
    public int getLayoutId() {
        return R.layout.activity_epcimageview;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        imgJson = intent.getStringExtra("imgJson");
        imgType = intent.getStringExtra("imgType");
        imgPath = intent.getStringExtra("imgPath");
        photoView = (DragPhotoView) findView(R.id.epc_img_photo);
        // DragPhotoView reports the exit gesture here, and the activity simply finishes; the
        // coordinates and size passed in are ignored.
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Log.e("sssd","imgType  "+imgType+"imgJson   "+imgJson);
        // imgType is the catalogue code of the picture (610001 car, 620001 part), posted with
        // imgJson; without a type the imgPath extra is loaded directly.
        if (imgType != null){
            PostRequest<Bitmap> post = OkGo.post(CQDValue.EMU_HTTP + imgType);
            // Tagging the request with the activity groups it so OkGo can cancel it by that tag.
            post.tag(this);
            post.upJson(imgJson)
                    .execute(new BitmapCallback() {
                                 @Override
                                 public void onSuccess(Response<Bitmap> response) {
                                     // A response without a bitmap body falls back to showing the
                                     // launcher icon.
                                     if (response.body() == null) {
                                         Glide.with(mActivity).load(R.mipmap.ic_launcher)
                                                 .placeholder(R.mipmap.ic_launcher)
                                                 .error(R.mipmap.ic_launcher)
                                                 .dontAnimate()
                                                 .into(photoView);
                                     } else {
                                         // The bitmap is re-encoded as PNG into a byte array, and
                                         // PNG being lossless means the quality value 100 has no
                                         // effect. The bytes then go through Glide with the same
                                         // placeholder and error options as the other branches.
                                         ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                         response.body().compress(Bitmap.CompressFormat.PNG, 100, baos);
                                         byte[] bytes = baos.toByteArray();
                                         Glide.with(mActivity).load(bytes)
                                                 .placeholder(R.mipmap.ic_launcher)
                                                 .error(R.mipmap.ic_launcher)
                                                 .dontAnimate()
                                                 .into(photoView);
                                     }
                                 }
                             }

                    );
        }else {
            Glide.with(mActivity).load(imgPath)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .dontAnimate()
                    .into(photoView);
        }
    }


    @Override
    public void processClick(View v) {

    }
}
