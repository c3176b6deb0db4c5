// Stand-in for the Xiaomi game SDK OnLoginProcessListener (not served by any registry): outcome of a Xiaomi sign-in.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
