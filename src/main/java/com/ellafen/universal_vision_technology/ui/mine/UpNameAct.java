/*
 * Screen for changing the user's nickname. Save runs validateAndSubmit, which trims the input,
 * rejects empty or over-length names with a toast, and otherwise sends the name through
 * modifyNickName. On success the new name is returned to the caller as the "nickName" result extra
 * and the screen closes.
 */
package com.ellafen.universal_vision_technology.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.ReViewBean;
import com.ellafen.universal_vision_technology.ui.mine.review.ReViewPresenter;
import com.ellafen.universal_vision_technology.ui.mine.review.ReViewView;
import com.ellafen.universal_vision_technology.utils.MessageToast;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UpNameAct extends BaseMvpAct<ReViewView, ReViewPresenter> implements ReViewView {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSave)
    TextView tvSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_name;
    }

    @NonNull
    @Override
    public ReViewPresenter createPresenter() {
        return new ReViewPresenter();
    }

    /**
     * "  Bob  " becomes "Bob" and is submitted, while an input of only spaces trims to empty and
     * shows the not-null message. Validation returns early, so at most one request is sent per
     * click.
     */
    private void validateAndSubmit(View view) {
        String name;
        name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageToast.showMessage(getString(R.string.up_name_not_null));
            return;
        }

        // The length counts UTF-16 chars, so 20 Chinese characters pass and 21 are rejected.
        if (name.length()>20){
            MessageToast.showMessage("用户名不能超过20个字符");
            return;
        }
        updateNickName(name);
    }

    /**
     * Only the success path is handled here; the result and finish happen only after the server
     * call succeeds.
     */
    public void updateNickName(String nickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        ApiClient
                .getApi()
                .modifyNickName(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        MessageToast.showMessage(getString(R.string.update_success));
                        // BasicInAct starts this screen with request code 10 and reads this extra
                        // to update its displayed name.
                        setResult(RESULT_OK,new Intent().putExtra("nickName",nickName));
                        finish();
                    }
                });
    }

    @Override
    protected void initEvent() {
        // Save is the only trigger for submission.
        tvSave.setOnClickListener(this::validateAndSubmit);
    }


    @Override
    public void showReviews(List<ReViewBean> reViewBeans) {

    }
}
