/*
 * Home screen that hosts MainFragment in the body container and starts location updates that write
 * the city and coordinates into shared config fields. It also checks the server for a different
 * app version and routes push messages to screens or broadcasts. The title bar buttons open the
 * personal center or the QR scanner when intentLoginActivity() returns false. A login observer set
 * on the money receiver copies the user into preferences, static fields and a broadcast, then logs
 * in to the server and stores and broadcasts that result too. Push handling reads the current
 * intent on create, resume and new intent.
 */
package com.pridenix.zhoukouweidao.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.activity.SecondKillActivity;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.zhoukouweidao.R;
import com.pridenix.zhoukouweidao.activity.mycenter.PersonalCenterActivity;
import com.pridenix.zhoukouweidao.beans.FirstPageNoVo;
import com.pridenix.zhoukouweidao.beans.HeadVo;
import com.pridenix.zhoukouweidao.beans.JPushMessageVo;
import com.pridenix.zhoukouweidao.beans.VersionBeanVo;
import com.pridenix.zhoukouweidao.dialog.VoteDialog;
import com.pridenix.zhoukouweidao.fragment.MainFragment;
import com.pridenix.zhoukouweidao.qr.CaptureActivity;
import com.pridenix.zhoukouweidao.service.VersionService;
import com.pridenix.zhoukouweidao.util.ModifyStyle;
import com.pridenix.zhoukouweidao.util.VersionUtil;

public class MainActivity extends AbstractActivity implements IBase {

	/**
	 * Key of a boolean intent extra. When it is absent, init() treats it as true and checks the
	 * version; when it is false, it shows the channel-switch toast instead.
	 */
	public static String ISGETVERSION="isGetVersion";
	/** 再点一次退出程序时间设置 */
	private long mExitTime;
	// 百度地图
	private LocationClient mLocationClient;
	/**
	 * Created in onCreate. openDrawerLayout and changeData forward to it and do nothing while it
	 * is still null.
	 */
	private MainFragment mainFragment;
	private AsyncTask<Void, Void, HeadVo> execute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isTemplate=false;
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.homepager_title_name);
		titleTvLeft.setBackgroundResource(R.drawable.home_icon_personal_top_default);
		titleTvRight.setBackgroundResource(R.drawable.home_btn_personal_top_default);
		init();
		addListener();
		isJPushMessage();
        mainFragment = new MainFragment();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.view_mainBody, mainFragment).commitAllowingStateLoss();
        startLocation();// 开启百度地图
        loadData();
        // The login data is spread over four places: an in-app broadcast (flag 1), saved
        // preferences, the static Constants fields, and the wallet manager. After that, submitData()
        // logs in to the server with the same user name.
        Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(new Dumpling_GetMoneyReceiver.OnLogInReceiverObserver() {
         	@Override
         	public void onLoginObserver(Dumpling_UserInfoVo vo) {
         		// Copies the receiver's user fields into the login module's UserInfoVo, which is
         		// then put into the broadcast and handed to submitData.
         		UserInfoVo info = new UserInfoVo();
         		info.setUserName(vo.getUserName());
         		info.setId(vo.getId());
         		info.setNickname(vo.getNickname());
         		info.setSrc(vo.getSrc());
         		info.setSex(vo.getSex());
         		
         		Intent intent_main = new Intent();
     			intent_main.putExtra("code", "1");
     			intent_main.putExtra("userInfo", info);
     			intent_main.putExtra("flag", 1);
     			intent_main.setAction("com.pridenix_main_project_laozheng_zk");
     			// Setting the package limits delivery to receivers inside this app.
     			intent_main.setPackage(getPackageName());
     			sendBroadcast(intent_main);
     			
     			SharedPreferenceUtil.saveUserName(MainActivity.this, vo.getUserName());
     			SharedPreferenceUtil.saveNickName(MainActivity.this, vo.getNickname());
     			SharedPreferenceUtil.saveUserIcon(MainActivity.this, vo.getSrc());
     			SharedPreferenceUtil.saveUserId(MainActivity.this, vo.getId());
     			SharedPreferenceUtil.saveSex(MainActivity.this, vo.getSex());
     			    			
     			Constants.nickname = vo.getNickname();// 登陆后将用户昵称记录在本地
     			Constants.username = info.getUserName();// 登陆后将用户账号记录在本地
     			Constants.userId = info.getId();
     			Constants.userIcon = info.getSrc();
     			
     			// Reads the Constants fields assigned just above, so it has to stay after those
     			// assignments.
     			SinoValueManager.getInstance().setIdProductPhone(MainActivity.this,Constants.userId,Constants.proIden,Constants.username);
     			submitData(info);
			}
		});
	}
	/**
	 * Logs in on the server with the user name and two empty strings. On code "1" it copies every
	 * LoginVo field into preferences under the LoginActivity keys and broadcasts the whole
	 * LoginVo. Any other code, and any exception, shows the same server-error toast.
	 */
	protected void submitData(final UserInfoVo info) {
		new MyAsyncTask<LoginVo>(true,this) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().phpLoginSubmitData(info.getUserName(),"","");
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pUsername,
							result.getUser_name());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pNickname,
							result.getNick_name());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pImg,
							result.getImg());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pId,
							result.getId());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pSex,
							result.getSex());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pJifen,
							result.getJifen());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pRemark,
							result.getRemark());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pTag,
							result.getTag());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pUserid,
							result.getUserid());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pEmail,
							result.getEmail());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pQuyu,
							result.getQuyu());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pChannel,
							result.getChannel());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pCoin,
							result.getCoin());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pShengri,
							result.getShengri());
					SharedPreferenceUtil.saveString(MainActivity.this, LoginActivity.pBackground,
							result.getBackground());
					
					// Uses the same action as the observer's broadcast, and receivers tell the two
					// apart by flag 2. This one carries the full LoginVo under "loginvo" rather
					// than a UserInfoVo.
					Intent intent_main = new Intent();
					intent_main.putExtra("code", result.getCode());
					intent_main.putExtra("loginvo", result);
					intent_main.putExtra("flag", 2);
					intent_main.setAction("com.pridenix_main_project_laozheng_zk");
					intent_main.setPackage(MainActivity.this.getPackageName());
					MainActivity.this.sendBroadcast(intent_main);
				} else {
					MainActivity.this.showShortToastMessage("服务器异常");
				}
			}

			@Override
			public void exception() {
				MainActivity.this.showShortToastMessage("服务器异常");
			}
		}.execute();
	}

	/**
	 * super is not called, so nothing is written to the bundle for recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/** 检查版本 */
	private void checkVersion() {
		// On code "0" it stores the installed version name in NEW_VERSION and offers an update
		// when the server's version string differs. Any other code and any exception do nothing,
		// so the user sees no error.
		new com.sinoglobalzhoukouweidao.task.MyAsyncTask<VersionBeanVo>(false, this) {

			@Override
			public VersionBeanVo before(Void... params) throws Exception {
				return com.pridenix.zhoukouweidao.dao.imp.RemoteImpl.getInstance().checkVersion();
			}

			@Override
			public void after(VersionBeanVo result) {
				if (result.getCode().equals("0")) {
					String version = VersionUtil.getVersionName(MainActivity.this);
					com.pridenix.zhoukouweidao.config.Constants.NEW_VERSION = version;
					// This is a plain string inequality, not an ordering. For example, a local
					// "1.2" and a server "1.10" differ, so the dialog appears; it would also
					// appear if the server reported an older version.
					if (!result.getVersion().equals(version)) {
						MainActivity.this.showUpVersionDialog(result);
					}
				}
			}

			@Override
			public void exception() {

			}

		}.execute();

	}
	/**
	 * Replaces NEW_VERSION with the server's version before the dialog is shown. On confirm, the
	 * download URL goes into VersionService's static field before the service is started. Cancel
	 * and back only close the dialog.
	 */
	private void showUpVersionDialog(final VersionBeanVo result) {
		com.pridenix.zhoukouweidao.config.Constants.NEW_VERSION = result.getVersion();
		VoteDialog voteDialog = new VoteDialog(this, "小伙伴\n周口味道版本有更新喽~", "", "取消", "立即升级");
		// Hides the message view, leaving only the title text and the two buttons.
		voteDialog.getMessage().setVisibility(View.GONE);
		voteDialog.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener(){

			@Override
			public void confirm() {
				VersionService.url = result.getUrl();
				MainActivity.this.startService(new Intent(MainActivity.this,
						VersionService.class));
			}
			
			@Override
			public void cancle() {
			}

			@Override
			public void back() {
			}
		});
		voteDialog.show();
	}
	private void loadData() {
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops only a client that is running, and clears the reference after stopping it.
		if (mLocationClient.isStarted()) { // 停止百度地图
			mLocationClient.stop();
			mLocationClient = null;
		}
		closeAsynctask(execute);
	}

	/**
	 * Requests high-accuracy fixes in bd09ll coordinates, with address and direction, GPS enabled,
	 * every 5000 ms until onDestroy stops the client. Each fix reaches MyLocationListener.
	 */
	private void startLocation() {
		/*-----------------开启百度地图定位--------------------*/
		mLocationClient = new LocationClient(this);// 声明LocationClient类
		MyLocationListener myListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myListener);// 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");
		// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setScanSpan(5000);
		// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);
		// 可选，设置是否需要地址信息，默认不需要
		option.setNeedDeviceDirect(true);
		// 可选，设置是否需要设备方向结果
		option.setOpenGps(true);
		// 可选，默认false,设置是否使用gps
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	public void init() {
		// The default of true means a plain launch with no extra always checks the version.
		if(getIntent().getBooleanExtra(ISGETVERSION, true)){
			checkVersion();
		}else{
			showLongToastMessage("您已切换到"
					+ com.pridenix.zhoukouweidao.config.Constants.channelName + "频道");
		}
	}

	// 解析极光推送消息
	private void isJPushMessage() {
		// Called from onCreate, onResume and onNewIntent. The push extra is removed once handled,
		// so each push opens its screen once. With no extras, getExtras() fails inside the try,
		// the message stays null and nothing happens.
		Intent intent = getIntent();
		JPushMessageVo jPushMessageVo = null;
		try {
			jPushMessageVo = com.pridenix.zhoukouweidao.dao.imp.RemoteImpl.getInstance().getJPushMessage(
					intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dispatches on the type string. Type "3" opens SecondKillActivity with the id and
		// activityId. Type "4" stores the game and broadcasts it. Types "1" and "2" open
		// JPushMessageActivity. Any other type is ignored.
		if (jPushMessageVo != null && jPushMessageVo.getType().equals("3")) {
			Intent i = new Intent();
			i.setClass(this, SecondKillActivity.class);
			i.putExtra("id", jPushMessageVo.getId());
			i.putExtra("activityId", jPushMessageVo.getActivityId());
			// With CLEAR_TOP, if the target activity is already in the task, the activities above
			// it are closed rather than a second copy being stacked.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else if (jPushMessageVo != null
				&& jPushMessageVo.getType().equals("4")) {
			
			if(jPushMessageVo!=null){
				com.pridenix.zhoukouweidao.config.Constants.game = jPushMessageVo.getGame();
				Intent intentGame = new Intent();
				intentGame.putExtra("game", jPushMessageVo.getGame());
				// No package is set here, unlike the login broadcasts, so delivery is not limited
				// to this app.
				intentGame.setAction("com.pridenix.interactivecircle.animation.start");
				sendBroadcast(intentGame);
			}
		} else if (jPushMessageVo != null
				&& (jPushMessageVo.getType().equals("1") || jPushMessageVo
						.getType().equals("2"))) {
			Intent intentPush = new Intent(this,JPushMessageActivity.class);
			// Copies every extra, including the push payload, before the payload is removed below.
			intentPush.putExtras(getIntent().getExtras());
			intentPush.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentPush);
		}
		intent.removeExtra(JPushInterface.EXTRA_EXTRA);
		
	}

	// 百度地图
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// A fix whose latitude and longitude both equal Double.MIN_VALUE is skipped, so
				// the last stored city and coordinates stay as they were.
				if (location.getLatitude() == Double.MIN_VALUE
						&& location.getLongitude() == Double.MIN_VALUE) {

				} else {
					// 存地址信息 当前所在地区
					com.pridenix.zhoukouweidao.config.Constants.city = location.getCity();
					// Stored as strings in static config fields, where other screens read the
					// latest fix.
					com.pridenix.zhoukouweidao.config.Constants.latitude = String.valueOf(location.getLatitude());
					com.pridenix.zhoukouweidao.config.Constants.lontitude = String
							.valueOf(location.getLongitude());
				}
			}

		}

		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation != null) {
				poiLocation.getLocType();
			}
		}
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The personal center opens only when intentLoginActivity() returns false.
				if (!intentLoginActivity()) {
					Intent intent = new Intent(MainActivity.this,
							PersonalCenterActivity.class);
					startActivity(intent);
				}
			}
		});

		templateButtonRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!intentLoginActivity()) {
					Intent intent = new Intent(MainActivity.this,
							CaptureActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isJPushMessage();
		// Reapplies the index template styling to the title bar and content view every time the
		// screen resumes.
		ModifyStyle.modifyIndexTemplate(this, titleBar,
				abstractView);
	}

	/** 监听系统返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast, records the time and consumes the event. A second
		// press within 2000 ms goes to super. For example, presses at 10000 and 11500 give a gap
		// of 1500, which passes to super. A press at 12500 after one at 10000 gives 2500, which
		// shows the toast again. Because mExitTime starts at 0, the first press always shows the
		// toast.
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}
	
	/**
	 * Opens the fragment's drawer, and is a no-op before the fragment exists.
	 */
	public void openDrawerLayout(){
		if(mainFragment!=null){
			mainFragment.openDrawer();
		}
	}
	
	
	/**
	 * Hands the first-page data to the fragment, and is a no-op before it exists.
	 */
	public void changeData(FirstPageNoVo result){
		if(mainFragment!=null){
			mainFragment.changeData(result);
		}
	}
	
	//JPush发来的推送
	@Override
	protected void onNewIntent(Intent intent) {
		 super.onNewIntent(intent);
		 // This replaces the stored intent so that isJPushMessage reads the new push rather than
		 // the launching intent.
		 setIntent(intent);
		 isJPushMessage();
	}
	
}
