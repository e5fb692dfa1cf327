/*
 * Reuses LoginDialog with its own message and texts; the positive button calls sure() and the
 * negative button calls cancle().
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

/**
 * 手机号尚未注册：关闭（sure）或去注册（cancle）。
 */
public class AllowPhoneNumDialog extends LoginDialog {

	public AllowPhoneNumDialog(Context context) {
		super(context, "该手机号尚未注册", "关闭", "去注册");
	}

	public interface AllowCallBack extends LoginDialog.CallBack {
	}
}
