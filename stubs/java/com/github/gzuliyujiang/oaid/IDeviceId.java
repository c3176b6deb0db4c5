// Stand-in for Android_CN_OAID's device-id provider IDeviceId (not served by any registry): no vendor OAID
// service is present here, so a() reports "not supported" and a(callback) reports the failure.
package com.github.gzuliyujiang.oaid;

public class IDeviceId {
    public boolean a() {
        return false;
    }

    public void a(IGetter getter) {
        getter.a(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
