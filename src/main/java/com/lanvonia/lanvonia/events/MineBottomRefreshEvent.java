package com.lanvonia.lanvonia.events;

/**
 * Asks the Mine tab to reload its bottom view (practice reminder time).
 */
public class MineBottomRefreshEvent {
}
