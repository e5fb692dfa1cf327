/*
 * Hands a login to the dumpling module: the user name and id are packed into a Dumpling_UserInfoVo
 * and broadcast under Dumpling_GetMoneyReceiver.ACTION.
 */
package com.pridenix.dumping;

import android.content.Context;
import android.content.Intent;

import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;

public class DumplingInterface {

	/** 把登录交给饺子模块；不带 code，首页的登录观察者不会再次登录 */
	public static void login(Context context, String userName, String userId) {
		Dumpling_UserInfoVo info = new Dumpling_UserInfoVo();
		info.setUserName(userName);
		info.setId(userId);
		Intent intent = new Intent(Dumpling_GetMoneyReceiver.ACTION);
		intent.putExtra("userInfo", info);
		// Limits delivery to receivers in this app's own package, so other apps never receive the
		// user info.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
