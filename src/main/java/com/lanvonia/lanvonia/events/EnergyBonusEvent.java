package com.lanvonia.lanvonia.events;

/**
 * Posted after an energy bonus notice was applied to the saved account.
 */
public class EnergyBonusEvent {
}
