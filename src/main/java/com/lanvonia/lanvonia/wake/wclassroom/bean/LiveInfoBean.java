/*
 * A live entry whose getAppLive copies its camelCase fields into the snake_case fields of a new
 * AppLive. Code written around AppLive can then show it.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.math.BigDecimal;

@Keep
public class LiveInfoBean {
    public int id;
    public String live2AnchorIconUrl;
    public String live2AnchorIntro;
    public String live2AnchorName;
    public String live2HomeListPicUrl;
    public BigDecimal live2SalePrice;
    public int live2StartAt;
    public String live2Title;
    public int live23rdType;
    public int expValid; //权限
    public int canPlay; // 播放状态
    public int live22userExperienceExpireAt; //用户体验到期时间
    public int hasMadeAnAppointment; // 是否预约
    public int canBuy;
    public int live2Type;
    public int orderPaidAt;//获得时间

    /**
     * Each call returns a new AppLive. orderPaidAt, canBuy and live22userExperienceExpireAt are
     * not copied across.
     */
    public AppLive getAppLive(){
        AppLive live = new AppLive();
        live.canPlay = canPlay;
        live.expValid = expValid;
        live.id = id;
        live.live2_3rd_type = live23rdType;
        live.live2_anchor_icon_url = live2AnchorIconUrl;
        live.live2_anchor_intro = live2AnchorIntro;
        live.live2_anchor_name = live2AnchorName;
        live.live2_home_list_pic_url = live2HomeListPicUrl;
        // The same BigDecimal reference is shared with the new AppLive. Because BigDecimal is
        // immutable, both objects always read the same price.
        live.live2_sale_price = live2SalePrice;
        live.live2_start_at = live2StartAt;
        live.live2_title = live2Title;
        live.hasMadeAnAppointment = hasMadeAnAppointment;
        live.live2_type = live2Type;
        return live;
    }

}
