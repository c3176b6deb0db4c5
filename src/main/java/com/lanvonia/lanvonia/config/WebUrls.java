package com.lanvonia.lanvonia.config;

/**
 * H5 pages opened by path; %s takes the URL-encoded page path.
 */
public class WebUrls {

    public static final String customerServiceUrl = UrlConstants.h5ApiUrl + "customerService.do?path=%s"
            + ApiConstants.versionQuery + ApiConstants.ptParam;
}
