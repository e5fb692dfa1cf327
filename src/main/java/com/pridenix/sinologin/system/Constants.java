/*
 * Mutable static fields for the login module's current user, plus a fixed product id.
 */
package com.pridenix.sinologin.system;

/**
 * 登录模块的当前用户
 */
public class Constants {
	/** 产品标识，登录服务器与钱包使用 */
	public static String proIden = "XN01_ZKTV_ZK";
	public static String nickname;
	public static String username;
	public static String userId;
	public static String userIcon;
	public static String pSex;
}
