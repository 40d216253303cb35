/*
 * Account management menu with two entries. Account cancellation opens AccountCanceAct directly.
 * Password change first fetches the user's profile. If the user is logged in and the profile has
 * no mobile number, a dialog offers to open BindPhoneAct. Otherwise, and whenever the user is not
 * logged in, it opens ForgetAct with an empty "phone" extra. The last non-null profile is kept in
 * userInfo across taps.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

/**
 * @function: 账号管理
 */
public class AccountManagerActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @OnClick({R.id.tv_account_log_off, R.id.tv_password_modify})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_account_log_off:
                startActivity(new Intent(this,AccountCanceAct.class));
                break;
            case R.id.tv_password_modify:
                // The profile is fetched on every tap, so a number bound in BindPhoneAct counts on
                // the next tap.
                ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                        if (UserSession.getInstance().isLogin()){
                            // A null data keeps the earlier userInfo. If no profile has ever
                            // arrived, the tap does nothing.
                            if (response.data!=null){
                                userInfo = response.data;
                            }
                            if (userInfo == null){
                                return;
                            }
                            // A mobile that StringUtils.isEmpty reports as empty leads to the
                            // bind-phone prompt.
                            if (StringUtils.isEmpty(userInfo.mobile)){
                                DialogUtils.showConfirmDialog(AccountManagerActivity.this,
                                        getString(R.string.qing_bang_phone), getString(R.string.tips),
                                        getString(R.string.cancel), getString(R.string.qian_wang),
                                        new DialogUtils.ItemClickListener<String>() {

                                            @Override
                                            public void onItemClick2(View view, String s) {
                                                startActivity(new Intent(AccountManagerActivity.this, BindPhoneAct.class));
                                            }
                                        });
                            }else {
                                // Both ForgetAct branches pass an empty "phone" extra, not the
                                // fetched number.
                                startActivity(new Intent(AccountManagerActivity.this, ForgetAct.class).putExtra("phone",""));
                            }
                        }else {
                            startActivity(new Intent(AccountManagerActivity.this,ForgetAct.class).putExtra("phone",""));

                        }
                    }
                });
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initEvent() {

    }
    /**
     * The cached profile. It is null until the first response that carries data.
     */
    private MinBean userInfo;
}
