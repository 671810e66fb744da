package dialogs;

import android.content.Context;

/**
 * Asks whether to log out; the caller sets what confirm does.
 */
public class LogoutDialog extends PermissionTipDialog {

	public LogoutDialog(Context context) {
		super(context);
	}

	public static class Builder extends PermissionTipDialog.Builder {

		public Builder(Context context) {
			super(new LogoutDialog(context));
			messageView.setText("确定退出登录吗？");
		}

		@Override
		public LogoutDialog create() {
			return (LogoutDialog) super.create();
		}
	}
}
