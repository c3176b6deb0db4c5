/*
 * Declares an empty class with no fields or behaviour.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

public class LessonPlaceholder {
}
