package com.lanvonia.lanvonia.events;

/**
 * Posted after the stored energy value changed.
 */
public class EnergyChangedEvent {
}
