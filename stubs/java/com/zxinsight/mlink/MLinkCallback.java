// Stand-in for MagicWindow MLinkCallback (not served by any registry): called with the link's parameters when its key is routed.
package com.zxinsight.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
