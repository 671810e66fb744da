package com.dj.djmhome.ui.dm1.activity;

import android.app.Activity;

/** Stand-in for the DM1 and DHJ01-3 device screen. */
public class DjmDm1MainActivity extends Activity {
}
