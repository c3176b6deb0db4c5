// Stand-in for UMeng Share SDK SHARE_MEDIA (not served by any registry): the share/sign-in platforms the app names, with the package of each platform's client app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public String getClientPackage() {
        return clientPackage;
    }
}
