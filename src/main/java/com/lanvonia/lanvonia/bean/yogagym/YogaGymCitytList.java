/*
 * Response listing selectable cities in venueCityVoList beside the base fields.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

public class YogaGymCitytList extends BaseResponse {
    public List<YogaGymCityBean> venueCityVoList;
}
