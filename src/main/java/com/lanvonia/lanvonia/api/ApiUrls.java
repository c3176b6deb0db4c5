package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.UrlConstants;

/**
 * The endpoint and page names of the older screens under the api package: those of
 * config.ApiUrls, plus the article and video share pages.
 */
public class ApiUrls extends com.lanvonia.lanvonia.config.ApiUrls {

    public static final String articleShareUrl = UrlConstants.readShareUrl;

    public static final String videoShareUrl = UrlConstants.videoShareUrl;
}
