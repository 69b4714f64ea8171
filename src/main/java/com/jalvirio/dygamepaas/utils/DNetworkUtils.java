/*
 * Classifies the active network through ConnectivityManager. It also lets a listener hear about
 * connectivity broadcasts, each classified the same way.
 */
package com.jalvirio.dygamepaas.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvirio.dygamepaas.constant.DStaticConstants;

/**
 * Network state: decideConnetType gives 0 none, 1 Wi-Fi, 2 mobile (NetworkType in the same order).
 */
public class DNetworkUtils {

    public enum NetworkType {
        NETWORK_NO,
        NETWORK_WIFI,
        NETWORK_MOBILE
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    public static int decideConnetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // count as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is counted as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * Reports each connectivity change seen by the app context set in DStaticConstants.
     */
    public static void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener) {
        // Each call registers a new receiver on the app context, so the listener hears every later
        // change. The broadcast is sticky, so one report may arrive right away.
        DStaticConstants.getAppContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = decideConnetType(context);
                if (type == 0) {
                    listener.onDisconnected();
                } else {
                    // The type number indexes NetworkType; for example, 1 gives NETWORK_WIFI and 2
                    // gives NETWORK_MOBILE.
                    listener.onConnected(NetworkType.values()[type]);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
