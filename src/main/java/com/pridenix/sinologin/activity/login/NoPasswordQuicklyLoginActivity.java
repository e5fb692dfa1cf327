/*
 * Lets a user log in with a phone number and an SMS code instead of a password. Two text watchers
 * keep phoneflag and verificationflag in step with the two fields, and the login button is enabled
 * only while both pass validation. The code button sends a request and, on success, starts a
 * one-second timer that keeps the button locked and relabelled until the countdown ends. Logging
 * in runs noPWDLogin, which stores the returned user data in preferences and static fields,
 * broadcasts it inside the package and shows a dialog. Either choice in that dialog runs
 * submitData for a second login call and closes the tracked activities.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.system.SolveBugBean;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;
import com.pridenix.wallet.app.SinoValueManager;

import java.util.Timer;
import java.util.TimerTask;

public class NoPasswordQuicklyLoginActivity extends BaseActivity implements IBase, View.OnClickListener {
	private Button registerBtn;
	private EditText registerPhone;
	private EditText registerIdentifyingCode;
	private Button reight_identifyingcode_btn;
	/**
	 * Seconds left before another code may be requested. startCountdown() counts it down and sets
	 * it back to 60 when it ends.
	 */
	private int secondsLeft = 60;
	private Timer timer;
	/**
	 * Last text of the phone field. The phone watcher and the code button both rewrite it, and the
	 * network tasks read it when they run.
	 */
	private String phone;
	/**
	 * Last text of the code field, written only by the code watcher and sent by noPWDLogin.
	 */
	private String identifyingCodeStr;
	private String proIden = Constants.proIden;
	/**
	 * True while ValidUtil.validPhone returns no message for the current number. Together with
	 * verificationflag it decides whether the login button is clickable and whether a click on it
	 * logs in.
	 */
	private boolean phoneflag = false;
	private boolean verificationflag = false;
	private LinearLayout switchloginlayout;// 切换到有密码登录页
	private TextView verification_code_error;// 验证码错误提示文字
	/**
	 * Holds the device's own line number when TelephonyManager can supply one; it stays empty
	 * otherwise.
	 */
	private String phoneId = "";
	/**
	 * Set to true only when the phone field is prefilled from the device number.
	 */
	private boolean agreeflag = false;// 是否同意卓卡服务协议

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Registering here lets IntentUtil.finishActivityAll close this page together with the
		// others after a login.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.nohave_pwd_login);
		// 设置头部返回按钮显示及事件
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		// init must run before addListener, because addListener attaches to the views that init
		// looks up.
		init();
		addListener();
		
		// Any exception while reading the device number is swallowed, so the page still opens with
		// an empty phone field.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneId = tm.getLine1Number();
			if(!phoneId.equals("")&&phoneId!=null){
				// Keeps the last 11 characters. For example, "+8613812345678" has 14 characters,
				// so substring(3, 14) gives "13812345678". Setting the text fires the phone
				// watcher, which updates phoneflag.
				String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
				registerPhone.setText(subPhone);
				agreeflag = true;// 打开协议
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void init() {
		registerBtn = findViewById(R.id.reight_btn);
		// The login button starts unclickable and only becomes usable once both watchers have
		// accepted their fields.
		registerBtn.setClickable(false);
		registerBtn.setText(getResources().getString(R.string.login));
		registerPhone = findViewById(R.id.reight_phone);
		registerIdentifyingCode = findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = findViewById(R.id.forget_pwd_tv);
		switchloginlayout = findViewById(R.id.switchloginlayout);
		switchloginlayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		switchloginlayout.setOnClickListener(this);

		registerPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				phone = registerPhone.getText().toString();
				// ValidUtil returns a message describing the problem. A non-empty message means
				// the number is rejected; an empty one means it passes.
				final String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					// The login button turns on only if the other field is already valid. So
					// whichever field becomes valid last is the one that enables it.
					if (verificationflag) {
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});

		registerIdentifyingCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				identifyingCodeStr = registerIdentifyingCode.getText().toString();
				final String validIdentifyingCode = ValidUtil.validIdentifyingCode(identifyingCodeStr);
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					verificationflag = true;
					if (phoneflag) {
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.reight_btn) {// 登录按钮
			if (phoneflag && verificationflag) {
				noPWDLogin();
			}
		} else if (id == R.id.reight_identifyingcode_btn) {//获取验证码
			// The field is read again here instead of trusting phone, so the request uses exactly
			// what is on screen at the moment of the click.
			phone = registerPhone.getText().toString();
			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				// The validation message itself is shown as the error text, and no request is
				// sent.
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
				return;
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
			}
			// The button stays locked while the request runs. Every other answer and a failed
			// request unlock it; a "1" result leaves it locked until the countdown ends.
			reight_identifyingcode_btn.setClickable(false);
			getIdentifyingCode();
		} else if (id == R.id.title_but_left) {// 返回按钮
			finish();
		} else if (id == R.id.title_right_text) {//注册文本
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.switchloginlayout) {//返回有密码登录页面
			// finish() only marks this page for closing, so the startActivity call below still
			// opens LoginActivity.
			intent = new Intent(this,LoginActivity.class);
			finish();
		}
		if (intent != null) {
			startActivity(intent);
		}

	}

	/**
	 * 获取验证码
	 */
	private void getIdentifyingCode() {
		// 获取验证码接口
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLoginCode(phone);
			}

			@Override
			public void exception() {
				reight_identifyingcode_btn.setClickable(true);
				verification_code_error.setVisibility(View.VISIBLE);
				verification_code_error.setText(getString(R.string.verifynum_failed));
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					startCountdown();
					verification_code_error.setVisibility(View.INVISIBLE);
				} else if (result.getCode().equals("100")) {
					// 允许手机号注册
					reight_identifyingcode_btn.setClickable(true);
					// Code "100" leaves the code button usable and offers the registration dialog
					// instead of starting a countdown.
					allowdialog();
				} else if (result.getCode().equals("203")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals("99")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verifynum_failed));
				}

			}
		}.execute();

	}

	private void startCountdown() {
		// 进行倒计时
		timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// The Timer thread only posts the work, so secondsLeft and the button are changed
				// only on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						// Trace: secondsLeft starts at 60, so the first tick shows 59. After 60
						// ticks it reaches 0, the timer is cancelled, the value returns to 60, and
						// the button is unlocked with its resend label.
						secondsLeft--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button);
						reight_identifyingcode_btn.setText(secondsLeft + getString(R.string.later_send_again));
						if (secondsLeft < 1) {
							timer.cancel();
							reight_identifyingcode_btn.setClickable(true);
							secondsLeft = 60;
							reight_identifyingcode_btn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
							reight_identifyingcode_btn.setText(getString(R.string.send_again));
						}
					}
				});
			}
		};
		// The first tick comes 1000 ms after a code is sent. secondsLeft counts in seconds, so it
		// only matches real time while this period stays at 1000 ms.
		timer.schedule(task, 1000, 1000);// 1s后开始，每隔1s

	}

	// 进行无密码登录
	private void noPWDLogin() {
		new MyAsyncTask<BaseVo>(this, true, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Sends the phone and code that the watchers last recorded, along with proIden
				// copied from Constants when the page was created.
				return RemoteImpl.getInstance().NoPasswordLogin(phone, identifyingCodeStr, proIden);
			}

			@Override
			public void exception() {
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					// 把登入的信息，存到share
					UserInfoVo info = result.getResult();
					SharedPreferenceUtil.saveUserName(NoPasswordQuicklyLoginActivity.this, info.getUserName());
					SharedPreferenceUtil.saveNickName(NoPasswordQuicklyLoginActivity.this, info.getNickname());
					SharedPreferenceUtil.saveUserIcon(NoPasswordQuicklyLoginActivity.this, info.getSrc());
					SharedPreferenceUtil.saveUserId(NoPasswordQuicklyLoginActivity.this, info.getId());
					SharedPreferenceUtil.saveSex(NoPasswordQuicklyLoginActivity.this, info.getSex());
					// The same values are copied into the static fields of Constants and
					// SolveBugBean, so other code can read them without going through preferences.
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					Constants.pSex = info.getSex();

					SolveBugBean.nickname = info.getNickname();
					SolveBugBean.username = info.getUserName();
					SolveBugBean.userId = info.getId();
					SolveBugBean.pSex = info.getSex();
					SolveBugBean.userIcon = info.getSrc();
					// 登录成功后把基本信息以广播的形式发送到主界面
					SinoValueManager.getInstance().setIdProductPhone(NoPasswordQuicklyLoginActivity.this, Constants.userId, Constants.proIden, Constants.username);
					Intent intent_main = new Intent();
					intent_main.putExtra("code", result.getCode());
					intent_main.putExtra("userInfo", result.getResult());
					intent_main.putExtra("flag", 1);
					// setPackage keeps the broadcast inside this app. Flag 1 marks a broadcast
					// from this login step; submitData sends the same action with flag 2.
					intent_main.setAction("com.pridenix_main_project_laozheng_zk");
					intent_main.setPackage(getPackageName());
					sendBroadcast(intent_main);
					// The dialog is shown only after the data is saved and broadcast, so both of
					// its choices work with a completed login.
					dialog();
				} else {
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verification_code_error));
				}
			}
		}.execute();

	}

	// 登录成功提示
	private void dialog() {
		final LoginDialog dialog = new LoginDialog(this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				// Both choices run submitData and then close every tracked activity, including
				// this one. Only cancle opens another page afterwards.
				IntentUtil.finishActivityAll();
				showShortToast("登录成功，跳转首页面");
			}

			@Override
			public void cancle() {
				//跳转向导页
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(NoPasswordQuicklyLoginActivity.this, KnowPassportActivity.class);
				startActivity(accountIntent);
			}

		});
		// Touching outside does not close the dialog, so the user has to pick one of its two
		// choices.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// 允许手机号注册
	private void allowdialog() {
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {

			@Override
			public void sure() {
				// sure only closes the dialog, leaving the user on this page to try another
				// number.
				dialog.dismiss();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
				// cancle sends the user to the registration page, the same one the title text
				// opens.
				Intent intent = new Intent(NoPasswordQuicklyLoginActivity.this, ReightActivity.class);
				startActivity(intent);
			}

		});
		dialog.show();
	}

	// 提交数据
	private void submitData() {
		new MyAsyncTask<LoginVo>(false, this) {
			@Override
			public LoginVo before(Void... params) throws Exception {
				// Reads the phone at the moment the task runs, which is the number last typed or
				// the one used to request the code. The request carries no password and no tag.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone, "", "");
			}

			@Override
			public void exception() {

			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					// 把登入的信息，存到share
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pUsername, result.getUser_name());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pNickname, result.getNick_name());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pImg, result.getImg());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pId, result.getId());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pSex, result.getSex());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pJifen, result.getJifen());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pRemark, result.getRemark());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pTag, result.getTag());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pUserid, result.getUserid());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pEmail, result.getEmail());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pQuyu, result.getQuyu());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pChannel, result.getChannel());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pCoin, result.getCoin());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pShengri, result.getShengri());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pBackground, result.getBackground());

					Intent intent_main = new Intent();
					intent_main.putExtra("code", result.getCode());
					// The whole LoginVo travels in the extra, while the key fields are already
					// saved above.
					intent_main.putExtra("loginvo", result);
					intent_main.putExtra("flag", 2);
					intent_main.setAction("com.pridenix_main_project_laozheng_zk");
					intent_main.setPackage(getPackageName());
					sendBroadcast(intent_main);
				} else {
					// Any code other than "1" shows the server's own message, and the preferences
					// are left as they were.
					showShortToast(result.getMessage());
				}
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer stays null until the first countdown starts. Cancelling it here stops ticks that
		// would otherwise keep changing the button after the page is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

}
