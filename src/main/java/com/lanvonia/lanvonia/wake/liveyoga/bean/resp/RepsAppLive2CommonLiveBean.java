/*
 * Response wrapper that pairs a paged live-session list with the server time.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.liveyoga.bean.CommonLivesBean;

@Keep
public class RepsAppLive2CommonLiveBean {
   public CommonLivesBean lives;
    public long  serverTime;
}
