/*
 * Drives ShareAbstractActivity.setShare with the activity's Umeng share controller; it does not
 * extend ServerTest. An empty text shares the invite text and link built from
 * Constants.userInviteCode straight to the named platform. A given text is joined to its URL, and
 * a null platform opens a five-item panel. callBack() registers a listener that only sets a flag,
 * so a test can see whether doShareSuccess ran.
 */
package com.pridenix.zhoukouweidao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.pridenix.zhoukouweidao.config.Constants;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAbstractActivityTest {
	private ShareAbstractActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(ShareAbstractActivity.class);
	}

	private boolean[] callBack() {
		// A one-element array, because the anonymous listener can capture only effectively final
		// locals yet must record the call.
		boolean[] calledBack = new boolean[1];
		activity.setOnCallBackListener(new ShareAbstractActivity.callBack() {

			@Override
			public void doShareSuccess() {
				calledBack[0] = true;
			}
		});
		return calledBack;
	}

	@Test
	public void emptyShareUsesInviteLinkAndPostsDirectly() {
		boolean[] calledBack = callBack();
		Constants.userInviteCode = "ZK88";
		// An empty text and URL make setShare fall back on the invite sentence and SHARE_URL with
		// the code ZK88 appended.
		activity.setShare(SHARE_MEDIA.WEIXIN, "", 0, null, "");
		String url = ConnectionUtil.SHARE_URL + "ZK88";
		String text = "我在周口味道，邀请码ZK88，快来一起玩吧！ " + url;
		BaseShareContent weixin = activity.mController.getShareMedia(SHARE_MEDIA.WEIXIN);
		assertEquals(text, activity.mController.getShareContent());
		assertEquals("周口味道", weixin.getTitle());
		assertEquals(url, weixin.getTargetUrl());
		// Each platform holds the text in a different field: the WeChat circle as its title, QQ as
		// its content. WeChat itself keeps the app name as the title.
		assertEquals(text, activity.mController.getShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE).getTitle());
		assertEquals(url, activity.mController.getShareMedia(SHARE_MEDIA.QZONE).getTargetUrl());
		assertEquals(text, activity.mController.getShareMedia(SHARE_MEDIA.QQ).getShareContent());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(calledBack[0]);

		// A given text and URL are joined by one space, "Hi u". The Renren share then reports
		// failure.
		activity.setShare(SHARE_MEDIA.RENREN, "Hi", 1, null, "u");
		assertEquals("Hi u", activity.mController.getShareContent());
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void panelShareToSinaCallsBackAndDropsSinaAuthorization() {
		boolean[] calledBack = callBack();
		UMSsoHandler sina = activity.mController.getConfig().getSsoHandler(SHARE_MEDIA.SINA);
		// Feeding back the Sina handler's request code with RESULT_OK marks Sina as authorized, so
		// the test can see the share clear it.
		shadowOf(activity).callOnActivityResult(sina.getRequestCode(), Activity.RESULT_OK, null);
		assertTrue(sina.isAuthorized());

		activity.setShare(null, "Hi", 2, "", "u");
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, panel.getListView().getCount());
		// Item 2 is the Sina entry; sharing there calls back and then drops the Sina
		// authorization.
		shadowOf(panel).clickOnItem(2);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(calledBack[0]);
		assertFalse(sina.isAuthorized());

		activity.setShare(null, "Hi", 0, null, "u");
		// Cancelling the panel shares nothing, so the toast count stays at the one left by the
		// Sina share.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
