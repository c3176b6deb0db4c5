/*
 * Serializable response holding one PageObject page of AppLesson entries under lessons.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.io.Serializable;

public class ALessonListResp implements Serializable{
    public PageObject<AppLesson> lessons;
}
