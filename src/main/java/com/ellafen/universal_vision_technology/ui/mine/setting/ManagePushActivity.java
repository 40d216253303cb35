/*
 * Settings screen with one push switch. initEvent shows the saved preference, true when nothing is
 * stored. A tap on the managePush view reads the switch and asks the server to close or open push.
 * Only a successful reply saves the new value and moves the switch, so the switch follows the
 * server's confirmed state.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 推送管理：一个开关，打开/关闭服务器对本机的消息推送。开关状态在服务器确认后保存。
 */
public class ManagePushActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    /** 推送开关状态，默认打开；退出登录时 SettingAct 删除它 */
    public static final String PUSH_OPEN = "isPush";

    @BindView(R.id.btnSwitch)
    Switch btnSwitch;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_push;
    }

    @Override
    protected void initEvent() {
        getTitleView().setTitle(getString(R.string.manage_push_title));
        // A missing preference counts as enabled.
        btnSwitch.setChecked(SpUtils.getBoolean(PUSH_OPEN, true));
    }

    @OnClick(R.id.managePush)
    public void OnClick(View view) {
        // A checked switch means push is on now, so the tap asks to turn it off; unchecked asks to
        // turn it on.
        if (btnSwitch.isChecked()) {
            ApiClient.getApi().closeJPush().enqueue(new BaseResponseCallback<DataResponse<String>>() {
                @Override
                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                    setPushOpen(false);
                }
            });
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Opening sends this device's JPush registration id in the body under the key
            // registrationId; closing sends no body.
            map.put("registrationId", JPushInterface.getRegistrationID(this));
            ApiClient.getApi().openJPush(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                @Override
                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                    setPushOpen(true);
                }
            });
        }
    }

    /**
     * Shared by both replies: it saves the preference first, then updates the switch. Only
     * onSuccess calls it, so on failure both stay as they were.
     */
    private void setPushOpen(boolean open) {
        SpUtils.putBoolean(PUSH_OPEN, open);
        // The reply arrives asynchronously and may come after the view field is cleared, so the
        // switch is touched only if still bound; the preference is saved either way.
        if (btnSwitch != null) {
            btnSwitch.setChecked(open);
        }
    }
}
