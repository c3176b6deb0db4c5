// Stand-in for JPush JPushInterface (not served by any registry): no push server is reached, so there is no registration id
// (empty) and the alias is only kept on the device; local notifications are posted on this device at their time, keeping
// at most the latest N shown.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String CHANNEL_ID = "jpush_local";
    private static final String PREFS = "jpush_stand_in";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Long, Runnable> PENDING = new HashMap<>();
    private static final Set<Integer> SHOWN = new LinkedHashSet<>();
    private static boolean debugMode;
    private static int latestNotificationNumber = 5;

    public static void init(Context context) {
    }

    /**
     * Only stored and never read in this stub, whereas JPush's setDebugMode turns on the SDK's
     * debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (SHOWN) {
            for (Integer id : SHOWN) {
                manager.cancel(id);
            }
            SHOWN.clear();
        }
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) {
            // The callback always gets code 0 on the main thread in this stub, whereas JPush
            // passes the push server's result code, which can be an error.
            HANDLER.post(() -> callback.gotResult(0, alias, null));
        }
    }

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        removeLocalNotification(app, notification.getNotificationId());
        Runnable post = () -> {
            synchronized (PENDING) {
                PENDING.remove(notification.getNotificationId());
            }
            show(app, notification);
        };
        synchronized (PENDING) {
            PENDING.put(notification.getNotificationId(), post);
        }
        long delay = Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis());
        HANDLER.postAtTime(post, SystemClock.uptimeMillis() + delay);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        Runnable pending;
        synchronized (PENDING) {
            pending = PENDING.remove(notificationId);
        }
        if (pending != null) {
            HANDLER.removeCallbacks(pending);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel((int) notificationId);
        synchronized (SHOWN) {
            SHOWN.remove((int) notificationId);
        }
    }

    private static void show(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        CharSequence title = notification.getTitle() != null ? notification.getTitle()
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(notification.getContent())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.putExtra(EXTRA_EXTRA, notification.getExtras());
            builder.setContentIntent(PendingIntent.getActivity(context, (int) notification.getNotificationId(), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int id = (int) notification.getNotificationId();
        manager.notify(id, builder.build());
        synchronized (SHOWN) {
            SHOWN.remove(id);
            SHOWN.add(id);
            Iterator<Integer> oldest = SHOWN.iterator();
            while (SHOWN.size() > latestNotificationNumber && oldest.hasNext()) {
                manager.cancel(oldest.next());
                oldest.remove();
            }
        }
    }
}
