/*
 * Drives the settings screen: it shows the version and whether an update is pending, shows the
 * cache size, and routes each row's tap to a page, dialog or action. initEvent starts two server
 * requests, a version check that fills latestVersion and a config lookup that fills serviceEmail;
 * both answer later, so the version row ignores taps until latestVersion is set and Contact Us
 * shows an empty address until the email arrives. Logout runs as a chain: confirm dialog, server
 * logout, chat SDK logout, then local cleanup and the login screen, and a failure at either remote
 * step stops it with a toast.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.VersionBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.VersionChecker;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.king.app.updater.AppUpdater;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 设置
 */

public class SettingAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.tvVersionUpdate)
    TextView tvVersionUpdate;
    /**
     * Update indicator; initEvent hides it when the version check reports isUpdate "1" and shows
     * it for any other value.
     */
    @BindView(R.id.civUpdate)
    ImageView civUpdate;
    @BindView(R.id.qchc)
    LinearLayout qchc;
    /**
     * Shows the formatted cache size from CacheUtils, refreshed after each clear.
     */
    @BindView(R.id.hcdx)
    TextView hcdx;

    /**
     * Null until the version callback runs; the version row's click handler checks for null before
     * use, and showUpdateDialog relies on that check.
     */
    VersionBean latestVersion;
    private LinearLayout qrCodeLayout;

    /**
     * Shows a confirm dialog whose confirm action starts a download only when isUpdate equals "0",
     * using the file host prefix from AppConfig joined with the bean's download path; for any
     * other value the confirm callback does nothing.
     */
    public void showUpdateDialog(String title, String cancelName) {
        DialogUtils.showConfirmDialog(this, title, getString(R.string.tips), cancelName, getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
            @Override
            public void onItemClick2(View view, String item) {
                if (latestVersion.isUpdate.equals("0")) {
                    new AppUpdater.Builder()
                            .setUrl(AppConfig.fileDownloadUrl + latestVersion.downloadUrl)
                            .build(SettingAct.this)
                            .start();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler through SettingAct_ViewBinding,
        // which looks them up in the window's decor view, so the layout must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        qrCodeLayout = findViewById(R.id.ewm);
        tvVersionUpdate.setText("V 2.2.45");
        // Asynchronous: the callback stores the bean and sets the indicator once the check
        // returns.
        VersionChecker.checkVersion(this, new VersionChecker.VersionCallback() {
            @Override
            public void onVersionReceived(VersionBean versionBean) {
                latestVersion = versionBean;
                if (versionBean.isUpdate.equals("1")) {
                    civUpdate.setVisibility(View.GONE);
                } else {
                    civUpdate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs in the background; serviceEmail stays empty until the response arrives.
        loadServiceEmail();
        try {
            // The cache size is measured on this thread when the screen opens; a failure is only
            // logged and leaves the label as laid out.
            hcdx.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reused list for the Contact Us dialog, emptied before each use so it always holds a single
     * entry.
     */
    List<String> emailItems = new ArrayList<>();
    String serviceEmail = "";

    void loadServiceEmail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "SERVICE_EMAIL");
        // Asks the server for the config entry with code SERVICE_EMAIL.
        ApiClient.getApi().getConfigByCode(params).enqueue(new BaseResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(Call<DataResponse<Object>> call, DataResponse<Object> response) {
                Gson gson = new Gson();
                // The data field is untyped, so it is serialized back to JSON with Gson and parsed
                // as a JSONObject to read its content string; if that key is missing, the
                // exception is logged and serviceEmail keeps its old value.
                String json = gson.toJson(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    serviceEmail = jsonObject.getString("content");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A single handler for every tappable row, dispatched by view id; the binding class wires each
     * listed id to this method.
     */
    @OnClick({R.id.ll_account_manager, R.id.pbyc, R.id.llHelp, R.id.llAboutUs, R.id.llPolicy, R.id.llAgreeMent, R.id.tvContactUs, R.id.tvLogOut,
            R.id.qchc, R.id.rlVersionUpdate,R.id.ewm,R.id.managePush})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_manager:
                //账号管理
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.pbyc:
                //屏蔽与拉黑
                WebsAct.start5(this, "https://partner.example/apph5/#/subPackageD/blockList/blockList");
                break;
            case R.id.llHelp:
                //帮助
                WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsHelp/settingsHelp");
                break;
            case R.id.llAboutUs:
                //关于我们
                WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsAboutUs/settingsAboutUs");
                break;
            case R.id.llPolicy:
                //隐私政策
                WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                break;
            case R.id.llAgreeMent:
                //用户协议
                WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                break;
            case R.id.tvContactUs:
                //联系我们
                if (emailItems.size() > 0) {
                    emailItems.clear();
                }
                // The label and the address are joined with two spaces; if the email request has
                // not completed, the address part is empty.
                emailItems.add(String.format("%s  %s", getString(R.string.email_setting), serviceEmail));
                // Selecting the entry does nothing; the dialog only displays the address.
                DialogUtils.showBottomSelectDialog(this, emailItems, new DialogUtils.ItemClickListener<String>() {
                    @Override
                    public void onItemClick2(View view, String item) {

                    }
                });
                break;
            case R.id.ewm:
                startActivity(new Intent(this,QRcodeActivity.class));
                break;
            case R.id.tvLogOut:
                //退出登录
                DialogUtils.showConfirmDialog(SettingAct.this, getString(R.string.confirm_to_exit), getString(R.string.tips), getString(R.string.cancel), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                    // Runs only after the user confirms logout.
                    @Override
                    public void onItemClick2(View view, String item) {
                        // The server session is ended first; only a successful response moves on
                        // to the chat SDK logout.
                        ApiClient.getApi().exitLogin().enqueue(new BaseResponseCallback<DataResponse<String>>() {
                            @Override
                            public void onHttpError(int errorCode) {
                                // On an HTTP error the user stays logged in and is asked to retry.
                                super.onHttpError(errorCode);
                                MessageToast.showMessage("退出失败，请重试");
                            }

                            @Override
                            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                                // Logs out of the Tencent IM SDK; local data is cleared only after
                                // this succeeds, so an SDK error leaves the local session in place
                                // and shows the SDK's description in a toast.
                                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Clears the stored session, resets the saved language,
                                        // opens the login screen with the extra type set to
                                        // setting, and removes the push flag.
                                        UserSession.getInstance().clear();
                                        SpUtils.putString("language",null);
                                        startActivity(new Intent(SettingAct.this, LoginAct.class).putExtra("type","setting"));
                                        SpUtils.remove("isPush");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        String errorText = "onError: " + desc;
                                        MessageToast.showMessage(errorText);
                                    }
                                });
                            }
                        });
                    }
                });

                break;
            case R.id.qchc:
                //清除缓存
                DialogUtils.showConfirmDialog(this, getString(R.string.tian_chuan_nr), getString(R.string.clear_cache), getString(R.string.cancel), getString(R.string.Bleach_Now), new DialogUtils.ItemClickListener<String>() {
                    @Override
                    public void onItemClick2(View view, String item) {
                        // Deletes the cache directories, ignoring the result, then measures again
                        // so the label shows whatever remains.
                        CacheUtils.clearAllCache(SettingAct.this);
                        try {
                            hcdx.setText(CacheUtils.getTotalCacheSize(SettingAct.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.rlVersionUpdate:
                //版本更新
                if (latestVersion == null) {
                    // No version info has arrived yet, so the tap is ignored.
                    break;
                }
                // An isUpdate of "1" passes the current-version message with the cancel label
                // "GONE"; other values pass the update prompt with a cancel label, and
                // showUpdateDialog decides whether confirming downloads anything.
                if (latestVersion.isUpdate.equals("1")) {
                    showUpdateDialog(getString(R.string.current_version), "GONE");
                } else {
                    showUpdateDialog(getString(R.string.up_version), "取消");
                }
                break;
            case R.id.managePush:
                startActivity(new Intent(this,ManagePushActivity.class));
                break;
            default:
                break;
        }
    }
}
