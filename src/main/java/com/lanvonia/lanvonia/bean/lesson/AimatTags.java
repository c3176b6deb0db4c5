/*
 * A tag with a numeric id and a name, as listed in AllLesson.aimat_tags.
 */
package com.lanvonia.lanvonia.bean.lesson;

public class AimatTags {
    public long id;
    public String tag_aimat_name;
}
