/*
 * Wraps one int position fixed at construction; it has no setter.
 */
package com.ixvetor.plugin.photoalbum.data;

public class PositionHolder {
	private int value;

	public PositionHolder(int position) {
		value = position;
	}

	public int getValue() {
		return value;
	}
}
