package com.lanvonia.lanvonia.events;

/**
 * The network type changed (2 is WiFi).
 */
public class WifiStateEvent {
    public int networkType;

    public WifiStateEvent(int networkType) {
        this.networkType = networkType;
    }
}
