// Stand-in for blankj AndroidUtilCode 1.x (Central has only the AndroidX/Kotlin 1.30.7): unit conversion.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
