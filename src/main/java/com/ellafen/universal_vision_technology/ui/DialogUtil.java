/*
 * Static helpers that build and show the app's dialogs: loading and download-progress overlays,
 * bottom sheets for picking a string, sharing, or searching a company, confirm and ask dialogs, a
 * permission-settings prompt, an auth prompt, a privacy-policy consent dialog and a wheel picker.
 * Each Dialog-based helper starts from getDialog, which fixes the style, drops the title bar and
 * swallows the back key. The helper then sets a layout and wires its views, and each bottom sheet
 * pins its window to the bottom at full screen width after show. The AlertDialog-based helpers
 * inflate a layout and report taps through OnClickDialogBtnListenner with one of its four ids.
 * Three static fields hold shared state: askDialog, which dismiss() closes; mPrivacyPolicyDialog,
 * replaced on each privacy call; and pvCustomOptions, the current wheel picker.
 */
package com.ellafen.universal_vision_technology.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.enums.ShareTypeEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.ProductLineRefreshEvent;
import com.ellafen.universal_vision_technology.bean.form.SearchCompanyForm;
import com.ellafen.universal_vision_technology.bean.form.UpdatePrimaryForm;
import com.ellafen.universal_vision_technology.bean.vo.SearchCompanyVo;
import com.ellafen.universal_vision_technology.utils.ShareUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.ellafen.universal_vision_technology.widget.CircleProgressBar;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class DialogUtil {
    /**
     * Picker built by the most recent initTypeDialog call; it is kept static so the confirm click
     * wired while the picker is still being built can reach the finished picker at click time.
     */
    private static OptionsPickerView pvCustomOptions;


    /**
     * Shows a spinning loading overlay and returns it so the caller can dismiss it later. msg must
     * not be null, and an empty msg hides the title view instead of showing blank text.
     */
    public static Dialog FXDialog(Context context, String msg) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_loding);
        if (msg.equals("")) {
            dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            TextView loadingText = dialog.findViewById(R.id.tv_title);
            loadingText.setText(msg);
        }

        // The layout's gray icon gets the load_gray animation with a linear interpolator, so the
        // rotation keeps a constant speed with no easing at each loop.
        ImageView imageView = dialog.findViewById(R.id.icon_load_gray);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                R.anim.load_gray);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(hyperspaceJumpAnimation);
        // Overrides the false set in getDialog, so a touch outside closes this overlay; the back
        // key is still consumed by getDialog's key listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;

    }

    /**
     * 下载进度框
     *
     * @param context
     * @param progress
     */
    public static Dialog showDownloadDialog(Context context, int progress) {
        // Logs the calling thread's name, since the dialog must be created on a thread that can
        // show UI.
        Log.i("DownloadUtil", Thread.currentThread().getName());
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.progress_bar);
        CircleProgressBar circleProgressBar = dialog.findViewById(R.id.circle_progress);
        // Progress is applied once at creation; every call builds and shows a new dialog rather
        // than updating an existing one.
        circleProgressBar.setProgress(progress);
        dialog.show();
        return dialog;
    }


    /**
     * Same loading overlay as FXDialog, but it keeps getDialog's defaults, so neither an outside
     * touch nor the back key closes it and only the returned dialog's dismiss does.
     */
    public static Dialog showQuestionUploadingDialog(Context context, String msg) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_loding);
        if (msg.equals("")) {
            dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            TextView loadingText = dialog.findViewById(R.id.tv_title);
            loadingText.setText(msg);
        }

        ImageView imageView = dialog.findViewById(R.id.icon_load_gray);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                R.anim.load_gray);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(hyperspaceJumpAnimation);
        dialog.show();
        return dialog;

    }

    /**
     * 弹出底部框
     *
     * @param context
     * @param list
     * @param onClick
     */
    public static void showBottomDialog(Context context, List<String> list, OnClick<String> onClick) {
        // Bottom sheet listing the strings in list; a tapped row passes its string to onClick and
        // closes the sheet, and tvBottom closes it without a callback.
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialogbot_select);
        RecyclerView rvRecycler = dialog.findViewById(R.id.recyclerView);
        TextView tvBottom = dialog.findViewById(R.id.tvBottom);
        rvRecycler.setLayoutManager(new LinearLayoutManager(context));
        BaseGuideAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_string) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvBody, item);
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvContent) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvRecycler.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(list);
        // The row's string is read back from the adapter's data at the tapped position, and
        // onClick runs before dismiss so the callback still sees the dialog showing.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            String string = (String) adapter.getData().get(position);
            onClick.onClick(view, string);
            dialog.dismiss();
        });
        tvBottom.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Window attributes are changed after show: gravity BOTTOM anchors the sheet to the
        // screen's lower edge and width takes the full screen width from DensityUtils.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框位置
        wl.gravity = Gravity.BOTTOM;
        //设置宽度
        wl.width = DensityUtils.getScreenWidth();
        window.setAttributes(wl);
    }

    /**
     * 弹出分享框
     *
     * @param context
     * @param filePath
     */
    public static void showSharBottomDialog(Context context, String filePath, String title) {
        // Share sheet for a local file; the wx and dd tiles hand filePath with a numeric target
        // code to the ShareUtils in ui.home.more, and tvBottom closes the sheet.
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialogbot_shar);
        TextView tvBottom = dialog.findViewById(R.id.tvBottom);
        ConstraintLayout wxLayout = dialog.findViewById(R.id.wx_layout);
        ConstraintLayout pyqLayout = dialog.findViewById(R.id.pyq_layout);
        ConstraintLayout ddLayout = dialog.findViewById(R.id.dd_layout);
        // The tile handlers here do not dismiss the dialog, so the sheet stays open after a share
        // is started.
        wxLayout.setOnClickListener(v -> {
            com.ellafen.universal_vision_technology.ui.home.more.ShareUtils.shareFileToApp(context, filePath, 1);
        });
        pyqLayout.setOnClickListener(v -> {
        });
        ddLayout.setOnClickListener(v -> {
            com.ellafen.universal_vision_technology.ui.home.more.ShareUtils.shareFileToApp(context, filePath, 3);
        });
        tvBottom.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框位置
        wl.gravity = Gravity.BOTTOM;
        //设置宽度
        wl.width = DensityUtils.getScreenWidth();
        window.setAttributes(wl);
    }

    /**
     * 弹出分享框
     * 友盟分享
     *
     * @param context
     * @param url
     */
    public static void showUMSharBottomDialog(Context context, String url, String title, ShareTypeEnum shareTypeEnum) {
        // Share sheet for a URL through the Umeng library's ShareUtils; each of the three tiles
        // picks one SHARE_MEDIA platform and passes the dialog, title, url and shareTypeEnum
        // along.
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialogbot_shar);
        TextView tvBottom = dialog.findViewById(R.id.tvBottom);
        ConstraintLayout wxLayout = dialog.findViewById(R.id.wx_layout);
        ConstraintLayout pyqLayout = dialog.findViewById(R.id.pyq_layout);
        ConstraintLayout ddLayout = dialog.findViewById(R.id.dd_layout);
        // These handlers never dismiss the dialog themselves; the dialog is handed to
        // ShareUtils.share together with the chosen platform.
        wxLayout.setOnClickListener(v -> {
            ShareUtils.share(dialog, context, title, url, SHARE_MEDIA.WEIXIN, shareTypeEnum);
        });
        pyqLayout.setOnClickListener(v -> {
            ShareUtils.share(dialog, context, title, url, SHARE_MEDIA.WEIXIN_CIRCLE, shareTypeEnum);
        });
        ddLayout.setOnClickListener(v -> {
            ShareUtils.share(dialog, context, title, url, SHARE_MEDIA.DINGTALK, shareTypeEnum);
        });
        tvBottom.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框位置
        wl.gravity = Gravity.BOTTOM;
        //设置宽度
        wl.width = DensityUtils.getScreenWidth();
        window.setAttributes(wl);
    }

    /**
     * @param context
     * @param content
     * @param title
     * @param leftText
     * @param rightText
     * @param click
     */
    public static void showConfirmDialog(Context context, String content, String title, String leftText, String rightText, OnClick<String> click) {
        // Two-button confirm dialog. None of content, title or leftText may be null, because each
        // is compared with equals before use.
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        // The literal "GONE" works as a sentinel that hides the matching view; for example,
        // leftText "GONE" leaves only the right button visible.
        if (leftText.equals("GONE")) {
            tvLeft.setVisibility(View.GONE);
        }
        if (content.equals("GONE")) {
            tvContent.setVisibility(View.GONE);
        }
        if (title.equals("GONE")) {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Only the right button reports to click, always with an empty string as the value; the
        // left button just closes the dialog.
        tvRight.setOnClickListener(v -> {
            click.onClick(v, "");
            dialog.dismiss();
        });
        // With setCancelable(false) and getDialog's back-key consumption, only the two buttons can
        // close this dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showPermissionDialog() {


    }

    /**
     * Holds the dialog from showAuthDialog, the only method that assigns this field;
     * showAskSettingDialog declares a local of the same name, which shadows it.
     */
    private static AlertDialog askDialog;

    /**
     * Closes the last auth dialog if one was ever created; calling it again after dismissal is
     * harmless, since AlertDialog.dismiss on a closed dialog does nothing.
     */
    public static void dismiss() {
        if (null != askDialog) {
            Log.i("qrcodescanactivity", askDialog.getClass().toString());
            askDialog.dismiss();
        }
    }


    /**
     * Ask dialog built from plain strings on the dialog_confirm layout. The left view reports
     * CANCEL_BUTTON_ID and the right view reports CONFIRM_BUTTON_ID, whatever labels they carry.
     */
    public static void showAskDialogs(Context context, String title, String content, String leftText, String rightText, OnClickDialogBtnListenner listenner, boolean cancelable) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            TextView dialog_content = (TextView) view.findViewById(R.id.tvContent);
            dialog_content.setText(content);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView btnConfirm = (TextView) view.findViewById(R.id.tvLeft);
            btnConfirm.setText(leftText);
            TextView btnCancel = (TextView) view.findViewById(R.id.tvRight);
            btnCancel.setText(rightText);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setView(view);
            alertDialog.setCancelable(cancelable);
            final AlertDialog dialog = alertDialog.create();
            // A fully transparent window background (colour 0) lets the layout's own shape and
            // corners show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                        dialog.dismiss();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CONFIRM_BUTTON_ID);
                        dialog.dismiss();
                    }
                }
            });
            // The back key also reports CANCEL_BUTTON_ID; returning false lets the platform go on
            // with its own back handling, which cancels only when cancelable is true.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (null != listenner) {
                            listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                            dialog.dismiss();
                        }
                    }
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Log.i("QRCodeScanActivity", "showAskDialog: dialog弹窗 ");
        } catch (Exception e) {
            // Any failure while building or showing, such as a missing view id, is only printed,
            // and no dialog appears.
            e.printStackTrace();
        }
    }


    /**
     * Resource-id variant of showAskDialogs. Each id is resolved through getString, so an id that
     * does not exist throws inside the try, and nothing is shown.
     */
    public static void showAskDialog(Context context, int titleId, int contentId, int confirmId, int cancelId, OnClickDialogBtnListenner listenner, boolean cancelable) {
        try {
            View view = null;
            // contentId 0 selects the retry/manual-input layout and sets no content text; any
            // other id uses dialog_confirm with that string as the content.
            if (contentId == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_retry_manualinput, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
                TextView dialog_content = (TextView) view.findViewById(R.id.tvContent);
                dialog_content.setText(context.getString(contentId));
            }
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(context.getString(titleId));
            TextView btnConfirm = (TextView) view.findViewById(R.id.tvLeft);
            btnConfirm.setText(context.getString(confirmId));
            TextView btnCancel = (TextView) view.findViewById(R.id.tvRight);
            btnCancel.setText(context.getString(cancelId));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setView(view);
            alertDialog.setCancelable(cancelable);
            final AlertDialog dialog = alertDialog.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                        dialog.dismiss();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CONFIRM_BUTTON_ID);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (null != listenner) {
                            listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                            dialog.dismiss();
                        }
                    }
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Log.i("QRCodeScanActivity", "showAskDialog: dialog弹窗 ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 隐私声明
     */
    public static AlertDialog mPrivacyPolicyDialog;

    /**
     * Consent dialog whose body ends with two clickable links. Link taps report
     * SERVICE_AGREEMENT_ID or PRIVACY_POLICY_ID, and the two buttons report CONFIRM_BUTTON_ID and
     * CANCEL_BUTTON_ID. None of these dismiss the dialog; the caller closes mPrivacyPolicyDialog
     * itself.
     */
    public static void showPrivacyPolicyDialog(Activity activity, CharSequence instruction, CharSequence agree, OnClickDialogBtnListenner listener) {
        try {
            View view = LayoutInflater.from(activity).inflate
                    (R.layout.dialog_policy, (ViewGroup) activity.findViewById(R.id.ppd_dialog));
            TextView policy_text = view.findViewById(R.id.ppd_tv);
            CheckBox ar_agree = view.findViewById(R.id.arAgree);
            TextView tv_title = view.findViewById(R.id.tv_title);
            // The title depends on UserUtils' C value: while it is empty the update-policy title
            // is used. The checkbox below writes "check" or "no_check" into that value, so after
            // the first toggle later calls show the declaration title.
            if (TextUtils.isEmpty(UserUtils.getInstance().getC())) {
                tv_title.setText(R.string.update_privacy_policy_title);
            } else {
                tv_title.setText(R.string.private_declaration_title);
            }
            // append keeps whatever text the layout already holds; the result reads: existing
            // text, space, agreement link, " and " text, privacy link.
            policy_text.append(" ");
            //服务协议
            SpannableString span1 = new SpannableString(activity.getResources().getString(R.string.reg_service_agreement));
            ClickableSpan clickableItem = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClickDialogBtn(OnClickDialogBtnListenner.SERVICE_AGREEMENT_ID);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.color_text_highlight));
                }
            };
            // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the clickable span covers exactly the
            // agreement string, from 0 to its length, and does not grow if text is typed at either
            // edge.
            span1.setSpan(clickableItem, 0, span1.length(), 0x21);
            policy_text.append(span1);
            //和
            policy_text.append(" " + activity.getResources().getString(R.string.privacy_policy_and) + " ");
            //隐私政策
            SpannableString span2 = new SpannableString(activity.getResources().getString(R.string.private_policy_title));
            ClickableSpan clickableItem2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClickDialogBtn(OnClickDialogBtnListenner.PRIVACY_POLICY_ID);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.color_text_highlight));
                }
            };
            span2.setSpan(clickableItem2, 0, span2.length(), 0x21);
            policy_text.append(span2);
            //去掉点击事件后的高亮色
            policy_text.setHighlightColor(activity.getResources().getColor(R.color.transparent));
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
            // it the two links would render coloured but do nothing.
            policy_text.setMovementMethod(LinkMovementMethod.getInstance());
            // Consuming the long click returns true, so no text-selection or context action starts
            // on the policy text.
            policy_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            TextView btnConfirm = view.findViewById(R.id.tvTop);
            btnConfirm.setText(instruction);
            TextView btnCancel = view.findViewById(R.id.tvBottom);
            btnCancel.setText(agree);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            // At most one privacy dialog from this method is open at a time: an earlier one still
            // showing is closed before the field is replaced.
            if (mPrivacyPolicyDialog != null && mPrivacyPolicyDialog.isShowing()) {
                mPrivacyPolicyDialog.dismiss();
            }
            mPrivacyPolicyDialog = builder.show();
            // builder.show() creates and shows the window first, and setContentView then swaps in
            // the inflated view, replacing the builder's default content.
            mPrivacyPolicyDialog.setContentView(view);
            //不同意按钮
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instruction button (tvTop) reports CONFIRM_BUTTON_ID, and the agree
                    // button (tvBottom) below reports CANCEL_BUTTON_ID.
                    if (null != listener) {
                        listener.onClickDialogBtn(OnClickDialogBtnListenner.CONFIRM_BUTTON_ID);
                    }
                }
            });
            //同意按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                    }
                }
            });
            // Every checkbox toggle persists its state at once, independent of which button is
            // later pressed.
            ar_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        UserUtils.getInstance().saveC("check");
                    } else {
                        UserUtils.getInstance().saveC("no_check");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * initTypeDialog: the chosen row's index.
     */
    public interface DialogCallBack {
        void Success(int position);
    }

    /**
     * Single callback shared by the ask, setting, auth and privacy dialogs. btnId is one of the
     * four constants below, and each method fixes which view reports which id.
     */
    public interface OnClickDialogBtnListenner {
        /**
         * 隐私政策按钮点击
         */
        int PRIVACY_POLICY_ID = 3;

        /**
         * 用户协议按钮点击
         */
        int SERVICE_AGREEMENT_ID = 4;
        /**
         * 确定按钮点击
         */
        int CONFIRM_BUTTON_ID = 1;
        /**
         * 取消按钮点击
         */
        int CANCEL_BUTTON_ID = 2;


        void onClickDialogBtn(int btnId);
    }


    /**
     * Non-cancelable prompt with ok and cancel buttons. The message comes from the isWifi flag,
     * or, when isWifi is false, from a format that puts the app title at %1$s and permissName at
     * %2$s.
     */
    public static void showAskSettingDialog(Activity activity, int okId, int cancelId, OnClickDialogBtnListenner listenner, String permissName, boolean isWifi) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission_setting, null);
            if (!isWifi) {
                TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
                String permissTip = String.format("请前往设置>权限管理>%1$s授权应用%2$s权限", activity.getString(R.string.app_title), permissName);
                dialog_message.setText(permissTip);
            } else {
                TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
                String wifiTip = "配置Wi-Fi需要开启定位功能";
                dialog_message.setText(wifiTip);
            }
            TextView btnCancel = (TextView) view.findViewById(R.id.cancel_btn);
            btnCancel.setText(activity.getString(cancelId));
            TextView btnConfirm = (TextView) view.findViewById(R.id.ok_btn);
            btnConfirm.setText(activity.getString(okId));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            // This local shadows the static askDialog, so dismiss() never closes this dialog; only
            // its own two buttons do.
            final AlertDialog askDialog = alertDialog.create();
            askDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                        askDialog.dismiss();
                    }
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CONFIRM_BUTTON_ID);
                        askDialog.dismiss();
                    }
                }
            });
            askDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Auth prompt stored in the static askDialog so dismiss() can close it later. perfectdata true
     * uses the layout with a wired confirm button, and false uses dialog_perfect_data2, where only
     * cancel is wired.
     */
    public static void showAuthDialog(Context mContext, String dialogMessage, boolean perfectdata, OnClickDialogBtnListenner listenner, boolean cancelable) {
        try {
            View mView = null;
            if (perfectdata) {
                mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_perfect_data, null);
                TextView btnConfirm = (TextView) mView.findViewById(R.id.tv_confirm);
                // The lambda reads the static askDialog when tapped, not when created, so it
                // dismisses the dialog assigned further down, or whichever auth dialog was created
                // most recently.
                btnConfirm.setOnClickListener(v -> {
                    if (null != listenner) {
                        askDialog.dismiss();
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CONFIRM_BUTTON_ID);
                    }
                });
            } else {
                mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_perfect_data2, null);
            }

            TextView btnCancel = (TextView) mView.findViewById(R.id.tv_cancel);
            TextView tv_dialog_message = (TextView) mView.findViewById(R.id.tv_dialog_message);
            tv_dialog_message.setText(dialogMessage);
            TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getString(R.string.ubox_partner));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setView(mView);
            alertDialog.setCancelable(cancelable);
            askDialog = alertDialog.create();
            askDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listenner) {
                        // The dialog is dismissed before the callback runs, so a callback that
                        // opens another auth dialog replaces askDialog only after this one is
                        // already closed.
                        askDialog.dismiss();
                        listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);

                    }
                }
            });
            // The back key reports CANCEL_BUTTON_ID; returning false leaves the platform's own
            // cancel handling in place, which applies only when cancelable is true.
            askDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (null != listenner) {
                            listenner.onClickDialogBtn(OnClickDialogBtnListenner.CANCEL_BUTTON_ID);
                            askDialog.dismiss();
                        }
                    }
                    return false;
                }
            });
            askDialog.setCanceledOnTouchOutside(false);
            askDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化类型Dialog
     *
     * @param activity
     * @param layoutRes
     * @param data
     * @param callBack
     */
    public static void initTypeDialog(Activity activity, int layoutRes, List<String> data, DialogCallBack callBack) {
        // Wheel picker over data, shown inside the activity's content view. Only the first column
        // is used, so options1 is the index into data, and options2 and options3 are ignored.
        pvCustomOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                callBack.Success(options1);
            }
        })
                .setTextColorCenter(Color.parseColor("#101D34")) //设置选中项文字颜色
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(Color.parseColor("#ECF0F5")) //设置分割线颜色
                .setDecorView((ViewGroup) (activity.getWindow().getDecorView().findViewById(android.R.id.content)))
                .setLayoutRes(layoutRes, new CustomListener() {
                    // layoutRes must contain a view with id tvConfirm; the custom layout replaces
                    // the library's own buttons, so this click is the only path that delivers a
                    // selection.
                    @Override
                    public void customLayout(View view) {
                        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call the OnOptionsSelectListener
                                // above with the current wheel position, which forwards it to
                                // callBack.Success before the picker closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();

                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setItemVisibleCount(9)
                .build();
        // Each call builds a new picker and overwrites pvCustomOptions, so a confirm tap always
        // acts on the picker built last.
        pvCustomOptions.setPicker(data);
        pvCustomOptions.show();
    }

    /**
     * Base for the Dialog helpers: it applies the BottomDialog style, requests no title bar, and
     * turns off outside-touch cancel, which callers may turn back on.
     */
    private static Dialog getDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // requestWindowFeature must run before setContentView, which every caller does only after
        // this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Consuming KEYCODE_BACK by returning true means the back key never closes these dialogs;
        // all other keys are passed on.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        return dialog;
    }

    /**
     * 获取搜索框结果
     *
     * @param context
     * @param productLineId
     */
    public static void showInputBottomDialog(Context context, String productLineId) {
        // Company search sheet. Each edit clears the chosen company and fetches matches; picking a
        // row fills the field and records its id; confirm submits the change for productLineId.
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_input_bottom);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        EditText etCompanyName = dialog.findViewById(R.id.et_company_name);
        RecyclerView rvCompanyName = dialog.findViewById(R.id.rv_company_name);
        rvCompanyName.setLayoutManager(new LinearLayoutManager(context));
        rvCompanyName.setItemViewCacheSize(50);
        // One form is shared by the row clicks, the text watcher and the confirm button; a
        // non-empty newPrimaryId marks that a company was picked from the list.
        UpdatePrimaryForm updatePrimaryForm = new UpdatePrimaryForm();
        BaseGuideAdapter companyNameAdapter = new BaseGuideAdapter<SearchCompanyVo, BaseViewHolder>(R.layout.item_string) {
            @Override
            protected void convert(BaseViewHolder helper, SearchCompanyVo item) {
                // Highlights the first occurrence of the typed text in the name. For example, the
                // name "Acme Optics" with the query "Opt" gives start 5 and end 8, so "Opt" is
                // coloured; a missing query gives -1 and no span, and an empty query gives a
                // zero-length span.
                int start = item.getCompanyName().indexOf(etCompanyName.getText().toString());
                int end = start + etCompanyName.getText().toString().length();
                SpannableString spannableString = new SpannableString(item.getCompanyName());
                if (start != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2682B6")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tvBody, spannableString);
                helper.setOnClickListener(R.id.tvBody, v -> {
                    // setText runs first because it triggers the text watcher, which clears
                    // newPrimaryId and searches again; setting the ids afterwards keeps the
                    // selection from being wiped.
                    etCompanyName.setText(item.getCompanyName());
                    updatePrimaryForm.setId(productLineId);
                    updatePrimaryForm.setNewPrimaryId(item.getId());
                });
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvContent) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvCompanyName.setAdapter(companyNameAdapter);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            // The id is read from the form, so typed text alone is refused with a "select from
            // list" toast until a row is tapped.
            if (StringUtils.isEmpty(updatePrimaryForm.getNewPrimaryId())) {
                ToastUtils.showToast("请从列表中选择");
                return;
            }
            // The sheet closes right after the request is queued. On a response it toasts
            // "submitted for review" and posts ProductLineRefreshEvent with the same
            // productLineId, so subscribers can reload that line.
            Api.getInstanceNullService().updatePrimary(updatePrimaryForm).enqueue(new BaseCallback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, DataResponse response) {
                    ToastUtils.showToast("已提交审核");
                    EventBus.getDefault().post(new ProductLineRefreshEvent(productLineId));
                }
            });
            dialog.dismiss();
        });
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the one made by picking a row, drops the previous choice, so
                // the confirm button only accepts an id picked after the last edit.
                updatePrimaryForm.setNewPrimaryId(null);
                Api.getInstanceNullService().searchCompany(new SearchCompanyForm(etCompanyName.getText().toString()))
                        .enqueue(new BaseCallback<DataResponse<List<SearchCompanyVo>>>() {
                            @Override
                            public void onResponse(Call<DataResponse<List<SearchCompanyVo>>> call, DataResponse<List<SearchCompanyVo>> response) {
                                // Each response replaces the whole list with response.data; rows
                                // rebind and recompute their highlight against the field's current
                                // text.
                                companyNameAdapter.setNewData(response.data);
                            }
                        });
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框位置
        wl.gravity = Gravity.BOTTOM;
        //设置宽度
        wl.width = DensityUtils.getScreenWidth();
        window.setAttributes(wl);
    }

    /**
     * Generic tap callback: showBottomDialog passes the tapped string, and showConfirmDialog
     * always passes an empty string.
     */
    public interface OnClick<T> {

        /**
         * 点击
         */
        void onClick(View view, T t);
    }
}
