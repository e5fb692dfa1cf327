/*
 * Singleton for the login server's three calls: request an SMS code, log in with a phone and a
 * code, and fetch the full profile. Each call is a blocking form POST.
 */
package com.pridenix.sinologin.api;

import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;

public class RemoteImpl {
	private static final RemoteImpl instance = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return instance;
	}

	/** 获取免密登录验证码 */
	public BaseVo NoPasswordLoginCode(String phone) throws Exception {
		return ConnectionUtil.request("login/code", BaseVo.class, "phone", phone);
	}

	/** 验证码登录 */
	public BaseVo NoPasswordLogin(String phone, String code, String proIden) throws Exception {
		// All three values go into one form body, in the form phone=…&code=…&proIden=….
		return ConnectionUtil.request("login/nopassword", BaseVo.class, "phone", phone, "code", code, "proIden", proIden);
	}

	/** 登录 php 服务器，取得完整用户资料 */
	public LoginVo phpLoginSubmitData(String userName, String pwd, String tag) throws Exception {
		return ConnectionUtil.request("login/php", LoginVo.class, "user_name", userName, "pwd", pwd, "tag", tag);
	}
}
