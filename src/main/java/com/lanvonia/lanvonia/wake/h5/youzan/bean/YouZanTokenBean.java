/*
 * Holds a token and one cookie key and value; @Keep preserves them through code shrinking.
 */
package com.lanvonia.lanvonia.wake.h5.youzan.bean;

import android.support.annotation.Keep;

@Keep
public class YouZanTokenBean {
    public String token;
    public String cookieKey;
    public String cookieValue;
}
