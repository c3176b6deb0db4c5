/*
 * Handles the alarm broadcast by checking whether today is a chosen reminder day and, if so,
 * posting the clock notification. onReceive only saves the context and posts this object to the
 * main thread. There, run reads the day settings cached under "nz_key", parses them with Gson into
 * NzTimeBean and maps today's weekday number to one of its seven flags.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanvonia.lanvonia.bean.message.NzTimeBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.util.Date;

public class AlarmBroadcastReceiver extends BroadcastReceiver implements Runnable {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        String clockTimeJso = CacheManager.getInstance(context).getString("nz_key");
        // No saved settings means no reminder was configured, so nothing is shown.
        if (clockTimeJso == null) {
            return;
        }
        NzTimeBean nzTimeBean = GsonHolder.GSON.fromJson(clockTimeJso, NzTimeBean.class);
        Date todayDate = new Date(System.currentTimeMillis());
        int weekNum = DateUtils.getWeekday(todayDate);
        boolean needToRemind = false;
        // Weekday numbers 1 to 6 pick isCb1 to isCb6 and 0 picks isCb7; any other value leaves
        // needToRemind false.
        switch (weekNum) {
            case 1:
                needToRemind = nzTimeBean.isCb1();
                break;
            case 2:
                needToRemind = nzTimeBean.isCb2();
                break;
            case 3:
                needToRemind = nzTimeBean.isCb3();
                break;
            case 4:
                needToRemind = nzTimeBean.isCb4();
                break;
            case 5:
                needToRemind = nzTimeBean.isCb5();
                break;

            case 6:
                needToRemind = nzTimeBean.isCb6();
                break;
            case 0:
                needToRemind = nzTimeBean.isCb7();
                break;
        }
        if (needToRemind) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.showClockNotification();
        }
    }
}
