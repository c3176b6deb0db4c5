/*
 * Groups the URLs for one tracking event type; both fields may be null.
 */
package com.lanvonia.lanvonia.bean.banner;

import java.util.List;

public class Tracking {

    public Integer trackingEventType;

    public List<String> trackingUrls;
}
