/*
 * Serializable holder for a list of DownloadFileInfo; the list starts as an empty ArrayList.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DownloadFileInfoList implements Serializable {
    private static final long serialVersionUID = -4441873633902745921L;
    public List<DownloadFileInfo> list = new ArrayList<>();
}
