// Stand-in for MagicWindow MLink (not served by any registry): routes a deep link to the callback registered under its key
// (the "mlink" query parameter, else the last path segment, else the host), passing the link's other query parameters;
// links with no registered key go to the default callback.
package com.zxinsight;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLink {
    private static final String KEY_PARAM = "mlink";
    private static MLink instance;

    private final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private MLinkCallback defaultCallback;
    private Context context;

    private MLink() {
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void router(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return;
        }
        String key = uri.getQueryParameter(KEY_PARAM);
        if (TextUtils.isEmpty(key)) {
            List<String> segments = uri.getPathSegments();
            key = segments.isEmpty() ? uri.getHost() : segments.get(segments.size() - 1);
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!KEY_PARAM.equals(name)) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        MLinkCallback callback = key == null ? null : callbacks.get(key);
        if (callback == null) {
            callback = defaultCallback;
        }
        if (callback != null) {
            callback.execute(params, uri, context);
        }
    }
}
