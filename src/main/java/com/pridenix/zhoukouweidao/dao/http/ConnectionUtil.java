/*
 * Blocking HTTP helper. request builds the URL from the static base and sends any params as a form
 * POST. It then reads the whole reply with read and maps the JSON to the given type with Gson.
 */
package com.pridenix.zhoukouweidao.dao.http;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class ConnectionUtil {
	/** 服务器地址 */
	public static String URL = "http://localhost:8080/";
	/** 分享链接，后接邀请码 */
	public static String SHARE_URL = URL + "share?inviteCode=";

	/**
	 * 请求 URL + path：有参数（键、值交替）时以表单 POST，否则 GET；返回的 JSON 解析为 type。
	 */
	public static <T> T request(String path, Class<T> type, String... params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new java.net.URL(URL + path).openConnection();
		if (params.length > 0) {
			StringBuilder body = new StringBuilder();
			// params must come in key/value pairs. For "phone","x","code","1 2" the body becomes
			// phone=x&code=1+2; values are URL-encoded and keys are sent as is.
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			// Enabling output turns the request into a POST; a call without params stays a GET.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
		}
		// A reply status of 400 or more makes getInputStream throw an IOException, which reaches
		// the caller.
		return new Gson().fromJson(new String(read(connection.getInputStream()), "UTF-8"), type);
	}

	/** 读完输入流 */
	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// The loop ends when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
