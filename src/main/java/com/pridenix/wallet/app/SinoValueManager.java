/*
 * Singleton that stores the wallet user's id, product and phone together, with one apply on the
 * private "wallet" preferences file.
 */
package com.pridenix.wallet.app;

import android.content.Context;

/**
 * 钱包模块保存的当前用户
 */
public class SinoValueManager {
	private static final SinoValueManager instance = new SinoValueManager();

	public static SinoValueManager getInstance() {
		return instance;
	}

	public void setIdProductPhone(Context context, String id, String product, String phone) {
		context.getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putString("id", id)
				.putString("product", product).putString("phone", phone).apply();
	}
}
