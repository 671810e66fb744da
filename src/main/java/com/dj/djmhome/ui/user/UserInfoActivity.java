package com.dj.djmhome.ui.user;

import android.app.Activity;

/** Stand-in for the client's account details page. */
public class UserInfoActivity extends Activity {
}
