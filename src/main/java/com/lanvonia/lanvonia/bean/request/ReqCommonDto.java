/*
 * Base for request DTOs whose field initializers pull the timestamp, user id, token, channel and
 * app version from global state each time a subclass instance is built, so values reflect
 * construction time, not send time.
 */
package com.lanvonia.lanvonia.bean.request;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.AppVersionHelper;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 *
 * 普通的dto的父类
 */

public abstract class ReqCommonDto implements Serializable {
    /**
     * Current time in whole seconds as text, for example 12345678 ms becomes "12345".
     */
    public String ts = ""+ TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    public String uid = String.valueOf(UserSession.getInstance().getUserId());
    public String tok = UserSession.getInstance().getToken();
    public String channel = MarketChannel.getChannel(Utils.getApp());
    public String v = "649";
    public String site = "_2";
    public String vapp = AppVersionHelper.getVersionName(Utils.getApp());
}
