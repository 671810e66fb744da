package com.dj.djmhome.ui.cspw.activity;

import android.app.Activity;

/** Stand-in for the MR-Q2W device screen. */
public class DjmCspMainActivity extends Activity {
}
