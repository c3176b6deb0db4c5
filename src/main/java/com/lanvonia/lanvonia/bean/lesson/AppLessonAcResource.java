/*
 * Describes one resource attached to a lesson action, with a numeric type code that isVideo reads.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;

public class AppLessonAcResource implements Serializable {

    /**
     * id : 1118
     * lessonac_id : 91
     * lessonac_resource_name : 入门辅助式一屏单节（轻造型）.JPG
     * lessonac_resource_uri : /uploadfile/image/2017/10/20/1508514060923_o0mifb.jpg
     * lessonac_resource_type : 1
     * lessonac_resource_duration : 60
     */

    public long id;
    public long lessonac_id;
    public String lessonac_resource_name;
    public String lessonac_resource_uri;
    public int lessonac_resource_type;//0-视频；1-图片；2-文件
    public double lessonac_resource_duration;

    /**
     * True only for type 0; any other code gives false.
     */
    public boolean isVideo(){
        return lessonac_resource_type==0;
    }
}
