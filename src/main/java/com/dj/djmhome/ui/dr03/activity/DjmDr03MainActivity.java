package com.dj.djmhome.ui.dr03.activity;

import android.app.Activity;

/** Stand-in for the Dr-03 device screen. */
public class DjmDr03MainActivity extends Activity {
}
