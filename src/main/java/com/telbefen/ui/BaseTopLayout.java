package com.telbefen.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' top bar: a back arrow on the left that finishes the Activity, a centred title, and
 * on the right an optional text and an optional image. Children are built in code.
 * <p>
 * Layout attributes (app namespace, declared in the app's attrs): top_title (string or
 * reference), top_right_text (string or reference), top_right_img (reference to a drawable). When the layout gives both a right image and a right text,
 * the image is the first action (onRightClick) and the text the second (onRightClick2); when it
 * gives only one of them, that one is the first action.
 */
public class BaseTopLayout extends RelativeLayout implements View.OnClickListener {

    private TextView textBack;
    private TextView textTitle;
    private TextView textRight;
    private ImageView imgRight;
    private boolean textIsSecond;
    private OnRightClickLitener rightClickLitener;

    public interface OnRightClickLitener {
        void onRightClick();

        void onRightClick2();
    }

    public BaseTopLayout(Context context) {
        this(context, null);
    }

    public BaseTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout is kept. The default colour applies only when there is
        // none.
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0x2d, 0x8c, 0xf0));
        }
        int pad = dp(12);

        textBack = new TextView(context);
        textBack.setText("<");
        textBack.setTextColor(Color.WHITE);
        textBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textBack.setGravity(Gravity.CENTER);
        textBack.setPadding(pad, 0, pad, 0);
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        addView(textBack, backLp);

        textTitle = new TextView(context);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textTitle.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(textTitle, titleLp);

        imgRight = new ImageView(context);
        // The image needs an id so the right text can be placed LEFT_OF it.
        imgRight.setId(View.generateViewId());
        imgRight.setPadding(pad, 0, pad, 0);
        imgRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams imgLp = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        imgLp.addRule(ALIGN_PARENT_RIGHT);
        addView(imgRight, imgLp);

        textRight = new TextView(context);
        textRight.setTextColor(Color.WHITE);
        textRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textRight.setGravity(Gravity.CENTER);
        textRight.setPadding(pad, 0, pad, 0);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(LEFT_OF, imgRight.getId());
        // When the image is GONE, the text aligns to the parent's right edge instead.
        rightLp.alignWithParent = true;
        addView(textRight, rightLp);

        // Attributes are found by name in the raw AttributeSet, so no styleable declaration is
        // read here.
        String title = readString(attrs, "top_title");
        String rightText = readString(attrs, "top_right_text");
        int imgIndex = findAttr(attrs, "top_right_img");
        // Only a resource reference gives an image. Any other value yields 0 and hides the image.
        int rightImg = imgIndex < 0 ? 0 : attrs.getAttributeResourceValue(imgIndex, 0);
        textTitle.setText(title);
        textRight.setText(rightText);
        // The text is hidden only when the attribute is absent. An empty string still shows it.
        textRight.setVisibility(rightText == null ? GONE : VISIBLE);
        if (rightImg != 0) {
            imgRight.setImageResource(rightImg);
        } else {
            imgRight.setVisibility(GONE);
        }
        // This is decided once from the layout. Later calls to setRightTitle or setImgRightGone do
        // not change which callback a click goes to.
        textIsSecond = rightImg != 0 && rightText != null;

        textBack.setOnClickListener(this);
        textRight.setOnClickListener(this);
        imgRight.setOnClickListener(this);
    }

    /**
     * The raw attribute with this local name, whatever namespace the build gave it; -1 if absent.
     */
    private static int findAttr(AttributeSet attrs, String name) {
        // attrs is null when the view is built in code, and then every attribute counts as absent.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The first attribute with this name wins.
                if (name.equals(attrs.getAttributeName(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A string attribute given either as text or as a @string reference; null when absent.
     */
    private String readString(AttributeSet attrs, String name) {
        int index = findAttr(attrs, name);
        if (index < 0) {
            return null;
        }
        // A @string reference is resolved through resources. Otherwise the raw text is returned.
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getContext().getString(resId);
        }
        return attrs.getAttributeValue(index);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (v == textBack) {
            // Back does nothing when the context is not itself an Activity, for example a wrapped
            // context.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (rightClickLitener != null) {
            // The text maps to the second action only when both views were given. Either one alone
            // maps to the first.
            if (v == textRight && textIsSecond) {
                rightClickLitener.onRightClick2();
            } else {
                rightClickLitener.onRightClick();
            }
        }
    }

    public void setOnRightClickLitener(OnRightClickLitener litener) {
        this.rightClickLitener = litener;
    }

    public void setTextTitle(String title) {
        textTitle.setText(title);
    }

    /**
     * Sets and shows the right text.
     */
    public void setRightTitle(String text) {
        textRight.setText(text);
        textRight.setVisibility(VISIBLE);
    }

    public void setTextRightGone() {
        textRight.setVisibility(GONE);
    }

    public void setImgRightGone() {
        imgRight.setVisibility(GONE);
    }

    public void setBackGone() {
        textBack.setVisibility(GONE);
    }
}
