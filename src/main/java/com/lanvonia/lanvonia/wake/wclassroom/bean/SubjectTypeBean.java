/*
 * Serializable data holder for a subject type: numeric id, name, name type, category id and
 * background image.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SubjectTypeBean implements Serializable {
    public int id;
    public String name;
    public int nameType;
    public String categoryId;
    public String bgImg2;

}
