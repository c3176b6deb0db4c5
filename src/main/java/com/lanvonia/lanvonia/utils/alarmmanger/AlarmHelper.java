/*
 * Schedules and cancels the one-shot wake-up alarm that sends a broadcast to
 * AlarmBroadcastReceiver, and checks whether a named service is running. setAlarm and cancelAlarm
 * build matching intents with the same action, the same receiver and request code 0, so
 * cancelAlarm finds the pending intent that setAlarm registered.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.util.Calendar;
import java.util.List;

public class AlarmHelper {
    /**
     * Scans at most 50 running services and reports a match when any class name contains
     * serviceName as a substring, so a short name can match several services.
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(50);
        if (serviceList == null
                || serviceList.size() < 1) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(serviceName)) {
                isRunning = true;
                break;
            }
        }
        TaggedLog.debugDefault(serviceName + " isRunning =  " + isRunning);
        return isRunning;
    }

    public static void setAlarm(Context context, long time) {
        TaggedLog.debugDefault("setAlarmManager was called..");
        //执行通知的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        //秒数设置为0
        calendar.set(Calendar.SECOND, 0);
        //得到下次闹钟的时间  一定要大于当前的millis 否者不能回执下次的运行时间
        if (System.currentTimeMillis() > time) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        OkHttpLogger.error(DateUtils.formatDate(time, "yyyy年MM月dd日 HH:mm:ss"));
        OkHttpLogger.error(DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));

        Intent intent = new Intent("com.chen.broadcastrevicer");
        intent.setComponent(new ComponentName(context, AlarmBroadcastReceiver.class));
        // FLAG_UPDATE_CURRENT with the fixed request code 0 means a later call replaces the
        // earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //设置闹钟
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    //取消设置闹钟监听器
    public static void cancelAlarm(Context context) {
        OkHttpLogger.error("cancelAlarmManager");
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.setAction("com.chen.broadcastrevicer");
        // FLAG_NO_CREATE only looks up an existing pending intent; null means no alarm is
        // registered, so there is nothing to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }
}
