// Stand-in for NetworkMonitor (the Aliyun player demo module; not served by any registry), as imported from this package: the same as utils.NetworkMonitor.
package com.example.aliyunplayer.b;

import android.content.Context;

public class NetworkMonitor extends com.example.aliyunplayer.utils.NetworkMonitor {
    public NetworkMonitor(Context context) {
        super(context);
    }
}
