package com.jalvirio.dygamepaas.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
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
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * Reports changes of the default network of the app context set in DStaticConstants.
     */
    public static void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener) {
        final Context context = DStaticConstants.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onConnected(NetworkType.values()[decideConnetType(context)]);
            }

            @Override
            public void onLost(Network network) {
                listener.onDisconnected();
            }
        });
    }
}
