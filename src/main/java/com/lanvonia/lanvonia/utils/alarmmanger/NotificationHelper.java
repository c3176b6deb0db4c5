/*
 * Wraps a Context to post the app's notifications through one lazily fetched NotificationManager.
 * On Android O and later, the constructor first registers a high-importance channel named after
 * the package, and every builder here uses that channel id; older versions fall back to default
 * priority instead. showClockNotification posts the daily reminder, showNotification and
 * showNotificationWithId post plain title and body messages, and showProgressNotification posts a
 * download bar. Each kind uses its own notification id, so a new post replaces the previous one
 * with the same id.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.AppInfoMapCache;

public class NotificationHelper extends ContextWrapper {
    private String channelId = "default";
    private String channelName = "Default Channel";
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // Both the channel id and the channel name become the package name, replacing the field
        // defaults before any builder reads channelId.
        channelId = getPackageName();
        channelName = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // The channel's high importance, red light, vibration pattern {100, 100, 200} and Do Not
        // Disturb bypass apply to every notification posted on it.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        channel.canBypassDnd();//可否绕过，请勿打扰模式
        channel.enableLights(true);//闪光
        channel.setLightColor(Color.RED);//指定闪关是的灯光颜色
        channel.canShowBadge();//桌面launcher消息角标
        channel.enableVibration(true);//是否会有震动
        channel.getAudioAttributes();//获取系统通知响铃声音配置
        channel.getGroup();//获取通知渠道组
        channel.setBypassDnd(true);//设置可以绕过正在请勿打扰模式
        channel.setVibrationPattern(new long[]{100, 100, 200});//channel指定震动模式后，通知方面的震动可以不用指定
        channel.shouldShowLights();//是否会闪光

        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        // The manager is fetched once and cached, so createChannel, called from the constructor,
        // and every show method share one instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showClockNotification() {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        // 获取应用的Drawable
        BitmapDrawable bmpDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.android_icon);
        Bitmap largeIc = bmpDrawable.getBitmap();
        String nzRemindTxt = AppInfoMapCache.getInstance().getAppInfoMap().app_clock_remind_content;
        // Reminder text from AppInfoMapCache is used when present; a null or empty value falls
        // back to the built-in message.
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
        // The hash of the channel id serves as both the pending intent's request code and the
        // notification id, so each new reminder replaces the previous one instead of stacking.
        builder.setLargeIcon(largeIc).setContentTitle("Wake")
                .setContentText(nzRemindTxt).setTicker(nzRemindTxt)
                .setAutoCancel(true).setContentIntent(
                PendingIntent.getBroadcast(
                        this, channelId.hashCode(), fiIntent, PendingIntent.FLAG_UPDATE_CURRENT
                ));
        Notification notify = builder.build();
        //应用内置默认声音
        notify.defaults = Notification.DEFAULT_SOUND;
        getNotificationManager().notify(channelId.hashCode(), notify);

    }

    public void showNotification(String title, String body) {
        NotificationCompat.Builder builder = buildNotification(title, body);
        // The fixed id 1 means each call replaces the previous plain notification;
        // showNotificationWithId keeps several visible.
        getNotificationManager().notify(1, builder.build());
    }

    private NotificationCompat.Builder buildNotification(String title, String body) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        return builder;
    }


    public void showNotificationWithId(int id, String title, String body) {
        NotificationCompat.Builder builder = buildNotification(title, body);
        getNotificationManager().notify(id, builder.build());
    }

    public void showProgressNotification(String contentTitle, String contentText, int percent, PendingIntent intent) {
        NotificationCompat.Builder builder = buildProgressNotification(contentTitle, contentText, percent, intent);
        // Id 0 keeps a single progress notification that each update replaces in place.
        getNotificationManager().notify(0, builder.build());
    }

    private NotificationCompat.Builder buildProgressNotification(String contentTitle, String contentText, int percent, PendingIntent intent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(contentTitle) // required
                .setContentText(contentText) // required
                .setSmallIcon(R.mipmap.ic_launcher) // required
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Only values 1 to 99 show a bar. Example: 45 shows 45 of 100; 0, 100 or any other value
        // removes the bar and replaces the text with 下载完成.
        if (percent > 0 && percent < 100) {
            builder.setProgress(100, percent, false);
        } else {
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(intent);
        return builder;
    }


}
