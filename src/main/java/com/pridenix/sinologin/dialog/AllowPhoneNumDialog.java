package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 手机号尚未注册：关闭（sure）或去注册（cancle）。
 */
public class AllowPhoneNumDialog extends AlertDialog {
	private AllowCallBack callBack;

	public AllowPhoneNumDialog(Context context) {
		super(context);
		setMessage("该手机号尚未注册");
		setButton(BUTTON_NEGATIVE, "关闭", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.sure();
			}
		});
		setButton(BUTTON_POSITIVE, "去注册", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.cancle();
			}
		});
	}

	public void setCallBack(AllowCallBack callBack) {
		this.callBack = callBack;
	}

	public interface AllowCallBack {
		void sure();

		void cancle();
	}
}
