/*
 * Base screen that inflates activity_template and looks up the title bar views, so subclasses only
 * set titles after super.onCreate. It also offers toasts, cancelling of running tasks and a login
 * check against the app's config Constants.userId.
 */
package com.pridenix.zhoukouweidao.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.zhoukouweidao.R;
import com.pridenix.zhoukouweidao.config.Constants;
import com.pridenix.zhoukouweidao.util.TextUtil;

/**
 * 模板页面：标题栏（左右按钮与标题）加内容区 view_mainBody。
 * isTemplate 为 true 时左按钮返回、右按钮隐藏；为 false 时由子类设置两个按钮。
 */
public class AbstractActivity extends FragmentActivity {
	/**
	 * Read once, inside onCreate. A subclass that wants its own buttons must set this to false in
	 * its field initializer or before it calls super.onCreate.
	 */
	protected boolean isTemplate = true;
	protected View abstractView;
	protected RelativeLayout titleBar;
	protected TextView titleView;
	protected LinearLayout templateButtonLeft;
	protected TextView titleTvLeft;
	protected LinearLayout templateButtonRight;
	protected TextView titleTvRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template);
		abstractView = findViewById(R.id.abstract_view);
		titleBar = findViewById(R.id.title_bar);
		titleView = findViewById(R.id.title_view);
		templateButtonLeft = findViewById(R.id.template_button_left);
		titleTvLeft = findViewById(R.id.title_tv_left);
		templateButtonRight = findViewById(R.id.template_button_right);
		titleTvRight = findViewById(R.id.title_tv_right);
		if (isTemplate) {
			titleTvLeft.setText("返回");
			templateButtonLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			templateButtonRight.setVisibility(View.GONE);
		}
	}

	public void showShortToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showLongToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/** 取消仍在运行的任务 */
	public void closeAsynctask(AsyncTask<?, ?, ?> task) {
		// Only a RUNNING task is cancelled; a null, PENDING or FINISHED task is left alone.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	/** 未登录时打开登录页并返回 true */
	public boolean intentLoginActivity() {
		// This checks zhoukouweidao's config Constants.userId, not the login module's Constants.
		// That field must be filled for the method to return false.
		if (TextUtil.stringIsNull(Constants.userId)) {
			startActivity(new Intent(this, LoginActivity.class));
			return true;
		}
		return false;
	}
}
