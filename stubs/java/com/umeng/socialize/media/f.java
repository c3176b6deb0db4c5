// Stand-in for UMeng Share SDK's obfuscated image class media.f (= UMImage; not served by any registry): a(thumb) = setThumb.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class f extends UMImage {
    public f(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public f(Context context, int resId) {
        super(context, resId);
    }

    public f(Context context, String url) {
        super(context, url);
    }

    public void a(UMImage thumb) {
        setThumb(thumb);
    }
}
