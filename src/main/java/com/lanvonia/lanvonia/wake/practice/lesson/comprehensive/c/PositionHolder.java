/*
 * Holds one int position in a public, mutable field.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c;

public class PositionHolder {
	public int position;

	public PositionHolder(int position) {

		this.position = position;
	}
}
