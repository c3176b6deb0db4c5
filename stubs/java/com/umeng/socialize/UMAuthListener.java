// Stand-in for UMeng Share SDK UMAuthListener (not served by any registry): callbacks of a platform sign-in, by SHARE_MEDIA or by the obfuscated d_2 platform (the variant of the call that started it is called back).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.d_2;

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

    default void onStart(d_2 platform) {
    }

    default void onComplete(d_2 platform, int action, Map<String, String> data) {
    }

    default void onError(d_2 platform, int action, Throwable t) {
    }

    default void onCancel(d_2 platform, int action) {
    }
}
