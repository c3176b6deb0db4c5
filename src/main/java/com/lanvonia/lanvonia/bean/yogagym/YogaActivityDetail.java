/*
 * Response pairing one activity entry with a separate list of image URLs.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.ArrayList;

public class YogaActivityDetail extends BaseResponse {
    public YogaGymActivityBean activityVo;
    public ArrayList<String> imgUrls;
}
