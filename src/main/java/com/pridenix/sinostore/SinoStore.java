/*
 * Saves the store user's five fields in a single edit of the "sinostore" file, so one apply writes
 * them together.
 */
package com.pridenix.sinostore;

import android.content.Context;

/**
 * 商城模块的当前用户
 */
public class SinoStore {

	public static void init(Context context, String userId, String userCenterId, String userName, String nickName,
			String jifen) {
		context.getSharedPreferences("sinostore", Context.MODE_PRIVATE).edit().putString("userId", userId)
				.putString("userCenterId", userCenterId).putString("userName", userName)
				.putString("nickName", nickName).putString("jifen", jifen).apply();
	}
}
