/*
 * Holds two String key constants shared through an interface.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

public interface PracticeLessonKeys {

    String IS_FROM_DOWNLOADED = "isFromDownloaded";
    String PUNCH_CARD = "punch_card";
}
