/*
 * One coach entry: long id, name, icon, status and good-at tags.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import java.util.List;

public class YogaGymTeacher {
    public long id;
    public String coachName;
    public String coachIconUrl;
    public int status;
    public List<String> coachGoodAts;
}
