// Stand-in for the Xiaomi game SDK OnPayProcessListener (not served by any registry): outcome of a Xiaomi payment.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
