/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.placeholder;

public class PlaceholderA {
}
