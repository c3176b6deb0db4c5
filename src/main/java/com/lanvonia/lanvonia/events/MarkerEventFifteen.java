/*
 * Adds nothing to FinishPageEvent; only its own class tells it apart.
 */
package com.lanvonia.lanvonia.events;

public class MarkerEventFifteen extends FinishPageEvent {
}
