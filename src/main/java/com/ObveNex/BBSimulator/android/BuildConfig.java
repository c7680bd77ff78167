package com.obvenex.bbsimulator.android;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
