package com.lanvonia.lanvonia.events;

/**
 * Login state changed: the home screens reload their user-specific content.
 */
public class PlaceholderEventB {
}
