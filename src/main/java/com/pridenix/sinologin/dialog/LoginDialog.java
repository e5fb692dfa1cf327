/*
 * Two-button alert whose buttons report to a CallBack; subclasses change only the message and
 * button texts.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 登录成功提示：去首页（sure）或了解通行证（cancle）。也是其他两个按钮提示框的基类。
 */
public class LoginDialog extends AlertDialog {
	/**
	 * Must be set through setCallBack before the dialog is shown, because both button listeners
	 * call it without a null check.
	 */
	private CallBack callBack;

	public LoginDialog(Context context) {
		this(context, "登录成功", "进入首页", "了解通行证");
	}

	protected LoginDialog(Context context, String message, String sureText, String cancleText) {
		super(context);
		setMessage(message);
		// Positive always maps to sure() and negative to cancle(), whatever texts a subclass
		// passes.
		setButton(BUTTON_POSITIVE, sureText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.sure();
			}
		});
		setButton(BUTTON_NEGATIVE, cancleText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.cancle();
			}
		});
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {
		void sure();

		void cancle();
	}
}
