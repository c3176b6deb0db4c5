/*
 * Shows a safety guide dialog that cannot be cancelled while the int pref "APPSAFETYGUIDE" is
 * still 0. It can be shown either as a ReceiverHub task through the foreground fragment's manager,
 * or directly through showWithManager; nothing here changes the pref.
 */
package com.lanvonia.lanvonia.wake.practice.prompts;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.dialog.AppSafetyGuideDialog;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

public class AppSafetyGuidePrompt implements ReceiverHub.Task {
    @Override
    public boolean isReady() {
        int previous = PrefsHelper.getInstance().getInt("APPSAFETYGUIDE", 0);
        return previous == 0;
    }

    @Override
    public void execute(@NonNull Activity activity, @Nullable Fragment foreground) {
        // Without a foreground fragment there is no manager to show the dialog, so it is skipped.
        if (foreground == null) return;
        AppSafetyGuideDialog dialog = AppSafetyGuideDialog.newInstance();
        dialog.setCancelable(false);
        dialog.show(foreground.getFragmentManager(), "guideDialog");
    }

    public void showWithManager(@NonNull FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        AppSafetyGuideDialog dialog = AppSafetyGuideDialog.newInstance();
        dialog.setCancelable(false);
        try {
            // commitAllowingStateLoss lets the dialog be added even after state was saved; any
            // exception from the transaction is printed and the dialog is not shown.
            fragmentManager.beginTransaction().add(dialog, "guideDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
