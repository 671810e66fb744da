package com.dj.djmhome.ui.ms01.activity;

import android.app.Activity;

/** Stand-in for the MS-01 device screen. */
public class DjmMs01MainActivity extends Activity {
}
