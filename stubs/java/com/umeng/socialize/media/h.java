// Stand-in for UMeng Share SDK's obfuscated image class media.h (= UMImage; not served by any registry): a(thumb) = setThumb.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class h extends UMImage {
    public h(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public h(Context context, int resId) {
        super(context, resId);
    }

    public h(Context context, String url) {
        super(context, url);
    }

    public void a(UMImage thumb) {
        setThumb(thumb);
    }
}
