// Stand-in for the OPPO game SDK GameCenterSDK (not served by any registry): no OPPO game centre is present, so every payment
// ends as cancelled by the user (code 1004); nothing is paid.
package com.nearme.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    private static final int PAY_CANCELLED = 1004;
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, final SinglePayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("cancelled", PAY_CANCELLED));
    }
}
