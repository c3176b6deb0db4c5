/*
 * Clears all WebView cookies, both session and persistent, and picks the cookie API by platform
 * level; any failure is only printed and is never passed on to the caller.
 */
package com.lanvonia.lanvonia;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

@SuppressWarnings("deprecation")
public class CookieHelper {


    public boolean enabled = true;
    public int count = 0;
    private void init() {
    }

    public void onReady() {

    }

    @SuppressWarnings("deprecation")
    public void clearCookies(Context context) {

        try {

            // The sync manager must be created before CookieSyncManager.getInstance can be used in
            // the pre-Lollipop branch.
            CookieSyncManager.createInstance(context);
            CookieManager mCookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                mCookieManager.removeSessionCookies(null);
                mCookieManager.removeAllCookie();
                // On Lollipop and later, flush writes the cleared store to disk; older levels use
                // the sync manager's sync instead.
                mCookieManager.flush();
            } else {
                mCookieManager.removeSessionCookie();
                mCookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
