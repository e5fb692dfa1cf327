/*
 * Saves the login user's fields as strings in the private "sinologin" file;
 * Dumpling_SharedPreferenceUtil inherits these same methods.
 */
package com.pridenix.sinologin.util;

import android.content.Context;

public class SharedPreferenceUtil {
	private static final String NAME = "sinologin";

	public static void saveUserName(Context context, String value) {
		saveString(context, "userName", value);
	}

	public static void saveNickName(Context context, String value) {
		saveString(context, "nickName", value);
	}

	public static void saveUserIcon(Context context, String value) {
		saveString(context, "userIcon", value);
	}

	public static void saveUserId(Context context, String value) {
		saveString(context, "userId", value);
	}

	public static void saveSex(Context context, String value) {
		saveString(context, "sex", value);
	}

	public static void saveString(Context context, String key, String value) {
		// Each call applies its own edit, so five saves mean five separate background writes,
		// though readers in this process see each value at once.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
