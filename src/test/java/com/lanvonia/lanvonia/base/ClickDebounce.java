package com.lanvonia.lanvonia.base;

import java.lang.reflect.Field;

/**
 * ButterKnife's @OnClick listeners take one click until a posted runnable turns clicks back on; a
 * test that ends before the main looper runs it leaves clicks off for the rest of the JVM. Tests
 * that click @OnClick views call reset() first.
 */
public final class ClickDebounce {

    private ClickDebounce() {
    }

    public static void reset() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
