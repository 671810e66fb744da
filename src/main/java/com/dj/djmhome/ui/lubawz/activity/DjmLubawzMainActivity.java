package com.dj.djmhome.ui.lubawz.activity;

import android.app.Activity;

/** Stand-in for the JY2024-10-01 device screen. */
public class DjmLubawzMainActivity extends Activity {
}
