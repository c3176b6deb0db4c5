/*
 * Response carrying an app ticket and a boxed expires value that can be null.
 */
package com.lanvonia.lanvonia.bean.weimob;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class WeimobResult extends BaseResponse {
    public String appTicket;
    public Long expires;
}
