/*
 * Keeps the Application passed to init in a static field; wrap returns the base context unchanged.
 */
package support.context.helper;

import android.app.Application;
import android.content.Context;

/**
 * 应用 Context 帮助类：attachBaseContext 时包装 base，onCreate 时记下 Application。
 */
public final class BaseContextHelper {

    private static Application application;

    private BaseContextHelper() {
    }

    public static Context wrap(Context base) {
        // Returns the same object it receives.
        return base;
    }

    public static void init(Application app) {
        application = app;
    }
}
