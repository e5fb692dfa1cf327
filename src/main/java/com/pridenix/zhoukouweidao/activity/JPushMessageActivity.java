/*
 * Template page whose title is set once super.onCreate has looked up titleView.
 */
package com.pridenix.zhoukouweidao.activity;

import android.os.Bundle;

public class JPushMessageActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("消息");
	}
}
