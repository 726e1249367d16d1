package com.google.ads;

/** Stand-in for the ad SDK's banner size; a is the standard banner. */
public class AdSize {
	public static final AdSize a = new AdSize(320, 50);

	final int width, height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
