package com.lanvonia.lanvonia.events;

/**
 * Asks the lesson detail page to reload.
 */
public class LessonRefreshEvent {
}
