package com.lanvonia.lanvonia.events;

/**
 * The download list changed; download hints are redrawn.
 */
public class DownloadRefreshEvent {
}
