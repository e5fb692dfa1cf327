/*
 * Drives WXPayEntryActivity against the stub server and checks what each pay result leads to.
 * pay() first sends the wallet's WeChat broadcast carrying an order id, and only then starts the
 * activity. The result comes from WXAPIFactory.setPayResult and is static, so the @After hook sets
 * it back to -2, the unpaid case, before the next test. Paying the same order twice checks that an
 * order is confirmed only once.
 */
package com.pridenix.dumping.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridenix.ServerTest;
import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends ServerTest {

	private WXPayEntryActivity pay(String orderId) {
		app.sendBroadcast(new Intent("com.pridenix.wallet.receiver.WeChatReciver").putExtra("Orderid", orderId)
				.putExtra("Type", "Dumpling").putExtra("WeChat", new Dumpling_DumplingPayVo.DumplingPayListVo()));
		settle();
		WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
		settle();
		return activity;
	}

	@After
	public void unpaid() {
		WXAPIFactory.setPayResult(-2);
	}

	@Test
	public void unpaidIsCancelled() {
		assertTrue(pay("W1").isFinishing());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidDumplingIsConfirmedOnce() {
		WXAPIFactory.setPayResult(0);
		// A paid result for W2 opens the share screen with paySuccessId 1.
		Intent share = shadowOf(pay("W2")).getNextStartedActivity();
		assertEquals(Dumpling_DumplingsShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("1", share.getStringExtra("paySuccessId"));

		// The same order id a second time leaves the activity open and toasts that the order is
		// already confirmed.
		assertFalse(pay("W2").isFinishing());
		assertEquals("该订单已确认", ShadowToast.getTextOfLatestToast());
	}
}
