/*
 * Separate static copies of the user's name, id, sex and icon fields.
 */
package com.pridenix.sinologin.system;

public class SolveBugBean {
	public static String nickname;
	public static String username;
	public static String userId;
	public static String pSex;
	public static String userIcon;
}
