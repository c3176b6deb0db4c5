package com.lanvonia.lanvonia.events;

/**
 * Posted when a topic page is pulled to refresh; its lists reload.
 */
public class TopicRefreshEvent extends MarkerEventThree {
}
