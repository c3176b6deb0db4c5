/*
 * Joins GestureDetector's double-tap and basic gesture callbacks into one listener type.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

import android.view.GestureDetector;

public interface VideoGestureListener extends GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
}
