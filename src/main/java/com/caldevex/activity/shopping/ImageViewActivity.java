/*
 * Full-screen pager over the image paths passed in the IMAGE_INFO extra, opened at the
 * CURRENT_ITEM index, or 0 when that extra is absent. A counter label shows the position as a
 * 1-based index over the total and is refreshed whenever a page is selected. Tapping the root
 * layout closes the screen.
 */
package com.caldevex.activity.shopping;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldevex.adapter.ImagePreviewAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

import java.util.List;

/**
 * 描述：查看图片
 */

public class ImageViewActivity extends BaseActivity
        implements ViewTreeObserver.OnPreDrawListener{
    private List<String> imageInfo;
    /**
     * Extra keys callers use to pass the serializable list of paths and the starting page index.
     */
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    private RelativeLayout rootView;
    private int currentItem;
    private ImagePreviewAdapter imagePreviewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    public void initViews() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.img_viewPager);
        final TextView tv_pager = (TextView) findViewById(R.id.img_tv_pager);
        rootView = (RelativeLayout) findViewById(R.id.rootView);

        final DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        Intent intent = getIntent();
        imageInfo = (List<String>) intent.getSerializableExtra(IMAGE_INFO);
        currentItem = intent.getIntExtra(CURRENT_ITEM, 0);
        imagePreviewAdapter = new ImagePreviewAdapter(this,imageInfo,2);
        viewPager.setAdapter(imagePreviewAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.getViewTreeObserver().addOnPreDrawListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // The counter is 1-based: page position 0 of 5 images is formatted with 1 and 5
                // through the select string resource.
                tv_pager.setText(String.format(getString(R.string.select), currentItem + 1, imageInfo.size()));
            }
        });
        // Sets the label for the starting page, because the page listener is attached after
        // setCurrentItem and so is not called for it.
        tv_pager.setText(String.format(getString(R.string.select), currentItem + 1, imageInfo.size()));
    }

    @Override
    public void initListener() {
        rootView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.rootView:
                finish();
                break;
        }
    }

    @Override
    public boolean onPreDraw() {
        // Returning true lets the pending draw go ahead.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

}
