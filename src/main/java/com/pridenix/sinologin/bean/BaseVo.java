/*
 * Gson target for the login server's common reply: a string code, a message and the user in
 * result.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	private UserInfoVo result;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public UserInfoVo getResult() {
		return result;
	}
}
