// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here). The
// service keeps the share text, image, each platform's media and the registered listeners.
// openShare shows a panel of the configured platforms; picking one posts to it and tells the
// registered listeners, cancelling the panel tells them 40000. A post answers 200 when the
// platform has an SSO handler and there is text to share, else NOT_SHARED.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	public static final int OK = 200;
	public static final int CANCELLED = 40000;
	public static final int NOT_SHARED = 40002;
	private final SocializeEntity entity = new SocializeEntity();
	private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();
	private final Map<SHARE_MEDIA, BaseShareContent> media = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
	private String shareContent;
	private UMImage shareImage;

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public BaseShareContent getShareMedia(SHARE_MEDIA platform) {
		return media.get(platform);
	}

	public void setShareMedia(BaseShareContent content) {
		media.put(content.getTargetPlatform(), content);
	}

	public void registerListener(CallbackConfig.ICallbackListener listener) {
		listeners.add(listener);
	}

	public void unregisterListener(CallbackConfig.ICallbackListener listener) {
		listeners.remove(listener);
	}

	public void openShare(final Activity activity, boolean forceLogin) {
		final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).name();
		}
		// Unlike the Umeng share panel, this is a plain dialog listing the enum names.
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				tellListeners(platforms.get(which), post(activity, platforms.get(which)));
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				tellListeners(null, CANCELLED);
			}
		}).show();
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, post(context, platform), entity);
	}

	/**
	 * Only clears the handler's flag and always reports 200; no platform or server is contacted,
	 * unlike the Umeng SDK.
	 */
	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		if (getConfig().getSsoHandler(platform) != null) {
			getConfig().getSsoHandler(platform).deleteAuthorization();
		}
		listener.onComplete(OK, entity);
	}

	/**
	 * Nothing is sent to any platform, unlike the Umeng SDK: the code comes only from having an
	 * SSO handler and some text, and the share image is never read.
	 */
	private int post(Context context, SHARE_MEDIA platform) {
		BaseShareContent content = media.get(platform);
		String text = content != null && content.getShareContent() != null ? content.getShareContent() : shareContent;
		int code = getConfig().getSsoHandler(platform) != null && text != null ? OK : NOT_SHARED;
		if (!getConfig().isToastClosed()) {
			Toast.makeText(context, code == OK ? "分享完成" : "分享失败", Toast.LENGTH_SHORT).show();
		}
		return code;
	}

	private void tellListeners(SHARE_MEDIA platform, int code) {
		for (CallbackConfig.ICallbackListener listener : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
			if (listener instanceof SocializeListeners.SnsPostListener) {
				((SocializeListeners.SnsPostListener) listener).onStart();
				((SocializeListeners.SnsPostListener) listener).onComplete(platform, code, entity);
			}
		}
	}
}
