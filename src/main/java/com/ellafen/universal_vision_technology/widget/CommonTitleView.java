/*
 * Builds a title bar entirely in code: a status-bar-height placeholder on top, then a 48dp bar
 * with a back image on the left, a centred title, and text plus an optional image on the right.
 * The four parts share this view as their click listener, and onClick forwards each click to the
 * one TitleItemClickListener by comparing the clicked view. When the placeholder is made visible,
 * onMeasure grows an exact height by the placeholder's height, so the bar keeps its own height.
 * Title and right text can come from the android text and hint attributes of the layout tag.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.universal_vision_technology.R;

/**
 * 通用标题栏：左侧返回、中间标题、右侧文字和图标。上方带一个状态栏高度的占位视图（getView），
 * 沉浸式状态栏时由页面设为可见。布局里 android:text 为标题，android:hint 为右侧文字。
 */
public class CommonTitleView extends LinearLayout implements View.OnClickListener {

    /**
     * readText reads the platform's own text and hint attributes under this namespace, so no
     * custom attributes need declaring.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Clicks on the parts of the title bar. */
    public interface TitleItemClickListener {
        void onTitleClick();

        void onLeftClick();

        void onRightClick(View view);

        void onRightImgClick(View view);
    }

    private final View statusView;
    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightText;
    private final ImageView rightImage;
    /**
     * Stays null until setOnTitleItemClickListener is called; until then onClick drops every
     * click.
     */
    private TitleItemClickListener listener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int statusHeight = 0;
        // Looks up the platform status bar dimension by name; if it is not found, the height stays
        // 0 and the placeholder takes no space even when shown.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resId);
        }
        statusView = new View(context);
        // Hidden by default; a page shows it through getView.
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));

        RelativeLayout bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        leftImage = new ImageView(context);
        leftImage.setImageResource(R.mipmap.ic_back);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        // The back image gets a 48dp wide target over the full bar height, and its icon is centred
        // without scaling.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // A single-line title caps at 240dp and ends in an ellipsis when longer.
        titleText.setMaxWidth(dp(240));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleText, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(right, rightParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setGravity(Gravity.CENTER);
        // LayoutParams here resolves to LinearLayout's, which matches the LinearLayout parent it
        // is added to.
        right.addView(rightText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        // Stays hidden until setRightDrawable receives a non-null drawable.
        rightImage.setVisibility(GONE);
        right.addView(rightImage, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));

        leftImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        // attrs is null when the view is built from code, and title and right text then start
        // empty.
        if (attrs != null) {
            setTitle(readText(attrs, "text"));
            rightText.setText(readText(attrs, "hint"));
        }
    }

    /**
     * Resolves a resource reference such as a string resource to its text; otherwise returns the
     * literal attribute value, or null when the attribute is absent.
     */
    private String readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    /**
     * Rounds to whole pixels, for example 48dp at density 2.75 is 132px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The height a layout gives this view is the bar's; a visible status placeholder adds to it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec is widened, for example 144px plus a 72px placeholder gives 216px;
        // in other modes the vertical LinearLayout already sums its children.
        if (statusView.getVisibility() != GONE && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)
                    + statusView.getLayoutParams().height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Dispatch compares view identity, so each part maps to exactly one callback.
        if (v == leftImage) {
            listener.onLeftClick();
        } else if (v == titleText) {
            listener.onTitleClick();
        } else if (v == rightText) {
            listener.onRightClick(v);
        } else if (v == rightImage) {
            listener.onRightImgClick(v);
        }
    }

    /** The status bar placeholder above the bar. */
    public View getView() {
        return statusView;
    }

    public void setOnTitleItemClickListener(TitleItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public TextView getRightTextView() {
        return rightText;
    }

    /**
     * A null drawable hides the image, and any other drawable shows it.
     */
    public void setRightDrawable(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
        rightImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
