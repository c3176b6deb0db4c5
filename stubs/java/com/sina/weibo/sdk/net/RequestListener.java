// Stand-in for the Weibo SDK RequestListener (not served by any registry): answer of a Weibo open API request.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
