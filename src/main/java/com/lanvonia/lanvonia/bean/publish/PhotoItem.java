/*
 * One image slot in a publish flow, holding its source URL, edited file paths and a ratio. An item
 * whose url equals URL_ADD is reported by isLastAdd as the trailing add entry.
 */
package com.lanvonia.lanvonia.bean.publish;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    /**
     * Each ratio is the first number divided by the second; for example, 3:2 gives 1.5. The
     * default equals RATIO_3_4.
     */
    public static final float RATIO_DEFAULT = 0.75f;
    public static final float RATIO_3_4 = 0.75f;
    public static final float RATIO_1_1 = 1f;
    public static final float RATIO_3_2 = 1.5f;

    public static final String URL_ADD = "ADD";
    public String url;
    public String croppedFilePath;
    //加水印后的最终文件
    public String markedFilePath;
    public String imgName;
    public boolean hasEdited;
    /**
     * Compares from the constant side, so a null url returns false instead of throwing.
     */
    public boolean isLastAdd() {
        return PhotoItem.URL_ADD.equals(url);
    }
    public String uploadUrl;
    public float ratio;

    public PhotoItem(String url) {
        super();
        this.url = url;
        croppedFilePath = null;
        hasEdited = false;
        ratio=RATIO_DEFAULT;

    }

    /**
     * Leaves croppedFilePath null and keeps ratio exactly as passed, even 0.
     */
    public PhotoItem(String url, float ratio) {
        super();
        this.url = url;
        this.hasEdited = false;
        this.ratio = ratio;
    }
}
