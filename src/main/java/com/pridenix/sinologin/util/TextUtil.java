/*
 * Returns true only for a string that is non-null and at least one character long.
 */
package com.pridenix.sinologin.util;

public class TextUtil {

	public static boolean stringIsNotNull(String s) {
		return s != null && s.length() > 0;
	}
}
