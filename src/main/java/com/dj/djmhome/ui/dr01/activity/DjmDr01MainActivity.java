package com.dj.djmhome.ui.dr01.activity;

import android.app.Activity;

/** Stand-in for the Dr-01 device screen. */
public class DjmDr01MainActivity extends Activity {
}
