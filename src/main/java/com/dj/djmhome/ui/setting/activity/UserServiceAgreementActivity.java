package com.dj.djmhome.ui.setting.activity;

import android.app.Activity;

/** Stand-in for the privacy policy page. */
public class UserServiceAgreementActivity extends Activity {
}
