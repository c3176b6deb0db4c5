/*
 * One city choice made of a display name and a numeric code.
 */
package com.lanvonia.lanvonia.bean.yogagym;

public class YogaGymCityBean {
    public String name;
    public int code;
}
