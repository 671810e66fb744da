package com.dj.djmhome.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dj.djmseyoap.R;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

import utils.Logger;
import utils.ToastUtil;

/**
 * The app's own upgrade check: asks the update server for the latest version, and offers its
 * download when it is newer than the installed app.
 */
public class UpdateAppUtil {
	private static UpdateAppUtil instance;

	public static synchronized UpdateAppUtil getInstance() {
		if (instance == null) {
			instance = new UpdateAppUtil();
		}
		return instance;
	}

	/** Asks off the main thread; showLatest asks for a toast when the app is up to date. */
	public void requestApp(final Activity activity, final boolean showLatest) {
		final String address = activity.getString(R.string.update_server_url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Scanner in = new Scanner(new URL(address).openStream(), "UTF-8");
					final JSONObject latest = new JSONObject(in.useDelimiter("\\A").next());
					in.close();
					final int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (latest.optInt("versionCode") > installed) {
								new AlertDialog.Builder(activity)
										.setTitle("发现新版本 " + latest.optString("versionName"))
										.setPositiveButton("下载", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.optString("downloadUrl"))));
											}
										})
										.show();
							} else if (showLatest) {
								ToastUtil.show(activity, "已是最新版本");
							}
						}
					});
				} catch (Exception e) {
					Logger.log("UpdateAppUtil", "upgrade check failed: " + e);
				}
			}
		}).start();
	}
}
