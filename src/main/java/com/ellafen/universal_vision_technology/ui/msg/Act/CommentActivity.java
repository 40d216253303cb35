/*
 * Shows a paged list of comment messages, each row with the commenter's avatar, name, time and
 * text, a preview image with content, and a red dot while unread. CommentPresenter fetches the
 * pages and marks messages read. After a successful mark it asks the view to reload, so taps that
 * mark a row refresh the dots. Row taps either open HFActivity to reply, with the comment id, or
 * open web pages in WebsAct for the commented item or the commenter's profile. The views are
 * looked up in initEmpty, which must run before createRecycler reads them.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.CommentBean;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductDetView;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentActivity extends BaseLCEAct<CommentBean, CommentPresenter, BaseMvpLCEView<CommentBean>>
    implements ProductDetView {

  /**
   * Assigned in initEmpty rather than at construction. createRecycler returns this field, so it
   * stays null until initEmpty has run.
   */
  private RecyclerView commentList;
  private PtrClassicRefreshLayout refreshLayout;
  private ImageView backImage;
  private TextView refreshText;

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Asks the server to mark every COMMENT-type message read; the list reloads only when the
   * response code is 200.
   */
  private void onRefreshClick(View view) {
    getPresenter().markAllRead();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_comment;
  }

  @Override
  protected void convert(BaseViewHolder helper, CommentBean item) {
    helper.setText(R.id.name_tv, item.getCommentUserName());
    ImageView image = (ImageView) helper.getView(R.id.tx_image);
    ImageLoader.loadCircleAvatar(image,item.getCommentUserHeadImg());
    helper.setText(R.id.time_tv, item.getCommentTime());
    helper.setText(R.id.content_id, item.getCommentContent());
    ImageView image2 = (ImageView) helper.getView(R.id.title_image);
    ImageLoader.loadRoundedAvatar(image2,item.getImg());
    helper.setText(R.id.content2_id, item.getContent());
    // An isRead of exactly "0" shows the red dot and any other value hides it. Both branches set
    // visibility because rows are recycled, and a dot left from an earlier item would otherwise
    // stay.
    if (item.getIsRead().equals("0")){
      helper.getView(R.id.red_d).setVisibility(View.VISIBLE);
    }else {
      helper.getView(R.id.red_d).setVisibility(View.GONE);
    }
    // These four child ids are routed to onItemClick, which switches on the same ids.
    helper.addOnClickListener(R.id.title_layout);
    helper.addOnClickListener(R.id.hf_id);
    helper.addOnClickListener(R.id.tx_image);
    helper.addOnClickListener(R.id.layout_dj);
  }

  @Override protected int getItemLayout() {
    return R.layout.comment_item ;
  }

  @NonNull @Override protected RecyclerView createRecycler() {
    // Hands the pull-to-refresh layout to the base class before returning the list; both come from
    // the lookups in initEmpty.
    setPtrFrameLayout(refreshLayout);
    return commentList;
  }

  @Override protected void initEmpty(TextView pageEmpty) {
    backImage = (ImageView) findViewById(R.id.fh_id);
    refreshText = (TextView) findViewById(R.id.qbyd_id);
    commentList = (RecyclerView) findViewById(R.id.rec_view);
    refreshLayout = (PtrClassicRefreshLayout) findViewById(R.id.ptrClassicFrameLayout);
    // Page 1 is requested here and again in onResume, so opening the screen can start two
    // identical requests.
    getPresenter().loadFirstPage();
    backImage.setOnClickListener(view -> onBackClick(view));
    refreshText.setOnClickListener(view -> onRefreshClick(view));
  }

  @NonNull @Override public CommentPresenter createPresenter() {
    return new CommentPresenter(this);
  }

  /**
   * This three-argument overload does nothing; the presenter delivers pages through the view's
   * two-argument setData(data, loadMore).
   */
  @Override public void setData(int page, List<CommentBean> data, boolean pullToRefresh) {

  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads every time the screen comes back to the front, so read marks made while another
    // screen was open are shown.
    getPresenter().loadFirstPage();

  }

  @Override protected void onItemClick(View view, CommentBean item, int position) {
    switch (view.getId()) {
      case R.id.hf_id:
        // Marks the message read by its own id, then opens the reply screen. The comment id, not
        // getId, goes in the "CommentId" extra that HFActivity reads.
        Intent intent = new Intent(this, HFActivity.class);
        intent.putExtra("CommentId", item.getCommentId());
        getPresenter().markRead(item.getId());
        startActivity(intent);
        break;
      case R.id.layout_dj:
        getPresenter().markRead(item.getId());
        // The JSON params are built for every type but only the TOPIC URL uses them, and their
        // type field is fixed to TOPIC. PROGRAM and INFORMATION append the raw type id instead.
        JSONObject object = new JSONObject();
        try {
          object.put("forumId",item.getTypeId());
          object.put("index","0");
          object.put("isLike","0");
          object.put("type","TOPIC");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        String url ="";
        switch (item.getType()) {
          case "TOPIC":
            url = "https://mobile-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + object;
            //话题
            break;
          case "PROGRAM":
            //方案
            url ="https://mobile-portal.example/apph5/#/subPackageB/planDetails/index?params=" +item.getTypeId();
            break;
          case "INFORMATION":
            //资讯
            url = "https://mobile-portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + item.getTypeId();
            break;
        }
        WebsAct.start5(CommentActivity.this,url);
        break;
      case R.id.title_layout:
        // Only marks the message read; the reload that follows on success clears the dot, and no
        // screen opens.
        String commentManageId = item.getId();
        getPresenter().markRead(commentManageId);
        break;
      case R.id.tx_image:
        // Opens the commenter's profile page, passing their user id as JSON params.
        JSONObject objects = new JSONObject();
        try {
          objects.put("userId",item.getCommentUserId());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        WebsAct.start5(CommentActivity.this,"https://mobile-portal.example/apph5/#/subPackageC/topic/topicUserHome/topicUserHome?params=" + objects);
        break;
    }
  }
}
