/*
 * Response bean that carries one SvipEncouragement together with a PracticeLog in a single object.
 */
package com.lanvonia.lanvonia.wake.mine.vip.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;

@Keep
public class SvipEncouragementDetailResp {
    public SvipEncouragement svipEncouragement;
    public PracticeLog practiceLog;
}
