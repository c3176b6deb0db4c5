/*
 * Empty class: an instance carries no data beyond its own type.
 */
package com.lanvonia.lanvonia.wake.mine.test.event;

public class TestPlaceholder {
}
