/*
 * Fetches the login reward balance for Dumpling_SinoConstans.USER_ID in the background and stores
 * it under "money" in the dumpling preferences.
 */
package com.pridenix.dumping.util;

import android.content.Context;

import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;

public class Dumpling_HttpMethodSet {

	/** 为登录用户领取登录奖励，并保存余额 */
	public static void logoutUserGetMoney(final Context context) {
		// No dialog is shown, and a failed request is ignored, so the stored balance keeps its
		// previous value.
		new Dumpling_SinoAsyncTask<Void, Void, Integer>(context, false, true) {

			@Override
			public Integer before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().getMoney(Dumpling_SinoConstans.USER_ID);
			}

			@Override
			public void after(Integer money) {
				// money is never null here, because after() runs only when getMoney returned an
				// int.
				Dumpling_SinoValueManager.putValue(context, "money", money, true);
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
