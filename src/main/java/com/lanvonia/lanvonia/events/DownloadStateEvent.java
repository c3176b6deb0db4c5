package com.lanvonia.lanvonia.events;

/**
 * A download changed its state.
 */
public class DownloadStateEvent {
}
