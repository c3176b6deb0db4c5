// Stand-in for UMeng Share SDK's obfuscated platform enum c.d_2 (= SHARE_MEDIA; not served by any registry): same platforms, convertible to SHARE_MEDIA.
package com.umeng.socialize.c;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum d_2 {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA;

    public SHARE_MEDIA toShareMedia() {
        return SHARE_MEDIA.valueOf(name());
    }
}
