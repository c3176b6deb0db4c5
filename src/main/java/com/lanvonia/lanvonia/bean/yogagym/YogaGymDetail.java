/*
 * Response wrapping a single venue record in its venueInfoVo field.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class YogaGymDetail extends BaseResponse {
    public YogaGymBean venueInfoVo;
}
