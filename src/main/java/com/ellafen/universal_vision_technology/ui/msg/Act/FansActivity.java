/*
 * Lists the user's followers with avatar, name and a follow-back button, and opens a follower's
 * profile page when their avatar is tapped. FansPresenter loads the pages using the user id that
 * initEmpty copies from UserSession. Tapping the button sends CARE or CANCEL to careUser,
 * depending on the button's current label. On success the label flips and the new state goes into
 * careStates, which convert checks before the server's isCare so recycled rows keep the changed
 * label.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.FansBean;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductDetView;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 粉丝
 */
public class FansActivity extends BaseLCEAct<FansBean, FansPresenter,BaseMvpLCEView<FansBean>>
    implements ProductDetView
{

  private RecyclerView fansList;
  private PtrClassicRefreshLayout refreshLayout;
  private ImageView backImage;
  /**
   * Keyed by follower id; true means followed and false means unfollowed by a tap on this screen.
   * Entries last only as long as the activity and take precedence over isCare from the loaded
   * data.
   */
  private final HashMap<String, Boolean> careStates = new HashMap<>();

  private void onBackClick(View view) {
    finish();
  }


  @Override protected int getLayoutId() {
    return R.layout.activity_fans;
  }

  @Override
  protected void convert(BaseViewHolder helper, com.ellafen.universal_vision_technology.bean.FansBean item) {
    helper.setText(R.id.name_tv, item.getName());
    ImageView image = (ImageView) helper.getView(R.id.tx_image);
    ImageLoader.loadAvatar(image,item.getHeadImg());
    Boolean cared = careStates.get(item.getId());
    // Example: with no entry and isCare "0" the button shows 回关. After a successful follow the
    // entry is true, so !cared is false and the row shows 取消关注 whatever isCare says.
    if (cared != null ? !cared : item.getIsCare().equals("0")){
      helper.setText(R.id.hg_id,"回关");
    }else {
      helper.setText(R.id.hg_id,"取消关注");
    }
    // Both ids are routed to onItemClick.
    helper.addOnClickListener(R.id.hg_id);
    helper.addOnClickListener(R.id.tx_image);

  }

  @Override protected int getItemLayout() {
    return R.layout.fans_item;
  }

  @Override protected void onItemClick(View view,FansBean item,int position) {
    switch (view.getId()) {
      case R.id.hg_id:
        // The clicked view is the button itself, so this lookup returns it. Its label then decides
        // the action, which keeps the request in step with what the user saw.
        TextView careText = (TextView) view.findViewById(R.id.hg_id);
        HashMap<String, String> map = new HashMap<>();
        // The label alone picks CARE over CANCEL; careStates and isCare are not consulted here.
        if (careText.getText().toString().equals("回关")) {
          map.put("careType", "CARE");
          map.put("careUserId", item.getId());
          ApiClient.getApi().careUser(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
              // The label flips only when the message equals 请求成功 exactly. The new state is kept
              // so a rebind redraws the same label.
              if (response.msg.equals("请求成功")) {
                careStates.put(item.getId(), true);
                careText.setText("取消关注");
              }
            }
          });
        } else {
          // Unfollow path. On success the entry becomes false, so convert shows 回关 again on
          // rebind.
          map.put("careType", "CANCEL");
          map.put("careUserId", item.getId());
          ApiClient.getApi().careUser(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
              if (response.msg.equals("请求成功")) {
                careStates.put(item.getId(), false);
                careText.setText("回关");
              }
            }
          });
        }
        break;
      case R.id.tx_image:
        // Opens the follower's profile page with their id as JSON params.
        JSONObject object = new JSONObject();
        try {
          object.put("userId",item.getId());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        WebsAct.start5(FansActivity.this,"https://mobile-portal.example/apph5/#/subPackageC/topic/topicUserHome/topicUserHome?params=" + object);
        break;
    }
  }

  @NonNull @Override protected RecyclerView createRecycler() {
    // Reads fields that initEmpty assigns, so initEmpty must have run first.
    setPtrFrameLayout(refreshLayout);
    return fansList;
  }

  @Override protected void initEmpty(TextView pageEmpty) {
    backImage = (ImageView) findViewById(R.id.fh_id);
    fansList = (RecyclerView) findViewById(R.id.rec_view);
    refreshLayout = (PtrClassicRefreshLayout) findViewById(R.id.ptrClassicFrameLayout);
    // Must be set before the load below, because FansPresenter sends this field as the userId
    // parameter.
    getPresenter().userId = UserSession.getInstance().getUserId();
    loadData(true);
    backImage.setOnClickListener(view -> onBackClick(view));
  }

  @NonNull @Override public FansPresenter createPresenter() {
    return new FansPresenter(this);
  }

  /**
   * This three-argument overload does nothing; pages arrive through the view's two-argument
   * setData.
   */
  @Override public void setData(int page, List<FansBean> data, boolean pullToRefresh) {

  }
}
