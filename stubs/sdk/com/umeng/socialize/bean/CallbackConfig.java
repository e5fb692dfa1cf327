// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here).
package com.umeng.socialize.bean;

public class CallbackConfig {

	/** A listener registered with UMSocialService.registerListener. */
	public interface ICallbackListener {
	}
}
