/*
 * Profile screen showing avatar, name, phone, company, region, user label and the WeChat and
 * Alipay bind state. The presenter loads base info and labels, then calls back showBaseInfo and
 * showUserLabels to fill the views. Clicks start the name editor, gallery, phone screens, the
 * label picker and bind or unbind flows. The bind state lives only in the text of tvBindWeChat and
 * tvBindAlipay, which onBindResult and onCodeSent rewrite and onClick compares against the
 * state_bind string. onResume reruns initEvent, so data reloads whenever the screen returns to the
 * front.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.LabelSelectListener;
import com.ellafen.universal_vision_technology.ui.accountmang.AccUpAct;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.mine.UpNameAct;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import retrofit2.Call;

public class BasicInAct extends BaseMvpAct<BasicInView, BasicInPresenter> implements BasicInView {

    @BindView(R.id.image)
    ImageView ivHead;
    @BindView(R.id.etUserName)
    TextView etUserName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvCompany)
    TextView tvCompany;

    @BindView(R.id.tvAl)
    TextView tvAl;
    @BindView(R.id.tvUserLable)
    TextView tvUserLable;
    /**
     * Kept in step with userLabels: the picker index chosen on labelNames is used to read the
     * matching entry in userLabels, and showUserLabels replaces both together.
     */
    List<String> labelNames = new ArrayList<>();
    List<UserLabelBean> userLabels;
    @BindView(R.id.llSaleContainer)
    LinearLayout llSaleContainer;
    @BindView(R.id.tvBindWeChat)
    TextView tvBindWeChat;
    @BindView(R.id.tvBindAlipay)
    TextView tvBindAlipay;
    @BindView(R.id.WeCHatLl)
    LinearLayout WeCHatLl;
    @BindView(R.id.AliLl)
    LinearLayout AliLl;

    /**
     * Same value as the request code passed to the storage permission request in onClick.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 110;
    /**
     * Taken from the "tvLevel" intent extra and shown as the label text until a picker selection
     * replaces it.
     */
    String level;
    private MinBean minInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_in;
    }

    @NonNull
    @Override
    public BasicInPresenter createPresenter() {
        return new BasicInPresenter();
    }

    /**
     * Index last picked in the label dialog; valid only for the lists current at that moment.
     */
    int selectedLabelIndex = 0;



    /**
     * Any type other than "WECHAT" is treated as Alipay, and type must be non-null because equals
     * is called on it.
     */
    @Override
    public void onBindResult(String type, String message) {
        if (type.equals("WECHAT")) {
            tvBindWeChat.setText(getString(R.string.state_bind));
            MessageToast.showMessage(message);

        } else {
            tvBindAlipay.setText(getString(R.string.state_bind));
            MessageToast.showMessage(message);
        }

    }

    /**
     * Shared by the WeChat bind request (getPlatformInfo) and the unbind request (deleteOauth) in
     * onClick.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String name = "";
            for (String key : data.keySet() ) {
                name += key + " : " + data.get(key) + "\n";
            }
            // Missing "openid" or "unionid" keys pass null; the presenter's result comes back
            // through onBindResult.
            getPresenter().bindAccount("WECHAT", data.get("openid"), data.get("unionid"));
        }

        /**
         * @desc 授权错误的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * 绑定支付宝
     */
    public void startAlipayAuth() {
        final Map<String, String> map = new HashMap<>();
        map.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // The callback acts only while this reference still resolves.
        WeakReference<Context> activityWeakReference = new WeakReference<>(this);

        OpenAuthTask alipay = new OpenAuthTask(this);
        alipay.execute("__alipaysdkdemo__", OpenAuthTask.BizType.AccountAuth, map, new OpenAuthTask.Callback() {
            /**
             * @param status    返回码
             * @param msg       返回码描述
             * @param extraInfo 其他扩展信息
             */
            @Override
            public void onResult(int status, String msg, Bundle extraInfo) {
                if (activityWeakReference.get() != null) {
                    // On a "SUCCESS" result code the auth_code is sent as the Alipay identifier
                    // with an empty second id; other codes do nothing.
                    if (extraInfo.getString("result_code").equals("SUCCESS")) {
                        String auth_code = extraInfo.getString("auth_code");
                        getPresenter().bindAccount("ALIPAY", auth_code, "");
                    }

                }

            }
        }, true);

    }

    /**
     * Null input leaves the views unchanged.
     */
    @Override
    public void showBaseInfo(BaseInfoBean baseInfoBean) {
        if (baseInfoBean == null) {
            return;
        }
        // The avatar URL is the CDN prefix plus headImg, unlike showHeadImage, which loads its URL
        // as given.
        ImageLoader.loadAvatar(ivHead, AppConfig.cdnImageUrl + baseInfoBean.headImg);
        etUserName.setText(baseInfoBean.name);
        tvTel.setText(baseInfoBean.mobile);
        if (tvTel.getText().toString().equals(baseInfoBean.mobile)){
            ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                }
            });
        }
        tvCompany.setText(baseInfoBean.companyName);
        tvAl.setText(baseInfoBean.regionSecName);

        // Only the string "1" counts as bound; any other value, including null, shows the unbound
        // text.
        tvBindWeChat.setText("1".equals(baseInfoBean.isBoundWechat) ? getString(R.string.state_bind) : getString(R.string.state_unbind));
        tvBindAlipay.setText("1".equals(baseInfoBean.isBoundAlipay) ? getString(R.string.state_bind) : getString(R.string.state_unbind));
        // TextUtils.isEmpty covers null too, so a missing company hides the sales row.
        llSaleContainer.setVisibility(TextUtils.isEmpty(baseInfoBean.companyName) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onLabelDeleted() {
        ToastUtil.toastShortMessage("修改成功");
    }


    /**
     * Called on start and again from onResume, so each call re-requests base info and labels and
     * rereads the level extra.
     */
    @Override
    protected void initEvent() {
        getPresenter().loadBaseInfo();
        //先展示标签
        getPresenter().loadUserLabels();
        level = getIntent().getStringExtra("tvLevel");
        tvUserLable.setText(level);

        //支付宝和微信登录是否展示
        if (!SpUtils.isThirdPartyLoginEnabled()) {
            WeCHatLl.setVisibility(View.GONE);
            AliLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeadImage(String headImg) {
        ImageLoader.loadImageDirect(ivHead, headImg);
    }


    /**
     * Null data is ignored. Code 10 carries a new nickname from UpNameAct; any other code with
     * RESULT_OK is read as picker output, and only code 20 uploads it. For example, three images
     * picked under code 20 become three ChevroLocalMedia passed to uploadImagesOneByOne.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(data.getStringExtra("nickName"))) {
                        etUserName.setText(data.getStringExtra("nickName"));
                    }
                }
            } else {
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    List<ChevroLocalMedia> resultList = new ArrayList<>();
                    if (null != result && result.size() > 0) {
                        for (LocalMedia localMedia : result) {
                            ChevroLocalMedia chevroLocalMedia = new ChevroLocalMedia(localMedia);
                            resultList.add(chevroLocalMedia);
                        }
                        if (20 == requestCode) {
                            getPresenter().uploadImagesOneByOne(this, resultList);
                        }
                    }

                }
            }
        }

    }


    /**
     * Name, avatar, label and Alipay-bind clicks are limited to one per 1000 ms; phone and WeChat
     * clicks have no such check.
     */
    @SuppressLint("RestrictedApi")
    @OnClick({R.id.image, R.id.etUserName, R.id.llModifyPhoneNum, R.id.tvUserLable, R.id.tvBindWeChat, R.id.tvBindAlipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etUserName:
                if (!AppUtils.isClickAllowed(1000)) {
                    break;
                }
                // Request code 10 routes the returned nickname to the first branch of
                // onActivityResult.
                startActivityForResult(new Intent(this, UpNameAct.class), 10);
                break;
            case R.id.image:
                if (!AppUtils.isClickAllowed(1000)) {
                    break;
                }
                // With both storage permissions, the gallery opens; otherwise a dialog explains
                // the need first.
                if (EasyPermissions.hasPermissions(App.getInstance().getCurrentActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getPresenter().openGallery3(this);
                } else {
                    DialogUtils.showRetryDialog(App.getInstance().getCurrentActivity(), R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, index -> {
                        // Only index 1 from the dialog triggers the permission request, using code
                        // 110.
                        if (index == 1) {
                            PermissionHelper.newInstance(App.getInstance().getCurrentActivity())
                                    .directRequestPermissions(110, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }, false);
                }
                break;


            case R.id.llModifyPhoneNum:
                //已绑定手机号
                if (!TextUtils.isEmpty(tvTel.getText().toString().trim())) {
                    startActivity(new Intent(this, AccUpAct.class).putExtra("type","phonenum"));
                } else {
                    //先绑定手机号
                    startActivity(new Intent(this, BindPhoneAct.class));
                }
                break;

            case R.id.tvUserLable:
                if (!AppUtils.isClickAllowed(1000)) {
                    break;
                }
                // If labels have not loaded yet, labelNames is the empty initial list.
                DialogUtils.showPickerDialog(this, R.layout.dialog_select, labelNames, new LabelSelectListener() {
                    @Override
                    public void onSelected(Object obj) {
                        // The picked index sets the shown text and deletes the label at the same
                        // index in userLabels; onLabelDeleted then shows the success toast.
                        selectedLabelIndex = (int) obj;
                        tvUserLable.setText(labelNames.get(selectedLabelIndex));
                        getPresenter().deleteUserLabel(userLabels.get(selectedLabelIndex).id);
                    }
                });
                break;
            case R.id.tvBindWeChat:
                // Shown text equal to state_bind means bound, so this branch unbinds; anything
                // else starts binding.
                if (tvBindWeChat.getText().toString().equals(getString(R.string.state_bind))) {
                    //执行解绑 手机号已绑定可以解绑
                    if (!TextUtils.isEmpty(tvTel.getText().toString().trim())) {
                        DialogUtils.showConfirmDialog(this, "是否解绑微信", getString(R.string.tips), getString(R.string.cancle), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                            @Override
                            public void onItemClick2(View view, String data) {
                                //取消授权
                               UMShareAPI.get(BasicInAct.this).deleteOauth(BasicInAct.this, SHARE_MEDIA.WEIXIN, authListener);
                                getPresenter().sendCode("WECHAT");
                            }
                        });
                    } else {
                        //手机号未绑定，提示先绑定手机号
                        MessageToast.showMessage("请绑定手机号才能解绑");
                    }

                } else {
                    // Binding runs through authListener.onComplete, then the presenter's
                    // bindAccount, then onBindResult.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;

            case R.id.tvBindAlipay:
                if (tvBindAlipay.getText().toString().equals(getString(R.string.state_bind))) {
                    //执行解绑
                    if (!TextUtils.isEmpty(tvTel.getText().toString().trim())) {
                        DialogUtils.showConfirmDialog(this, "是否解绑支付宝", getString(R.string.tips), getString(R.string.cancle), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                            @Override
                            public void onItemClick2(View view, String data) {
                                // Alipay unbinding only calls the presenter; no SDK authorization
                                // is removed here.
                                getPresenter().sendCode("ALIPAY");
                            }
                        });
                    } else {
                        MessageToast.showMessage("请绑定手机号才能解绑");
                    }

                } else {
                    if (!AppUtils.isClickAllowed(1000)) {
                        break;
                    }
                    startAlipayAuth();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the loads so changes made on the phone or name screens show up on return.
        initEvent();
    }

    @Override
    public void showUserLabels(List<UserLabelBean> userLables, List<String> tempLabelNames) {
        userLabels = userLables;
        labelNames = tempLabelNames;
    }

    /**
     * Marks the given account as unbound and shows the message; any type other than "WECHAT" is
     * treated as Alipay.
     */
    @Override
    public void onCodeSent(String type, String msg) {
        if (type.equals("WECHAT")) {
            tvBindWeChat.setText(getString(R.string.state_unbind));
            MessageToast.showMessage(msg);
        } else {
            tvBindAlipay.setText(getString(R.string.state_unbind));
            MessageToast.showMessage(msg);
        }
    }

}
