package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.event;

/**
 * Asks the comprehensive series detail to switch tabs: position 1 is the introduction, 2 the
 * lesson list.
 */
public class TabSwitchEvent {

    public int position;

    public TabSwitchEvent(int position) {
        this.position = position;
    }
}
