package com.lanvonia.lanvonia.http.builder;

/**
 * GET of a file; the callback reads the body.
 */
public class DownloadBuilder extends GetBuilder {
}
