/*
 * Logs errors under one fixed tag.
 */
package com.pridenix.zhoukouweidao.util;

import android.util.Log;

public class LogUtil {

	public static void e(String msg) {
		Log.e("zhoukouweidao", msg);
	}
}
