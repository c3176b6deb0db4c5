/*
 * Passes the context and app key to an analytics library, then makes a second call to it with the
 * context alone.
 */
package com.lanvonia.lanvonia.third;

import android.content.Context;

public class AnalyticsInit {


    public static void initAnalytics(Context ctx, String appkey){
        com.hmt.analytics.a_2.f(ctx, appkey);
        com.hmt.analytics.a_2.l(ctx);
    }
}
