/*
 * Shows the "id" and "activityId" string extras in a single TextView; a missing extra appears as
 * "null".
 */
package com.pridenix.sinostore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 秒杀页
 */
public class SecondKillActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("秒杀 " + getIntent().getStringExtra("id") + " / " + getIntent().getStringExtra("activityId"));
		setContentView(text);
	}
}
