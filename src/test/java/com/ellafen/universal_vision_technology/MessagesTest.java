/*
 * Drives the messaging screens under Robolectric after signing dealer01 in through the API. Each
 * test opens the home screen and walks to the message centre or a sub-list, calling performClick
 * on views directly. It waits for the asynchronous loads, then checks visible texts, shown unread
 * dots, loaded WebView URLs, or the replies and follows the test server stored. Helpers find the
 * visible fragment for a tab, pick list rows by adapter position, count shown red dots, and set
 * private fields by reflection where the IM kit offers no setter.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.ui.home.Home1Frm;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.MineFrm;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MsgDetailsAct;
import com.ellafen.universal_vision_technology.ui.msg.Act.CommentActivity;
import com.ellafen.universal_vision_technology.ui.msg.Act.FansActivity;
import com.ellafen.universal_vision_technology.ui.msg.Act.HFActivity;
import com.ellafen.universal_vision_technology.ui.msg.Act.LikeActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** The robot chat, the message centre, comments, likes and fans, reached from the home or mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    /** The home tab's customer-service button opens the robot page with the user's id, name and company. */
    @Test
    public void robotChatOpensWithUserParameters() throws Exception {
        // Signing in first makes the button open the chat; signedOutMessagesAndChatAskForLogin
        // shows it opens LoginAct otherwise.
        HomeAct home = home("dealer01");
        shown(home, Home1Frm.class).getView().findViewById(R.id.custom).performClick();
        // The page is not started by the time performClick returns, so the test polls for it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        WebsAct robot = follow(home, WebsAct.class);
        String url = shadowOf((WebView) robot.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum="));
        // Name and company are Uri-encoded into the query, and userId=1 is dealer01's server id.
        assertTrue(url, url.contains("&userId=1&name=" + Uri.encode("张经理") + "&companyName=" + Uri.encode("杭州安视科技有限公司")));
    }

    /** Counts from getUserNewestMessage, the IM conversation list and chat screen, notice and system pages. */
    @Test
    public void messageCentreShowsCountsChatsAndNoticePages() throws Exception {
        MesgListAct centre = openCentre(HomeAct.TAB_HOME);
        // Counts follow their labels in view order: 2 comments, 1 like, 1 fan and 1 notice, while
        // the system-message row shows no number.
        assertEquals(Arrays.asList("消息", "评论", "2", "点赞", "1", "粉丝", "1", "系统消息", "公告消息", "1", "人工客服"),
                visibleTexts(centre.getWindow().getDecorView()));
        ConversationLayout conversations = centre.findViewById(R.id.conversation_layout);
        assertTrue(conversations.getConversationList().isShown());
        // the IM kit reports a tap on a conversation (the stand-in has no IM service and so no rows)
        ConversationInfo info = new ConversationInfo();
        set(info, "id", "u6");
        set(info, "title", "王工");
        // The kit keeps its click listener in a private field. Calling that listener directly is
        // the same call a tapped row would make.
        Field listener = ConversationListLayout.class.getDeclaredField("onItemClickListener");
        listener.setAccessible(true);
        ((ConversationListLayout.OnItemClickListener) listener.get(conversations.getConversationList()))
                .onItemClick(conversations, 3, info);
        MsgDetailsAct chat = follow(centre, MsgDetailsAct.class);
        // The chat screen shows the title taken from the conversation info.
        assertTrue(visibleTexts(chat.getWindow().getDecorView()).contains("王工"));

        // Notice and system messages both open WebsAct, each on its own page path.
        centre.findViewById(R.id.ggxx_layout).performClick();
        assertTrue(loadedUrl(follow(centre, WebsAct.class)).startsWith("https://app.example/apph5/#/subPackageC/messageNotice/messageNotice?"));
        centre.findViewById(R.id.xtxx_layout).performClick();
        assertTrue(loadedUrl(follow(centre, WebsAct.class)).startsWith("https://app.example/apph5/#/subPackageC/messageSystem/messageSystem?"));
    }

    /** Comments with unread dots; reading one, "mark all read", and a reply. */
    @Test
    public void commentsReadMarkAllAndReply() throws Exception {
        MesgListAct centre = openCentre(HomeAct.TAB_MINE);
        centre.findViewById(R.id.pl_layout).performClick();
        CommentActivity comments = follow(centre, CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.rec_view);
        // The wait covers both the loaded data and the drawn rows: 3 comments, 2 of them unread.
        waitFor(() -> comments.getAdapter().getData().size() == 3 && unreadDots(list) == 2);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("王工", "这个方案很实用，已收藏", "仓库监控安装案例分享", "回复")));

        // Opening the first row's comment marks it read, so one dot is left.
        row(list, 0).findViewById(R.id.title_layout).performClick();
        waitFor(() -> unreadDots(list) == 1);
        // qbyd_id marks all as read, clearing the last dot.
        comments.findViewById(R.id.qbyd_id).performClick();
        waitFor(() -> unreadDots(list) == 0);

        // Replying from the second row opens HFActivity for that comment, whose id the server
        // later records as "c2".
        row(list, 1).findViewById(R.id.hf_id).performClick();
        HFActivity reply = follow(comments, HFActivity.class);
        ((EditText) reply.findViewById(R.id.content_id)).setText("用的是4路录像机");
        // The counter shows typed characters over the 300 limit; the reply text has 8 characters.
        assertEquals("8/300", ((TextView) reply.findViewById(R.id.max_num)).getText().toString());
        reply.findViewById(R.id.qd_text).performClick();
        waitFor(reply::isFinishing);
        // No earlier test data is used here, so the first stored reply is the one just sent.
        JsonObject sent = server.data().getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals("c2", sent.get("commentId").getAsString());
        assertEquals("用的是4路录像机", sent.get("content").getAsString());
    }

    /** Likes with the unread dot, "mark all read", and a tap opening the topic or article page. */
    @Test
    public void likesMarkAllReadAndOpenTopic() throws Exception {
        MesgListAct centre = openCentre(HomeAct.TAB_MINE);
        centre.findViewById(R.id.dz_layout).performClick();
        LikeActivity likes = follow(centre, LikeActivity.class);
        RecyclerView list = likes.findViewById(R.id.rec_view);
        // Two likes are loaded, and only one of them shows an unread dot.
        waitFor(() -> likes.getAdapter().getData().size() == 2 && unreadDots(list) == 1);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("王工", "点赞了该话题", "仓库监控安装案例分享")));
        settle(); // the screen asks for the list twice

        likes.findViewById(R.id.qbyd_id).performClick();
        waitFor(() -> unreadDots(list) == 0);
        row(list, 0).findViewById(R.id.layout_dj).performClick();
        // The first row is a topic like, opened by its forumId 302.
        assertTrue(loadedUrl(follow(likes, WebsAct.class)).contains("topicDynamicDetail?params={\"forumId\":\"302\""));
        // an article like (INFORMATION) is labelled and opened as an article, as the other screens read the type
        assertTrue(visibleTexts(row(list, 1)).contains("点赞了该资讯"));
        row(list, 1).findViewById(R.id.layout_dj).performClick();
        // The article page is opened by articleId 201.
        assertTrue(loadedUrl(follow(likes, WebsAct.class)).contains("consulatImageDetail?articleId=201"));
    }

    /** Fans; following back and unfollowing toggles the button, and the followed user gets a new fan. */
    @Test
    public void fansFollowBackAndUnfollow() throws Exception {
        MesgListAct centre = openCentre(HomeAct.TAB_MINE);
        centre.findViewById(R.id.fs_layout).performClick();
        FansActivity fans = follow(centre, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rec_view);
        // The wait needs more than one child, so the rows are drawn beside the list's end text.
        waitFor(() -> fans.getAdapter().getData().size() == 2 && list.getChildCount() > 1);
        // The first fan is already followed (unfollow button), while the second is not yet
        // (follow-back button).
        assertEquals(Arrays.asList("王工", "取消关注", "新用户", "回关", "没有更多数据了"), visibleTexts(list));

        settle(); // the screen asks for the list twice; the later answer would redraw the rows after the tap
        // The same button view is kept and checked after each tap, so the test relies on the row
        // not being rebound.
        TextView button = row(list, 1).findViewById(R.id.hg_id);
        button.performClick();
        waitFor(() -> button.getText().toString().equals("取消关注"));
        // Exactly one follow record from user 1 to user 2 exists after following back, and none
        // after unfollowing, so following does not add duplicates.
        assertEquals(1, followsOf("1", "2"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals("回关"));
        assertEquals(0, followsOf("1", "2"));
    }

    /** Signed out, the message bell and the robot chat open the log-in screen. */
    @Test
    public void signedOutMessagesAndChatAskForLogin() {
        // There is no signIn here, so the session is empty.
        HomeAct home = launch(HomeAct.class, new Intent());
        View frm = shown(home, Home1Frm.class).getView();
        frm.findViewById(R.id.rlMsg).performClick();
        // Each follow consumes the intent it checks, so the second tap is checked on its own.
        follow(home, LoginAct.class);
        frm.findViewById(R.id.custom).performClick();
        follow(home, LoginAct.class);
    }

    /** A reply must not be empty or blank, nor longer than 300 characters; nothing is sent then. */
    @Test
    public void replyRefusesEmptyAndTooLongText() throws Exception {
        signIn("dealer01", "Test@1234");
        // The activity is launched directly with the comment id extra, skipping the lists.
        HFActivity reply = launch(HFActivity.class, new Intent().putExtra("CommentId", "c1"));
        EditText box = reply.findViewById(R.id.content_id);
        reply.findViewById(R.id.qd_text).performClick();
        assertEquals("评论不能为空", lastToast());
        // Whitespace-only text counts as empty.
        box.setText("   ");
        reply.findViewById(R.id.qd_text).performClick();
        assertEquals("评论不能为空", lastToast());
        // 301 characters is one over the limit: the counter still shows it, but sending is
        // refused.
        box.setText(String.join("", Collections.nCopies(301, "字")));
        reply.findViewById(R.id.qd_text).performClick();
        assertEquals("最多可以输入300个文字", lastToast());
        assertEquals("301/300", ((TextView) reply.findViewById(R.id.max_num)).getText().toString());
        // This gives the screen the same chance to act that other waits give, before checking that
        // nothing finished or was sent.
        waitFor(() -> true);
        assertFalse(reply.isFinishing());
        // With no "replies" key on the server, no reply was ever stored.
        assertFalse(server.data().has("replies"));
    }

    // ---------------------------------------------------------------- helpers

    private static HomeAct home(String user) throws Exception {
        // Every signed-in test account here uses this password.
        signIn(user, "Test@1234");
        return launch(HomeAct.class, new Intent());
    }

    /** Signs in dealer01, opens the tab, taps its message bell and waits for the counts. */
    private static MesgListAct openCentre(int tab) throws Exception {
        HomeAct home = home("dealer01");
        ((ViewGroup) home.findViewById(R.id.llHomeTab)).getChildAt(tab).performClick();
        // TAB_MINE selects MineFrm and any other tab selects Home1Frm; both carry an rlMsg bell.
        Class<? extends Fragment> cls = tab == HomeAct.TAB_MINE ? MineFrm.class : Home1Frm.class;
        // The fragment counts only once it is visible after the tab switch.
        waitFor(() -> shown(home, cls) != null);
        shown(home, cls).getView().findViewById(R.id.rlMsg).performClick();
        MesgListAct centre = follow(home, MesgListAct.class);
        // num_pl is shown once the message counts have arrived, so callers see loaded numbers.
        waitFor(() -> centre.findViewById(R.id.num_pl).isShown());
        return centre;
    }

    /**
     * Returns the first visible fragment of the class, or null, which the wait in openCentre polls
     * on.
     */
    private static Fragment shown(HomeAct home, Class<? extends Fragment> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Rows that are not laid out have no view holder, so callers wait for the list before
        // using this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only attached children are examined, so rows scrolled out of view are not counted.
     */
    private static int unreadDots(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View dot = list.getChildAt(i).findViewById(R.id.red_d);
            n += dot != null && dot.isShown() ? 1 : 0;
        }
        return n;
    }

    private static String loadedUrl(WebsAct page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Counts the follow records that match both ids exactly.
     */
    private static int followsOf(String userId, String careUserId) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            n += f.get("userId").getAsString().equals(userId) && f.get("careUserId").getAsString().equals(careUserId) ? 1 : 0;
        }
        return n;
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
