/*
 * Builds a centered, full-screen dialog from the dialog_user layout. It shows a consent sentence
 * with two tappable links and two buttons. The nested Builder collects button labels and click
 * listeners, and create() passes it to the constructor, which reads those values once to fill the
 * views and wire the clicks. Each link is a SpannableString carrying one of the two ClickableSpan
 * subclasses, which forward taps to the matching builder listener. Both buttons end by dismissing
 * the dialog, after running their listener if one was given.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.ColorRes;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;

public class UserDialog extends BaseDialog {
    private TextView tv_con;
    private TextView tv_clear;
    private TextView tv_yes;

    /**
     * Only forwards to the base class, so tv_con, tv_clear and tv_yes stay null and nothing is
     * wired when the dialog is built this way.
     */
    public UserDialog(Context context) {
        super(context);
    }

    /**
     * The three TextViews are looked up in contentView, so the base constructor must already have
     * set contentView from the builder's layout. The link text and labels are fixed here, and
     * changing the builder afterwards does not redraw them.
     */
    public UserDialog(Builder builder) {
        super(builder);
        tv_con = (TextView) contentView.findViewById(R.id.tv_con);
        tv_clear = (TextView) contentView.findViewById(R.id.tv_clear);
        tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
        SpannableString sp =new SpannableString("《用户协议》");
        SpannableString sp1 =new SpannableString("《隐私政策》");
        // Each span captures the link listener the builder holds at this moment, so a link
        // listener set after create() is not seen by this dialog.
        ShuoMClickableSpanOne shuomclickSpanOne = new ShuoMClickableSpanOne("《用户协议》", App.getInstance().getCurrentActivity(), builder.userOneListener);
        ShuoMClickableSpanTwo shuomclickSpanTwo = new ShuoMClickableSpanTwo("《用户协议》", App.getInstance().getCurrentActivity(), builder.userTwoListener);
        // Offsets 0 to 6 cover the whole six-character link string, so the entire bracketed title
        // is tappable and colored.
        sp.setSpan(shuomclickSpanOne, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp1.setSpan(shuomclickSpanTwo, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is assembled in order: prefix, first link, connector, second link, closing
        // sentence. append keeps each span attached to its own segment.
        tv_con.setText("你可以点击下面的");
        tv_con.append(sp);
        tv_con.append("和");
        tv_con.append(sp1);
        tv_con.append("了解详细信息。" +
                "如你同意，请点击“同意”开始接受我们的服务。");
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans,
        // and the links would not respond.
        tv_con.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that a pressed link would otherwise get.
        tv_con.setHighlightColor(App.getInstance().getCurrentActivity().getResources().getColor(android.R.color.transparent));
        // A null label leaves whatever text the layout defines for the button.
        if (builder.cancel != null) {
            tv_clear.setText(builder.cancel);
        }
        if (builder.confirm != null) {
            tv_yes.setText(builder.confirm);
        }
        // Which handler is attached is decided once, from whether a listener was set.
        // handleClearClick reads builder.cancelListener again each time it is clicked.
        if (builder.cancelListener == null) {
            tv_clear.setOnClickListener(v -> dismissOnClear(v));
        } else {
            tv_clear.setOnClickListener(v -> handleClearClick(builder, v));
        }

        if (builder.confirmListener == null) {
            tv_yes.setOnClickListener(v -> dismissOnConfirm(v));
        } else {
            tv_yes.setOnClickListener(v -> handleConfirmClick(builder, v));
        }
    }

    

    @Override
    protected void onAttached(View v) {
        decorView.addView(v);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Presets the dialog_user layout, center gravity, full screen and an inner margin of 60 on the
     * left and right. Every setter returns this, so calls can be chained.
     */
    public static class Builder extends BaseDialog.Builder {
        private String cancel;
        private String confirm;
        private View.OnClickListener userOneListener;
        private View.OnClickListener userTwoListener;

        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;

        public Builder(Context context) {
            super(context);
            setInnerMargin(60, 0, 60, 0);
            setContentRes(R.layout.dialog_user).setFullScreen(true);
            setGravity(Gravity.CENTER);
        }

        /**
         * Sets the label and listener together; a null listener makes the button only dismiss.
         */
        public Builder setCancelBtn(String cancel, View.OnClickListener listener) {
            this.cancel = cancel;
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmBtn(String confirm, View.OnClickListener listener) {
            this.confirm = confirm;
            this.confirmListener = listener;
            return this;
        }

        public Builder setUserOneListener(View.OnClickListener listener) {
            this.userOneListener = listener;
            return this;
        }
        public Builder setUserTwoListener(View.OnClickListener listener) {
            this.userTwoListener = listener;
            return this;
        }


        @Override
        public UserDialog create() {
            return new UserDialog(this);
        }

        @Override
        public Builder setBackCancelable(boolean isBackCanCancle) {
            super.setBackCancelable(isBackCanCancle);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            // Writes the inherited field directly instead of calling the base setter.
            this.backGroundColor = backGroundColor;
            return this;
        }

        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean isOutSideCanCancel) {
            super.setOutSideCancelable(isOutSideCanCancel);
            return this;
        }

        /**
         * Changes only the label; a listener set earlier with setCancelBtn(String, listener) is
         * kept.
         */
        public Builder setCancelBtn(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * The string id is resolved through the builder's context right away, so the text reflects
         * the resources in effect when the builder is configured.
         */
        public Builder setConfirmBtn(@StringRes int id, View.OnClickListener listener) {
            this.confirm = context.getResources().getString(id);
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelBtn(@StringRes int id) {
            this.cancel = context.getResources().getString(id);
            return this;
        }

    }

    private void dismissOnClear(View v) {
        dismiss();
    }

    /**
     * Runs the caller's cancel listener before dismissing, so the listener runs while the dialog
     * is still showing.
     */
    private void handleClearClick(final Builder builder, View v) {
        if (builder.cancelListener != null) {
            builder.cancelListener.onClick(v);
        }
        dismiss();
    }

    private void dismissOnConfirm(View v) {
        dismiss();
    }

    private void handleConfirmClick(final Builder builder, View v) {
        if (builder.confirmListener != null) {
            builder.confirmListener.onClick(v);
        }
        dismiss();
    }

    /**
     * Forwards a tap to the first link listener, or does nothing if none was set. It draws in
     * bar_text_blue taken from the current activity's resources.
     */
    public class ShuoMClickableSpanOne extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userOneListener;

        public ShuoMClickableSpanOne(String str, Context context, View.OnClickListener listener) {
            this.string = str;
            this.context = context;
            this.userOneListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (userOneListener != null) {
                userOneListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(App.getInstance().getCurrentActivity().getResources().getColor(R.color.bar_text_blue));
        }
    }

    /**
     * Same behavior as the first span, but bound to the second link listener.
     */
    public class ShuoMClickableSpanTwo extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userTwoListener;

        public ShuoMClickableSpanTwo(String str, Context context, View.OnClickListener listener) {
            this.string = str;
            this.context = context;
            this.userTwoListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (userTwoListener != null) {
                userTwoListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(App.getInstance().getCurrentActivity().getResources().getColor(R.color.bar_text_blue));
        }
    }
}
