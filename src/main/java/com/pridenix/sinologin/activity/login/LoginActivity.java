/*
 * Login entry page. It registers itself in IntentUtil.ALL_ACTIVITY, sets its title and opens
 * NoPasswordQuicklyLoginActivity from the no-password button.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.util.IntentUtil;

/**
 * 登录入口，登录成功后随 IntentUtil.finishActivityAll() 一起关闭。
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Key names, one for each LoginVo profile field; for example pUserid names userid.
	 */
	public static final String pUsername = "pUsername";
	public static final String pNickname = "pNickname";
	public static final String pImg = "pImg";
	public static final String pId = "pId";
	public static final String pSex = "pSex";
	public static final String pJifen = "pJifen";
	public static final String pRemark = "pRemark";
	public static final String pTag = "pTag";
	public static final String pUserid = "pUserid";
	public static final String pEmail = "pEmail";
	public static final String pQuyu = "pQuyu";
	public static final String pChannel = "pChannel";
	public static final String pCoin = "pCoin";
	public static final String pShengri = "pShengri";
	public static final String pBackground = "pBackground";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Registering here lets IntentUtil.finishActivityAll close this page together with the
		// other registered login pages.
		IntentUtil.ALL_ACTIVITY.add(this);
		// titleView is usable only because setContentView above ran BaseActivity's lookup.
		titleView.setText(R.string.login);
		findViewById(R.id.login_nopassword_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, NoPasswordQuicklyLoginActivity.class));
			}
		});
	}
}
