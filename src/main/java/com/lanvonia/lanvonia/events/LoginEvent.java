package com.lanvonia.lanvonia.events;

/**
 * Posted after a login; a subclass of the login-state event that the home screens handle.
 */
public class LoginEvent extends PlaceholderEventB {
}
