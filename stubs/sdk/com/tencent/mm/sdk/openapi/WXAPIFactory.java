// Stand-in for the WeChat SDK (payment is billing and can't be had here). The API answers every
// intent with a pay response (type 5) that says unpaid (-2, cancelled), unless a test's own call
// to setPayResult has set another result.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static int payResult = -2;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp() {

					@Override
					public int getType() {
						return 5;
					}
				};
				resp.errCode = payResult;
				handler.onResp(resp);
				return true;
			}
		};
	}

	/** For tests only: the errCode of the next pay responses. */
	public static void setPayResult(int errCode) {
		payResult = errCode;
	}
}
