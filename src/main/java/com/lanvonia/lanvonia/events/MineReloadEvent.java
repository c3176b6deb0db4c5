package com.lanvonia.lanvonia.events;

/**
 * Asks the Mine tab to reload when it is shown next.
 */
public class MineReloadEvent {
}
