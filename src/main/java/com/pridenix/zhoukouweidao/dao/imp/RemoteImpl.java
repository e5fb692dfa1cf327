/*
 * Singleton for the app's version check and for parsing a push message's extra JSON locally,
 * without any network call.
 */
package com.pridenix.zhoukouweidao.dao.imp;

import com.google.gson.Gson;
import com.pridenix.zhoukouweidao.beans.JPushMessageVo;
import com.pridenix.zhoukouweidao.beans.VersionBeanVo;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;

public class RemoteImpl {
	private static final RemoteImpl instance = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return instance;
	}

	/** 检查服务器上的最新版本 */
	public VersionBeanVo checkVersion() throws Exception {
		// No params are passed, so this request goes out as a GET.
		return ConnectionUtil.request("version", VersionBeanVo.class);
	}

	/** 解析推送的附加 JSON */
	public JPushMessageVo getJPushMessage(String json) {
		return new Gson().fromJson(json, JPushMessageVo.class);
	}
}
