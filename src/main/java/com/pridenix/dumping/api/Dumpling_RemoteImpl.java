/*
 * Singleton wrapping two dumpling server calls. Each one blocks on ConnectionUtil.request, so it
 * must run off the main thread, as Dumpling_HttpMethodSet does.
 */
package com.pridenix.dumping.api;

import com.google.gson.JsonObject;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;

public class Dumpling_RemoteImpl {
	private static final Dumpling_RemoteImpl instance = new Dumpling_RemoteImpl();

	public static Dumpling_RemoteImpl getInstance() {
		return instance;
	}

	/** 微信支付成功后确认订单 */
	public Dumpling_DumplingPaySuccessVo DumplingPaySuccess(String orderId) throws Exception {
		return ConnectionUtil.request("dumpling/paysuccess", Dumpling_DumplingPaySuccessVo.class, "orderId", orderId);
	}

	/** 领取登录奖励，返回余额 */
	public int getMoney(String userId) throws Exception {
		// The reply is parsed as a raw JsonObject and must contain an integer "money" member.
		return ConnectionUtil.request("dumpling/getmoney", JsonObject.class, "userId", userId).get("money").getAsInt();
	}
}
