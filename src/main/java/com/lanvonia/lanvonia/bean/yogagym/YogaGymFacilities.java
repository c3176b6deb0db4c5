/*
 * One venue facility made of an image reference and a name.
 */
package com.lanvonia.lanvonia.bean.yogagym;

public class YogaGymFacilities {
    public String img;
    public String name;
}
