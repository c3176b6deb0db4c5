/*
 * Persists a Weibo Oauth2AccessToken as three strings in one private preferences file and rebuilds
 * it from them. writeAccessToken copies the uid, token and expiry out of the token's bundle.
 * readAccessToken puts them back into a bundle for the SDK to parse, and clear empties the file.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in shared preferences (uid, token, expiry) for later API calls.
 */
public class AccessTokenStore {

    /**
     * The same key names serve both the token's bundle and the preferences file.
     */
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        // A key missing from the bundle reads as null, and putString with null removes any stored
        // value for it.
        android.os.Bundle bundle = token.getBundle();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, bundle.getString(KEY_UID));
        editor.putString(KEY_ACCESS_TOKEN, bundle.getString(KEY_ACCESS_TOKEN));
        editor.putString(KEY_EXPIRES_IN, bundle.getString(KEY_EXPIRES_IN));
        // apply writes to disk in the background, so a read right afterwards still sees the new
        // values from memory.
        editor.apply();
    }

    public static void save(Context context, Oauth2AccessToken token) {
        writeAccessToken(context, token);
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        android.os.Bundle bundle = new android.os.Bundle();
        // Missing values default to empty strings and an expiry of "0", so a store that was never
        // saved still gives the parser a full bundle.
        bundle.putString(KEY_UID, pref.getString(KEY_UID, ""));
        bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
        bundle.putString(KEY_EXPIRES_IN, pref.getString(KEY_EXPIRES_IN, "0"));
        return Oauth2AccessToken.parseAccessToken(bundle);
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        // This removes every key in the file, not only the three written here.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
