package com.dj.djmhome.ui.ls02.activity;

import android.app.Activity;

/** Stand-in for the LS02 device screen. */
public class DjmLs02MainActivity extends Activity {
}
