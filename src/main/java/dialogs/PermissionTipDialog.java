/*
 * A dialog on the tip layout whose Builder finds the message and confirm views, so the caller sets
 * the text and the click on them; create hands back the dialog the builder wrapped.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dj.djmseyoap.R;

/**
 * A message and a confirm button; the caller sets the message and what confirm does.
 */
public class PermissionTipDialog extends Dialog {

	public PermissionTipDialog(Context context) {
		super(context);
		setContentView(R.layout.djm_dialog_tip);
	}

	public static class Builder {
		public TextView messageView;
		public Button confirmView;
		private PermissionTipDialog dialog;

		public Builder(Context context) {
			this(new PermissionTipDialog(context));
		}

		/**
		 * Lets a subclass builder wrap its own dialog type while reusing these lookups.
		 */
		protected Builder(PermissionTipDialog dialog) {
			this.dialog = dialog;
			messageView = dialog.findViewById(R.id.djm_dialog_tip_message);
			confirmView = dialog.findViewById(R.id.djm_dialog_tip_confirm);
		}

		public PermissionTipDialog create() {
			return dialog;
		}
	}
}
