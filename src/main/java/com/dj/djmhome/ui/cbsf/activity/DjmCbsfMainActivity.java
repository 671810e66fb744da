package com.dj.djmhome.ui.cbsf.activity;

import android.app.Activity;

/** Stand-in for the DWF08-1 device screen. */
public class DjmCbsfMainActivity extends Activity {
}
