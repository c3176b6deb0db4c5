package com.lanvonia.lanvonia.wake.practice.lesson.meditation.event;

/**
 * Posted by MeditationCountDownTimer when the meditation player's auto-close countdown ends.
 */
public class CountDownFinishedEvent {
}
