package com.lanvonia.lanvonia.events;

/**
 * Asks MainActivity to switch back to the first tab.
 */
public class PlaceholderEventC {
}
