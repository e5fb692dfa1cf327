/*
 * Stores integers in the private "dumpling" preferences file. With commit true the write is
 * synchronous; otherwise it happens in the background.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.SharedPreferences;

public class Dumpling_SinoValueManager {

	public static void putValue(Context context, String key, int value, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences("dumpling", Context.MODE_PRIVATE).edit()
				.putInt(key, value);
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
