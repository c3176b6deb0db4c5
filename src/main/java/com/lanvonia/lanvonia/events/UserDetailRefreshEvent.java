package com.lanvonia.lanvonia.events;

/**
 * Posted when the user detail page is pulled to refresh; its post lists reload.
 */
public class UserDetailRefreshEvent extends MarkerEventFour {
}
