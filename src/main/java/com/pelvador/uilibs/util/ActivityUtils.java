/*
 * Adds a fragment to a container view of the activity through one committed transaction.
 */
package com.pelvador.uilibs.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Adds the fragment into the container frameId.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, @IdRes int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This is add, not replace: calling it twice with the same frameId stacks both fragments
        // in that container.
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
