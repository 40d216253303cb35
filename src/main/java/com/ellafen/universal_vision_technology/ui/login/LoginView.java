/*
 * Mosby view contract the login presenter reports to: a signed-in user with its login type, a sent
 * phone code, a login failure, and the one-login flag.
 */
package com.ellafen.universal_vision_technology.ui.login;

import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.LoginTypeEnum;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * @description view
 */

public interface LoginView extends MvpView {
    void onLoginSuccess(UserInfo data, LoginTypeEnum loginType);

    void onCodeSent();

    void onLoginFailed();

    void showOneLogin(String s);
}
