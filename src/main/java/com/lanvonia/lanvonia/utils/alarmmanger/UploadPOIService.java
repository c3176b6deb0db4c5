/*
 * A start-only service that shows the daily reminder notification on a background thread and then
 * stops itself. onCreate starts one worker thread that runs run. That method reads the day
 * settings saved under "nz_key" and checks today's weekday flag the same way
 * AlarmBroadcastReceiver does. If today is chosen, it builds and posts the reminder directly
 * through NotificationManager. Because the work starts in onCreate, only a start that creates a
 * new instance triggers a check.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.message.NzTimeBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.util.Date;

public class UploadPOIService extends Service implements Runnable {
    private String tag = UploadPOIService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is driven only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startWorker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "UploadPOIService onDestroy here.... ");
    }


    private void startWorker() {
        // A plain thread keeps the cache read and the notification build off the main thread,
        // where service callbacks run.
        new Thread(this).start();
    }

    @Override
    public void run() {

        boolean isRemind = false;
        String clockTimeJso = CacheManager.getInstance(this).getString("nz_key");
        // With no saved settings, isRemind stays false and the service just stops.
        if (clockTimeJso != null) {
            NzTimeBean nzTimeBean = GsonHolder.GSON.fromJson(clockTimeJso, NzTimeBean.class);
            Date todayDate = new Date(System.currentTimeMillis());
            int weekNum = DateUtils.getWeekday(todayDate);
            // Weekday numbers 1 to 6 pick isCb1 to isCb6 and 0 picks isCb7; other values give no
            // reminder.
            switch (weekNum) {
                case 1:
                    isRemind = nzTimeBean.isCb1();
                    break;
                case 2:
                    isRemind = nzTimeBean.isCb2();
                    break;
                case 3:
                    isRemind = nzTimeBean.isCb3();
                    break;
                case 4:
                    isRemind = nzTimeBean.isCb4();
                    break;
                case 5:
                    isRemind = nzTimeBean.isCb5();
                    break;

                case 6:
                    isRemind = nzTimeBean.isCb6();
                    break;
                case 0:
                    isRemind = nzTimeBean.isCb7();
                    break;
            }
        }


        if (isRemind) {
            //获取通知标识
            String pkName = "com.lanvonia.lanvonia";
            // The package string's hash is both the notification id and the pending intent's
            // request code, so a new reminder replaces the last one.
            int code = pkName.hashCode();
            NotificationManager nfMng = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //实例化通知构造器
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            // 获取应用的Drawable
            BitmapDrawable bmpDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.android_icon);
            Bitmap largeIc = bmpDrawable.getBitmap();
            String nzRemindTxt = AppInfoMapCache.getInstance().getAppInfoMap().app_clock_remind_content;
            // Null or empty reminder text from AppInfoMapCache falls back to the built-in message.
            if (TextUtils.isEmpty(nzRemindTxt)) {
                nzRemindTxt = "今天偷懒昨天的努力就断线，挑战自己只在于一个决定，铺开瑜伽垫，Wake一下吧！";
            }
            //通知内容
            Intent fiIntent = new Intent(this, NotificationClickReceiver.class);
            int smallIc;
            boolean L = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

            if (L) {
                smallIc = R.mipmap.logo_24;
            } else {
                smallIc = R.mipmap.logo_24g;
            }
            builder.setSmallIcon(smallIc);
            builder.setLargeIcon(largeIc).setContentTitle("Wake")
                    .setContentText(nzRemindTxt).setTicker(nzRemindTxt)
                    .setAutoCancel(true).setContentIntent(
                    PendingIntent.getBroadcast(
                            getApplicationContext(), code, fiIntent, PendingIntent.FLAG_UPDATE_CURRENT
                    ));
            Notification notify = builder.build();
            //应用内置默认声音
            notify.defaults = Notification.DEFAULT_SOUND;
            nfMng.notify(code, notify);
        }
        // stopSelf runs whether or not a notification was posted, ending the service once the
        // check is done.
        stopSelf();
    }
}
