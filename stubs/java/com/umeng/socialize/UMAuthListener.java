// Stand-in for UMeng Share SDK UMAuthListener (not served by any registry): callbacks of a platform sign-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    int ACTION_AUTHORIZE = 0;
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    default void onStart(SHARE_MEDIA platform) {
    }

    default void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    default void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA platform, int action) {
    }
}
