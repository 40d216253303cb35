/*
 * Shows a dialog inside the current activity's window rather than as a separate window: a
 * full-size FrameLayout with a tinted background is added to the activity's android.R.id.content
 * view and holds the content view. Builder collects gravity, margins, colour, cancel rules,
 * content and a click listener. Creating the dialog runs initParams at once, or after the next
 * layout when a view with id title_view exists and is not yet measured, and then pushes the root
 * below that view unless the dialog is full screen. show attaches the root, plays the entry
 * animation and hooks the click listener onto the content views; dismiss plays the exit animation
 * and then posts removal of the root. isDismissing keeps dismiss and toggle from overlapping while
 * the exit animation runs.
 */
package com.ellafen.universal_vision_technology.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.ellafen.annotation.click.SingleClick;
import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.R;

public class BaseDialog {

    /**
     * Copied from the builder's outside-cancel flag in initParams; it gates dismissal both by a
     * tap on the tinted area and by the back key.
     */
    public boolean isCancelable;

    /**
     * When false, back key releases on the content are consumed without closing the dialog.
     */
    public boolean backCancelable;

    /**
     * True from the start of the exit animation until the posted removal has run.
     */
    private boolean isDismissing;

    private BaseDialog.Builder builder;

    public View contentView;

    private OnDialogDismissListener listener;

    /**
     * When null, no click listeners are put on the content views at show time.
     */
    OnClickListener onClickListener;

    /**
     * Holds the activity's android.R.id.content frame, not the window's decor view; the root is
     * added to and removed from it.
     */
    protected ViewGroup decorView;
    protected Animation dialogInAnim;
    protected Animation dialogOutAnim;
    private Context context;

    private FrameLayout rootView;

    private boolean isRootCanClick;

    private View.OnClickListener rootOnClick = v -> {
        if(isCancelable){
            dismiss();
        }
    };

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the release of the back key is handled; every other key, and the press itself,
            // fall through.
            if (event.getAction() == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_BACK) {
                if (!backCancelable) {
                    return true;
                }
                // With back enabled but outside cancel off, false is returned, so the event is not
                // consumed here and continues its normal dispatch.
                if(isCancelable) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Receives every click on the content view and on its descendants that have an id, except
     * AdapterViews.
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View v);
    }

    public static class Builder {

        private OnClickListener listener;

        private boolean outSideCancelable = true;

        private int gravity = Gravity.CENTER;

        /**
         * Starts at 0, which is neither Gravity.BOTTOM nor Gravity.TOP, so the centre animations
         * play unless this is set; -1 makes the animations follow the content gravity.
         */
        private int animationGravity;

        /**
         * A colour resource id, resolved to a colour value in getBackGroundColor.
         */
        protected int backGroundColor = R.color.color_black_60;

        /**
         * Built with CENTER because gravity is initialised first; setGravity keeps the field and
         * these params in step.
         */
        private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity
        );

        /**
         * 外边距顺序--》leftMargin,topMargin,rightMargin,bottomMargin
         */
        private final int[] outMostMargin = new int[]{0, DensityUtils.dp2px(50), 0, 0};

        protected Context context;

        private boolean rootCanClick = true;

        private boolean backCancelable = true;

        private View contentView;

        private boolean isFullScreen;

        public int getBackGroundColor() {
            return getContext().getResources().getColor(backGroundColor);
        }

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 设置是否全屏
         */
        public Builder setFullScreen(boolean isFullScreen) {
            // Only switching on clears the default top margin; switching off afterwards does not
            // bring it back.
            this.isFullScreen = isFullScreen;
            if (isFullScreen) {
                this.outMostMargin[1] = 0;
            }
            return this;
        }

        public boolean isFullScreen() {
            return isFullScreen;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            params.gravity = gravity;
            return this;
        }

        /**
         * 设置dialog 出现和消失时的动画方向
         */
        public Builder setAnimationGravity(int animationGravity) {
            // Only BOTTOM and TOP pick their own animations; any other value plays the centre
            // ones.
            this.animationGravity = animationGravity;
            return this;
        }

        public Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        /**
         * 设置dialog内容布局的margin，单位DP
         */
        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            // Margins are given in dp and converted here; they sit inside the root, around the
            // content.
            params.setMargins(DensityUtils.dp2px(left), DensityUtils.dp2px(top), DensityUtils.dp2px(right), DensityUtils.dp2px(bottom));
            return this;
        }

        /**
         * 设置dialog内容布局的margin，单位Px
         */
        public Builder setInnerMarginPx(int left, int top, int right, int bottom) {
            params.setMargins(left, top, right, bottom);
            return this;
        }

        /**
         *  设置outMost的外边距
         */
        public Builder setOutMargin(int left, int top, int right, int bottom) {
            // Unlike setInnerMargin, these values are taken as pixels with no dp conversion.
            this.outMostMargin[0] = left;
            this.outMostMargin[1] = top;
            this.outMostMargin[2] = right;
            this.outMostMargin[3] = bottom;
            return this;
        }

        /**
         * initParams calls this with the title view's bottom edge, overriding any top margin set
         * before.
         */
        public Builder setOutMarginTop(int top) {
            this.outMostMargin[1] = top;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * 外部透明区域点击监听,一般是做隐藏dialog用，如果想作弹窗区域点击事件，用setOnClickListener
         */
        public Builder setRootCanClick(boolean outSideCancelable) {
            // Decides whether the tinted root gets the tap listener at all; that listener still
            // dismisses only while outside cancel is on.
            this.rootCanClick = outSideCancelable;
            return this;
        }

        public Builder setContentRes(@LayoutRes int contentRes) {
            // Inflated with no parent, so layout_ attributes on the XML root are ignored;
            // getContentLayoutParams is applied instead.
            this.contentView = View.inflate(getContext(), contentRes, null);
            return this;
        }
        public Builder setContentView(View contentRes) {
            this.contentView = contentRes;
            return this;
        }
        public View getContentView() {
            return contentView;
        }
        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public int getGravity() {
            return gravity;
        }

        public Context getContext() {
            return context;
        }

        public OnClickListener getOnClickListener() {
            return listener;
        }

        public FrameLayout.LayoutParams getContentLayoutParams() {
            return params;
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public boolean isBackCancelable() {
            return backCancelable;
        }


        /**
         * Content must be set first, because the constructor starts initialisation that works on
         * the content view, either at once or after the next layout.
         */
        public BaseDialog create() {
            return new BaseDialog(this);
        }

        /**
         * Returns a new match-parent params object on each call, with the outer margins in pixels.
         */
        public FrameLayout.LayoutParams getRootLayoutParams() {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(outMostMargin[0], outMostMargin[1], outMostMargin[2], outMostMargin[3]);
            return params;
        }

        public int getAnimationGravity() {
            return animationGravity == -1 ? getGravity() : animationGravity;
        }
    }

    public BaseDialog(BaseDialog.Builder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        initBuilderDialog();
    }

    /**
     * Only stores the context; no root view, content or animations are set up.
     */
    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Called with the content view from initParams and from setContentView, before it is shown.
     */
    public void bindView(View view) {

    }

    protected void initBuilderDialog() {

        // The builder's context must be an Activity; any other context fails this cast.
        Activity activity = (Activity) this.builder.getContext();
        this.onClickListener = builder.getOnClickListener();
        this.isRootCanClick = builder.isRootCanClick();
        this.backCancelable = builder.isBackCancelable();
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = this.builder.getContentView();
        rootView = new FrameLayout(this.context);
        rootView.setFitsSystemWindows(true);
        View titleView = decorView.findViewById(R.id.title_view);
        // Without a title view, or in full-screen mode, the outer top margin stays as configured:
        // 50 dp by default, or 0 in full screen.
        if (titleView == null || builder.isFullScreen()) {
            initParams(null);
        } else {
            // A bottom of 0 is taken to mean the view is not yet laid out; until the callback
            // runs, the root is empty and the animations are null.
            if (titleView.getBottom() == 0) {
                // 界面未绘制完成 监听绘制
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first, so the setup runs only once even though layouts repeat.
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        initParams(titleView);
                    }
                });
            } else {
                initParams(titleView);
            }
        }
    }

    public void initParams(View title) {
        if (title != null) {
            // For example, a title view ending at 144 px puts the root's top at 144 px, so the
            // dialog starts below the title bar.
            builder.setOutMarginTop(title.getBottom());
        }
        rootView.setLayoutParams(builder.getRootLayoutParams());
        rootView.setBackgroundColor(builder.getBackGroundColor());//父窗口半透背景
        rootView.setId(R.id.dialog_root);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        isCancelable = builder.isOutSideCancelable();
        // The back key reaches this listener only while the content holds focus, which is why the
        // content is made focusable above and requestFocus is called below.
        contentView.setOnKeyListener(keyListener);
        if (isRootCanClick) {
            rootView.setOnClickListener(rootOnClick);
        }
        rootView.addView(contentView);
        // Set after addView so these params replace the default ones addView generated for a view
        // without params.
        contentView.setLayoutParams(builder.getContentLayoutParams());//设置dialog实际内容的位置参数
        bindView(contentView);
        contentView.requestFocus();

        // Chooses the in and out animation pair from getAnimationGravity; for example,
        // Gravity.BOTTOM plays dialog_bottom_in and dialog_bottom_out.
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);

        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);

        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    /**
     * Walks the tree depth first, visiting children from last to first and passing each view, then
     * its parent, to setClickListener.
     */
    private void assignClickListenerRecursively(View view) {
        if (onClickListener == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                assignClickListenerRecursively(child);
            }
        }
        setClickListener(view);
    }

    private void setClickListener(final View view) {
        // The content view always gets the listener, even without an id; every other view needs
        // one.
        if (view == contentView) {
        } else if (view.getId() == View.NO_ID) {
            return;
        }
        // AdapterViews are skipped, because Android throws when setOnClickListener is called on
        // them.
        if (view instanceof AdapterView) {
            return;
        }
        // Replaces any click listener the view already had, and is repeated on every show.
        view.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onClick(BaseDialog.this, v);
            }
        });
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * 实际显示dialog
     */
    protected void onAttached(View view) {
        // Call only while hidden: a second show adds a root that already has a parent, which
        // Android rejects; toggle checks for this.
        decorView.addView(view);
        // The animations are loaded by initParams; before that runs the content is added there.
        if (dialogInAnim != null) {
            // dismiss clears the root's children, so on the next show the content is added again
            // here.
            if (contentView.getParent() == null) {
                rootView.addView(contentView);
            }
            contentView.startAnimation(dialogInAnim);
        }
        // Runs on each show, so views added to the content since the last show get the listener
        // too.
        assignClickListenerRecursively(contentView);
        contentView.requestFocus();
        if (listener != null)
            listener.onShow();
    }

    public void setContentView(View contentView) {
        View oldContentView = this.contentView;
        this.contentView = contentView;
        this.contentView.setLayoutParams(builder.getContentLayoutParams());//设置dialog实际内容的位置参数
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.setOnKeyListener(keyListener);
        bindView(this.contentView);
        // The new view is swapped in only if the old one is still in the root; otherwise
        // onAttached adds it on the next show.
        if (rootView != null && oldContentView != null && oldContentView.getParent() == rootView) {
            rootView.removeView(oldContentView);
            rootView.addView(this.contentView);
        }
        return;
    }

    /**
     * Only inflates and stores the view: no layout params, focus or key listener are applied, and
     * the root's children are left unchanged.
     */
    public void setContentViewRes(@LayoutRes int contentRes) {
        this.contentView = View.inflate(context, contentRes, null);
        return;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public void setRootCanClick(boolean isRootCanClick) {
        this.isRootCanClick = isRootCanClick;
        // After initParams this changes only clickability; rootOnClick is attached only if the
        // flag was true when initParams ran.
        if (rootView != null) {
            rootView.setClickable(isRootCanClick);
        }
    }

    public void show() {
        onAttached(rootView);
    }

    public void toggle() {
        // Ignored while the exit animation runs, so a quick second call cannot re-show a dialog
        // that is being removed.
        if (isDismissing) {
            return;
        }
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void dismiss() {
        if (isDismissing || !isShowing()) {
            return;
        }
        // A new listener is set on every dismiss, replacing the one from the previous close.
        dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the removal happens after the animation callback has returned, not
                // inside it.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeAllViews();
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (listener != null)
                            listener.onDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(dialogOutAnim);
        // Set right after starting, so further dismiss or toggle calls return early until the
        // removal completes.
        isDismissing = true;
    }

    public void dismissNoAnimation() {
        // Skips the animation and the isShowing and isDismissing checks, so onDismiss fires even
        // if the dialog was not attached.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                rootView.removeAllViews();
                decorView.removeView(rootView);
                isDismissing = false;
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }

    /**
     * onShow is called at the end of onAttached, and onDismiss after the root has been removed.
     */
    public interface OnDialogDismissListener {
        void onDismiss();

        void onShow();
    }
}
