package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.home.Home1Frm;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.more.MoreFunctionAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.tool.ToolActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebFrm;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.constant.Constants;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Start checks, the tabs, the home tab, shortcuts and tools, "my functions", search, the H5 tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {

    private static Home1Frm homeTab(HomeAct home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Frm) {
                return (Home1Frm) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The URL the WebView of a started WebsAct loads. */
    private static String openedPage(Activity from) {
        WebsAct web = follow(from, WebsAct.class);
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static int feedSize(RecyclerView feed) {
        return ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size();
    }

    /** A newer version on the server brings the update dialog; its button downloads the APK from the server. */
    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        JsonObject version = server.data().getAsJsonObject("version");
        version.addProperty("number", "2.3.0");
        HomeAct home = launch(HomeAct.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("发现版本(2.3.0)", "1. 优化使用体验\n2. 修复已知问题", "以后再说", "立即升级"),
                visibleTexts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.tvRight).performClick();
        Intent download = shadowOf(home.getApplication()).getNextStartedService();
        UpdateConfig config = download.getParcelableExtra(Constants.KEY_UPDATE_CONFIG);
        assertEquals(server.baseUrl() + "image/apk/app-release-2.2.45.apk", config.getUrl());
        assertFalse(dialog.isShowing());

        // forced: no "later" button, and the dialog stays up after the download starts
        version.addProperty("isForce", "1");
        launch(HomeAct.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("发现版本(2.3.0)", "1. 优化使用体验\n2. 修复已知问题", "立即升级"),
                visibleTexts(forced.getWindow().getDecorView()));
        forced.findViewById(R.id.tvRight).performClick();
        assertTrue(forced.isShowing());
    }

    /** The maintenance notice fetched on one resume shows on the next while the window is open; OK closes the app. */
    @Test
    public void maintenanceNoticeShowsInItsWindow() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject maintain = server.data().getAsJsonObject("maintain");
        maintain.addProperty("startDate", now - 60);
        maintain.addProperty("endDate", now + 3600);
        ActivityController<HomeAct> controller = Robolectric.buildActivity(HomeAct.class, new Intent()).setup();
        waitFor(() -> SpUtils.getLong("endDate", 0) == now + 3600);
        assertNull(ShadowDialog.getLatestDialog());  // nothing shows on the first resume

        controller.pause().resume();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("提示", "系统维护中，请稍后再试", "确定"), visibleTexts(notice.getWindow().getDecorView()));
        notice.findViewById(R.id.tvRight).performClick();
        assertTrue(controller.get().isFinishing());
    }

    /** The four banners, the shortcut grid, the video feed and the unread dot; a banner and a card open their pages. */
    @Test
    public void homeTabShowsBannersShortcutsAndFeed() throws Exception {
        signIn("dealer01", "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        View tab = homeTab(home).getView();
        RecyclerView feed = tab.findViewById(R.id.recyclerView);
        RecyclerView tags = tab.findViewById(R.id.rvHomeTab);
        int[] banners = {R.id.bannerss, R.id.zx_banner, R.id.sq_banner, R.id.program_banner};
        waitFor(() -> feedSize(feed) == 6 && tags.getChildCount() == 4 && ((Banner) tab.findViewById(R.id.program_banner)).getAdapter() != null
                && tab.findViewById(R.id.tvMsgPot).getVisibility() == View.VISIBLE);
        int[] counts = new int[4];
        for (int i = 0; i < 4; i++) {
            waitFor(() -> true);
            Banner banner = tab.findViewById(banners[i]);
            counts[i] = banner.getAdapter() == null ? 0 : banner.getAdapter().getRealCount();
        }
        assertEquals("[3, 2, 2, 2]", Arrays.toString(counts));
        List<String> texts = visibleTexts(tab);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("下载中心", "密码找回", "解决方案中心", "更多功能",
                "新品发布：全彩网络摄像机", "大家都在用哪款录像机？", "智慧校园解决方案")));
        // the header (banners, shortcuts, tools) spans both columns of the feed; the videos follow it
        assertEquals(feed.getWidth(), feed.getLayoutManager().findViewByPosition(0).getWidth());

        Banner top = tab.findViewById(R.id.bannerss);
        ((RecyclerView) top.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        assertTrue(openedPage(home).startsWith(server.baseUrl() + "apph5/#/news/1?"));
        feed.scrollToPosition(1);
        waitFor(() -> true);
        assertTrue(visibleTexts(feed).contains("网络摄像机安装教程"));
        feed.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(openedPage(home).contains("videoIndex?sort=&type=DESC&submitType=&id=501&"));
    }

    /** The feed pages on as the user scrolls to its end; pulling down reloads it (an empty list shows the empty view). */
    @Test
    public void feedPagesAndRefreshes() throws Exception {
        JsonArray videos = server.data().getAsJsonArray("videos");
        for (int i = 0; i < 19; i++) {
            JsonObject copy = videos.get(i % 6).getAsJsonObject().deepCopy();
            copy.addProperty("id", "9" + i);
            videos.add(copy);
        }
        HomeAct home = launch(HomeAct.class, new Intent());
        Home1Frm tab = homeTab(home);
        RecyclerView feed = tab.getView().findViewById(R.id.recyclerView);
        waitFor(() -> feedSize(feed) == 20);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> feedSize(feed) == 25);

        server.data().add("videos", new JsonArray());
        // The pull header scrolls by a clock that stands still while the main looper idles here: no scroll durations
        PtrClassicRefreshLayout pull = tab.getPtrFrameLayout();
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.setLoadingMinTime(0);
        // and the header of the last refresh closes after its minimum loading time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull.autoRefresh();
        waitFor(() -> feedSize(feed) == 0);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        assertTrue(visibleTexts(feed).contains("暂无数据"));
    }

    /** The tools screen lists the calculators and opens one with the page parameters; shortcuts open their pages. */
    @Test
    public void shortcutsAndToolsOpenTheirPages() throws Exception {
        UserInfo user = signIn("dealer01", "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        View tab = homeTab(home).getView();
        RecyclerView tags = tab.findViewById(R.id.rvHomeTab);
        waitFor(() -> tags.getChildCount() == 4);

        tab.findViewById(R.id.tool).performClick();
        ToolActivity tools = follow(home, ToolActivity.class);
        RecyclerView grid = tools.findViewById(R.id.tool_recyclerView);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("存储计算器", "带宽计算器", "镜头计算器"), visibleTexts(grid));
        grid.getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "apph5/#/tools/storage?globalHeight=24&globalToken=" + user.token
                + "&userId=1&ua=AndroidUA&globalLanguage=CN&globalUserType=HOME", openedPage(tools));

        tags.getChildAt(0).findViewById(R.id.item).performClick();
        follow(home, DownloadAct.class);
        tags.getChildAt(2).findViewById(R.id.item).performClick();
        assertTrue(openedPage(home).startsWith("https://app.vendor.example/apph5/#/subPackageB/planCenter/index?"));
    }

    /** "more" edits my functions (at most three), saves them, and the home grid shows the saved set. */
    @Test
    public void moreFunctionsEditsTheHomeGrid() throws Exception {
        signIn("dealer01", "Test@1234");
        ActivityController<HomeAct> controller = Robolectric.buildActivity(HomeAct.class, new Intent()).setup();
        HomeAct home = controller.get();
        RecyclerView tags = homeTab(home).getView().findViewById(R.id.rvHomeTab);
        MoreFunctionAct more = openMoreFunctions(home);
        RecyclerView mine = more.findViewById(R.id.rvMyFunction);
        RecyclerView all = more.findViewById(R.id.rvAllFunction);
        TextView edit = more.getTitleView().getRightTextView();
        assertEquals("编辑", edit.getText().toString());

        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        RecyclerView myTags = mine.getChildAt(0).findViewById(R.id.rvType);
        RecyclerView common = all.getChildAt(0).findViewById(R.id.rvType);
        myTags.getChildAt(0).findViewById(R.id.ivEdit).performClick();   // 下载中心 out
        common.getChildAt(4).findViewById(R.id.ivEdit).performClick();   // 积分商城 in
        waitFor(() -> true);
        common.getChildAt(3).findViewById(R.id.ivEdit).performClick();   // VR展厅: a fourth
        assertEquals("最多只能添加3个常用功能", lastToast());
        assertEquals(Arrays.asList("我的功能", "密码找回", "解决方案中心", "积分商城"), visibleTexts(mine));

        Thread.sleep(600);  // "done" right after "edit" is taken for a double tap (AppUtils.isClickAllowed)
        edit.performClick();
        waitFor(() -> "保存成功".equals(lastToast()));
        assertEquals("编辑", edit.getText().toString());
        more.finish();
        controller.pause().resume();
        waitFor(() -> visibleTexts(tags).equals(Arrays.asList("密码找回", "解决方案中心", "积分商城", "更多功能")));
    }

    /** From the home tab's "more" shortcut to the more-functions screen, with both lists loaded. */
    private static MoreFunctionAct openMoreFunctions(HomeAct home) {
        RecyclerView tags = homeTab(home).getView().findViewById(R.id.rvHomeTab);
        waitFor(() -> tags.getChildCount() == 4);
        tags.getChildAt(3).findViewById(R.id.item).performClick();
        MoreFunctionAct more = follow(home, MoreFunctionAct.class);
        RecyclerView mine = more.findViewById(R.id.rvMyFunction);
        RecyclerView all = more.findViewById(R.id.rvAllFunction);
        // the lists hold their empty view until the entrances arrive
        waitFor(() -> mine.getChildCount() == 1 && mine.getChildAt(0).findViewById(R.id.rvType) != null
                && all.getChildCount() > 0 && all.getChildAt(0).findViewById(R.id.rvType) != null);
        return more;
    }

    /** Keys are compared whole: with VR展厅 (1-18) mine, 下载中心 (1-1) is not, so its tap is a fourth pick. */
    @Test
    public void moreFunctionsTellMineByWholeKey() throws Exception {
        signIn("dealer01", "Test@1234");
        JsonArray saved = new JsonArray();
        for (String id : new String[]{"2", "18", "4"}) {
            saved.add(id);
        }
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().add("entrances", saved);
        MoreFunctionAct more = openMoreFunctions(launch(HomeAct.class, new Intent()));
        RecyclerView mine = more.findViewById(R.id.rvMyFunction);
        RecyclerView all = more.findViewById(R.id.rvAllFunction);
        more.getTitleView().getRightTextView().performClick();
        ((RecyclerView) all.getChildAt(0).findViewById(R.id.rvType)).getChildAt(0).findViewById(R.id.ivEdit).performClick();
        assertEquals("最多只能添加3个常用功能", lastToast());
        assertEquals(Arrays.asList("我的功能", "密码找回", "VR展厅", "积分商城"), visibleTexts(mine));
    }

    /** A back press right after the home screen opens only asks for a second one, which leaves. */
    @Test
    public void backAsksAgainBeforeLeaving() throws Exception {
        // the first home screen loads the app's classes; the second opens at a device's pace
        Robolectric.buildActivity(HomeAct.class, new Intent()).setup();
        HomeAct home = Robolectric.buildActivity(HomeAct.class, new Intent()).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(100); // presses in the same millisecond count as first presses
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** Search opens the H5 search page. */
    @Test
    public void searchOpensTheSearchPage() throws Exception {
        HomeAct home = launch(HomeAct.class, new Intent());
        homeTab(home).getView().findViewById(R.id.llSearch).performClick();
        waitFor(() -> true);
        assertTrue(openedPage(home).startsWith("https://app.example/apph5/#/subPackageC/home/homeSearch/homeSearch?globalHeight="));
    }

    /** The product and community tabs show their H5 pages, with the user's token. */
    @Test
    public void productAndCommunityTabsShowTheirPages() throws Exception {
        UserInfo user = signIn("dealer01", "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        LinearLayout tabs = home.findViewById(R.id.llHomeTab);
        // each label stands at its tab's index; the home tab is shown first
        assertEquals(Arrays.asList("产品", "社区", "首页", "服务", "我的"), visibleTexts(tabs));
        assertTrue(tabs.getChildAt(HomeAct.TAB_HOME).isSelected());
        String[] pages = {"pages/productPage/productPage?", "subPackageC/topic/topicCommunity/topicCommunity?"};
        for (int index : new int[]{HomeAct.TAB_PRODUCT, HomeAct.TAB_COMMUNITY}) {
            tabs.getChildAt(index).performClick();
            waitFor(() -> true);
            assertTrue(tabs.getChildAt(index).isSelected());
            Fragment shown = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertTrue(String.valueOf(shown), shown instanceof WebFrm);
            String url = shadowOf((WebView) shown.getView().findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://portal.example/apph5/#/" + pages[index]));
            assertTrue(url, url.contains("&globalToken=" + user.token + "&userId=1&"));
        }
    }

    /** The service and mine tabs, the tools, the messages and the shortcuts send a signed-out user to log in. */
    @Test
    public void signedOutUserIsSentToLogIn() throws Exception {
        HomeAct home = launch(HomeAct.class, new Intent());
        View tab = homeTab(home).getView();
        RecyclerView tags = tab.findViewById(R.id.rvHomeTab);
        waitFor(() -> tags.getChildCount() == 4);
        LinearLayout tabs = home.findViewById(R.id.llHomeTab);
        View[] gated = {tabs.getChildAt(HomeAct.TAB_SERVICE), tabs.getChildAt(HomeAct.TAB_MINE), tab.findViewById(R.id.tool),
                tab.findViewById(R.id.rlMsg), tags.getChildAt(0).findViewById(R.id.item)};
        LoginAct login = null;
        for (View v : gated) {
            v.performClick();
            login = follow(home, LoginAct.class);
        }
        assertTrue(tabs.getChildAt(HomeAct.TAB_HOME).isSelected());
        // closing log-in comes back to the one home screen (single task: onNewIntent), not a new one on top
        login.findViewById(R.id.ivClose).performClick();
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().resolveActivity(back, 0).activityInfo.launchMode);
    }

    /** A 401 from the server (the session has expired) clears the session and goes to log-in. */
    @Test
    public void expiredSessionLogsOut() throws Exception {
        UserInfo user = signIn("dealer01", "Test@1234");
        user.token = "expired";
        UserSession.getInstance().setUserInfo(user);
        HomeAct home = launch(HomeAct.class, new Intent());
        waitFor(() -> !UserSession.getInstance().isLogin());
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
