package com.dj.djmhome.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The QR scanner: shows the tip it is started with. A plain stand-in: the camera scan needs a
 * device and is not rebuilt here.
 */
public class WeChatCaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tipView = new TextView(this);
		tipView.setText(getIntent().getStringExtra("tip_string"));
		setContentView(tipView);
	}
}
