/*
 * Opens SplashActivity when the reminder notification is tapped; FLAG_ACTIVITY_NEW_TASK is needed
 * because a receiver's context is not an activity.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.wake.user.SplashActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setAction(Intent.ACTION_MAIN);
        context.startActivity(intent2);
    }
}
