/*
 * Declares an empty type with no fields, constructors, or methods.
 */
package com.lanvonia.lanvonia.wake.everydayidea.model;

public class DayIdeaHolder {
}
