/*
 * Null-safe tests of whether a fragment is added and its activity still usable.
 */
package com.lanvonia.lanvonia.utils;

import android.support.v4.app.Fragment;

/**
 * Whether a fragment can still touch its views and activity.
 */
public class FragmentUtils {

    public static boolean isAlive(Fragment fragment) {
        // Stricter than isAttached: this also turns false once the fragment is detached or its
        // activity is finishing.
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    public static boolean isAttached(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null;
    }

    public static boolean isAvailable(Fragment fragment) {
        return isAlive(fragment);
    }
}
