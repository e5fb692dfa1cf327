/*
 * Mutable user fields shared by the whole process; Dumpling_HttpMethodSet reads USER_ID.
 */
package com.pridenix.dumping.base;

public class Dumpling_SinoConstans {
	public static String USER_ID;
	public static String USER_NAME;
}
