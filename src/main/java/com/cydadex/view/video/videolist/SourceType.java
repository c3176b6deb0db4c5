package com.cydadex.view.video.videolist;

/**
 * How a list item is played: a plain URL or a VOD id with STS credentials.
 */
public enum SourceType {
    TYPE_URL,
    TYPE_STS
}
