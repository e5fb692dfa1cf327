/*
 * Handles a login broadcast by copying the user in its userInfo extra into shared preferences and
 * the static Dumpling_SinoConstans fields. It then passes the user to SinoValueManager, notifies
 * the one registered observer, sets the mark_login value and calls
 * Dumpling_HttpMethodSet.logoutUserGetMoney. The observer lives in a static field, so every
 * receiver instance shares it.
 */
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.wallet.app.SinoValueManager;

public class Dumpling_GetMoneyReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.pridenix.sinologin.receiver.dumpling.LoginReceiver";

	/**
	 * One observer slot shared by all instances; null means nobody is told, and each registration
	 * replaces the previous one.
	 */
	public static OnLogInReceiverObserver loginObserver;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION)) {
			saveUserInfo(intent, context);
		}
	}

	/**
	 * Does nothing when the userInfo extra is absent. The constants are assigned before
	 * setIdProductPhone because that call reads USER_ID and USER_NAME from them.
	 */
	private void saveUserInfo(Intent intent, Context context) {
		Dumpling_UserInfoVo userInfoVo = (Dumpling_UserInfoVo) intent
				.getSerializableExtra("userInfo");
		if (userInfoVo != null) {
			Dumpling_SharedPreferenceUtil.saveUserName(context,
					userInfoVo.getUserName());
			Dumpling_SharedPreferenceUtil.saveUserId(context,
					userInfoVo.getId());
			Dumpling_SinoConstans.USER_ID = userInfoVo.getId();
			Dumpling_SinoConstans.USER_NAME = userInfoVo.getUserName();
			SinoValueManager.getInstance().setIdProductPhone(context,
					Dumpling_SinoConstans.USER_ID, "XN01_ZKTV_ZK",
					Dumpling_SinoConstans.USER_NAME);
			// 登录回调
			if (loginObserver != null
					&& !TextUtils
							.isEmpty(intent.getStringExtra("code"))) {
				// The observer is told only when the intent also carries a non-empty code extra;
				// the saving and the later calls happen either way.
				loginObserver.onLoginObserver(userInfoVo);
			}
			Dumpling_SinoValueManager.putValue(context,
					"mark_login", 1, true);
			Dumpling_HttpMethodSet.logoutUserGetMoney(context);

		}

	}

	public interface OnLogInReceiverObserver {
		/**
		 * 登录回调
		 * 
		 * @param userVo
		 */
		void onLoginObserver(Dumpling_UserInfoVo userVo);
	}

	/**
	 * 
	 * 设置登录观察者
	 * 
	 * @param onLoginReceiverObserver
	 */
	public static void setOnLoginReceiverObserver(
			OnLogInReceiverObserver onLoginReceiverObserver) {
		loginObserver = onLoginReceiverObserver;
	}

}
