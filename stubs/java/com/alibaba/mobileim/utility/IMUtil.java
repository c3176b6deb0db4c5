// Stand-in for the Alibaba YW IM SDK IMUtil (not served by any registry): formats a message time against the server's clock (time today, 昨天 for
// yesterday, month-day this year, else the full date).
package com.alibaba.mobileim.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IMUtil {
    public static String getFormatTime(long time, long serverTime) {
        Calendar message = Calendar.getInstance();
        message.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverTime);
        if (message.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - message.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getTime());
            } else if (days == 1) {
                return "昨天";
            }
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(message.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(message.getTime());
    }
}
