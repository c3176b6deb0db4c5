/*
 * Holds one set of temporary STS credentials as four strings and can be passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order for values to come back in the right place.
 */
package com.cydadex.sts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * sts token实体,可以parcelable方式传递
 */

public class StsTokenInfo implements Parcelable {
    private String AccessKeySecret;//临时AK
    private String SecurityToken;//临时安全token
    private String Expiration;//临时有效期
    private String AccessKeyId;//临时AKID

    /**
     * Reads in the order writeToParcel writes: secret, token, expiration, id. Changing one side
     * alone would shift every value into the wrong field.
     */
    protected StsTokenInfo(Parcel in) {
        AccessKeySecret = in.readString();
        SecurityToken = in.readString();
        Expiration = in.readString();
        AccessKeyId = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR, which Android uses to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<StsTokenInfo> CREATOR = new Creator<StsTokenInfo>() {
        @Override
        public StsTokenInfo createFromParcel(Parcel in) {
            return new StsTokenInfo(in);
        }

        @Override
        public StsTokenInfo[] newArray(int size) {
            return new StsTokenInfo[size];
        }
    };

    /**
     * Leaves all four fields null; StsInfoManager uses such an instance as a placeholder that
     * isTokenValid rejects.
     */
    public StsTokenInfo() {

    }

    @Override
    public String toString() {
        return "StsTokenInfo{" +
                "AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                '}';
    }

    /**
     * Parameter order is secret, token, expiration, id, and every caller in these files passes
     * arguments in that order.
     */
    public StsTokenInfo(String AccessKeySecret,String SecurityToken,String Expiration,String AccessKeyId) {
        this.AccessKeySecret = AccessKeySecret;
        this.SecurityToken = SecurityToken;
        this.Expiration = Expiration;
        this.AccessKeyId = AccessKeyId;

    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AccessKeySecret);
        dest.writeString(SecurityToken);
        dest.writeString(Expiration);
        dest.writeString(AccessKeyId);
    }
}
