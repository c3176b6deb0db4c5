/*
 * Models an error reply parsed from JSON with Gson: a numeric code, a message, the current iOS
 * version as text, and a nested Android version entry holding a version, a force-update value and
 * a download URL. Each class's objectFromData builds a fresh Gson and matches JSON keys to the
 * private field names, so renaming a field silently drops that key. The getters and setters only
 * read and write those fields.
 */
package com.lanvonia.lanvonia.bean;

import com.google.gson.Gson;

/**
 * 错误log日志bean
 */

public class ErrorBean {

    private int code;
    private String message;
    private String ios_current_online_version;
    private AndroidCurrentOnlineVersionEntity android_current_online_version;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON;
     * missing keys leave code at 0 and the other fields null.
     */
    public static ErrorBean objectFromData(String str) {
        return new Gson().fromJson(str, ErrorBean.class);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIos_current_online_version(String ios_current_online_version) {
        this.ios_current_online_version = ios_current_online_version;
    }

    public void setAndroid_current_online_version(AndroidCurrentOnlineVersionEntity android_current_online_version) {
        this.android_current_online_version = android_current_online_version;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getIos_current_online_version() {
        return ios_current_online_version;
    }

    public AndroidCurrentOnlineVersionEntity getAndroid_current_online_version() {
        return android_current_online_version;
    }

    public static class AndroidCurrentOnlineVersionEntity {

        private String version;
        /**
         * Kept as a String, so callers compare it as text, not as a boolean.
         */
        private String force_update;
        private String iapp_download_url;

        public static AndroidCurrentOnlineVersionEntity objectFromData(String str) {

            return new Gson().fromJson(str, AndroidCurrentOnlineVersionEntity.class);
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setForce_update(String force_update) {
            this.force_update = force_update;
        }

        public void setIapp_download_url(String iapp_download_url) {
            this.iapp_download_url = iapp_download_url;
        }

        public String getVersion() {
            return version;
        }

        public String getForce_update() {
            return force_update;
        }

        public String getIapp_download_url() {
            return iapp_download_url;
        }
    }
}
