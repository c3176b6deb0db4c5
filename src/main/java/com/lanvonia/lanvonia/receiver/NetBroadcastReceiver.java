/*
 * Turns connectivity broadcasts into bus events. onReceive ignores any other action, reads the
 * current state through getNetworkState and posts it twice, as a StateEvent and as a
 * WifiStateEvent, so subscribers of either event type hear each change.
 */
package com.lanvonia.lanvonia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvonia.lanvonia.events.StateEvent;
import com.lanvonia.lanvonia.events.WifiStateEvent;

import de.greenrobot.event.EventBus;

/**
 * Registered in code for CONNECTIVITY_CHANGE: posts the new network state, 2 for WiFi, 3 for
 * mobile data and 0 for no network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = getNetworkState(context);
        EventBus.getDefault().post(new StateEvent(state));
        EventBus.getDefault().post(new WifiStateEvent(state));
    }

    /**
     * This can also be called directly. A missing ConnectivityManager, no active network, or a
     * network that is not yet connected all give NETWORK_NONE. Every connected type other than
     * WiFi counts as mobile, so ethernet, for example, gives 3.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
