/*
 * Mutable fields shared by the whole process, holding the current user, the login/php profile and
 * location data. Most start as null; userInviteCode starts empty and channelName starts with a
 * fixed value.
 */
package com.pridenix.zhoukouweidao.config;

/**
 * 当前用户与应用状态
 */
public class Constants {
	public static String nickName;
	public static String username;
	public static String userId;
	public static String userIcon;
	public static String userSex;
	public static String userInviteCode = "";

	// login/php 返回的用户资料
	public static String pUsername;
	public static String pNickname;
	public static String pImg;
	public static String pId;
	public static String pSex;
	public static String pJifen;
	public static String pRemark;
	public static String pTag;
	public static String pEmail;
	public static String pQuyu;
	public static String pChannel;
	public static String pCoin;
	public static String pShengri;
	public static String pBackground;

	public static String channelName = "周口";
	public static String game;
	public static String city;
	public static String latitude;
	public static String lontitude;
	public static String NEW_VERSION;
}
