package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 登录成功提示：去首页（sure）或了解通行证（cancle）。
 */
public class LoginDialog extends AlertDialog {
	private CallBack callBack;

	public LoginDialog(Context context) {
		super(context);
		setMessage("登录成功");
		setButton(BUTTON_POSITIVE, "进入首页", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.sure();
			}
		});
		setButton(BUTTON_NEGATIVE, "了解通行证", new DialogInterface.OnClickListener() {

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
