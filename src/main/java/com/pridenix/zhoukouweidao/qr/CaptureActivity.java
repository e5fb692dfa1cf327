/*
 * Template page titled after super.onCreate has looked up titleView.
 */
package com.pridenix.zhoukouweidao.qr;

import android.os.Bundle;

import com.pridenix.zhoukouweidao.activity.AbstractActivity;

public class CaptureActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("扫一扫");
	}
}
