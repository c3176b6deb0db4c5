/*
 * Serializable response that carries one page of AppLesson items in a PageObject.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.PageObject;

import java.io.Serializable;

public class ALessonListResp implements Serializable {
    public PageObject<AppLesson> lessons;

}
