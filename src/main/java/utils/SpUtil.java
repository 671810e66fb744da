package utils;

import android.content.Context;

import com.dj.djmhome.app.BaseApplication;

/**
 * Strings kept in the app's SharedPreferences.
 */
public class SpUtil {

	public static void put(String key, String value) {
		BaseApplication.getInstance().getSharedPreferences("djm", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** The stored value, or null when nothing is stored. */
	public static String get(String key) {
		return BaseApplication.getInstance().getSharedPreferences("djm", Context.MODE_PRIVATE).getString(key, null);
	}
}
