// Stand-in for blankj AndroidUtilCode 1.x (Central has only the AndroidX/Kotlin 1.30.7): string checks.
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
