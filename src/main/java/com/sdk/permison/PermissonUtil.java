/*
 * checkPermission takes a map from permission name to the reason it is needed. When the activity
 * is null or nothing is missing, the listener is told at once. Otherwise the reasons are logged
 * and a RequestFragment with no view is added, carrying the listener and the names. That fragment
 * asks in onCreate, and on the answer it removes itself and reports granted or failed. It uses the
 * platform android.app.Fragment, not the AndroidX one.
 */
package com.sdk.permison;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.sdk.permison.listener.PermissionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the permissions that are missing (each with the reason why, in the log) and tells the listener
 * whether all were granted.
 */
public class PermissonUtil {

    public static void checkPermission(Activity activity, PermissionListener listener, HashMap<String, String> permissions) {
        String[] names = permissions.keySet().toArray(new String[0]);
        // A null activity is treated as if every permission were held.
        if (activity == null || !new PermissionsChecker(activity).lacksPermissions(names)) {
            listener.havePermission();
            return;
        }
        for (Map.Entry<String, String> entry : permissions.entrySet()) {
            Log.i("PermissonUtil", entry.getKey() + ": " + entry.getValue());
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mListener = listener;
        fragment.mPermissions = names;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, "sdk_permission").commitAllowingStateLoss();
    }

    /** A view-less fragment that asks and hears the answer. */
    public static class RequestFragment extends Fragment {
        PermissionListener mListener;
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the system has no listener, because the fields are not kept in
            // arguments. It then removes itself instead of asking with no one to tell.
            if (mListener == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is not checked when the answer comes back.
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = true;
            // Every permission must be granted. An empty grantResults array, as when the request
            // is interrupted, leaves granted true.
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before calling the listener.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                mListener.havePermission();
            } else {
                mListener.requestPermissionFail();
            }
        }
    }
}
