/*
 * Supplies a ViewPager with one ImageView per image address. Glide loads each image and shows the
 * same default picture while loading and on failure. The pager creates and removes pages on
 * demand.
 */
package com.caldevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldevex.hj.R;

import java.util.List;

/**
 * 查看图片：每页一张图片，图片地址可以是网络地址或本地路径
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imageList;

    public ImagePreviewAdapter(Context context, List<String> imageList, int type) {
        this.mContext = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView returned by instantiateItem, so the pager matches a view
        // to its page by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(imageList.get(position)).placeholder(R.drawable.defult_img)
                .error(R.drawable.defult_img).into(imageView);
        // 点击图片关闭预览（与点击根布局相同）
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap closes the screen only when the adapter was built with an Activity
                // context; with any other context a tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes a page's view once the pager drops that page, so only the pages the pager keeps
        // stay attached to the container.
        container.removeView((View) object);
    }
}
