/*
 * Adds nothing to CloseEditEvent; only its own class tells it apart.
 */
package com.lanvonia.lanvonia.events;

public class MarkerEventSixteen extends CloseEditEvent {
}
