/*
 * Serializable record of one practice session whose upload failed, appended to the list cached
 * under "upload_data_failed".
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpLoadDataFailedBean implements Serializable {
    /**
     * UploadDataActivity always sets this to 2.
     */
    public int type;
    public long lessonId; // 课程Id
    public int uploadPracticeTime; // 播放总时间 单位：秒
    /**
     * Milliseconds from System.currentTimeMillis at the moment the entry is saved.
     */
    public long uploadTime; // 本次上传的时间
    public long userid;
}
