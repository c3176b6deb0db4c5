/*
 * Serializable data holder linking a numeric vod id and a string vedio id under one source type.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class WVodRelationVOBean implements Serializable {

    public int sourceType;
    public String vedioId;
    public int vodId;
}
