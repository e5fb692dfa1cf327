/*
 * Covers MainActivity, the home screen, against the stub server. It checks the version check and
 * APK download through VersionService, and push extras that route to other screens. It also checks
 * location fixes through the stubbed Baidu client, title buttons that need a login, pressing back
 * twice to exit, a Dumpling login turned into a full login, and the drawer and content fragment.
 * Many checks read static fields of zhoukouweidao Constants, which the activity and receivers
 * write. Some tests set those fields themselves at a chosen point so the result can be told apart.
 */
package com.pridenix.zhoukouweidao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridenix.ServerTest;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinostore.activity.SecondKillActivity;
import com.pridenix.zhoukouweidao.activity.JPushMessageActivity;
import com.pridenix.zhoukouweidao.activity.MainActivity;
import com.pridenix.zhoukouweidao.activity.mycenter.PersonalCenterActivity;
import com.pridenix.zhoukouweidao.beans.FirstPageNoVo;
import com.pridenix.zhoukouweidao.config.Constants;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;
import com.pridenix.zhoukouweidao.dialog.VoteDialog;
import com.pridenix.zhoukouweidao.qr.CaptureActivity;
import com.pridenix.zhoukouweidao.service.VersionService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

	private MainActivity open(Intent intent) {
		// Taking an intent lets a test pass extras such as push JSON or ISGETVERSION; open(null)
		// is a plain launch.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private String next(MainActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Gives null when nothing was started, so assertNull(next(...)) shows that no screen
		// opened.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void newVersionIsOfferedAndDownloaded() throws Exception {
		open(null);
		// With the installed version differing from the server's, startup shows a VoteDialog.
		// Confirming it sets VersionService.url from ConnectionUtil.URL and starts the service.
		VoteDialog dialog = (VoteDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.vote_confirm).performClick();
		assertEquals(ConnectionUtil.URL + "apk", VersionService.url);
		Intent service = shadowOf((Application) app).getNextStartedService();
		assertEquals(VersionService.class.getName(), service.getComponent().getClassName());

		// Robolectric only records the started service, so it is built and given a start command
		// here. It then launches the package installer on the downloaded file, whose bytes are
		// compared with the served package.
		Robolectric.buildService(VersionService.class, service).create().startCommand(0, 1);
		settle();
		Intent install = shadowOf((Application) app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("zhoukouweidao 2.0 package", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void sameVersionOrChannelSwitchOpensNoDialog() {
		// Making the installed versionName 2.0, the server's version, means no update dialog
		// appears.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
		open(null);
		assertNull(ShadowDialog.getLatestDialog());

		// ISGETVERSION false makes the start a channel switch, announced with a toast.
		open(new Intent().putExtra(MainActivity.ISGETVERSION, false));
		assertEquals("您已切换到周口频道", ShadowToast.getTextOfLatestToast());
	}

	private Intent push(String json) {
		return new Intent().putExtra(JPushInterface.EXTRA_EXTRA, json);
	}

	@Test
	public void pushMessagesOpenTheirScreens() {
		assertNull(next(open(null)));
		// Type 3 opens SecondKillActivity with the push's activityId. The extra pause and resume
		// must not act on the push again, which the empty next() confirms.
		MainActivity killer = Robolectric.buildActivity(MainActivity.class, push("{\"type\":\"3\",\"id\":\"7\",\"activityId\":\"9\"}"))
				.setup().pause().resume().get();
		Intent kill = shadowOf(killer).getNextStartedActivity();
		assertEquals(SecondKillActivity.class.getName(), kill.getComponent().getClassName());
		assertEquals("9", kill.getStringExtra("activityId"));
		assertNull(next(killer));

		// Type 4 stores the game in Constants and broadcasts it. get(0) relies on this being the
		// test's first broadcast.
		open(push("{\"type\":\"4\",\"game\":\"drum\"}"));
		assertEquals("drum", Constants.game);
		Intent game = shadowOf((Application) app).getBroadcastIntents().get(0);
		assertEquals("drum", game.getStringExtra("game"));

		// Type 2 opens JPushMessageActivity and passes the push JSON on unchanged.
		Intent message = shadowOf(open(push("{\"type\":\"2\"}"))).getNextStartedActivity();
		assertEquals(JPushMessageActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("{\"type\":\"2\"}", message.getStringExtra(JPushInterface.EXTRA_EXTRA));
	}

	@Test
	public void locationFixesFillConstantsUnlessInvalid() {
		shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Set beforehand so the null after the fix shows the fix overwrote it, although no city
		// came back.
		Constants.city = "未定位";
		open(null);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(33.62);
		fix.setLongitude(114.65);
		shadowOf(locations).simulateLocation(fix);
		settle();
		// Robolectric's Geocoder gives no address, so the fix carries no city
		assertNull(Constants.city);
		assertEquals("33.62", Constants.latitude);

		// A fix at Double.MIN_VALUE is treated as invalid, so the stored longitude keeps the
		// earlier fix's 114.65.
		fix.setLatitude(Double.MIN_VALUE);
		fix.setLongitude(Double.MIN_VALUE);
		shadowOf(locations).simulateLocation(fix);
		settle();
		assertEquals("114.65", Constants.lontitude);
	}

	@Test
	public void titleButtonsNeedLogin() {
		MainActivity activity = open(null);
		// Cleared after the screen opens, so both clicks see no user and each leads to
		// LoginActivity.
		Constants.userId = null;
		activity.findViewById(R.id.template_button_left).performClick();
		activity.findViewById(R.id.template_button_right).performClick();
		assertEquals(LoginActivity.class.getName(), next(activity));
		assertEquals(LoginActivity.class.getName(), next(activity));

		Constants.userId = "1001";
		activity.findViewById(R.id.template_button_left).performClick();
		assertEquals(PersonalCenterActivity.class.getName(), next(activity));
		activity.findViewById(R.id.template_button_right).performClick();
		assertEquals(CaptureActivity.class.getName(), next(activity));
	}

	@Test
	public void backTwiceLeaves() {
		MainActivity activity = open(null);
		// Both presses show the same toast; only the second finishes the activity, which press ==
		// 1 expresses.
		for (int press = 0; press < 2; press++) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertEquals(press == 1, activity.isFinishing());
		}
	}

	/**
	 * Sends the Dumpling module's login broadcast with code 1 for a fixed user 1002. Only the
	 * phone number carried as the user name varies.
	 */
	private void dumplingLogin(String userName) {
		Dumpling_UserInfoVo vo = new Dumpling_UserInfoVo();
		vo.setUserName(userName);
		vo.setId("1002");
		vo.setNickname("小李");
		app.sendBroadcast(new Intent(Dumpling_GetMoneyReceiver.ACTION).putExtra("userInfo", vo).putExtra("code", "1")
				.setPackage(app.getPackageName()));
		settle();
	}

	@Test
	public void dumplingLoginBecomesAFullLogin() {
		open(null);
		dumplingLogin("13800000002");
		assertEquals("1002", Constants.userId);
		assertEquals("小李", prefs("sinologin").getString("nickName", null));
		assertEquals("u1002", prefs("sinologin").getString(LoginActivity.pUserid, null));
		assertEquals("45", Constants.pJifen);

		// The same broadcast for 13700000000 ends in a server-error toast instead of a login.
		dumplingLogin("13700000000");
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawerAndDataReachTheFragment() {
		MainActivity activity = open(null);
		// Both are public methods on MainActivity. The text in main_content shows that
		// changeData's data reached the body fragment.
		activity.openDrawerLayout();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_drawer).getVisibility());
		FirstPageNoVo data = new FirstPageNoVo();
		data.setContent("今日胡辣汤");
		activity.changeData(data);
		assertEquals("今日胡辣汤", ((TextView) activity.findViewById(R.id.main_content)).getText().toString());
		assertFalse(activity.isFinishing());
	}
}
