/*
 * Response bean that holds a SvipGuide together with a list of SvipEncouragement items; both
 * fields are public and read or set directly.
 */
package com.lanvonia.lanvonia.wake.mine.vip.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.bean.vipDto.SvipGuide;

import java.util.List;

@Keep
public class SvipEncouragementResp {
    public SvipGuide svipGuide;
    public List<SvipEncouragement> svipEncouragements;
}
