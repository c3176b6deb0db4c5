/*
 * A named watermark group with an id and the WaterMarkImgItem entries inside it.
 */
package com.lanvonia.lanvonia.bean.publish;

import java.util.List;

public class WaterMarkTypeItem {

    public String name;
    public List<WaterMarkImgItem> watermarkList;
    public int id;

}
