/*
 * One watermark image entry: an image string with its id and type.
 */
package com.lanvonia.lanvonia.bean.publish;

public class WaterMarkImgItem {

    public String img;
    public int id;
    public int type;
}
