/*
 * Bottom payment dialog: it shows the price after a ¥ prefix, lets the user pick one of two
 * checkboxes as payment type 0 or 1, and on the pay button dismisses itself and reports the chosen
 * type to the listener passed in. Being non-cancelable, it ignores back and outside taps, so it
 * closes through the close icon, the pay button or a call to dismiss.
 */
package com.ellafen.universal_vision_technology.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.R;

/**
 * 支付dialog
 */
public class PayDialog extends Dialog {

    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    //确认支付
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    //支付金额
    @BindView(R.id.pay_money)
    TextView pay_money;



    private SetLintenter lintenter;

    /**
     * Receives 0 for the first option or 1 for the second, after the dialog has already been
     * dismissed.
     */
    public interface SetLintenter {
        void sure( int type);
    }

    /**
     * Starts at 0, matching cb_one being checked in the constructor; only the checkbox listeners
     * change it.
     */
    private int type;
    private Context content;


    public PayDialog(@NonNull Context context, SetLintenter listener,String price) {
        super(context);
        setContentView(R.layout.act_payment);
        // Binding must follow setContentView, because the views are looked up in the dialog
        // window's decor view.
        ButterKnife.bind(this);
        this.setCancelable(false);
        this.content = context;
        this.lintenter = listener;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lps = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, bottom gravity and a transparent window background make the layout
        // span the bottom edge.
        lps.width = DensityUtils.getScreenWidth();//设置宽度
        lps.windowAnimations = R.style.dialog_bottom_top;
        dialogWindow.setAttributes(lps);


        // Checked before its listener is attached, so no handler runs and type keeps its initial
        // 0.
        cb_one.setChecked(true);
        cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check switches the pair and sets type; an uncheck is ignored.
                if(isChecked){
                    cb_one.setChecked(true);
                    // Unchecking the other box fires its listener with false, which that listener
                    // ignores, so the two handlers do not call each other in a loop.
                    cb_two.setChecked(false);
                    type = 0;

                }

            }
        });
        cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb_one.setChecked(false);
                    cb_two.setChecked(true);
                    type = 1;

                }
            }
        });

        // The price string is shown as given, with no number formatting.
        pay_money.setText("¥"+price);
    }


    @OnClick({R.id.iv_close, R.id.tv_pay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_pay:
                // Dismissed before the callback, so the listener runs with this dialog already
                // closed.
                this.dismiss();
                if (lintenter != null) {
                    lintenter.sure(type);
                }
                break;

        }
    }
}
