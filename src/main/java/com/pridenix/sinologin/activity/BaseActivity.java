/*
 * Base page for the login module. It looks up the title bar views each time a layout id is set,
 * and it offers a short toast.
 */
package com.pridenix.sinologin.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.R;

/**
 * 登录模块页面基类：setContentView 之后取得布局里的标题栏。
 */
public class BaseActivity extends Activity {
	protected TextView titleView;
	protected Button templateButtonLeft;
	protected TextView titleRightText;

	@Override
	public void setContentView(int layoutResID) {
		// The title views exist only after inflation, so subclasses must call this int overload
		// before they touch the fields; an id missing from the layout leaves its field null.
		super.setContentView(layoutResID);
		titleView = findViewById(R.id.title_view);
		templateButtonLeft = findViewById(R.id.title_but_left);
		titleRightText = findViewById(R.id.title_right_text);
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
