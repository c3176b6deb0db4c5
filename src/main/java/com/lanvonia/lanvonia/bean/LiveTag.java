/*
 * Serializable data holder for one live-stream category: its numeric id, display name and small
 * icon URL.
 */
package com.lanvonia.lanvonia.bean;

import java.io.Serializable;

public class LiveTag implements Serializable {
    /**
     * 直播分类标签id
     */
    public long id;
    /**
     * 直播分类名称
     */
    public String live_tag_name;
    /**
     * 直播分类icon小样式
     */
    public String live_tag_small_icon_url;

    private static final long serialVersionUID = 7595981144497555415L;
}
