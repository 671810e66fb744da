package com.dj.djmhome.app;

import android.app.Application;

import com.dj.djmseyoap.R;

/**
 * The application: the running instance, and the build edition that picks the device list.
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	/** The build edition, read from R.string.build_edition when the app starts. */
	public static String edition;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		edition = getString(R.string.build_edition);
	}

	public static boolean isHomeEdition() {
		return "Home".equals(edition);
	}

	public static boolean isTyLdm() {
		return "TY-LDM".equals(edition);
	}

	public static boolean isD3Edition() {
		return "D3".equals(edition);
	}

	public static boolean isDr01Edition() {
		return "Dr-01".equals(edition);
	}

	public static boolean isDr02Edition() {
		return "Dr-02".equals(edition);
	}

	public static boolean isLs02Edition() {
		return "LS02".equals(edition);
	}

	public static boolean isMs01Edition() {
		return "MS-01".equals(edition);
	}

	public static boolean isJy2024Edition() {
		return "JY2024".equals(edition);
	}
}
