/*
 * Serializable login success payload: token, usersig, user detail, account, the LoginBean in other
 * and a showSkipBindMobile flag.
 */
package com.lanvonia.lanvonia.bean.user;

import java.io.Serializable;

/**
 * 登陆成功的实体类
 */
public class LoginResp implements Serializable {
    public String token;

    public String usersig;

    public UserAccountDetail user_detail;

    public UserAccount user;

    public LoginBean other;

    public boolean showSkipBindMobile;

}
