/*
 * Sends the main project's login broadcast with flag 0, 1 or 2 and checks where the user ends up:
 * the zhoukouweidao Constants, several SharedPreferences files and Dumpling_SinoConstans. send()
 * also sets an observer on Dumpling_GetMoneyReceiver that records the ids it is handed. This lets
 * a test tell whether the broadcast went on to that observer. Flag 2 carries its payload under
 * "loginvo" and the other flags under "userInfo", matching the extras the receiver reads.
 */
package com.pridenix.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pridenix.ServerTest;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.zhoukouweidao.config.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FromLoginReceiverTest extends ServerTest {
	private final List<String> observed = new ArrayList<String>();

	private void send(int flag, String code, Serializable payload) {
		// Every observer set here appends to the same observed list, so the ids from all sends
		// within one test pile up there.
		Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(new Dumpling_GetMoneyReceiver.OnLogInReceiverObserver() {

			@Override
			public void onLoginObserver(Dumpling_UserInfoVo userVo) {
				observed.add(userVo.getId());
			}
		});
		app.sendBroadcast(new Intent("com.pridenix_main_project_laozheng_zk").putExtra("flag", flag).putExtra("code", code)
				.putExtra(flag == 2 ? "loginvo" : "userInfo", payload).setPackage(app.getPackageName()));
		settle();
	}

	/**
	 * Derives the user name and nickname from the id, so id 7 gives user7 and nick7. The
	 * assertions can then trace each stored field back to this user.
	 */
	private <T extends UserInfoVo> T user(T vo, String id) {
		vo.setId(id);
		vo.setUserName("user" + id);
		vo.setNickname("nick" + id);
		return vo;
	}

	@Test
	public void dumplingAndLoginUsersFillConstantsAndReachTheDumplingModule() {
		send(0, null, user(new Dumpling_UserInfoVo(), "7"));
		assertEquals("nick7", Constants.nickName);
		assertEquals("user7", prefs("sinologin").getString("userName", null));
		assertEquals("7", prefs("sinostore").getString("userCenterId", null));
		// DumplingInterface.login reached Dumpling_GetMoneyReceiver, without a code
		assertEquals("7", Dumpling_SinoConstans.USER_ID);
		assertEquals("user7", prefs("wallet").getString("phone", null));
		assertEquals(1, prefs("dumpling").getInt("mark_login", 0));
		assertEquals(10, prefs("dumpling").getInt("money", 0));
		// The flag-0 login filled every store above, yet the observer list stays empty.
		assertEquals(0, observed.size());

		// With flag 1, code "0" leaves the user id at 7; only code "1" switches it to 8.
		send(1, "0", user(new UserInfoVo(), "8"));
		assertEquals("7", Constants.userId);
		send(1, "1", user(new UserInfoVo(), "8"));
		assertEquals("8", Constants.userId);
		assertEquals("8", prefs("sinostore").getString("userId", null));
		assertEquals("8", Dumpling_SinoConstans.USER_ID);
	}

	@Test
	public void phpLoginFillsProfile() throws Exception {
		// The payload is whatever RemoteImpl's PHP login returns for this phone. It is sent under
		// loginvo with flag 2, and its remark and coin fields are then checked.
		send(2, "1", RemoteImpl.getInstance().phpLoginSubmitData("13800000001", "", ""));
		assertEquals("爱吃胡辣汤", Constants.pRemark);
		assertEquals("30", prefs("sinologin").getString(LoginActivity.pCoin, null));
	}

	@Test
	public void getMoneyReceiverCallsObserverOnlyWithCode() {
		send(0, null, user(new Dumpling_UserInfoVo(), "9"));
		// A direct broadcast to Dumpling_GetMoneyReceiver with code 1 reaches the observer once,
		// with id 5. The earlier flag-0 send for id 9 never shows up, so the list reads [5].
		app.sendBroadcast(new Intent(Dumpling_GetMoneyReceiver.ACTION).putExtra("userInfo", user(new Dumpling_UserInfoVo(), "5"))
				.putExtra("code", "1").setPackage(app.getPackageName()));
		settle();
		assertEquals("[5]", observed.toString());
		assertEquals("XN01_ZKTV_ZK", prefs("wallet").getString("product", null));
	}
}
