package com.meizu.mstore.sdk.pay;

import android.support.annotation.Keep;

/**
 * Result of a Meizu store payment (stands in for the missing interface of that name); the codes
 * of onFailed are those of PayResult.
 */
@Keep
public interface IPayResultListener {

    void onSuccess();

    void onFailed(int code, String msg);
}
