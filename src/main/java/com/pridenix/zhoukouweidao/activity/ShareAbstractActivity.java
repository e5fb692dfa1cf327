/*
 * Base activity for screens that share through the Umeng social SDK. onCreate sets the platform
 * list and order and registers the QQ, QZone, WeChat and WeChat Moments handlers with keys from
 * string resources. It also builds one content object per platform and a shared result listener.
 * setShare fills all four objects with the same text, image and link, then either opens the share
 * panel or posts to a single platform. A success shows a toast, runs the registered callback and
 * calls the shareSuccess hook. onActivityResult forwards SSO login results to the matching
 * handler.
 */
package com.pridenix.zhoukouweidao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridenix.zhoukouweidao.R;
import com.pridenix.zhoukouweidao.config.Constants;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;
import com.pridenix.zhoukouweidao.util.LogUtil;
import com.pridenix.zhoukouweidao.util.TextUtil;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareAbstractActivity extends AbstractActivity {
	/**
	 * One controller per activity instance. All content and listeners in this class go through it.
	 */
	protected final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	/**
	 * Created in shareInfo, registered only when the share panel is opened, and unregistered in
	 * onDestroy.
	 */
	private CallbackConfig.ICallbackListener listener;

	private QQShareContent qqShareContent;

	private callBack callBack;

	private UMImage umImage;
	// 朋友圈分享
	private CircleShareContent circleMedia;
	// 微信分享
	private WeiXinShareContent weixinContent;
	private QZoneShareContent qZoneShareContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareInfo();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(listener!=null){
			mController.unregisterListener(listener);
		}
	}
	
	private void shareInfo() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler()); // 配置新浪sso
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,
				SHARE_MEDIA.TENCENT); // 取消人人网、豆瓣、邮件、短信、腾讯微博
		mController.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);

		mController.getConfig().setSsoHandler(new SinaSsoHandler()); // 配置新浪sso
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS,
				SHARE_MEDIA.TENCENT); // 取消人人网、豆瓣、短信、腾讯微博
		mController.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);

		// Turns off the SDK's own toasts, so the only user-facing messages are this class's
		// success and failure toasts.
		mController.getConfig().closeToast();
		weixinContent = new WeiXinShareContent();
		circleMedia = new CircleShareContent();
		qZoneShareContent = new QZoneShareContent();
		qqShareContent = new QQShareContent();
		// 添加QQ支持
		String qqAppID = getString(R.string.qqAppID);
		String qqAppSecret = getString(R.string.qqAppSecret);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppID, qqAppSecret);
		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppID, qqAppSecret);
		qZoneSsoHandler.addToSocialSDK();

		// 添加微信平台
		String wxAppID = getString(R.string.wxAppID);
		String wxAppSecret = getString(R.string.wxAppSecret);
		UMWXHandler wxHandler = new UMWXHandler(this, wxAppID, wxAppSecret);
		wxHandler.addToSocialSDK();

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppID,
				wxAppSecret);
		// setToCircle makes this second WeChat handler serve Moments rather than chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		mController.getConfig().closeToast();
		listener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				LogUtil.e("listener=====================>>>"+stCode);
				// Status 200 counts as success. For Sina, the stored authorization is also
				// deleted. Status 40000 does nothing and shows no toast. Every other status shows
				// the failure toast.
				if (stCode == 200) {
					if (platform == SHARE_MEDIA.SINA) {
						ShareAbstractActivity.this.mController.deleteOauth(ShareAbstractActivity.this,
								SHARE_MEDIA.SINA,
								new SocializeListeners.SocializeClientListener() {
									@Override
									public void onStart() {
									}

									@Override
									public void onComplete(int status,
											SocializeEntity entity) {
									}
								});
					}
					showShortToastMessage("分享成功");
					if(callBack!=null){
						callBack.doShareSuccess();
					}
					shareSuccess();
				} else if (stCode == 40000){
					
				}else {
					System.out.println(stCode);
					showShortToastMessage("分享失败");
				}
			}
		};
	

	}

	/**
	 * An empty url becomes SHARE_URL plus the invite code. Empty content becomes two resource
	 * strings around the invite code. The content always ends with a space and the url; for
	 * example, content "Hi" with url "u" becomes "Hi u". Every logoType branch uses the launcher
	 * icon, and a value outside 0 to 2 keeps the previous umImage, which is null on the first
	 * call.
	 */
	public void setShare(final SHARE_MEDIA platform, String content, int logoType,
			String imageUrl ,String url) {
		if(TextUtil.stringIsNull(url)){
			url = ConnectionUtil.SHARE_URL+Constants.userInviteCode;
		}
		if(TextUtil.stringIsNull(content)){
			content = getResources().getString(R.string.shareContentFist)+Constants.userInviteCode+getResources().getString(R.string.shareContentSecond)+" "+url;
		}else{
			content = content +" "+ url;
		}
		LogUtil.e("--------share  url----------"+url);
		switch (logoType) {
		case 0:
			umImage = new UMImage(this, R.drawable.ic_launcher);// logo图标
			break;
		case 1:
			umImage = new UMImage(this, R.drawable.ic_launcher);
			break;
		case 2:
			if (TextUtil.stringIsNull(imageUrl)) {
				umImage = new UMImage(this, R.drawable.ic_launcher);
			} else {
				umImage = new UMImage(this, R.drawable.ic_launcher);
			}
			break;
		default:
			break;
		}
		
		// 设置分享内容
		mController.setShareContent(content);
		
		mController.setShareImage(umImage);
		
		qZoneShareContent.setTitle(getResources().getString(
				R.string.shareTitle));
		qZoneShareContent.setShareContent(content);
		
		qZoneShareContent.setShareImage(umImage);
		qZoneShareContent.setTargetUrl(url);
		mController.setShareMedia(qZoneShareContent);
		
		qqShareContent.setTitle(getResources().getString(
				R.string.shareTitle));
		qqShareContent.setShareContent(content);
		qqShareContent.setShareImage(umImage);
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);
		
		
		
		circleMedia.setShareContent(content);
		// Moments uses the full content as its title instead of the shareTitle string the other
		// platforms use.
		circleMedia.setTitle(content);
		circleMedia.setShareImage(umImage);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		
		weixinContent.setTitle(getResources().getString(
				R.string.shareTitle));// 设置分享标题
		weixinContent.setShareContent(content);
		weixinContent.setShareImage(umImage);
		weixinContent.setTargetUrl(url);// 设置分享内容跳转URL
		mController.setShareMedia(weixinContent);
		
		// A null platform opens the panel and relies on the shared listener registered afterwards.
		// A given platform posts directly, with an inline listener that handles the same statuses
		// in the same way.
		if(platform == null){
			mController.openShare(this, false);
			mController.registerListener(listener);
		}else{
			mController.postShare(this, platform,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {}

					@Override
					public void onComplete(
							SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						if (eCode == 200) {
							showShortToastMessage("分享成功");
							if (platform == SHARE_MEDIA.SINA) {
								ShareAbstractActivity.this.mController.deleteOauth(ShareAbstractActivity.this,
										SHARE_MEDIA.SINA,
										new SocializeListeners.SocializeClientListener() {
							
											@Override
											public void onStart() {
											}
							
											@Override
											public void onComplete(int status,
													SocializeEntity entity) {
											}
							
										});
							}
							if(callBack!=null){
								callBack.doShareSuccess();
							}
							shareSuccess();
						} else if (eCode == 40000){
							
						}else {
							System.out.println(eCode);
							showShortToastMessage("分享失败");
						}
					}
				});
		}
	}
	/** 分享成功时调用 */
	public void shareSuccess(){
	}
	
	/**
	 * Only one callback is kept, and each call replaces the previous one.
	 */
	public void setOnCallBackListener(callBack callBack){
		this.callBack = callBack;
	}
	
	public interface callBack{
		void doShareSuccess();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by request code. A null result means the activity result did
		// not come from an SSO login.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(	
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
	}
}
