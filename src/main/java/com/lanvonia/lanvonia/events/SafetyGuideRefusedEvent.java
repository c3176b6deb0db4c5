package com.lanvonia.lanvonia.events;

/**
 * Posted when the user refuses the app safety guide; MainActivity finishes on it.
 */
public class SafetyGuideRefusedEvent extends MarkerEventSeven {
}
