package com.dj.djmhome.ui.d3.activity;

import android.app.Activity;

/** Stand-in for the D3 and W7 device screen. */
public class DjmD3MainActivity extends Activity {
}
