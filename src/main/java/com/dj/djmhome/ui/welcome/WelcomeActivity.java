/*
 * Shows the launcher layout and, on a fresh start, adds the device choose fragment and the user
 * info fragment to their two containers in one transaction.
 */
package com.dj.djmhome.ui.welcome;

import android.app.Activity;
import android.os.Bundle;

import com.dj.djmhome.ui.choose.fragment.DeviceChooseFragment;
import com.dj.djmhome.ui.choose.fragment.UserInfoFragment;
import com.dj.djmseyoap.R;

/**
 * The launcher: the device list above the account page.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.djm_activity_welcome);
		// After recreation the fragment manager restores both fragments itself.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.djm_welcome_device_choose, new DeviceChooseFragment())
					.add(R.id.djm_welcome_user_info, new UserInfoFragment())
					.commit();
		}
	}
}
