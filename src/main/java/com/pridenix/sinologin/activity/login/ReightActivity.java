/*
 * Registration page that shows only the shared title bar with its title set.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;

/**
 * 注册页
 */
public class ReightActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		titleView.setText("注册");
	}
}
