/*
 * Shows the list of likes received, reusing the comment row layout with its reply control hidden.
 * Each row shows the liker's avatar, name and time, a message for the liked item's type, a preview
 * image and an unread dot. Tapping the row opens the liked item's web page by type, and tapping
 * the avatar opens the liker's profile, both through WebsAct. The header text calls the
 * presenter's loadLikeStatus, and no tap on this screen calls a mark-read request.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.LikeBean;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductDetView;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞
 */
public class LikeActivity extends BaseLCEAct<LikeBean, LikePresenter, BaseMvpLCEView<LikeBean>>
    implements ProductDetView {

  private RecyclerView likeList;
  private PtrClassicRefreshLayout refreshLayout;

  private ImageView backImage;
  private TextView refreshText;

  private void onBackClick(View view) {
    finish();
  }

  private void onRefreshClick(View view) {
    getPresenter().loadLikeStatus();
  }

  @Override
  protected void convert(BaseViewHolder helper, LikeBean item) {
    helper.setText(R.id.name_tv, item.getLikeUserName());
    ImageView image = (ImageView) helper.getView(R.id.tx_image);
    ImageLoader.loadCircleAvatar(image,item.getLikeUserHeadImg());
    helper.setText(R.id.time_tv, item.getLikeTime());
    // The message text depends on the liked item's type: INFORMATION, TOPIC or PROGRAM.
    switch (item.getType()) {
      case "INFORMATION":
        //资讯
        helper.setText(R.id.content_id, "点赞了该资讯");
        break;
      case "TOPIC":
        //话题
        helper.setText(R.id.content_id, "点赞了该话题");
        break;
      case "PROGRAM":
        //方案
        helper.setText(R.id.content_id, "点赞了该方案");
        break;
    }
    // Same rule as on the comment screen: exactly "0" shows the dot. Both branches set visibility
    // because rows are recycled.
    if (item.getIsRead().equals("0")) {
      helper.getView(R.id.red_d).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.red_d).setVisibility(View.GONE);
    }
    ImageView image2 = (ImageView) helper.getView(R.id.title_image);
    ImageLoader.loadRoundedAvatar(image2,item.getImg());
    helper.setText(R.id.content2_id, item.getContent());
    // The shared row has a reply control that only comments use, so it is hidden here, and only
    // layout_dj and tx_image are routed to clicks.
    helper.getView(R.id.hf_id).setVisibility(View.GONE);
    helper.addOnClickListener(R.id.layout_dj);
    helper.addOnClickListener(R.id.tx_image);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_like;
  }

  @Override protected int getItemLayout() {
    // Shares the comment row layout, so ids such as name_tv, red_d and title_image match what
    // convert sets.
    return R.layout.comment_item;
  }

  @NonNull @Override protected RecyclerView createRecycler() {
    // Reads fields that initEmpty assigns, so initEmpty must have run first.
    setPtrFrameLayout(refreshLayout);
    return likeList;
  }

  @Override protected void initEmpty(TextView pageEmpty) {
    backImage = (ImageView) findViewById(R.id.fh_id);
    refreshText = (TextView) findViewById(R.id.qbyd_id);
    likeList = (RecyclerView) findViewById(R.id.rec_view);
    refreshLayout = (PtrClassicRefreshLayout) findViewById(R.id.ptrClassicFrameLayout);
    // The first load starts before the click listeners are attached.
    loadData(true);
    backImage.setOnClickListener(view -> onBackClick(view));
    refreshText.setOnClickListener(view -> onRefreshClick(view));
  }

  @NonNull @Override public LikePresenter createPresenter() {
    return new LikePresenter(this);
  }

  @Override public void setData(int page, List<LikeBean> data, boolean pullToRefresh) {

  }

  @Override protected void onItemClick(View view, LikeBean item, int position) {
    switch (view.getId()) {
        case R.id.layout_dj:
          // The JSON params are built for every type but only the TOPIC URL uses them, and their
          // type field is always TOPIC.
          JSONObject object = new JSONObject();
          try {
            object.put("forumId",item.getTypeId());
            object.put("index","0");
            object.put("isLike","0");
            object.put("type","TOPIC");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          String url;
          switch (item.getType()) {
            case "TOPIC":
              //话题
              url = "https://mobile-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + object;
              break;
            case "PROGRAM":
              //方案
              url = "https://mobile-portal.example/apph5/#/subPackageB/planDetails/index?params="+item.getTypeId();
              break;
            case "INFORMATION":
              //资讯
              url = "https://mobile-portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + item.getTypeId();
              break;
            // Any other type gives an empty url, which is still passed to WebsAct.
            default:
              url = "";
              break;
          }
          WebsAct.start5(LikeActivity.this,url);
          break;
      case R.id.tx_image:
        // Opens the liker's profile page, passing their user id as JSON params.
        JSONObject objects = new JSONObject();
        try {
          objects.put("userId",item.getLikeUserId());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        WebsAct.start5(LikeActivity.this,"https://mobile-portal.example/apph5/#/subPackageC/topic/topicUserHome/topicUserHome?params=" + objects);
        break;
    }
  }
}
