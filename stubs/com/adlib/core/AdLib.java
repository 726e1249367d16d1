package com.adlib.core;

/** Stand-in for the full-screen ad SDK: an ad is always at hand and closing it needs no work. */
public class AdLib {

	public static boolean isReady() {
		return true;
	}

	public static void close() {
	}
}
