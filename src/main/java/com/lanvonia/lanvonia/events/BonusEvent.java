package com.lanvonia.lanvonia.events;

/**
 * Posted after an energy bonus notice was applied to the saved account; the Mine tab reloads
 * its header (membership hint and energy) on it.
 */
public class BonusEvent extends MineReloadEvent {
}
