package com.vivo.unionsdk;

import android.content.Context;

/**
 * Stands in for the vivo union SDK's resource helper (absent from the vendored sources): looks
 * resources up by name in the host app's package.
 */
public final class ResourceUtils {
    private static Context appContext;

    private ResourceUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getId(String name, String type) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static int getColor(String name) {
        int id = getId(name, "color");
        if (id == 0) {
            LogUtils.error("ResourceUtils", "color not found: " + name);
            return 0;
        }
        return appContext.getResources().getColor(id);
    }
}
