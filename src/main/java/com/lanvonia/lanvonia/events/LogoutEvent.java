package com.lanvonia.lanvonia.events;

/**
 * Posted when the user logs out; MainActivity clears the user cache on it.
 */
public class LogoutEvent extends MarkerEventTen {
}
