/*
 * Reports whether any of the given runtime permissions is denied, checked against the application
 * context.
 */
package com.sdk.permison;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.PermissionChecker;

public class PermissionsChecker {
	private final Context mContext;

	PermissionsChecker(Context context) {
		// Keeps the application context rather than the one passed in, so no Activity is held.
		mContext = context.getApplicationContext();
	}

	private boolean lacksPermission(String permission) {
		return PermissionChecker.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
	}

	/**
	 * Returns true at the first denied permission, and false when none is denied or none is given.
	 */
	boolean lacksPermissions(String... permissions) {
		for (String permission : permissions) {
			if (lacksPermission(permission)) {
				return true;
			}
		}
		return false;
	}
}
