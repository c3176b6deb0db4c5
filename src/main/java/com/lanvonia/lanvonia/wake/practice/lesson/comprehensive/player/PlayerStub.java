/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

public class PlayerStub {
}
