package com.lanvonia.lanvonia.events;

/**
 * The membership status changed.
 */
public class VipStatusChangedEvent extends VipStatusEvent {
}
