/*
 * Row model for the grouped downloaded-lesson lists. A bean is either a TYPE_A group row with an
 * id, a name and a file count, or a TYPE_B row wrapping one DownloadFileInfo.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.entity;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

@Keep
public class LessonUnionBean implements MultiItemEntity {

    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;

    public long aid;
    public String aname;
    public int bCount;
    public DownloadFileInfo downloadFileInfo;
    public int type;

    public LessonUnionBean(long aid, String aname, int bCount) {
        this.type = TYPE_A;
        this.aid = aid;
        this.aname = aname;
        this.bCount = bCount;
    }

    public LessonUnionBean(DownloadFileInfo downloadFileInfo) {
        this.type = TYPE_B;
        this.downloadFileInfo = downloadFileInfo;
    }


    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The adapters call this to choose a file row's bottom padding from the row that follows it.
     */
    public boolean isB() {
        return type == TYPE_B;
    }

}
