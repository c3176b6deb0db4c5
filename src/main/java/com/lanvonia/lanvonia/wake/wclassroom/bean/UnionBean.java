/*
 * Serializable data holder for one union entry with its title, sort order, picture URL, status, id
 * and position; WellChooseBean wraps it as a hot-lesson item, and WellChooseTopicBean holds a list
 * of them.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnionBean implements Serializable {

    public String union_title;
    public int union_sort;
    public String union_pic_url;
    public int union_status;
    public long id;
    public int union_position;
}
