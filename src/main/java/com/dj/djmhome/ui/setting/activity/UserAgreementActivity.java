package com.dj.djmhome.ui.setting.activity;

import android.app.Activity;

/** Stand-in for the user agreement page. */
public class UserAgreementActivity extends Activity {
}
