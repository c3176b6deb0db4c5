package com.lanvonia.lanvonia.events;

/**
 * Posted when the live purchase prompt is confirmed.
 */
public class ConfirmDialog {
}
