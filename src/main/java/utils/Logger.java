/*
 * Writes debug log lines under the fixed tag "djm" or a given one.
 */
package utils;

import android.util.Log;

public class Logger {
	private static final String TAG = "djm";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
