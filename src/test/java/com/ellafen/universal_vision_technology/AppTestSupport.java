package com.ellafen.universal_vision_technology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.mine.MineFrm;
import com.ellafen.universal_vision_technology.utils.MD5Utils;
import com.ellafen.universal_vision_technology.utils.UserSession;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the stub API server (one per sandbox, started before the app's classes read
 * AppConfig), Retrofit on the main thread as on a device, and helpers that follow the app from screen to screen.
 */
public abstract class AppTestSupport {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        StubServer.pointAppAt(server);
        // On a device Retrofit delivers callbacks on the main thread; it chooses so by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Each test starts from the seeded server data and a freshly installed, signed-out app (SpUtils keeps the
     * first test's SharedPreferences in a static field; the app of this test has its own).
     */
    @Before
    public void resetServerAndSession() throws IOException {
        server.reset();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ellafen.universal_vision_technology.utils.SpUtils.class, "prefs", null);
        UserSession.getInstance().clear();
    }

    /**
     * Signs in with a seeded account the way LoginPresenter's password log-in does (salt, then md5 of
     * password + salt), and keeps the answer in the session as LoginAct does.
     */
    protected static UserInfo signIn(String userName, String password) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        String salt = ApiClient.getApi().getSaltCode(params).execute().body().data.get("saltCode");
        params.put("password", MD5Utils.md5(password + salt));
        UserInfo user = ApiClient.getApi().accountLogin(params).execute().body().data;
        return UserSession.getInstance().setUserInfo(user);
    }

    /** Starts an activity as the system would for this intent. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, and checks that it is of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, also of the app's own toasts (MessageToast) that show a custom view. */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView text = toast != null && toast.getView() != null ? toast.getView().findViewById(R.id.message) : null;
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Static click guards start open, as on a fresh app start: ButterKnife's debounce flag is set back by a
     * runnable posted to the main looper (dropped when a test ends before it runs), and AppUtils' last click
     * time would refuse the first tap of a test that follows another's last tap within a second.
     */
    @Before
    public void openClickGuards() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ellafen.universal_vision_technology.utils.AppUtils.class, "btnLastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * Lets the answers to this test's API calls arrive and run before the next test resets the server and the
     * session (a late one would reach the next test, e.g. as a 401 that signs it out), and runs what the main
     * looper still holds (ButterKnife's click debouncer re-enables clicks through a posted message).
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        Object calls = java.lang.reflect.Proxy.getInvocationHandler(ApiClient.getApi());
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit)
                org.robolectric.util.ReflectionHelpers.getField(calls, "this$0")).callFactory()).dispatcher();
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 300
                || dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() - start < 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the mine tab of this home screen and waits until the signed-in user's profile and menu are shown. */
    protected static HomeAct openMineTab(HomeAct home) {
        ((ViewGroup) home.findViewById(R.id.llHomeTab)).getChildAt(HomeAct.TAB_MINE).performClick();
        MineFrm mine = SupportHelper.findFragment(home.getSupportFragmentManager(), MineFrm.class);
        RecyclerView menu = home.findViewById(R.id.commonly_usedrv);
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(mine, "userInfo") != null && menu.getChildCount() > 0);
        return home;
    }
}
