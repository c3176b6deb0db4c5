package com.lanvonia.lanvonia.wake.user;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife drops every click after one until a runnable it posts to the clicked view re-enables
 * clicks (a static flag). When a test ends before the main looper runs that runnable, Robolectric
 * drops it with the looper, and every ButterKnife click of the later tests in the JVM is lost.
 * enable() sets the flag as the dropped runnable would have.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
