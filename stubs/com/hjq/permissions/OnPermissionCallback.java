// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback, which no registry serves. Working
// replacement: the answer to XXPermissions.request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; all is true when every asked permission was granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** The permissions denied; never is true when the system will not ask for one of them again. */
    void onDenied(@NonNull List<String> permissions, boolean never);
}
