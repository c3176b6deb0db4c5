// Stand-in for Huawei HMS SignInHuaweiId (not served by any registry): the signed-in Huawei account.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String openId;
    private final String displayName;
    private final String photoUrl;
    private final String unionId;

    /**
     * The union ID just repeats the open ID here, unlike HMS, where the two differ.
     */
    public SignInHuaweiId(String openId, String displayName) {
        this(openId, displayName, "", openId);
    }

    public SignInHuaweiId(String openId, String displayName, String photoUrl, String unionId) {
        this.openId = openId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUnionId() {
        return unionId;
    }
}
