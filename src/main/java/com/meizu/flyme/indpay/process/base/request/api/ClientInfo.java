/*
 * Supplies app keys for a context, optionally per integer type, plus a version code.
 */
package com.meizu.flyme.indpay.process.base.request.api;

import android.content.Context;

public interface ClientInfo {
    String getAppKey(Context context);

    String getAppKeyForType(Context context, int i);

    int getVersionCode();
}
