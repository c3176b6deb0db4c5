/*
 * Holds the device id and the two client keys issued by the server, with no setters. It offers the
 * checks StorageManager uses to decide whether a loaded set is usable.
 */
package com.meizu.flyme.indpay.storage;

import android.text.TextUtils;
import android.util.Log;

public class ServerDeviceInfo {

    private static final String TAG = "ServerDeviceInfo";

    private String mDid;
    private String mClientKey;
    private String mClientSignKey;

    public ServerDeviceInfo(String did, String clientKey, String clientSignKey) {
        this.mDid = did;
        this.mClientKey = clientKey;
        this.mClientSignKey = clientSignKey;
    }


    public String getClientKey() {
        return mClientKey;
    }

    public String getClientSignKey() {
        return mClientSignKey;
    }

    public String getDid() {
        return mDid;
    }

    /**
     * All three values must be non-empty; if any one is missing, StorageManager returns null
     * instead of this object.
     */
    public boolean isDataIntegrity() {
        return !TextUtils.isEmpty(mDid) && !TextUtils.isEmpty(mClientKey)
                && !TextUtils.isEmpty(mClientSignKey);
    }

    public boolean matchClientKey(String clientKey) {
        // A null or empty argument never matches, even when the stored key is also empty.
        return !TextUtils.isEmpty(clientKey) && clientKey.equals(mClientKey);
    }

    public void print(){
        Log.d(TAG, "device:"+ mDid + "," + mClientKey+ "," + mClientSignKey);
    }

}
