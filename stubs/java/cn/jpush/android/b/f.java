// Stand-in for JPush's obfuscated interface class b.f (= JPushInterface; not served by any registry): a(ctx, notification) adds
// and a(ctx, id) removes a local notification; a(ctx, alias, callback) sets the alias.
package cn.jpush.android.b;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

public class f {
    public static void a(Context context, JPushLocalNotification notification) {
        JPushInterface.addLocalNotification(context, notification);
    }

    public static void a(Context context, long notificationId) {
        JPushInterface.removeLocalNotification(context, notificationId);
    }

    public static void a(Context context, String alias, final h callback) {
        JPushInterface.setAlias(context, alias, callback == null ? null : callback::a);
    }
}
