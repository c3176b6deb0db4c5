/*
 * A single action inside a lesson, with text, media names, resources and subtitles. AppLesson
 * filters its actions by asanas_id.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;
import java.util.List;

public class AppLessonAction implements Serializable{

    public long id;
    public long blesson_id;
    /**
     * A value of 0 marks an action without an asana. AppLesson.hasVideo, isAllHasAsanas and
     * getVideoActions all test this value.
     */
    public long asanas_id;

    public long lessonac_update_at;
    public long lessonac_create_at;
    public String lesson_practice_cycle;
    public String lessonac_name; // 课时名称
    public String lesson_description; // 课时描述
    public String lesson_notice; // 课时注意事项
    public String lesson_target_user; // 话合人群;

    public String asanas_small_pic_url;

    public String lessonac_vedio_url; // 视频连接
    public double lessonac_time_amount; // 课时时长
    public String lessonac_icon_url; //冥想课程 ,瑜伽课程已去除 图

    public String asanas_vedio_filename;
    public String asanas_stream_media_filename;

    //补充字段
    public String lessonac_effect;
    public String lessonDescriptionPic, lessonDescriptionPicSize, lessonac_notice;
    public int lessonDescriptionType, lessonac_vedio_type;//lessonac_vedio_type===0，则是只在播放语音，1是语音和图片，2是只有视频，3是视频加语音
    public long ver;

    public String asanas_name;
    public List<AppLessonAcResource> resources;

    public List<AppLessonSubtitle> subtitles;

    public String lessonac_narrating_url; // 冥想语音连接

    /**
     * transient, so Java serialization skips this field and it resets to false.
     */
    public transient boolean viewTypeTextExpand;
}
