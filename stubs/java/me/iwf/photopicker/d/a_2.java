// Stand-in for donglua PhotoPicker (not on Maven Central): the lifecycle check under its obfuscated name;
// b(context) is true when the context is gone (null, or a destroyed or finishing Activity).
package me.iwf.photopicker.d;

import android.content.Context;
import android.support.v4.app.Fragment;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class a_2 {
    public static boolean b(Context context) {
        return context == null || !AndroidLifecycleUtils.canLoadImage(context);
    }

    public static boolean b(Fragment fragment) {
        return fragment == null || b(fragment.getActivity());
    }
}
