/*
 * Holds one set of playback properties for a lesson stream as plain public fields, with no logic
 * of its own.
 */
package com.lanvonia.lanvonia.bean.lesson;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppLessonPlayInfo implements Serializable {

    public String bitrate;
    public String plaintext;
    public long size;
    public String format;
    public String duration;
    public String definition;
    public String jobId;
    public String playURL;
    public int width;
    public int height;
    public String rand;
    public int encrypt;
    public String preprocessStatus;

    public String streamType;
    public String complexity;
    public String fps;

}
