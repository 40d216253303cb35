/*
 * Checks runtime permissions for a context; isGranted reports true only when every permission
 * given is granted.
 */
package lib.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查工具。
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** 是否已授予全部权限 */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted; an empty argument list returns
            // true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
