/*
 * Adds nothing to MineBottomRefreshEvent; only its own class tells it apart.
 */
package com.lanvonia.lanvonia.events;

public class MarkerEventTwo extends MineBottomRefreshEvent {
}
