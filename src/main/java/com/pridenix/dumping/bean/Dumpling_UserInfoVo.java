/*
 * Serializable user bean that adds nothing to UserInfoVo; DumplingInterface broadcasts it.
 */
package com.pridenix.dumping.bean;

import com.pridenix.sinologin.bean.UserInfoVo;

/**
 * 饺子模块的用户即登录模块的用户（id、userName、nickname、src、sex）。
 */
public class Dumpling_UserInfoVo extends UserInfoVo {
	private static final long serialVersionUID = 1L;
}
