/*
 * Shows a grid of share targets built from the icon and iconName arrays, with a cancel label that
 * closes the dialog. Picking a cell maps its name to a SHARE_MEDIA platform and calls getShare.
 * getShare picks an image source and sends, through an Umeng ShareAction, either plain text with
 * the image or a web link card. The shared listener shows a toast and closes the dialog after a
 * success or failure, and closes it without a toast on cancel.
 */
package com.telbefen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telbefen.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareWithCancelDialog extends Dialog {
    private GridView gridView;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;
    /**
     * icon and iconName are parallel arrays: getData pairs them by index and the click handler
     * reads iconName by grid position, so both must keep the same length and order.
     */
    private int[] icon = {R.drawable.umeng_socialize_wxcircle,R.drawable.umeng_socialize_wechat};
    private String[] iconName = {"朋友圈","微信好友"};
    private TextView shar_cancle;
    private Context mContext;
    private int source = 0;
    private String channel = "";
    private SHARE_MEDIA share_media;
    private Activity activity;
    private String title;
    private String subtitle;
    private String urls;

    private String id_2;
    private String imgurl;
    private UMWeb web;
    public ShareWithCancelDialog(Context context, int theme, Activity activity, String title, String subtitle, String url, String m_id, String img_url) {
        super(context, theme);
        this.mContext = context;
        this.activity = activity;
        this.title = title;
        this.subtitle =subtitle;
        this.urls = url;
        this.id_2 = m_id;
        this.imgurl = img_url;
        // The layout has to be set before initView, because initView looks up the grid and the
        // cancel label in it.
        setContentView(R.layout.share_pop_with_cancel_xml);
        initView();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.share_gview);
        shar_cancle = (TextView) findViewById(R.id.shar_cancle);
        shar_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list must exist before getData runs, since getData appends to it instead of creating
        // it.
        data_list = new ArrayList<>();
        getData();

        //new一个适配器
        String[] from ={"image","text"};
        // from and to are paired by index, so the map key image fills R.id.image and text fills
        // R.id.text in each cell.
        int[] to = {R.id.image,R.id.text};
        sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.share_adapter_xml, from, to);
        //配置适配器
        gridView.setAdapter(sim_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching is by display name, so renaming an entry in iconName means renaming it
                // here too; a name with no branch leaves share_media at its previous value, which
                // is null on the first click.
                if(iconName[position].equals("朋友圈")){
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                else  if(iconName[position].equals("微信好友")){
                    share_media = SHARE_MEDIA.WEIXIN;

                }

                else  if(iconName[position].equals("QQ好友")){
                   share_media = SHARE_MEDIA.QQ;

                }
                else  if(iconName[position].equals("QQ空间")){
                    share_media = SHARE_MEDIA.QZONE;

                }
                else  if(iconName[position].equals("新浪微博")){
                    share_media = SHARE_MEDIA.SINA;

                }
                getShare(share_media);
            }
        });
    }
    /**
     * 友盟分享
     */

    public void getShare(SHARE_MEDIA share_media) {

        UMImage image1 = null;

    // StringUtils.isSpace on imgurl decides whether the bundled cqd_share_img drawable or the
    // imgurl string becomes the image source.
    if(StringUtils.isSpace(imgurl)){
        image1 = new UMImage(mContext, R.drawable.cqd_share_img);

    }else{
        image1 = new UMImage(mContext,imgurl);
    }
    // With no link, the title goes out as text with the image attached. With a link, a web card
    // carries the title, the subtitle as its description and the image as its thumbnail.
    if(StringUtils.isSpace(urls)) {
            new ShareAction(activity).withText(title)
                    .setCallback(umAuthListener2)
                    .setPlatform(share_media)//传入平台
                    .withMedia(image1)  //分享内容
                    .share();
        }else {
        UMWeb web = new UMWeb(urls);
            web.setTitle(title);
        web.setThumb(image1);  //缩略图
        web.setDescription(subtitle);//描述

            new ShareAction(activity).withMedia(web)
                    .setPlatform(share_media)//传入平台
                    .setCallback(umAuthListener2)//回调监听器
                    .share();
        }
    }
    /**
     * 分享回调
     */
     UMShareListener umAuthListener2 = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)
                    || platform.equals(SHARE_MEDIA.WEIXIN)
                    || platform.equals(SHARE_MEDIA.QQ)
                    || platform.equals(SHARE_MEDIA.QZONE)) {

            }else if (platform.equals(SHARE_MEDIA.SINA)) {

            }
            // Every successful result, on any platform, shows the same success toast and then
            // closes the dialog.
            ToastUtils.showShort(mContext," 分享成功啦");
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure closes the dialog and shows a failure toast; a cancel only closes it.
            dismiss();
            ToastUtils.showShort(mContext," 分享失败啦");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();

        }
    };



    //获取Date数据
    public List<Map<String, Object>> getData(){
        // Builds one map per icon, with the keys image and text matching the adapter's from array;
        // calling this again adds duplicate cells to the same list.
        for(int i = 0;i<icon.length;i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }

        return data_list;
    }



    private void shareService(String channel) {
    }

}
