package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

	/** Whether the phone has Bluetooth LE. */
	public static boolean isTdaSupported(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
