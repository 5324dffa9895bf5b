package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug: writes to the Android log.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
