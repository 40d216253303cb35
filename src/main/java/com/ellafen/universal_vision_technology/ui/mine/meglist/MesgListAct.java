/*
 * Message hub screen with two parts: a header showing comment, like and follower counts plus
 * notice and system badges, and below it a conversation list from the IM UIKit. initEvent looks up
 * the header views, sets up the conversation layout and its click listener, and requests the
 * counts. The request's callback writes the counts and hides any that equal "0". onResume calls
 * initEvent, so each return to this screen fetches the counts again. Header taps go through
 * onClick to other activities or web pages. Conversation taps past the first three rows go to
 * openConversation, which hands a ChatInfo to MsgDetailsAct.
 */
package com.ellafen.universal_vision_technology.ui.mine.meglist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MesgBean;
import com.ellafen.universal_vision_technology.bean.MessageNumBean;
import com.ellafen.universal_vision_technology.ui.msg.Act.CommentActivity;
import com.ellafen.universal_vision_technology.ui.msg.Act.FansActivity;
import com.ellafen.universal_vision_technology.ui.msg.Act.LikeActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ChatLauncher;
import com.ellafen.universal_vision_technology.utils.KeyValueViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 消息列表
 */

public class MesgListAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    /**
     * Assigned by MesgListAct_ViewBinding, which also wires every id listed on onClick.
     */
    @BindView(R.id.rvMesg)
    RecyclerView rvMesg;

    BaseGuideAdapter<MesgBean, BaseViewHolder> messageAdapter;

    @BindView(R.id.conversation_layout)
    ConversationLayout conversation_layout;

    List<MesgBean> messages = new ArrayList<>();
    /**
     * Count labels for comments, likes and followers; the count request fills them and sets each
     * to GONE while its count is "0".
     */
    private TextView commentCountView, likeCountView, fansCountView;
    /**
     * Badges for system and notice messages, shown or hidden by the same rule as the counts.
     */
    private TextView systemBadgeView, noticeBadgeView;
    /**
     * Row containers looked up in initEvent; their taps reach onClick through the binding, not
     * through these fields.
     */
    private RelativeLayout systemLayout, messageLayout, noticeLayout;
    private TextView nameView;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        // Returns a plain LifePresenter; nothing in this class calls into it.
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        // These views are found by id rather than bound, so each run of initEvent, including the
        // one from onResume, looks them up again.
        commentCountView = findViewById(R.id.num_pl);
        likeCountView = findViewById(R.id.num_dz);
        fansCountView = findViewById(R.id.num_fs);
        systemBadgeView = findViewById(R.id.xbadgeView);
        noticeBadgeView = findViewById(R.id.gbadgeView);
        systemLayout = findViewById(R.id.xtxx_layout);
        messageLayout = findViewById(R.id.rgxx_layout);
        noticeLayout = findViewById(R.id.ggxx_layout);
        nameView = findViewById(R.id.tvName);

        rvMesg.setLayoutManager(new LinearLayoutManager(MesgListAct.this));
        // initDefault prepares the conversation layout before its list is fetched below to attach
        // the click listener.
        conversation_layout.initDefault();
        conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo info) {
                KeyValueViewHolder viewHolder = new KeyValueViewHolder(LayoutInflater.from(MesgListAct.this).inflate(R.layout.conversation_adapter,null,false));
                // Rows 0, 1 and 2 do nothing on tap; a tap on row 3 or later opens that
                // conversation, e.g. position 4 passes its ConversationInfo to openConversation.
                if (position != 0 && position != 1 && position != 2) {
                    openConversation(info);

                }
            }
        });

        //获取消息数量
        ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                // The response data holds every count as text; each count is shown first, then
                // hidden below if it equals "0".
                commentCountView.setText(response.data.getCommentCount());
                likeCountView.setText(response.data.getLikeCount());
                fansCountView.setText(response.data.getCareCount());
                noticeBadgeView.setText(response.data.getNoticeCount());
                systemBadgeView.setText(response.data.getSystemCount());

                // Only the exact text "0" hides a label; "1", "12" or even "00" keep it VISIBLE,
                // and setting VISIBLE explicitly undoes a GONE left over from an earlier refresh.
                if (response.data.getCommentCount().equals("0")){
                    commentCountView.setVisibility(View.GONE);
                }else {
                    commentCountView.setVisibility(View.VISIBLE);
                }
                if (response.data.getLikeCount().equals("0")){
                    likeCountView.setVisibility(View.GONE);
                }else {
                    likeCountView.setVisibility(View.VISIBLE);
                }
                if (response.data.getCareCount().equals("0")){
                    fansCountView.setVisibility(View.GONE);
                }else {
                    fansCountView.setVisibility(View.VISIBLE);
                }
                if (response.data.getNoticeCount().equals("0")){
                    noticeBadgeView.setVisibility(View.GONE);
                }else {
                    noticeBadgeView.setVisibility(View.VISIBLE);
                }
                if (response.data.getSystemCount().equals("0")){
                    systemBadgeView.setVisibility(View.GONE);
                }else {
                    systemBadgeView.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    /**
     * Builds the ChatInfo that MsgDetailsAct reads back. A group conversation becomes V2TIM_GROUP
     * with its group type, any other becomes V2TIM_C2C with an empty group type, and the id, title
     * and draft are copied across.
     */
    private void openConversation(ConversationInfo item) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(item.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setGroupType(item.isGroup() ? item.getGroupType() : "");
        chatInfo.setId(item.getId());
        chatInfo.setChatName(item.getTitle());
        chatInfo.setDraft(item.getDraft());
        Intent intent = new Intent(MesgListAct.this, MsgDetailsAct.class);
        // The key must match the one MsgDetailsAct passes to getSerializableExtra; no "i" extra is
        // sent, so the details screen titles itself from the chat name.
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mesg_list;
    }

    /**
     * Every id here is wired to this method by MesgListAct_ViewBinding, so an id added here must
     * also exist in the layout, or binding throws.
     */
    @OnClick({R.id.pl_layout, R.id.dz_layout, R.id.fs_layout, R.id.rgxx_layout, R.id.ggxx_layout, R.id.xtxx_layout,R.id.fh_id})
    public void onClick(View view) {
        switch (view.getId()) {
            // fh_id closes this screen; each other row opens one destination and leaves this
            // activity on the back stack.
            case R.id.fh_id:
                finish();
                break;
            case R.id.pl_layout:
                startActivity(new Intent(this, CommentActivity.class));
                break;

            case R.id.dz_layout:
                startActivity(new Intent(this, LikeActivity.class));
                break;

            case R.id.fs_layout:
                startActivity(new Intent(this, FansActivity.class));
                break;

            case R.id.rgxx_layout:
                // This row hands off to ChatLauncher instead of opening an activity here.
                ChatLauncher.openChat();
                break;

            // The notice and system rows open fixed H5 pages through WebsAct.start5 rather than
            // native screens.
            case R.id.ggxx_layout:
                //公告消息
                WebsAct.start5(this,"https://app.example/apph5/#/subPackageC/messageNotice/messageNotice");
                break;

            case R.id.xtxx_layout:
                //系统消息
                WebsAct.start5(this,"https://app.example/apph5/#/subPackageC/messageSystem/messageSystem");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // super.onResume runs first, then initEvent fetches the counts again so they reflect
        // messages read on the screens opened from here.
        super.onResume();
        //重新获取消息数量，刷新界面
        initEvent();
    }


}
