package com.lanvonia.lanvonia.events;

/**
 * Posted when a scrolling page reaches its bottom; the lists below load their next page.
 */
public class ScrollToBottomEvent extends MarkerEventOne {
}
