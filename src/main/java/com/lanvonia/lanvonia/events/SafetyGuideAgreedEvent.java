package com.lanvonia.lanvonia.events;

/**
 * Posted when the user accepts the app safety guide.
 */
public class SafetyGuideAgreedEvent {
}
