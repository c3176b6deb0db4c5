package com.lanvonia.lanvonia.wake.practice.lesson.meditation.placeholder;

/**
 * 冥想占位页
 */
public class MeditationPlaceholder {
}
