// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here): the
// single sign-on of one platform. A platform with a handler can be shared to; the handler keeps
// whether the platform is authorized, as the SSO result that reaches it says.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	protected SHARE_MEDIA platform;
	private boolean authorized;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public int getRequestCode() {
		return 5650 + platform.ordinal();
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	/**
	 * Only records whether resultCode is RESULT_OK; unlike the Umeng SDK, the result is never
	 * passed on to the platform's own SDK.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		authorized = resultCode == Activity.RESULT_OK;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public void deleteAuthorization() {
		authorized = false;
	}
}
