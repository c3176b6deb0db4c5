/*
 * Runs the first-run consent step. launch starts this activity for a result with REQUEST_CODE,
 * onCreate shows a non-cancelable AppSafetyGuideDialog, and the agree or refuse event sets
 * RESULT_AGREE or RESULT_REFUSE and finishes. The activity listens on the default EventBus from
 * onCreate to onDestroy.
 */
package com.lanvonia.lanvonia.wake.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.base.BaseAppCompatActivity;
import com.lanvonia.lanvonia.dialog.AppSafetyGuideDialog;
import com.lanvonia.lanvonia.events.SafetyGuideAgreedEvent;
import com.lanvonia.lanvonia.events.SafetyGuideRefusedEvent;

import de.greenrobot.event.EventBus;

/**
 * First-run consent screen (missing from the sources; written from SplashActivity, which opens it
 * for request 1314 and reads result 110 = agreed, 120 = refused). It shows AppSafetyGuideDialog,
 * which stores the consent flag itself.
 */
public class OverpageActivity extends BaseAppCompatActivity {

    public static final int REQUEST_CODE = 1314;
    public static final int RESULT_AGREE = 110;
    public static final int RESULT_REFUSE = 120;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, OverpageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Only a fresh start adds the dialog; after recreation the fragment manager restores the
        // dialog already shown, so it is not added twice.
        if (savedInstanceState == null) {
            AppSafetyGuideDialog dialog = AppSafetyGuideDialog.newInstance();
            // Not cancelable, so Back or a tap outside cannot close it without an answer.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "AppSafetyGuideDialog");
        }
    }

    public void onEventMainThread(SafetyGuideAgreedEvent event) {
        setResult(RESULT_AGREE);
        finish();
    }

    public void onEventMainThread(SafetyGuideRefusedEvent event) {
        setResult(RESULT_REFUSE);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
