package com.google.ads;

/** Stand-in for the ad SDK's request; the placeholder banner needs nothing from it. */
public class AdRequest {
}
