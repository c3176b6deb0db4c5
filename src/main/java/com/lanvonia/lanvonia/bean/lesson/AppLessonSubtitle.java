/*
 * Holds one subtitle line for a lesson: its text, its start position, and how long it stays.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;

public class AppLessonSubtitle implements Serializable {
    public long id;
    public long lesson_id;
    public String lesson_subtitle_content;
    public double lesson_subtitle_start_at;
    public int lesson_subtitle_standing_time;
}
