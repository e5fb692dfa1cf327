/*
 * Tracks the open login pages in a static list so one call can finish them all.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class IntentUtil {
	/** 打开着的登录页面 */
	public static List<Activity> ALL_ACTIVITY = new ArrayList<Activity>();

	public static void finishActivityAll() {
		for (Activity activity : ALL_ACTIVITY) {
			activity.finish();
		}
		// Cleared after the loop, so finished activities are no longer held or finished a second
		// time.
		ALL_ACTIVITY.clear();
	}
}
