// Stand-in for UMeng Share SDK's obfuscated web link class media.i (= UMWeb; not served by any registry): b = title, a(String) = description, a(UMImage) = thumbnail.
package com.umeng.socialize.media;

public class i extends UMWeb {
    public i(String url) {
        super(url);
    }

    public void b(String title) {
        setTitle(title);
    }

    public void a(String description) {
        setDescription(description);
    }

    public void a(UMImage thumb) {
        setThumb(thumb);
    }
}
