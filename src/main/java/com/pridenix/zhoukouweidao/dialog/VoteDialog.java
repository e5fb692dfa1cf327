/*
 * Dialog with a title, a message and cancel/confirm buttons. Each button dismisses the dialog and
 * then notifies the listener, and so does the back key.
 */
package com.pridenix.zhoukouweidao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pridenix.zhoukouweidao.R;

/**
 * 标题、内容与取消/确认两个按钮的对话框
 */
public class VoteDialog extends Dialog {
	private TextView message;
	private OnVoteDialogClickListener listener;

	public VoteDialog(Context context, String title, String message, String cancelText, String confirmText) {
		super(context);
		// The no-title feature has to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vote);
		((TextView) findViewById(R.id.vote_title)).setText(title);
		this.message = findViewById(R.id.vote_message);
		this.message.setText(message);
		Button cancel = findViewById(R.id.vote_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs. The listener must have been set,
				// because it is called without a null check.
				dismiss();
				listener.cancle();
			}
		});
		Button confirm = findViewById(R.id.vote_confirm);
		confirm.setText(confirmText);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				listener.confirm();
			}
		});
	}

	public TextView getMessage() {
		return message;
	}

	public void setOnVoteDialogClickListener(OnVoteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBackPressed() {
		// super dismisses the dialog when it is cancelable, and then back() is notified.
		super.onBackPressed();
		listener.back();
	}

	public interface OnVoteDialogClickListener {
		void confirm();

		void cancle();

		void back();
	}
}
