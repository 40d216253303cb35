/*
 * Drives the login screen's network work: each public method builds a string map of form
 * parameters, enqueues a request through ApiClient and, on success, hands the returned user or
 * flag to the attached LoginView. Account login is a two-step chain that fetches a per-user salt
 * first and only then sends the salted password hash. Third-party login goes through UMeng:
 * loginByPlatform starts the platform authorization, and authListener receives the result and
 * posts it to the server. Only success handlers are overridden here, so other outcomes fall to
 * BaseResponseCallback's inherited methods.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.OneLogin;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.LoginTypeEnum;
import com.ellafen.universal_vision_technology.utils.MD5Utils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @description Presenter
 */
public class LoginPresenter extends LifePresenter<LoginView> {

    /**
     * Salt from the most recent getSaltCode reply; it is written and read only inside that reply's
     * callback, so each account login overwrites it.
     */
    private String saltCode = null;

    public void onPlatformInfo(String loginID, String loginName, String unionId) {


    }

    /**
     * Nothing is sent for the login itself until the salt lookup succeeds; if that lookup fails,
     * no login request is made and the view gets no callback from this method.
     */
    public void loginByAccount(boolean oneLogin, final String userName, final String password, String registrationID) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        /*
         * 获取盐值
         */
        ApiClient.getApi().getSaltCode(params).enqueue(new BaseResponseCallback<DataResponse<Map<String,String>>>() {
            @Override
            public void onSuccess(Call<DataResponse<Map<String,String>>> call, DataResponse<Map<String,String>> response) {
                // The hash input is the plain password followed directly by the salt, so password
                // "abc" with salt "x9" gives md5("abcx9"); a reply without a "saltCode" entry
                // yields null, which Java concatenates as the text "null".
                saltCode = response.data.get("saltCode");
                String enPsd = MD5Utils.md5(password + saltCode);
                // A fresh map is built because the outer one carries only the user name; this
                // second request goes through getInitializedApi rather than getApi.
                Map<String, String> params = new HashMap<>();
                params.put("userName", userName);
                params.put("password", enPsd);
                params.put("registrationId", registrationID);
                ApiClient.getInitializedApi().accountLogin(params).enqueue(new BaseResponseCallback<DataResponse<UserInfo>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                        getView().onLoginSuccess(response.data, LoginTypeEnum.ACCOUNT);
                    }
                });

            }
        });

    }

    /**
     * Asks the server to send a code to the phone; on success the view is told first, then the
     * server's message text is shown as a toast.
     */
    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClient.getInitializedApi().getPhoneCode(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                getView().onCodeSent();
                MessageToast.showMessage(response.msg);
            }
        });
    }

    /**
     * The code is the one requested through sendCode; registrationID is passed through as given,
     * without the empty-value fallback that the platform and Alipay paths apply.
     */
    public void loginByMobile(String mobile, String code, String registrationID) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("registrationId", registrationID);
        ApiClient.getInitializedApi().mobileLogin(params).enqueue(new BaseResponseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onSuccess(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                getView().onLoginSuccess(response.data, LoginTypeEnum.MOBILE);

            }
        });
    }


    /**
     * Records the type of the last recognised loginByPlatform call; an unrecognised type leaves it
     * as it was.
     */
    private int loginType;

    /**
     * 平台登录
     *
     * @param type   0:微信登陆 1:QQ登陆 2:微博登陆
     */
    public void loginByPlatform(Activity act, int type) {
        // Any type other than 0, 1 or 2 matches no case, so nothing is started; the authorization
        // runs asynchronously and its outcome arrives in authListener.
        switch (type) {
            case 0:
                //微信登陆
                UMShareAPI.get(act).getPlatformInfo(act, SHARE_MEDIA.WEIXIN, authListener);
                loginType = type;
                break;
            case 1:
                //qq登陆
                UMShareAPI.get(act).getPlatformInfo(act, SHARE_MEDIA.QQ, authListener);
                loginType = type;
                break;
            case 2:
                //微博登陆
                UMShareAPI.get(act).getPlatformInfo(act, SHARE_MEDIA.SINA, authListener);
                loginType = type;
                break;
        }
    }

    /**
     * Field initialiser, so the listener exists as soon as the presenter is constructed, before
     * any loginByPlatform call hands it to UMeng.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String text = "";
            for(String key : map.keySet()){
                text = text + key + " : " + map.get(key) + "\n";
            }

            // The profile keys uid, name and iconurl feed onPlatformInfo, while the server request
            // below uses the openid, unionid and accessToken keys; a key missing from the map puts
            // null into the request.
            String openId = map.get("uid");
            String nickName = map.get("name");
            String headImgUrl = map.get("iconurl");
            onPlatformInfo(openId, nickName, headImgUrl);

            // When the push service has no registration ID yet, a fixed literal is sent instead,
            // so the registrationId parameter is never empty.
            String registrationID = JPushInterface.getRegistrationID(App.getInstance());
            if (StringUtils.isEmpty(registrationID)) {
                registrationID = "123123";
            } else {

                registrationID = JPushInterface.getRegistrationID(App.getInstance());
            }
            Map<String, String> params = new HashMap<>();
            params.put("openId",map.get("openid"));
            params.put("unionId",map.get("unionid"));
            params.put("accessToken",map.get("accessToken"));
            params.put("registrationId", registrationID);
            ApiClient.getApi().wechatLogin(params).enqueue(new BaseResponseCallback<DataResponse<UserInfo>>() {
                @Override
                public void onSuccess(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                    getView().onLoginSuccess(response.data, LoginTypeEnum.WECHAT);

                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorization errors only show a toast; LoginView.onLoginFailed is not called here.
            ToastUtils.showUpdatingLong("登录失败");

        }

        // A cancelled authorization ends the flow with no message and no view callback.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * authCode comes from the caller's Alipay authorization; the same registration-ID fallback as
     * the platform path applies before the request.
     */
    public void loginByAlipay(String authCode) {

        String registrationID = JPushInterface.getRegistrationID(App.getInstance());
        if (StringUtils.isEmpty(registrationID)) {
            registrationID = "123123";
        } else {

            registrationID = JPushInterface.getRegistrationID(App.getInstance());
        }
        Map<String, String> params = new HashMap<>();
        params.put("authCode",authCode);
        params.put("registrationId", registrationID);
        ApiClient.getApi().alipayLogin(params).enqueue(new BaseResponseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onSuccess(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                getView().onLoginSuccess(response.data, LoginTypeEnum.ALIPAY);

            }
        });
    }

    /**
     * Sends an empty parameter map; the returned isOneLogin value goes to the view unchanged.
     */
    public void checkOneLogin(){
        HashMap<Object, Object> params = new HashMap<>();
        ApiClient.getApi().checkOneLogin(params).enqueue(new BaseResponseCallback<DataResponse<OneLogin>>() {
            @Override
            public void onSuccess(Call<DataResponse<OneLogin>> call, DataResponse<OneLogin> response) {
                getView().showOneLogin(response.data.isOneLogin);
            }
        });
    }
}
