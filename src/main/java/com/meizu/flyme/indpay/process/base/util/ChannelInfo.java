package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;

/**
 * Get Channel info via Context.
 */
public class ChannelInfo {

    /**
     * Return an empty String as channel.
     *
     * @param context not used
     * @return always return empty string.
     */
    public static String getEmptyChannel(Context context) {
        // The context is ignored; callers get a non-null value without any lookup.
        return "";
    }
}
