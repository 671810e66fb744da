package loading;

import android.app.Activity;
import android.app.Dialog;

public class LoadingUtil {
	private static Dialog dialog;

	/** Closes the loading dialog if one shows over this activity. */
	public static void dismiss(Activity activity) {
		if (dialog != null && dialog.getOwnerActivity() == activity) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
