/*
 * Response bean that can carry a list of SvipEncouragement items and also a single
 * SvipEncouragement next to it.
 */
package com.lanvonia.lanvonia.wake.mine.vip.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;

import java.util.List;

@Keep
public class SvipEncouragementListResp {

    public List<SvipEncouragement> svipEncouragements;

    public SvipEncouragement svipEncouragement;

}
