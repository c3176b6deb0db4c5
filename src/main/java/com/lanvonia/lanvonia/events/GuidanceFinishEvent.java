package com.lanvonia.lanvonia.events;

/**
 * Closes every open user guidance step.
 */
public class GuidanceFinishEvent {
}
