/*
 * Builds and shows the app's dialogs: centred AlertDialogs for confirm, retry, permission and
 * policy prompts, and bottom-style Dialogs for option lists, company search, sharing, loading and
 * progress, plus an options picker. Results come back through DialogActionListener action codes,
 * ItemClickListener callbacks, a LabelSelectListener index, or a returned Dialog that the caller
 * must dismiss. The bottom-style dialogs share createBottomDialog, which blocks the back key and
 * outside touches; some callers turn outside touches back on. Three static fields keep the latest
 * confirm dialog, policy dialog and picker so that later calls can dismiss or drive them. Several
 * builders catch any exception and only print it, so a failure while building reaches no listener.
 */
package com.ellafen.universal_vision_technology.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import android.webkit.ValueCallback;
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
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.enums.ShareTypeEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.ProductLineRefreshEvent;
import com.ellafen.universal_vision_technology.bean.form.SearchCompanyForm;
import com.ellafen.universal_vision_technology.bean.form.UpdatePrimaryForm;
import com.ellafen.universal_vision_technology.bean.vo.SearchCompanyVo;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.ShareUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.CircleProgressBar;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import retrofit2.Call;

public class DialogUtils {
    /**
     * Holds the picker from the latest showPickerDialog call; the confirm button's click handler
     * reads it at click time to return the selection and dismiss.
     */
    private static OptionsPickerView pickerView;
    /**
     * The AlertDialog from the latest showPerfectDataDialog call; dismissConfirmDialog closes
     * whichever one was stored last.
     */
    private static AlertDialog confirmDialog;

    /**
     * Action codes passed to onAction. CONFIRM and CANCEL come from buttons and back keys in
     * several dialogs here; PRIVACY_POLICY and USER_AGREEMENT come only from the two links in
     * showPolicyDialog.
     */
    public interface DialogActionListener {
        int CONFIRM = 1;
        int CANCEL = 2;
        int PRIVACY_POLICY = 3;
        int USER_AGREEMENT = 4;

        void onAction(int action);
    }

    /**
     * Outside touches never close this dialog, and cancelable only governs system cancels such as
     * the back key. With a null listener the buttons neither dismiss nor report, and the back key
     * closes the dialog only when cancelable is true.
     */
    public static void showPerfectDataDialog(final Context context, final String title, final String message, final boolean showConfirmBtn,
                                             final DialogActionListener listener, final boolean cancelable) {
        try {
            // showConfirmBtn picks the layout: dialog_perfect_data when true, dialog_perfect_data2
            // when false.
            final View dialogView = showConfirmBtn ? LayoutInflater.from(context).inflate(R.layout.dialog_perfect_data, null) : LayoutInflater.from(context).inflate(R.layout.dialog_perfect_data2, null);

            // Looked up in both layouts but used only when showConfirmBtn is true, so the second
            // layout need not contain tv_confirm.
            TextView mTvConfirm = dialogView.findViewById(R.id.tv_confirm);

            final TextView mTvCancel = dialogView.findViewById(R.id.tv_cancel);
            //消息内容
            final TextView mTvDialogMessage = dialogView.findViewById(R.id.tv_dialog_message);
            mTvDialogMessage.setText(message);
            TextView mTvDialogTitle = dialogView.findViewById(R.id.tv_title);
            mTvDialogTitle.setText(title);


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            builder.setCancelable(cancelable);
            final AlertDialog dialog = builder.create();
            // Stored before show so dismissConfirmDialog can reach it; each later call overwrites
            // the field.
            confirmDialog = dialog;
            // A ColorDrawable of 0 is fully transparent, so the default window background is
            // replaced and only the inflated layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            if (showConfirmBtn) {
                // Dismisses first and then reports CONFIRM; with a null listener the click does
                // nothing at all.
                mTvConfirm.setOnClickListener(view -> {
                    if (listener != null) {
                        // This dismisses the dialog built by this call, even if a later
                        // showPerfectDataDialog call has replaced the static field.
                        dialog.dismiss();
                        listener.onAction(DialogActionListener.CONFIRM);
                    }
                });
            }


            // Uses the same order as confirm, dismissing before reporting CANCEL; with a null
            // listener the click has no effect.
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        dialog.dismiss();
                        listener.onAction(DialogActionListener.CANCEL);
                    }
                }
            });
            // Returning false also leaves the key to the dialog's default handling, which cancels
            // it when cancelable is true. The explicit dismiss closes it even when cancelable is
            // false.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            // Set after create, so outside touches stay ignored whatever value cancelable has.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void empty() {

    }

    /**
     * Base for every bottom-style Dialog in this class: BottomDialog theme, no title bar, outside
     * touches ignored. The key listener returns true for back events, so back never reaches cancel
     * handling, while other keys pass through. Callers that want outside-touch dismissal set it to
     * true after this returns.
     */
    private static Dialog createBottomDialog(Context context) {

        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setCanceledOnTouchOutside(false);
        // 拦截返回键，对话框保持显示
        bottomDialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent arg2) -> keyCode == KeyEvent.KEYCODE_BACK);

        return bottomDialog;
    }

    /**
     * The second argument is the tapped string in the select dialogs, and an empty string from the
     * confirm dialogs' right button.
     */
    public interface ItemClickListener<T> {
        void onItemClick2(View view, T itemData);
    }

    /**
     * Shows datas as a tappable list. A tap reports that string and then closes the dialog. The
     * cancel text closes it without calling listener, and an outside touch also closes it, but the
     * back key does not.
     */
    public static void showBottomSelectDialog(Context context, List<String> datas, ItemClickListener<String> listener) {
        final Dialog bottomDialog = createBottomDialog(context);

        bottomDialog.setContentView(R.layout.dialogbot_select);// 加载布局文件


        RecyclerView recyclerView = bottomDialog.findViewById(R.id.recyclerView);
        TextView tvBottom = bottomDialog.findViewById(R.id.tvBottom);// 底部布局的取消按钮
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        BaseGuideAdapter<String, BaseViewHolder> adapter;
        // Each string is rendered into tvBody of item_string; initEmpty and getLceLayoutParams are
        // overridden with empty bodies.
        adapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_string) {
            @Override
            public void initEmpty(TextView tvCustom, TextView tvPlus) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tvBody, s);//s=item
            }
        };

        recyclerView.setAdapter(adapter);

        // With an empty datas no rows appear, and only the cancel text or an outside touch closes
        // the dialog.
        adapter.setNewData(datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The string is read from the adapter's data at the tapped position, so it matches
                // the row shown; listener runs before the dialog is dismissed.
                listener.onItemClick2(view, (String) adapter.getData().get(position));
                bottomDialog.dismiss();
            }
        });
        tvBottom.setOnClickListener(v -> bottomDialog.dismiss());

        // Overrides the false value set by createBottomDialog.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();

        // 设置弹窗在底部
        Window window = bottomDialog.getWindow();
        // Runs after show and changes the window's existing attributes in place. Gravity becomes
        // bottom and the width becomes DensityUtils' screen width; other attributes keep their
        // values.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    /**
     * Same list dialog, with an extra ValueCallback<Uri[]>. The cancel text sends an empty Uri
     * array to mFilePathCallback before closing. A row tap passes only the string to listener and
     * leaves mFilePathCallback untouched. Outside touches and the back key stay blocked, so the
     * dialog closes only through a row or the cancel text.
     */
    public static void showBottomSelectDialogWithCallback(Context context, List<String> datas, ItemClickListener<String> listener, ValueCallback<Uri[]> mFilePathCallback) {
        final Dialog bottomDialog = createBottomDialog(context);
        bottomDialog.setContentView(R.layout.dialogbot_select);// 加载布局文件

        RecyclerView recyclerView = bottomDialog.findViewById(R.id.recyclerView);
        TextView textView = bottomDialog.findViewById(R.id.tvBottom);// 底部布局的取消按钮
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        BaseQuickAdapter<String, BaseViewHolder> adapter;
        adapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_string) {
            @Override
            public void initEmpty(TextView tvCustom, TextView tvPlus) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tvBody, s);//s=item
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setNewData(datas);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onItemClick2(view, (String) adapter1.getData().get(position));
            bottomDialog.dismiss();

        });
        textView.setOnClickListener(v -> {
            // Delivers a value that holds no Uri, so the pending request is answered with no file.
            mFilePathCallback.onReceiveValue(new Uri[]{});
            bottomDialog.dismiss();
        });


        bottomDialog.show();

        // 设置弹窗在底部
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }


    /**
     * The literal "GONE" passed as leftBtn, content or title hides that view instead of showing
     * the word; the text is still set on the hidden view. The left button closes the dialog
     * silently, and the right one reports and then closes. setCancelable(false) together with the
     * back-key block leaves only the buttons to close it.
     */
    public static void showConfirmDialog(Context context, String content, String title, String leftBtn, String rightBtn, ItemClickListener<String> listener) {
        final Dialog bottomDialog = createBottomDialog(context);

        bottomDialog.setContentView(R.layout.dialog_confirm);// 加载布局文件


        TextView tvTitle = bottomDialog.findViewById(R.id.tv_title);
        TextView tvContent = bottomDialog.findViewById(R.id.tvContent);
        TextView tvLeft = bottomDialog.findViewById(R.id.tvLeft);
        TextView tvRight = bottomDialog.findViewById(R.id.tvRight);

        // These compare the caller's strings, so a null leftBtn, content or title throws
        // NullPointerException before the dialog appears.
        if (leftBtn.equals("GONE")) tvLeft.setVisibility(View.GONE);
        if (content.equals("GONE")) tvContent.setVisibility(View.GONE);
        if (title.equals("GONE")) tvTitle.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(leftBtn);
        tvRight.setText(rightBtn);

        tvLeft.setOnClickListener(v -> bottomDialog.dismiss());
        tvRight.setOnClickListener(v -> {
            // Always reports an empty string, with the right button as the view argument.
            listener.onItemClick2(v, "");
            bottomDialog.dismiss();
        });

        bottomDialog.setCancelable(false);
        bottomDialog.show();

    }

    // 创建进度显示 dialog
    public static Dialog showProgressDialog(Context context, int process) {
        String name;
        name = Thread.currentThread().getName();

        Dialog bottomDialog = createBottomDialog(context);


        bottomDialog.setContentView(R.layout.progress_bar);
        CircleProgressBar progressBar = bottomDialog.findViewById(R.id.circle_progress);
        // Progress is set once here. Later changes must go through the returned dialog's views,
        // because the bar itself is not returned.
        progressBar.setProgress(process);
        bottomDialog.show();

        // createBottomDialog blocks outside touches and the back key, so only the caller can
        // dismiss this dialog.
        return bottomDialog;
    }

    /**
     * Bottom dialog where the user types a company name, picks a match from live search results
     * and submits it for id. updateForm is shared by the rows, the text watcher and the confirm
     * button. Rows fill it, every edit clears newPrimaryId, and confirm submits only if a row was
     * picked after the last edit.
     */
    public static void showCompanySearchDialog(Context context, String id) {
        final Dialog bottomDialog = createBottomDialog(context);
        bottomDialog.setContentView(R.layout.dialog_input_bottom);// 加载布局文件
        // An outside touch may close the search, discarding any pick without sending a request.
        bottomDialog.setCanceledOnTouchOutside(true);


        TextView tvCancel = bottomDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = bottomDialog.findViewById(R.id.tv_confirm);
        EditText etCompanyName = bottomDialog.findViewById(R.id.et_company_name);
        RecyclerView rvCompanyName = bottomDialog.findViewById(R.id.rv_company_name);

        rvCompanyName.setLayoutManager(new LinearLayoutManager(context));
        // Keeps up to 50 off-screen row views before they go to the shared recycled pool.
        rvCompanyName.setItemViewCacheSize(50);

        UpdatePrimaryForm updateForm = new UpdatePrimaryForm();

        BaseGuideAdapter<SearchCompanyVo, BaseViewHolder> adapter = new BaseGuideAdapter<SearchCompanyVo, BaseViewHolder>(R.layout.item_string) {
            @Override
            public void initEmpty(TextView tvCustom, TextView tvPlus) {

            }

            @Override
            protected void convert(BaseViewHolder helper, SearchCompanyVo searchCompanyVo) {
                // Highlights the first occurrence of the current input inside the name. For
                // example, the name "Blue River Ltd" with input "River" gives startIndex 5 and
                // endIndex 10, so characters 5 to 9 are coloured. Input absent from the name gives
                // -1 and no span.
                String str = searchCompanyVo.getCompanyName();
                int startIndex = str.indexOf(etCompanyName.getText().toString());
                int endIndex = startIndex + etCompanyName.getText().toString().length();
                SpannableString spanStr = new SpannableString(searchCompanyVo.getCompanyName());
                // 设置高亮样式
                if (startIndex != -1) {
                    spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#2682B6")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tvBody, spanStr);//s=item
                // Set on every bind, replacing the listener left by the row's previous item.
                helper.setOnClickListener(R.id.tvBody, (view) -> {
                    // Order matters here. setText fires afterTextChanged at once, which clears
                    // newPrimaryId and starts a search for the full name. Setting the ids
                    // afterwards keeps the pick; swapping the lines would leave newPrimaryId null
                    // and confirm would refuse.
                    etCompanyName.setText(searchCompanyVo.getCompanyName());
                    updateForm.setId(id);
                    updateForm.setNewPrimaryId(searchCompanyVo.getId());
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

        };

        rvCompanyName.setAdapter(adapter);

        //事件监听
        tvCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        // With no pick, confirm shows a toast asking for a choice from the list and leaves the
        // dialog open.
        tvConfirm.setOnClickListener(v -> {
            if (StringUtils.isEmpty(updateForm.getNewPrimaryId())) {
                MessageToast.showMessage("请从列表中选择");
            } else {
                // The dialog is dismissed right after the request is enqueued, without waiting.
                // This callback overrides only onSuccess, which shows a toast and posts
                // ProductLineRefreshEvent(id) on the default EventBus.
                ApiClient.getApi().updatePrimary(updateForm)
                        .enqueue(new BaseResponseCallback<DataResponse>() {
                            @Override
                            public void onSuccess(Call<DataResponse> call, DataResponse response) {
                                MessageToast.showMessage("已提交审核");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ProductLineRefreshEvent(id));
                            }
                        });
                bottomDialog.dismiss();
            }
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
                // Any edit drops the previous pick, including the edit made by tapping a row, so
                // typing after a pick requires a new pick.
                updateForm.setNewPrimaryId(null);
                // One request is sent per text change, including when the field is emptied.
                // Only a response for the text currently in the field replaces the list.
                String keyword = etCompanyName.getText().toString();
                ApiClient.getApi().searchCompany(new SearchCompanyForm(keyword))
                        .enqueue(new BaseResponseCallback<DataResponse<List<SearchCompanyVo>>>() {
                            @Override
                            public void onSuccess(Call<DataResponse<List<SearchCompanyVo>>> call, DataResponse<List<SearchCompanyVo>> response) {
                                if (keyword.equals(etCompanyName.getText().toString()))
                                    adapter.setNewData(response.data);
                            }
                        });
            }
        });
        //显示对话框
        bottomDialog.show();
        // 设置弹窗在底部
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }


    /**
     * Public so callers can close the policy dialog. showPolicyDialog closes a still-showing
     * previous dialog before storing the new one here.
     */
    public static AlertDialog policyDialog;

    /**
     * Shows a non-cancelable consent dialog. The body gains two tappable links that report
     * USER_AGREEMENT and PRIVACY_POLICY; tvTop reports CONFIRM and tvBottom reports CANCEL. None
     * of these clicks dismisses the dialog; it stays up until policyDialog is dismissed or a later
     * call replaces it. The checkbox stores its state in UserSession's csbv.
     */
    public static void showPolicyDialog(final Activity activity, CharSequence title, CharSequence des,
                                        final DialogActionListener listener) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_policy,
                    (ViewGroup) activity.findViewById(R.id.ppd_dialog));
            final TextView tv = (TextView) view.findViewById(R.id.ppd_tv);
            CheckBox cb_policy_right = (CheckBox) view.findViewById(R.id.arAgree);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            // An empty csbv selects update_privacy_policy_title. Any stored value selects
            // private_declaration_title, including the "no_check" that the checkbox below writes.
            if (TextUtils.isEmpty(UserSession.getInstance().getCsbv())){
                tv_title.setText(R.string.update_privacy_policy_title);
            }else{
                tv_title.setText(R.string.private_declaration_title);
            }
            // Appends after the text ppd_tv already holds from the layout, separated by a space.
            tv.append(" ");
            SpannableString s,s1;
            s = new SpannableString(activity.getResources().getString(R.string.reg_service_agreement));
            // The span covers the whole link text. updateDrawState keeps the default link styling
            // from super and then overrides only the colour with color_text_highlight.
            s.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View view) {
                              if (listener != null) {
                                  listener.onAction(DialogActionListener.USER_AGREEMENT);
                              }
                          }

                          @Override
                          public void updateDrawState(TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setColor(activity.getResources().getColor(R.color.color_text_highlight));
                          }
                      },
                    0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.append(s);

            // Plain connector text between the two links, padded with spaces on both sides; it
            // carries no span.
            s = new SpannableString(" "+activity.getResources().getString(R.string.privacy_policy_and)+" ");
            tv.append(s);

            s1 = new SpannableString(activity.getResources().getString(R.string.private_policy_title));
            s1.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               if (listener != null) {
                                   listener.onAction(DialogActionListener.PRIVACY_POLICY);
                               }
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               super.updateDrawState(ds);
                               ds.setColor(activity.getResources().getColor(R.color.color_text_highlight));
                           }
                       },
                    0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.append(s1);
            // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
            // highlight stops a tapped link from showing a background.
            tv.setHighlightColor(activity.getResources().getColor(R.color.transparent));
            tv.setMovementMethod(LinkMovementMethod.getInstance());


            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 返回 true 禁止长按事件.
                    return true;
                }
            });

            TextView tvTop = view.findViewById(R.id.tvTop);

            tvTop.setText(title);
            TextView tvBottom = view.findViewById(R.id.tvBottom);
            tvBottom.setText(des);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            // Only one policy dialog is kept at a time.
            if (policyDialog != null && policyDialog.isShowing()) {
                policyDialog.dismiss();
            }
            // builder.show() creates and shows the dialog first. setContentView then replaces its
            // whole content with the inflated view, so the AlertDialog's own layout is not shown.
            policyDialog = builder.show();
            policyDialog.setContentView(view);

            tvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CONFIRM);
                    }
                }
            });

            tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                    }
                }
            });


            // Writes "check" or "no_check" on every toggle. Within this class, the value is read
            // back only by the title choice in the next showPolicyDialog call.
            cb_policy_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        UserSession.getInstance().setCsbv("check");
                    } else {
                        UserSession.getInstance().setCsbv("no_check");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading indicator that neither back nor outside touches can close, so the caller must
     * dismiss the returned dialog. An empty loadingMsg hides the title, and a null one throws
     * NullPointerException.
     */
    public static Dialog showLoadingDialog(Context context, String loadingMsg) {
        Dialog bottomDialog = createBottomDialog(context);
        bottomDialog.setContentView(R.layout.dialog_loding);
        if (loadingMsg.equals("")) {
            bottomDialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            ((TextView) bottomDialog.findViewById(R.id.tv_title)).setText(loadingMsg);
        }


        ImageView imageView = bottomDialog.findViewById(R.id.icon_load_gray);
        // 加入旋转动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_gray);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        // setAttaches the animation without starting it; it begins when the image is first drawn
        // after show.
        imageView.setAnimation(animation);
        bottomDialog.show();
        return bottomDialog;
    }

    //分享选择
    public static void showShareDialog(Context context, String url, String title) {

        // Bottom share sheet. The wx_layout and dd_layout tiles pass context and url to
        // shareFileToApp of the ShareUtils in ui.home.more, with type codes 1 and 3. A tile tap
        // leaves the sheet open; tvBottom or an outside touch closes it.
        final Dialog bottomDialog = createBottomDialog(context);

        bottomDialog.setContentView(R.layout.dialogbot_shar);// 加载布局文件


        TextView textView = bottomDialog.findViewById(R.id.tvBottom);

        ConstraintLayout shareWXBan = bottomDialog.findViewById(R.id.wx_layout);
        ConstraintLayout sharePYQBan = bottomDialog.findViewById(R.id.pyq_layout);
        ConstraintLayout shareDDBan = bottomDialog.findViewById(R.id.dd_layout);

        shareWXBan.setOnClickListener((View v) -> {
            com.ellafen.universal_vision_technology.ui.home.more.ShareUtils.shareFileToApp(context,url,1);
        });
        sharePYQBan.setOnClickListener(v -> {
        });
        shareDDBan.setOnClickListener(v -> {
            com.ellafen.universal_vision_technology.ui.home.more.ShareUtils.shareFileToApp(context,url,3);
        });
        textView.setOnClickListener(v -> bottomDialog.dismiss());


        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();

        // 设置弹窗在底部
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    //分享选择
    public static void showShareDialogWithType(Context context, String url, String title, ShareTypeEnum shareTypeEnum) {

        // Same sheet, but each of the three tiles calls the utils ShareUtils.share with the sheet,
        // title, url, a SHARE_MEDIA platform and shareTypeEnum. The handlers here do not dismiss
        // the sheet themselves; it is passed along to share.
        final Dialog bottomDialog = createBottomDialog(context);

        bottomDialog.setContentView(R.layout.dialogbot_shar);// 加载布局文件


        TextView textView = bottomDialog.findViewById(R.id.tvBottom);

        ConstraintLayout shareWXBan = bottomDialog.findViewById(R.id.wx_layout);
        ConstraintLayout sharePYQBan = bottomDialog.findViewById(R.id.pyq_layout);
        ConstraintLayout shareDDBan = bottomDialog.findViewById(R.id.dd_layout);

        shareWXBan.setOnClickListener((View v) -> {
            ShareUtils.share(bottomDialog, context, title, url, SHARE_MEDIA.WEIXIN, shareTypeEnum);
        });
        sharePYQBan.setOnClickListener(v -> {
            ShareUtils.share(bottomDialog, context, title, url, SHARE_MEDIA.WEIXIN_CIRCLE, shareTypeEnum);
        });
        shareDDBan.setOnClickListener(v -> {
            ShareUtils.share(bottomDialog, context, title, url, SHARE_MEDIA.DINGTALK, shareTypeEnum);
        });
        textView.setOnClickListener(v -> bottomDialog.dismiss());


        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();

        // 设置弹窗在底部
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }



    /**
     * Like showConfirmDialog, except the right button closes the dialog only while the left button
     * is shown. With leftBtn "GONE", no button closes it and back and outside touches are blocked.
     * After confirming, it stays on screen, and this method returns no handle to it.
     */
    public static void showConfirmDialogKeepOpen(Context context, String content, String title, String leftBtn, String rightBtn, ItemClickListener<String> listener) {
        final Dialog bottomDialog = createBottomDialog(context);

        bottomDialog.setContentView(R.layout.dialog_confirm);// 加载布局文件


        TextView tvTitle = bottomDialog.findViewById(R.id.tv_title);
        TextView tvContent = bottomDialog.findViewById(R.id.tvContent);
        TextView tvLeft = bottomDialog.findViewById(R.id.tvLeft);
        TextView tvRight = bottomDialog.findViewById(R.id.tvRight);

        if (leftBtn.equals("GONE")) tvLeft.setVisibility(View.GONE);
        if (content.equals("GONE")) tvContent.setVisibility(View.GONE);
        if (title.equals("GONE")) tvTitle.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(leftBtn);
        tvRight.setText(rightBtn);

        tvLeft.setOnClickListener(v -> bottomDialog.dismiss());
        tvRight.setOnClickListener(v -> {
            listener.onItemClick2(v, "");
            // Tests the same leftBtn value that set the left button's visibility above, so the
            // dialog closes exactly when the left button is visible.
            if (!leftBtn.equals("GONE")) bottomDialog.dismiss();
        });

        bottomDialog.setCancelable(false);
        bottomDialog.show();

    }

    /**
     * Same loading dialog as showLoadingDialog, except an outside touch closes it; the back key
     * still does not.
     */
    public static Dialog showCancelableLoadingDialog(Context context, String loadingMsg) {
        Dialog bottomDialog = createBottomDialog(context);
        bottomDialog.setContentView(R.layout.dialog_loding);

        if (loadingMsg.equals("")) {
            bottomDialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            ((TextView) bottomDialog.findViewById(R.id.tv_title)).setText(loadingMsg);
        }

        ImageView imageView = bottomDialog.findViewById(R.id.icon_load_gray);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_gray);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        imageView.setAnimation(animation);

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();

        return bottomDialog;
    }

    /**
     * Closes only the dialog from the latest showPerfectDataDialog call. The field is not cleared,
     * so a second call dismisses the same dialog again.
     */
    public static void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.getClass().toString();
            confirmDialog.dismiss();
        }
    }

    /**
     * layoutRes is the picker's layout, which holds the R.id.tvConfirm button. Only options1
     * reaches the listener; the other values and the view are dropped. datas is set after the
     * picker is built and before it is shown.
     */
    public static void showPickerDialog(Activity activity, int layoutRes, List<String> datas, LabelSelectListener listener) {

        // setDecorView gives the activity's content view as the parent the picker is shown in.
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.onSelected(options1);
            }
        })
                .setTextColorCenter(Color.parseColor("#101D34"))//文字颜色
                .setLineSpacingMultiplier(2.5f)//条目间距倍数
                .setDividerColor(Color.parseColor("#ECF0F5"))//分割线颜色
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(layoutRes, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // customLayout runs during build, before pickerView is assigned. The click
                        // comes later and reads the static field at that moment, so it reaches
                        // this picker unless another showPickerDialog call has replaced it.
                        v.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                            // returnData fires onOptionsSelect with the current wheel position,
                            // which calls listener.onSelected; the picker is dismissed only after
                            // that.
                            @Override
                            public void onClick(View view) {
                                /**
                                 * 点击确定按钮
                                 */
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setItemVisibleCount(9)//显示条目
                .build();

        // Only the confirm button calls returnData. An outside tap closes the picker without
        // calling listener.
        pickerView.setPicker(datas);
        pickerView.show();
    }

    /**
     * Two-button dialog built from string resource ids. A msg_res_id of 0 selects the
     * dialog_ask_retry_manualinput layout and sets no message; any other id uses dialog_confirm
     * with that message. Left reports CANCEL and right reports CONFIRM, each before dismissing.
     * With a null listener the buttons do nothing.
     */
    public static void showRetryDialog(final Context context, final int title_res_id, final int msg_res_id, final int left_btn_res_id,
                                       final int right_btn_res_id, final DialogActionListener listener, final boolean cancelable) {
        try {
            final View dialogView;
            if (msg_res_id == 0) {
                dialogView=LayoutInflater.from(context).inflate(R.layout.dialog_ask_retry_manualinput, null);
            } else {
                dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
                ((TextView)dialogView.findViewById(R.id.tvContent)).setText(context.getString(msg_res_id));
            }

            ((TextView)dialogView.findViewById(R.id.tv_title)).setText(context.getString(title_res_id));

            final TextView tvLeft =  dialogView.findViewById(R.id.tvLeft);
            tvLeft.setText(context.getString(left_btn_res_id));
            final TextView tvRight = dialogView.findViewById(R.id.tvRight);
            tvRight.setText(context.getString(right_btn_res_id));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            builder.setCancelable(cancelable);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                }
            });

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CONFIRM);
                        dialog.dismiss();
                    }
                }
            });
            // The back key reports CANCEL and dismisses. It returns false, so cancelable still
            // applies to the default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of showRetryDialog that takes plain strings and always uses dialog_confirm. Its
     * buttons, back key and outside touches behave the same way.
     */
    public static void showConfirmDialogWithButtons(final Context context, final String title, final String message,
                                                   final String left_btn_text, final String right_btn_text,
                                                   final DialogActionListener listener, final boolean cancelable) {
        try {
            final View dialogView;
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            ((TextView)dialogView.findViewById(R.id.tvContent)).setText(message);

            ((TextView)dialogView.findViewById(R.id.tv_title)).setText(title);

            final TextView tvLeft =  dialogView.findViewById(R.id.tvLeft);
            tvLeft.setText(left_btn_text);
            final TextView tvRight = dialogView.findViewById(R.id.tvRight);
            tvRight.setText(right_btn_text);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            builder.setCancelable(cancelable);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                }
            });

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CONFIRM);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Permission prompt. The message names the app title and permission_display_name; when
     * is_wifi_config is true it instead says that configuring Wi-Fi needs location turned on. The
     * buttons report CANCEL or CONFIRM and then dismiss; with a null listener neither button
     * reacts.
     */
    @SuppressLint("StringFormatMatches")
    public static void showPermissionSettingDialog(Activity activity, int confirm_btn_res_id, int cancel_btn_res_id,
                                                   DialogActionListener listener, String permission_display_name, boolean is_wifi_config) {
        try {
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission_setting, null);
            // %1$s and %2$s are positional placeholders, so the app title fills the first slot and
            // the permission name fills the second.
            if (!is_wifi_config) {
                ((TextView) dialogView.findViewById(R.id.dialog_message)).setText(String.format("请前往设置>权限管理>%1$s授权应用%2$s权限",
                        activity.getString(R.string.app_title), permission_display_name));
            } else {
                ((TextView) dialogView.findViewById(R.id.dialog_message)).setText("配置Wi-Fi需要开启定位功能");
            }

            final TextView tvCencel = (TextView) dialogView.findViewById(R.id.cancel_btn);
            tvCencel.setText(activity.getString(cancel_btn_res_id));
            final TextView tvConfirm = (TextView) dialogView.findViewById(R.id.ok_btn);
            tvConfirm.setText(activity.getString(confirm_btn_res_id));

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            // With cancelable false and no key listener, neither back nor outside touches close
            // the dialog; only the two buttons do.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            tvCencel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CANCEL);
                        dialog.dismiss();
                    }
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(DialogActionListener.CONFIRM);
                        dialog.dismiss();
                    }
                }
            });


            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
