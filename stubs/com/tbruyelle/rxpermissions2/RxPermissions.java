/*
 * Stand-in for the RxPermissions library, which no registry here serves: only what the app calls.
 * A held permission is answered at once, the others by the system through a headless fragment.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
	static final String TAG = "RxPermissions";
	private final Activity activity;

	public RxPermissions(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Asks the activity directly, so this needs Android 6 or later; the library answers granted
	 * for every permission below Android 6.
	 */
	public boolean isGranted(String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public Observable<Permission> requestEach(final String... permissions) {
		return Observable.create(new ObservableOnSubscribe<Permission>() {
			@Override
			public void subscribe(ObservableEmitter<Permission> emitter) {
				ArrayList<String> asked = new ArrayList<String>();
				for (String permission : permissions) {
					if (isGranted(permission)) {
						emitter.onNext(new Permission(permission, true, false));
					} else {
						asked.add(permission);
					}
				}
				if (asked.isEmpty()) {
					emitter.onComplete();
					return;
				}
				RequestFragment fragment = new RequestFragment();
				fragment.emitter = emitter;
				activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
				fragment.requestPermissions(asked.toArray(new String[0]), 42);
			}
		});
	}

	/** Receives the system's answers and emits them. */
	public static class RequestFragment extends Fragment {
		ObservableEmitter<Permission> emitter;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			for (int i = 0; i < permissions.length; i++) {
				emitter.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
						getActivity().shouldShowRequestPermissionRationale(permissions[i])));
			}
			emitter.onComplete();
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
}
