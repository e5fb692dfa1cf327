// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		// The descriptor and type are ignored in this stub.
		return new UMSocialService();
	}
}
