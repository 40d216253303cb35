/*
 * Reply screen for one comment. The user types up to 300 characters while a counter shows the
 * length. The confirm button posts the text to replyComment with the comment id from the
 * "CommentId" intent extra, and the screen closes on success. HFActivity_ViewBinding fills the
 * four annotated fields.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 回复
 */
public class HFActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

  @BindView(R.id.content_id)
  EditText content;
  @BindView(R.id.max_num)
  TextView maxNum;
  @BindView(R.id.qx_text)
  TextView qx_text;
  @BindView(R.id.qd_text)
  TextView fs;
  private static final String TAG = HFActivity.class.getSimpleName();
  /**
   * The last text the watcher saw. It is null until the first edit, and submitComment treats null
   * as empty.
   */
  private CharSequence currentText;

  @NonNull @Override public LifePresenter<MvpView> createPresenter() {
    return new LifePresenter<>();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_h_f;
  }


  @Override protected void initEvent() {

    content.addTextChangedListener(new TextWatcher() {
      // Length after the most recent change; onTextChanged updates it and afterTextChanged shows
      // it as n/300.
      int textLength = 0;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before the change, so this shows the previous length; afterTextChanged then
        // replaces it with the new one.
        maxNum.setText(textLength + "/300");
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
        textLength = s.length();
      }

      @Override public void afterTextChanged(Editable s) {
        maxNum.setText(textLength + "/300");

      }
    });

    // Read once here and captured by the click lambda, so every submit uses the same id.
    String commentId = getIntent().getStringExtra("CommentId");
    fs.setOnClickListener(view -> submitComment(commentId,view));
    qx_text.setOnClickListener(view -> onCancelClick(view));
  }

  private void submitComment(String commentId,View view) {
    // Example: "   " has length 3 but trims to empty, so it is rejected with a toast and nothing
    // is sent.
    if (currentText == null || currentText.length() == 0 || StringUtils.isEmpty(
        currentText.toString().trim())) {
      MessageToast.showMessage("评论不能为空");
      return;
    }
    // Example: 301 characters fails here, while exactly 300 passes.
    if (currentText != null && currentText.length() > 300) {
      MessageToast.showMessage("最多可以输入300个文字");
      return;
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("commentId", commentId);
    // Sends the field's current, untrimmed text; currentText is used only for the checks above.
    map.put("content",content.getText().toString());
    ApiClient.getApi().replyComment(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
      @Override public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
        finish();
      }
    });

  }

  private void onCancelClick(View view) {
    finish();
  }

}
