// Stand-in for the Meiqia SDK's image-loader base MQImageLoader (not served by any registry): the app
// supplies the loading; a(path) turns a local file path into a loadable URI.
package com.meiqia.meiqiasdk.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {
    public interface a_2 {
        void a(View view, String path);
    }

    public interface b_2 {
        void a(String path, Bitmap bitmap);

        void a(String path);
    }

    protected String a(String path) {
        if (path == null || path.startsWith("http") || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    public abstract void a(Activity activity, ImageView imageView, String path, int loadingRes, int failRes, int width, int height, a_2 callback);

    public abstract void a(Context context, String path, b_2 callback);
}
