/*
 * Static save and load of a LoginBean under the "login_other" key in CacheReader; getLogin is
 * annotated nullable, so callers must handle an absent value.
 */
package com.lanvonia.lanvonia.user;

import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.storage.CacheReader;

/**
 * 与登录接口返回的other相关的东西
 */
public class LoginCache {

    /**
     * 存储其他剩余信息
     */
    public static void saveLogin(LoginBean loginBean) {
        CacheReader.put("login_other", loginBean);
    }

    @Nullable
    public static LoginBean getLogin() {
        return CacheReader.get("login_other", LoginBean.class);
    }
}
