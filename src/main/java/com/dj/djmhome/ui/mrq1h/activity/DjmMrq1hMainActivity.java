package com.dj.djmhome.ui.mrq1h.activity;

import android.app.Activity;

/** Stand-in for the MR-Q1H device screen. */
public class DjmMrq1hMainActivity extends Activity {
}
