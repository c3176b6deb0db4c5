/*
 * Sign-in summary on BaseResponse holding accumulated sign-in days and energy as two ints.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.BaseResponse;

/**
 * 任务中心 --- 签到信息 --- 签到的累计天数和能量值(首页接口)
 */
public class TaskCenterSignDays extends BaseResponse{

    public int signDays;

    public int energy;
}
