/*
 * Shows only the shared title bar layout and sets its title once setContentView has filled
 * titleView.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;

/**
 * 通行证向导页
 */
public class KnowPassportActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		titleView.setText("了解通行证");
	}
}
