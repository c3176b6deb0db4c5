/*
 * Summary of one download category, holding its type code, file count, size text and a display
 * name that the constructor derives from the type.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.entity;

import android.support.annotation.Keep;

@Keep
public class DownloadedCategoryInfo {

    public int type;
    public int count;
    public String size;
    public String typename;

    public DownloadedCategoryInfo(int type, int count, String size) {
        this.type = type;
        this.count = count;
        this.size = size;

        // Type codes map to fixed labels; any unlisted code, such as 1, gets an empty name rather
        // than null.
        switch (type) {
            case 100001:
                typename = "体式库";
                break;
            case 0:
                typename = "练基础";
                break;
            case 2:
                typename = "去冥想";
                break;
            case 3:
                typename = "跟名师";
                break;
            case 4:
                typename = "定计划";
                break;
            case 5:
                typename = "听讲座";
                break;
            default:
                typename = "";
                break;
        }
    }
}
