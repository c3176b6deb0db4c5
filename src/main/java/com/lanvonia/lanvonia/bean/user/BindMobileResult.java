/*
 * Mobile-binding result on BaseResponse that wraps a full LoginResp in result.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class BindMobileResult extends BaseResponse {

    public LoginResp result;


}
