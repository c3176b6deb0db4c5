/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.lanvonia.lanvonia.events;

public class MarkerEventFourteen {
}
