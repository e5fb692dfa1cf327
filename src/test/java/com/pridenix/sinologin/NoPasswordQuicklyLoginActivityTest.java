/*
 * Exercises the password-free SMS login screen against the stub server. It covers the phone number
 * prefilled from the SIM, the local checks on phone and code, the resend countdown, and the
 * server's answers for unregistered and throttled numbers. It also covers a full login that saves
 * the user and broadcasts it to FromLoginReceiver. logIn() chains both server calls: it asks for a
 * code, then submits the one smsCode() gives for that phone. Tests built on it therefore start
 * from the dialog the screen shows after a successful login.
 */
package com.pridenix.sinologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridenix.ServerTest;
import com.pridenix.sinologin.activity.login.KnowPassportActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.activity.login.ReightActivity;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.system.SolveBugBean;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoPasswordQuicklyLoginActivityTest extends ServerTest {

	private NoPasswordQuicklyLoginActivity open() {
		return Robolectric.setupActivity(NoPasswordQuicklyLoginActivity.class);
	}

	/**
	 * The helpers cast to TextView, so they serve both the EditText inputs and the plain labels.
	 */
	private String text(NoPasswordQuicklyLoginActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void type(NoPasswordQuicklyLoginActivity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	@Test
	public void opensWithSimNumberAndLogsInOnlyWithBothFieldsValid() {
		// The permission and the line-1 number are set before open(), because the phone field is
		// checked right after the screen starts. The +86 prefix is dropped, leaving 13800000001.
		shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613800000001");
		NoPasswordQuicklyLoginActivity screen = open();
		assertEquals("验证码登录", text(screen, R.id.title_view));
		assertEquals("13800000001", text(screen, R.id.reight_phone));

		// A 5-digit code is turned away on the screen itself: no dialog appears after the click.
		type(screen, R.id.reight_identifyingcode_et, "12345");
		screen.findViewById(R.id.reight_btn).performClick();
		settle();
		assertNull(ShadowDialog.getLatestDialog());

		// Six digits pass the local check and go to the server, which rejects this code. The error
		// shows in forget_pwd_tv, not in a toast.
		type(screen, R.id.reight_identifyingcode_et, "123456");
		assertTrue(screen.findViewById(R.id.reight_btn).isClickable());
		screen.findViewById(R.id.reight_btn).performClick();
		settle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.forget_pwd_tv).getVisibility());
		assertEquals("验证码错误", text(screen, R.id.forget_pwd_tv));
	}

	@Test
	public void getCodeChecksPhoneThenCountsDown() throws Exception {
		NoPasswordQuicklyLoginActivity screen = open();
		Button codeButton = screen.findViewById(R.id.reight_identifyingcode_btn);
		// Ten digits starting with 2 fail the phone check. The message is there with no settle(),
		// so the check happens before any request.
		type(screen, R.id.reight_phone, "2380000000");
		codeButton.performClick();
		assertEquals("请输入正确的手机号", text(screen, R.id.forget_pwd_tv));

		type(screen, R.id.reight_phone, "13800000001");
		codeButton.performClick();
		settle();
		assertFalse(codeButton.isClickable());
		// Sleeping just over one real second lets the first countdown tick pass, so the label
		// reads 59.
		Thread.sleep(1100);
		settle();
		assertEquals("59秒后重新发送", codeButton.getText().toString());
		assertFalse(codeButton.isClickable());
		// Rather than waiting a minute, the private secondsLeft field is set to 1 by reflection,
		// so the next tick ends the countdown. Renaming that field in the activity breaks this
		// test at runtime, not at compile time.
		Field secondsLeft = NoPasswordQuicklyLoginActivity.class.getDeclaredField("secondsLeft");
		secondsLeft.setAccessible(true);
		secondsLeft.setInt(screen, 1);
		Thread.sleep(1100);
		settle();
		assertEquals("重新发送", codeButton.getText().toString());
		assertTrue(codeButton.isClickable());

		// a second screen asks again within 60 s: the server answers 203
		NoPasswordQuicklyLoginActivity again = open();
		type(again, R.id.reight_phone, "13800000001");
		again.findViewById(R.id.reight_identifyingcode_btn).performClick();
		settle();
		assertEquals("验证码已发送，请稍后再获取", text(again, R.id.forget_pwd_tv));
		// After a refusal the button stays clickable, unlike after a code was sent.
		assertTrue(again.findViewById(R.id.reight_identifyingcode_btn).isClickable());

		// the server cannot be reached
		ConnectionUtil.URL = "http://localhost:1/";
		again.findViewById(R.id.reight_identifyingcode_btn).performClick();
		settle();
		assertEquals("获取验证码失败", text(again, R.id.forget_pwd_tv));
		assertTrue(again.findViewById(R.id.reight_identifyingcode_btn).isClickable());
	}

	@Test
	public void unregisteredPhoneOffersRegistration() {
		NoPasswordQuicklyLoginActivity screen = open();
		type(screen, R.id.reight_phone, "13900000000");
		screen.findViewById(R.id.reight_identifyingcode_btn).performClick();
		settle();
		// For this number the screen offers registration in an alert, and its negative button
		// opens ReightActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals(ReightActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private NoPasswordQuicklyLoginActivity logIn(String phone) {
		NoPasswordQuicklyLoginActivity screen = open();
		type(screen, R.id.reight_phone, phone);
		screen.findViewById(R.id.reight_identifyingcode_btn).performClick();
		settle();
		type(screen, R.id.reight_identifyingcode_et, smsCode(phone));
		screen.findViewById(R.id.reight_btn).performClick();
		settle();
		return screen;
	}

	@Test
	public void loginWithCodeSavesUserAndGoesHome() {
		NoPasswordQuicklyLoginActivity screen = logIn("13800000001");
		// The same id lands in two Constants classes: sinologin's here, and zhoukouweidao's
		// through the broadcast below.
		assertEquals("1001", Constants.userId);
		assertEquals("老周", SolveBugBean.nickname);
		assertEquals("1001", prefs("sinologin").getString("userId", null));
		assertEquals("XN01_ZKTV_ZK", prefs("wallet").getString("product", null));
		// the flag-1 broadcast reached FromLoginReceiver
		assertEquals("1001", com.pridenix.zhoukouweidao.config.Constants.userId);

		// The positive choice in the success dialog stores the second user id, u1001, and ends on
		// the home screen, as the toast confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("u1001", prefs("sinologin").getString(LoginActivity.pUserid, null));
		// the flag-2 broadcast reached FromLoginReceiver
		assertEquals("120", com.pridenix.zhoukouweidao.config.Constants.pJifen);
		assertTrue(screen.isFinishing());
		assertEquals("登录成功，跳转首页面", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passportChoiceOpensTheGuide() {
		NoPasswordQuicklyLoginActivity screen = logIn("13800000002");
		// Another phone, 13800000002, reaches the same dialog. Its negative choice closes the
		// login screen and opens KnowPassportActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(screen.isFinishing());
		assertEquals(KnowPassportActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void titleAndSwitchNavigate() {
		NoPasswordQuicklyLoginActivity screen = open();
		// The left title button is tried on a fresh screen because the first one is already
		// finishing after the switch to password login.
		screen.findViewById(R.id.title_right_text).performClick();
		assertEquals(ReightActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.switchloginlayout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		NoPasswordQuicklyLoginActivity other = open();
		other.findViewById(R.id.title_but_left).performClick();
		assertTrue(other.isFinishing());

		// The reverse path: LoginActivity's no-password button leads back to this screen.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_nopassword_btn).performClick();
		assertEquals(NoPasswordQuicklyLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
