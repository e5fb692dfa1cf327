/*
 * Turns login-result broadcasts into app-wide state, choosing a branch by the int flag extra,
 * which defaults to 0 when absent. Flags 0 and 1 copy a user record into the static Constants
 * fields and SharedPreferenceUtil, then initialise SinoStore and call DumplingInterface.login with
 * those Constants. Flag 2 fills the p-prefixed Constants fields and their preference keys from a
 * LoginVo. The branches share the static Constants, so the pJifen passed to SinoStore.init in
 * flags 0 and 1 is whatever an earlier flag 2 broadcast stored. Any other flag does nothing.
 */
package com.pridenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.SinoStore;
import com.pridenix.zhoukouweidao.config.Constants;

/**
 * 登录结果广播接收器
 */
public class FromLoginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("flag", 0)) {
		case 0:
			// Flag 0 reads a Dumpling_UserInfoVo and applies it without checking a code extra.
			Dumpling_UserInfoVo dumpling_info = (Dumpling_UserInfoVo) intent
					.getSerializableExtra("userInfo");

			Constants.nickName = dumpling_info.getNickname();
			Constants.username = dumpling_info.getUserName();
			Constants.userId = dumpling_info.getId();
			Constants.userIcon = dumpling_info.getSrc();
			Constants.userSex = dumpling_info.getSex();

			SharedPreferenceUtil.saveUserName(context,
					dumpling_info.getUserName());
			SharedPreferenceUtil
					.saveNickName(context, dumpling_info.getNickname());
			SharedPreferenceUtil.saveUserIcon(context, dumpling_info.getSrc());
			SharedPreferenceUtil
					.saveUserId(context, dumpling_info.getId());
			SharedPreferenceUtil.saveSex(context, dumpling_info.getSex());
			System.out.println("info.getId()"+dumpling_info.getId());
			// Reads the Constants assigned just above, so those assignments must come first; the
			// user id fills both the second and third arguments.
			SinoStore.init(context, Constants.userId, Constants.userId, Constants.username, Constants.nickName, Constants.pJifen);
			System.out.println("userId:" + Constants.pId
					+ "------->userCenterId:" + Constants.userId);

			DumplingInterface.login(context, Constants.username,
					Constants.userId);
			break;
		case 1:
			// Flag 1 copies the UserInfoVo only when code is "1". Otherwise the Constants keep
			// their earlier values, yet SinoStore.init and DumplingInterface.login below still run
			// with them.
			if ("1".equals(intent.getStringExtra("code"))) {
				UserInfoVo vo = (UserInfoVo) intent
						.getSerializableExtra("userInfo");

				Constants.nickName = vo.getNickname();
				Constants.username = vo.getUserName();
				Constants.userId = vo.getId();
				Constants.userIcon = vo.getSrc();
				Constants.userSex = vo.getSex();

				SharedPreferenceUtil.saveUserName(context, vo.getUserName());
				SharedPreferenceUtil.saveNickName(context, vo.getNickname());
				SharedPreferenceUtil.saveUserIcon(context, vo.getSrc());
				SharedPreferenceUtil.saveUserId(context, vo.getId());
				SharedPreferenceUtil.saveSex(context, vo.getSex());
				System.out.println("info.getId()"+vo.getId());
			}
			
			SinoStore.init(context, Constants.userId, Constants.userId, Constants.username, Constants.nickName, Constants.pJifen);
			System.out.println("username"+Constants.username+"userId:" + Constants.pId
					+ "------->userCenterId:" + Constants.userId);

			DumplingInterface.login(context, Constants.username,
					Constants.userId);

			break;
		case 2:
			// 状态码==1  登陆成功
			if("1".equals(intent.getStringExtra("code"))){
				// Flag 2 never calls SinoStore.init or DumplingInterface.login; its values reach
				// SinoStore only through pJifen on a later flag 0 or 1 broadcast.
				LoginVo loginvo = (LoginVo) intent.getSerializableExtra("loginvo");
				System.out.println("用户id  loginvo.getId()="+loginvo.getId());
				Constants.pUsername=loginvo.getUser_name();
				Constants.pJifen=loginvo.getJifen();
				Constants.pId=loginvo.getId();
				Constants.pSex=loginvo.getSex();
				Constants.pImg=loginvo.getImg();
				Constants.pNickname=loginvo.getNick_name();
				Constants.pBackground=loginvo.getBackground();
				Constants.pRemark=loginvo.getRemark();
				Constants.pTag=loginvo.getTag();
				Constants.pShengri=loginvo.getShengri();
				Constants.pEmail=loginvo.getEmail();
				Constants.pQuyu=loginvo.getQuyu();
				Constants.pChannel=loginvo.getChannel();
				Constants.pCoin = loginvo.getCoin();
				// Each field is saved under the key named by the matching LoginActivity constant.
				// pUserid is saved from getUserid while Constants.pId and the pId key hold getId,
				// so the two ids are kept separately.
				SharedPreferenceUtil.saveString(context, LoginActivity.pUsername, loginvo.getUser_name());
				SharedPreferenceUtil.saveString(context, LoginActivity.pNickname, loginvo.getNick_name());
				SharedPreferenceUtil.saveString(context, LoginActivity.pImg,  loginvo.getImg());
				SharedPreferenceUtil.saveString(context, LoginActivity.pId, loginvo.getId());
				SharedPreferenceUtil.saveString(context, LoginActivity.pSex, loginvo.getSex());
				SharedPreferenceUtil.saveString(context, LoginActivity.pJifen, loginvo.getJifen());
				SharedPreferenceUtil.saveString(context, LoginActivity.pRemark, loginvo.getRemark());
				SharedPreferenceUtil.saveString(context, LoginActivity.pTag, loginvo.getTag());
				SharedPreferenceUtil.saveString(context, LoginActivity.pUserid, loginvo.getUserid());
				SharedPreferenceUtil.saveString(context, LoginActivity.pEmail, loginvo.getEmail());
				SharedPreferenceUtil.saveString(context, LoginActivity.pQuyu, loginvo.getQuyu());
				SharedPreferenceUtil.saveString(context, LoginActivity.pChannel, loginvo.getChannel());
				SharedPreferenceUtil.saveString(context, LoginActivity.pCoin, loginvo.getCoin());
				SharedPreferenceUtil.saveString(context, LoginActivity.pShengri, loginvo.getShengri());
				SharedPreferenceUtil.saveString(context, LoginActivity.pBackground, loginvo.getBackground());
				System.out.println("loginvo.getId()"+loginvo.getId()+"loginvo.getUserid()："+loginvo.getUserid());
					Log.i("animee", "success9000");
			}
			
			// A code other than "1" leaves every p field and its preference untouched.
			break;
		}
	}

}
