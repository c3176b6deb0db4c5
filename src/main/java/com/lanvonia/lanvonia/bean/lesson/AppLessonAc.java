/*
 * Plain serializable data holder with public fields and no behaviour: ids, creation and update
 * times, a version, a time amount, media and icon URLs, name and text fields, nested resource and
 * subtitle lists, and a set of asanas fields.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;
import java.util.List;

public class AppLessonAc implements Serializable {
    public long asanas_id;
    public long id;
    public long blesson_id;
    public long lessonac_create_at;
    public long lessonac_update_at;
    public long ver;
    public double lessonac_time_amount;
    public int lessonac_vedio_type;
    public String lessonac_name;
    public String lessonac_icon_url;
    public String lessonac_vedio_url;
    public String lessonac_narrating_url;
    /**
     * 体式功效
     */
    public String lessonac_effect;
    public String lessonac_notice;

    public List<AppLessonAcResource> resources;
    public List<AppLessonSubtitle> subtitles;

    public String asanas_name;
    public String asanas_small_pic_url;
    public String asanas_vedio_filename;
    public String asanas_stream_media_filename;

    /**
     * Marked transient, so Java serialization skips it and it comes back false after
     * deserialization, while all other fields here are carried along.
     */
    public transient boolean viewTypeTextExpand;

}
