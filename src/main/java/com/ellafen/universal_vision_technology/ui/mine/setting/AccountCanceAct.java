/*
 * Account cancellation screen. On start it loads explanatory HTML by config code "USER_LOGOUT" and
 * shows the Chinese or English text, chosen by the device language. Tapping continue opens a
 * confirm dialog, and confirming calls the cancel-account API. When the server message equals a
 * fixed success text, the screen shows a toast and starts LoginAct in a fresh task. A plain
 * LifePresenter is enough, because the activity makes its network calls itself.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AccountCanceAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.content)
    TextView content;

    @OnClick({R.id.tvContinueLogout})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tvContinueLogout:
                // The warning text is chosen by LanguageUtils.isChinese. The title and button
                // labels come from string resources.
                DialogUtils.showConfirmDialog(this,
                        LanguageUtils.isChinese(this) ? "您的账号即将被注销，注销后该账号信息将被清空，无法恢复"
                                : "Your account is about to be logged out, After logging out, the account information will be cleared and cannot be restored",
                        getString(R.string.tips), getString(R.string.cancel), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {

                            @Override
                            public void onItemClick2(View view, String s) {
                                // The cancellation request runs from the dialog's onItemClick2
                                // callback.
                                ApiClient.getApi().cancelAccount().enqueue(new BaseResponseCallback<DataResponse<String>>() {
                                    @Override
                                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                                        DataResponse<String> observerHelper = response;
                                        DataResponse<String> baseEntity = observerHelper;
                                        // Success is decided by the message text, not by a status
                                        // code. Any other message leaves the user on this screen
                                        // with no feedback. A null msg would throw.
                                        if (baseEntity.msg.equals("请求成功")) {
                                            Toast.makeText(AccountCanceAct.this, "注销成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(AccountCanceAct.this, LoginAct.class);
                                            // NEW_TASK with CLEAR_TASK removes every activity in
                                            // the task, including this one, so Back cannot return
                                            // to screens of the cancelled account.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                break;
        }
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cance;
    }

    /**
     * data has no fixed type, so Gson serialises it back to JSON and JSONObject re-parses it to
     * read the "content" or "contentEn" key. A missing key throws JSONException, which is caught
     * and logged, and the text stays unchanged.
     */
    void loadContent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "USER_LOGOUT");
        ApiClient.getApi().getConfigByCode(params).enqueue(new BaseResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(Call<DataResponse<Object>> call, DataResponse<Object> response) {
                String json = new Gson().toJson(response.data);
                try {
                    JSONObject object = new JSONObject(json);
                    // Html.fromHtml renders the markup in the configured text.
                    content.setText(Html.fromHtml(object.getString(LanguageUtils.isChinese(AccountCanceAct.this) ? "content" : "contentEn")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
