package com.dj.djmhome.ui.ls01.activity;

import android.app.Activity;

/** Stand-in for the TY-LDM, Dr-02 and Dr-02-B device screen. */
public class DjmLS01MainActivity extends Activity {
}
