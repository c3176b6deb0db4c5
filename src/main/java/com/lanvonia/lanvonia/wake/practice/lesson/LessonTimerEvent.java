/*
 * Empty marker event that both lesson timers post on the EventBus; @Keep stops the shrinker from
 * removing it.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.support.annotation.Keep;

@Keep
public class LessonTimerEvent {
}
