/*
 * Holds one click link and one exposure link; CarouselNewEntity copies both into a CarouselEntity.
 */
package com.lanvonia.lanvonia.bean.banner;

import android.support.annotation.Keep;

import java.io.Serializable;

/***
 * 新的banner数据的 trackingUrl
 */
@Keep
public class AdmasterVO implements Serializable {

    public String clickLink;
    public String exposureLink;
}
