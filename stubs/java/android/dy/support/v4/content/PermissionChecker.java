// Stand-in for the relocated support library (android.dy.support.v4, not served here): hands on to androidx.
package android.dy.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
