/*
 * Event posted on EventBus to ask a subscriber to take another purchase route, identified by an
 * int type and optionally an SVipSale.
 */
package com.lanvonia.lanvonia.wake.buy;

import android.support.annotation.Keep;

/**
 * 订阅其他购买途径
 */
@Keep
public class BuyElseEvent {

    /**
     * With this constructor svip stays null; BuyDialogFragment uses this form.
     */
    public BuyElseEvent(int type) {
        this.type = type;
    }

    public BuyElseEvent(int type, SVipSale svipSale) {
        this.type = type;
        this.svip = svipSale;
    }

    public SVipSale svip;


    // 事件类型
    // 1瑜伽计划
    // 2完整课程
    // 3同步直播试看
    // 4同步直播亲子课
    // 5同步直播回放
    // 6同步直播无权限限制
    // 7讲坛
    // 8冥想
    // 9基础会员通用
    public int type;
    /**
     * The constants 1 to 9 follow the numbered list above; a type of 0 matches none of them.
     */
    public static final int TYPE_PLAN = 1;
    public static final int TYPE_COMPREHENSIVE = 2;
    public static final int TYPE_LIVE_PREVIEW = 3;
    public static final int TYPE_LIVE_PARENT = 4;
    public static final int TYPE_LIVE_PLAYBACK = 5;
    public static final int TYPE_LIVE_NO_PREMISSION = 6;
    public static final int TYPE_LECTURE = 7;
    public static final int TYPE_MEDITATION = 8;
    public static final int TYPE_BASIC = 9;

}
