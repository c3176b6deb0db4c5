// Stand-in for NetworkMonitor (the Aliyun player demo module; not served by any registry): watches connectivity broadcasts and tells the listener which connection each one finds
// (mobile data, Wi-Fi, or none); the static checks read the current connection.
package com.example.aliyunplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    public interface NetworkStateListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private static final int NONE = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;

    private final Context context;
    private NetworkStateListener listener;
    private int lastType;
    private boolean watching;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Like the demo's watchdog, every broadcast reports the connection it finds, the
            // sticky one that registering delivers included: on Wi-Fi the player goes ahead.
            int type = currentType(ctx);
            lastType = type;
            if (listener == null) {
                return;
            }
            if (type == NONE) {
                listener.onNetDisconnected();
            } else if (type == MOBILE) {
                listener.onWifiTo4G();
            } else if (type == WIFI) {
                listener.on4GToWifi();
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void setNetChangeListener(NetworkStateListener listener) {
        setNetworkStateListener(listener);
    }

    public void setListener(NetworkStateListener listener) {
        setNetworkStateListener(listener);
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        watching = true;
        lastType = currentType(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // On a device registering delivers the sticky connectivity broadcast; here the listener
        // hears the current connection the same way, once the caller has returned.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (watching) {
                receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        });
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        watching = false;
        context.unregisterReceiver(receiver);
    }

    public void start() {
        startWatch();
    }

    public void stop() {
        stopWatch();
    }

    public void startMonitoring() {
        startWatch();
    }

    public void stopMonitoring() {
        stopWatch();
    }

    public void register() {
        startWatch();
    }

    public void unregister() {
        stopWatch();
    }

    public static boolean isNetworkConnected(Context context) {
        return currentType(context) != NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean hasNetwork(Context context) {
        return isNetworkConnected(context);
    }

    private static int currentType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
