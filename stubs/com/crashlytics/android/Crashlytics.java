package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit, which no registry serves; Fabric.with takes it and does
 * nothing.
 */
public class Crashlytics {
}
