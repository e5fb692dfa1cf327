/*
 * Returns an error text or an empty string; "12345678901" passes as a phone number, while
 * "2345678901" fails.
 */
package com.pridenix.sinologin.util;

/**
 * 输入校验：返回错误提示，输入有效时返回空字符串。
 */
public class ValidUtil {

	public static String validPhone(String phone) {
		if (!TextUtil.stringIsNotNull(phone)) {
			return "请输入手机号";
		}
		return phone.matches("1\\d{10}") ? "" : "请输入正确的手机号";
	}

	public static String validIdentifyingCode(String code) {
		if (!TextUtil.stringIsNotNull(code)) {
			return "请输入验证码";
		}
		return code.matches("\\d{6}") ? "" : "请输入6位验证码";
	}
}
