/*
 * Template page titled after super.onCreate, which is the point where titleView is first filled.
 */
package com.pridenix.zhoukouweidao.activity.mycenter;

import android.os.Bundle;

import com.pridenix.zhoukouweidao.activity.AbstractActivity;

public class PersonalCenterActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("个人中心");
	}
}
