package com.lanvonia.lanvonia.events;

/**
 * A venue was collected or uncollected.
 */
public class VenueCollectEvent {
}
