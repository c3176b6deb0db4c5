package com.lanvonia.lanvonia.bean.lesson;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppLessonBasePlayInfo implements Serializable {

    //    "videoId": "e2e1865b37b545e6ace59db0779a6e21",
    public String videoId;
    //    "title": "测试标题",
    public String title;
    //    "duration": "xxxxxx",
    public String duration;
    //    "coverURL": "http://www.baidu.com",
    public String coverURL;
    //    "status": "Normal",
    public String status;
    //    "creationTime": "2017-05-02T17:13:51Z",
    public String creationTime;
    //    "mediaType": "video"
    public String mediaType;
}
