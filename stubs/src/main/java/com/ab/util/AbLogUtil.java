// Stand-in for AndBase's AbLogUtil (com.ab), a library no registry serves.
package com.ab.util;

import android.util.Log;

public class AbLogUtil {

	private static long startTime;

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/** Marks the start of a timed section and logs the time since the previous mark. */
	public static void prepareLog(Class<?> clazz) {
		long now = System.currentTimeMillis();
		if (startTime != 0) {
			Log.d(clazz.getSimpleName(), (now - startTime) + " ms since last mark");
		}
		startTime = now;
	}
}
