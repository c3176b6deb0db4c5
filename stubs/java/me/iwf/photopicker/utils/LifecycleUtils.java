// Stand-in for donglua PhotoPicker (not on Maven Central): tells whether an Activity is destroyed or finishing.
package me.iwf.photopicker.utils;

import android.app.Activity;

public class LifecycleUtils {
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }
}
