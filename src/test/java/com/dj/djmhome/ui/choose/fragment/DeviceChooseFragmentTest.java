/*
 * Robolectric tests of the device list on the launcher screen. Each test sets
 * BaseApplication.edition through start, builds WelcomeActivity, and reads rows by calling the
 * list adapter's getView itself. A row click is judged by the device code it saves through SpUtil
 * and by the intent the shadow activity records. Bluetooth LE is switched on before every test,
 * and the camera flow is played by answering the system's permission request through the shadow
 * activity.
 */
package com.dj.djmhome.ui.choose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.djmhome.app.BaseApplication;
import com.dj.djmhome.ui.welcome.WelcomeActivity;
import com.dj.djmseyoap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialogs.PermissionTipDialog;
import utils.SpUtil;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceChooseFragmentTest {

	/**
	 * Sets what the shadow package manager reports for FEATURE_BLUETOOTH_LE, the feature
	 * DeviceUtil.isTdaSupported asks about.
	 */
	private static void bluetoothLe(boolean present) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, present);
	}

	@Before
	public void aPhoneWithBluetoothLe() {
		bluetoothLe(true);
	}

	/**
	 * Robolectric has already run BaseApplication.onCreate before the test body, so this overrides
	 * the edition read from resources; it has to come before the activity is built.
	 */
	private static Activity start(String edition) {
		BaseApplication.edition = edition;
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	private static ListView list(Activity activity) {
		return activity.findViewById(R.id.djm_fragment_device_choose_list_view);
	}

	/**
	 * A null convertView makes the adapter inflate a fresh row each call; that row is not attached
	 * to the ListView, but its click still reports the position.
	 */
	private static View row(Activity activity, int position) {
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.djm_item_device_choose_tv)).getText().toString();
	}

	/** The README's start command: prints what the first screen holds. */
	@Test
	public void startShowsTheDeviceListAndTheAccountPage() {
		// Built without start, so the edition is the one BaseApplication read from
		// R.string.build_edition.
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		String devices = name(row(activity, 0)) + ", " + name(row(activity, 1));
		String account = ((TextView) activity.findViewById(R.id.djm_user_info_tv_name_and_image)).getText().toString();
		System.out.println("WelcomeActivity: device list [" + devices + "]; account page [" + account + "]");
		assertEquals(2, list(activity).getCount());
		assertEquals("SEYO AP, SEYO TDA", devices);
		assertEquals("用户名", account);
	}

	@Test
	public void aPhoneWithoutBluetoothLeListsNoSeyoTda() {
		bluetoothLe(false);
		// LS02 lists two rows when LE is present, the second being SEYO TDA (see
		// withoutTheCameraTheTipDialogAsksFirst), so one row here means that row was dropped.
		assertEquals(1, list(start("LS02")).getCount());
	}

	@Test
	public void aFooterEditionListsOneBannerAndAFooterThatOpensNothing() {
		Activity activity = start("Home");
		assertEquals(2, list(activity).getCount());
		// Row 0 is the banner; row 1 is the footer, whose click must start nothing.
		assertEquals("LDM(家居版)", name(row(activity, 0)));
		row(activity, 1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Each edition, then its rows in order: the code, and X of the DjmXMainActivity it opens. */
	@Test
	public void everyRowSavesItsCodeAndOpensItsActivity() {
		// Example: in the D3 entry, "DM1 Dm1" at index 2 means clicking row 1 saves "DM1" and
		// opens a class ending in .DjmDm1MainActivity.
		String[][] editions = {
				{"D3", "D3 D3", "DM1 Dm1", "MR-Q1H Mrq1h", "DWF08-1 Cbsf", "W7 D3", "Dr-03 Dr03", "MR-Q2W Csp", "DHJ01-3 Dm1"},
				{"TY-LDM", "TY-LDM LS01"}, {"Dr-01", "Dr-01 Dr01"}, {"Dr-02", "Dr-02 LS01"},
				{"LS02", "LS02 Ls02"}, {"MS-01", "MS-01 Ms01"}, {"JY2024", "JY2024-10-01 Lubawz"}};
		for (String[] edition : editions) {
			Activity activity = start(edition[0]);
			for (int i = 1; i < edition.length; i++) {
				String[] route = edition[i].split(" ");
				row(activity, i - 1).performClick();
				assertEquals(route[0], SpUtil.get("device_code"));
				Intent intent = shadowOf(activity).getNextStartedActivity();
				// resolveActivity checks the target is declared in the manifest, not merely named
				// in the intent.
				assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
				assertTrue(intent.getComponent().getClassName().endsWith(".Djm" + route[1] + "MainActivity"));
			}
		}
	}

	/**
	 * The scanner is started for a result with request code 15, the scan tip from resources and
	 * isValidateNoScreen false; the default true is passed so a missing extra fails.
	 */
	private static void assertScannerOpened(Activity activity) {
		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.dj.djmhome.zxing.activity.WeChatCaptureActivity", scan.intent.getComponent().getClassName());
		assertEquals(15, scan.requestCode);
		assertEquals(activity.getString(R.string.please_scan_instrument_QR_code), scan.intent.getStringExtra("tip_string"));
		assertFalse(scan.intent.getBooleanExtra("isValidateNoScreen", true));
	}

	/** Confirms the tip dialog, then answers the system's CAMERA request as the user would. */
	private static void confirmAndAnswer(Activity activity, boolean granted) {
		// The tip dialog must show the camera tip; its confirm click starts the system request,
		// recorded as an activity started for result naming CAMERA only.
		PermissionTipDialog dialog = (PermissionTipDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.djm_permission_tips_text00),
				((TextView) dialog.findViewById(R.id.djm_dialog_tip_message)).getText().toString());
		dialog.findViewById(R.id.djm_dialog_tip_confirm).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertArrayEquals(new String[] {CAMERA}, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
		// Granting in the shadow application first keeps checkSelfPermission in step with the
		// answer sent back.
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		}
		// The result carries the names and grant codes in the extras the system uses for a
		// permission answer.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {CAMERA})
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
		// Runs any work the answer posted to the main looper before the caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scanWithTheCameraHeldOpensTheScanner() {
		// With CAMERA held before start, a scan click opens the scanner at once, with no tip
		// dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		Activity activity = start("LS02");
		activity.findViewById(R.id.djm_fragment_device_choose_scan).performClick();
		assertScannerOpened(activity);
	}

	/** SEYO TDA and the scan button, without the camera: the tip dialog, then each answer. */
	@Test
	public void withoutTheCameraTheTipDialogAsksFirst() {
		Activity activity = start("LS02");
		// Row 1 of LS02 is SEYO TDA; without the camera its click leads to the tip dialog.
		row(activity, 1).performClick();
		assertEquals("SEYO TDA", SpUtil.get("device_code"));
		confirmAndAnswer(activity, true);
		assertScannerOpened(activity);

		View scan = activity.findViewById(R.id.djm_fragment_device_choose_scan);
		// Revoking the grant from the first half makes each later click go through the dialog
		// again.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
		for (boolean rationale : new boolean[] {true, false}) {
			// true plays a plain denial, false a denial with "don't ask again"; neither may open
			// the scanner.
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, rationale);
			scan.performClick();
			confirmAndAnswer(activity, false);
			// confirmAndAnswer already took the permission request, so anything left here would be
			// the scanner.
			assertNull(shadowOf(activity).getNextStartedActivityForResult());
		}
		// Only the denial with "don't ask again" toasts.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.please_open_camera_permission), ShadowToast.getTextOfLatestToast());
	}
}
