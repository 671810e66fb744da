/*
 * Robolectric tests of the account page on the launcher screen: the shown name, the rows that open
 * other pages, logout, and the upgrade check. The upgrade tests run a JDK HttpServer at the host,
 * port and path of R.string.update_server_url and count the requests it serves. UpdateAppUtil
 * fetches on its own thread and posts its result to the main looper, so await sleeps and idles
 * that looper in turns until the expected effects show.
 */
package com.dj.djmhome.ui.choose.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dj.djmhome.ui.welcome.WelcomeActivity;
import com.dj.djmhome.update.UpdateAppUtil;
import com.dj.djmseyoap.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;

import dialogs.LogoutDialog;
import utils.SpUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile int requests;

	private static String shownName(Activity activity) {
		return ((TextView) activity.findViewById(R.id.djm_user_info_tv_name_and_image)).getText().toString();
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theNameFollowsTheStoredClientNameEachTimeThePageResumes() {
		SpUtil.put("client_name", "张三");
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals("张三", shownName(controller.get()));
		SpUtil.put("client_name", "李四");
		// Pausing and resuming must re-read client_name; an empty name falls back to "用户名" below.
		assertEquals("李四", shownName(controller.pause().resume().get()));
		SpUtil.put("client_name", "");
		assertEquals("用户名", shownName(controller.pause().resume().get()));
	}

	@Test
	public void theRowsOpenTheAccountPages() {
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		int[] rows = {R.id.djm_user_info_tv_name_and_image, R.id.djm_user_info_rl_help_bg,
				R.id.djm_user_info_rl_agreement_magnifier_bg, R.id.djm_user_info_rl_privacyPolicy_bg};
		// pages[i] is the class-name suffix that a click on rows[i] must start.
		String[] pages = {".user.UserInfoActivity", ".choose.HelpActivity", ".UserAgreementActivity", ".UserServiceAgreementActivity"};
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertTrue(started(activity).endsWith(pages[i]));
		}
	}

	@Test
	public void logoutBlanksTheTokenAndStartsOver() {
		SpUtil.put("token", "t0k3n");
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		activity.findViewById(R.id.djm_user_info_rl_exit_bg).performClick();
		LogoutDialog dialog = (LogoutDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.djm_dialog_tip_confirm).performClick();
		// Logout stores an empty token rather than removing it; get would give null for a missing
		// key.
		assertEquals("", SpUtil.get("token"));
		assertFalse(dialog.isShowing());
		// Logout restarts WelcomeActivity and finishes the current one.
		assertEquals(WelcomeActivity.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}

	/** Plays the update server at the app's address, answering with this versionCode, and starts the app. */
	private Activity startWithServer(final int versionCode) throws IOException {
		Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.update_server_url));
		// Backlog 0 lets the system choose; binding the configured host and port lets the app's
		// own URL reach this server.
		server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext(address.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requests++;
				// The body leaves out versionName; the download link is only passed on in the
				// intent, never fetched.
				byte[] body = ("{\"versionCode\":" + versionCode + ",\"downloadUrl\":\"http://localhost/new.apk\"}").getBytes();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		// The server starts before the activity, so the check the page runs on start finds it.
		return Robolectric.setupActivity(WelcomeActivity.class);
	}

	@After
	public void stopServer() {
		// Null when the test never started a server.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the main looper until this many requests are served and a dialog or a toast shows, or five seconds pass. */
	private void await(int served) throws InterruptedException {
		// At most 100 rounds of 50 ms, five seconds. && binds tighter than ||, so the loop goes on
		// while fewer than served requests came in or no dialog or toast has shown; with served 3
		// and two requests in, it waits even if a toast is up.
		for (int i = 0; i < 100 && (requests < served || ShadowAlertDialog.getLatestAlertDialog() == null && ShadowToast.getLatestToast() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aNewerVersionOffersItsDownload() throws Exception {
		// 2 is above the installed versionCode, which is 1: the next test gets no dialog for 1.
		Activity activity = startWithServer(2);
		await(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's listener runs through a message posted to the main looper, so that is
		// drained before reading the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/new.apk", download.getDataString());
	}

	@Test
	public void theInstalledVersionShowsNoDialogAndTheAboutRowAsksAgain() throws Exception {
		Activity activity = startWithServer(1);
		activity.findViewById(R.id.djm_user_info_rl_about_bg).performClick();
		UpdateAppUtil.getInstance().requestApp(activity, true);
		// Three requests: the check on start, the About row, and this direct call asking for the
		// up-to-date toast.
		await(3);
		assertEquals(3, requests);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withNoServerThePageOpensAndNothingShows() throws Exception {
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		UpdateAppUtil.getInstance().requestApp(activity, true);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
		assertEquals("用户名", shownName(activity));
	}
}
