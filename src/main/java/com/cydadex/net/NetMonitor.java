/*
 * Listens for connectivity broadcasts while started and turns each change in network kind into
 * listener calls. currentState reduces the active network to one of three codes: none, Wi-Fi, or
 * another connected type. onNetworkChanged compares the new code with lastState, which start()
 * seeds first, so a broadcast that repeats the current state is ignored. A loss notifies both
 * listeners. A new Wi-Fi or mobile state notifies the state listener, and a change out of none
 * also notifies the reconnect listener. start and stop come in pairs, and each ignores a repeated
 * call.
 */
package com.cydadex.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity between start() and stop(). StateListener hears the kind of network now
 * in use (Wi-Fi ready, mobile data to be checked, none); ReconnectListener hears the network
 * coming back after a loss, and the loss itself.
 */
public class NetMonitor {
    /**
     * The three state codes compared in onNetworkChanged.
     */
    private static final int NET_NONE = 0;
    private static final int NET_WIFI = 1;
    private static final int NET_MOBILE = 2;

    private final Context context;
    private StateListener stateListener;
    private ReconnectListener reconnectListener;
    /**
     * Starts at -1, outside the three codes, until start() seeds it with the real state.
     */
    private int lastState = -1;
    private boolean registered;

    /**
     * Every connectivity broadcast goes to onNetworkChanged, which does the change detection
     * itself.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    };

    public NetMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setReconnectListener(ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
    }

    public void start() {
        if (registered) {
            return;
        }
        // Read before registering, so a first broadcast that shows the same network produces no
        // listener call.
        lastState = currentState();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void stop() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(receiver);
        registered = false;
    }

    private void onNetworkChanged() {
        int state = currentState();
        // Repeated broadcasts for the same kind of network are ignored; for example, Wi-Fi
        // followed by Wi-Fi gives no call.
        if (state == lastState) {
            return;
        }
        int previous = lastState;
        lastState = state;
        // On loss both listeners are told, and the reconnect branch below is skipped.
        if (state == NET_NONE) {
            if (stateListener != null) {
                stateListener.onNetLost();
            }
            if (reconnectListener != null) {
                reconnectListener.onDisconnected();
            }
            return;
        }
        if (stateListener != null) {
            if (state == NET_WIFI) {
                stateListener.onNetReady();
            } else {
                stateListener.onNetChecking();
            }
        }
        // Only a move out of NET_NONE counts as a reconnect; Wi-Fi to mobile calls onNetChecking
        // but not onReconnected.
        if (previous == NET_NONE && reconnectListener != null) {
            // The connection is checked again at the moment of the call and passed as isAlive.
            reconnectListener.onReconnected(isConnected());
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private int currentState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than Wi-Fi, not only cellular, counts as NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    public interface StateListener {
        void onNetReady();

        void onNetChecking();

        void onNetLost();
    }

    public interface ReconnectListener {
        void onReconnected(boolean isAlive);

        void onDisconnected();
    }
}
