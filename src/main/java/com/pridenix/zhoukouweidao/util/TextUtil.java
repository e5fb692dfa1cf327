/*
 * Returns true for a null or empty string.
 */
package com.pridenix.zhoukouweidao.util;

public class TextUtil {

	public static boolean stringIsNull(String s) {
		return s == null || s.length() == 0;
	}
}
