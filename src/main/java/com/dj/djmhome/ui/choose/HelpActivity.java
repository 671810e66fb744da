package com.dj.djmhome.ui.choose;

import android.app.Activity;

/** Stand-in for the help page. */
public class HelpActivity extends Activity {
}
