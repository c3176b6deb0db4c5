package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.net.Uri;

/**
 * A file path for a picked image's Uri (see UriUtils).
 */
public class UriToPathUtils {

    public static String getPath(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
