// Stand-in for Android_CN_OAID's obfuscated factory b_2 (= DeviceID/IdentifierManager; not served by any registry): a(ctx) gives the device's OAID provider.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class b_2 {
    public static IDeviceId a(Context context) {
        return new IDeviceId();
    }
}
