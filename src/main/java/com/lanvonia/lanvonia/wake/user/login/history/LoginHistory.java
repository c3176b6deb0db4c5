/*
 * Keeps one login-info string and an integer login flag in a private SharedPreferences file named
 * "third_login_history", reached through a single lazily created instance. Writes use commit,
 * except clearAll, which empties the whole file with apply.
 */
package com.lanvonia.lanvonia.wake.user.login.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHistory {

    private static LoginHistory instance;

    private SharedPreferences prefs;

    public static final String LOGIN_INFO_KEY = "login_info";
    public static final String IS_LOGIN_KEY = "islogin";

    public static LoginHistory getInstance() {
        if (instance == null) {
            instance = new LoginHistory();
        }
        return instance;
    }

    private LoginHistory() {
        // Utils.getApp() supplies the application context, so the store does not depend on any
        // activity.
        prefs = Utils.getApp().getSharedPreferences("third_login_history", Context
                .MODE_PRIVATE);
    }

    public void saveLoginInfo(String info) {
        prefs.edit().putString(LOGIN_INFO_KEY, info).commit();
    }

    public String getLoginInfo() {
        // Returns an empty string when nothing is saved; clearLoginInfo also leaves an empty
        // string rather than removing the key.
        String info = prefs.getString(LOGIN_INFO_KEY, "");
        return info;
    }

    public void clearLoginInfo() {
        prefs.edit().putString(LOGIN_INFO_KEY, "").commit();
    }

    public void updateLoginPicAndName(String name, String imgUrl) {
        // With no saved info there is nothing to update; otherwise loginpic and loginname are set
        // in the stored JSON and written back, and text that fails to parse leaves the stored
        // value unchanged.
        if (TextUtils.isEmpty(getLoginInfo())){
            return;
        }
        String loginInfo = getLoginInfo();
        try {
            JSONObject object=new JSONObject(loginInfo);
            object.put("loginpic",imgUrl);
            object.put("loginname",name);
            saveLoginInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setIsLogin(int isLogin) {
        prefs.edit().putInt(IS_LOGIN_KEY, isLogin).commit();
    }

    public int getIsLogin() {
        // Returns 2 when no flag has been saved.
        int isLogin = prefs.getInt(IS_LOGIN_KEY, 2);
        return isLogin;
    }

    public void resetInstance() {
        // The next getInstance call builds a new object; the stored values stay in place.
        instance = null;
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

}
