/*
 * Video play data: base info plus the per-definition entries that AppLesson searches by definition
 * code.
 */
package com.lanvonia.lanvonia.bean.lesson;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AliPlayInfo implements Serializable {

    public AppLessonBasePlayInfo videoBase;
    public List<AppLessonPlayInfo> playInfoList;
}
