// Stand-in for a tagged logger facade (com.logging.api; no known artifact): writes to the Android log under the given tag.
package com.logging.api;

import android.util.Log;

public class TagLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
