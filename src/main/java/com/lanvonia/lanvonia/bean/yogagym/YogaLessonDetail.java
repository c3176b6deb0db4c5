/*
 * Response wrapping a single lesson record in its lesson field.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class YogaLessonDetail extends BaseResponse {
    public YogaGymLessonBean lesson;
}
