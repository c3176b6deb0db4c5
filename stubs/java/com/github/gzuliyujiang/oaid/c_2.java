// Stand-in for Android_CN_OAID's obfuscated device-id provider c_2 (= IDeviceId; not served by any registry): no vendor OAID
// service is present here, so a() reports "not supported" and a(callback) reports the failure.
package com.github.gzuliyujiang.oaid;

public class c_2 {
    public boolean a() {
        return false;
    }

    public void a(d_2 getter) {
        getter.a(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
