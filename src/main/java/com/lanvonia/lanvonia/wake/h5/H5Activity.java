package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;

/**
 * The agreement pages of the first-run consent dialog (missing from the sources; its one caller,
 * AppSafetyGuideDialog, passes a url and a title). The same titled web page as H5WithTitleActivity.
 */
public class H5Activity extends H5WithTitleActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
