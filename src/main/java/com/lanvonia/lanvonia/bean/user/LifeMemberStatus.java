/*
 * Membership status on BaseResponse: an int status, a title and a beginTime.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class LifeMemberStatus extends BaseResponse {

    /**
     * lifetimeMembershipStatus : 0
     * title : 免费体验课
     * beginTime : 0
     */

    public int lifetimeMembershipStatus;
    public String title;
    /**
     * A boxed Long, so it may be null; unboxing it into a long then throws NullPointerException.
     */
    public Long beginTime;

}
