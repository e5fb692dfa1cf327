/*
 * Extends BaseVo, so Gson fills both the common code, message and result fields and the flat
 * profile fields. Field names keep the reply's snake_case keys, such as user_name and nick_name,
 * because Gson matches fields by name; a renamed field would stay null. Every value arrives as a
 * string, including jifen and coin.
 */
package com.pridenix.sinologin.bean;

/**
 * 登录接口（login/php）返回的用户资料
 */
public class LoginVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String user_name;
	private String nick_name;
	private String img;
	private String id;
	private String sex;
	private String jifen;
	private String remark;
	private String tag;
	private String userid;
	private String email;
	private String quyu;
	private String channel;
	private String coin;
	private String shengri;
	private String background;

	public String getUser_name() {
		return user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getImg() {
		return img;
	}

	public String getId() {
		return id;
	}

	public String getSex() {
		return sex;
	}

	public String getJifen() {
		return jifen;
	}

	public String getRemark() {
		return remark;
	}

	public String getTag() {
		return tag;
	}

	public String getUserid() {
		return userid;
	}

	public String getEmail() {
		return email;
	}

	public String getQuyu() {
		return quyu;
	}

	public String getChannel() {
		return channel;
	}

	public String getCoin() {
		return coin;
	}

	public String getShengri() {
		return shengri;
	}

	public String getBackground() {
		return background;
	}
}
