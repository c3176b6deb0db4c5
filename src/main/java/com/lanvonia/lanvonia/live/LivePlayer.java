package com.lanvonia.lanvonia.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huajiao.sdk.shell.exception.HjSdkException;

/**
 * Stand-in for the Huajiao live player entry: checks the viewer's credentials and the room bundle,
 * then reports that the Huajiao player is not available in this build.
 */
public class LivePlayer {

    public static void play(Context context, String uid, String securityKey, Bundle liveBundle) throws HjSdkException {
        if (context == null) {
            throw new HjSdkException("no context");
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(securityKey)) {
            throw new HjSdkException("not logged in");
        }
        if (liveBundle == null || liveBundle.isEmpty()) {
            throw new HjSdkException("no live room");
        }
        throw new HjSdkException("Huajiao live player is not available");
    }
}
