/*
 * Sign-in result on top of BaseResponse, carrying one ActivitySignRule in info and a signImage
 * string.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class ActivitySignResult extends BaseResponse{

    public ActivitySignRule info;
    public String signImage;
}
