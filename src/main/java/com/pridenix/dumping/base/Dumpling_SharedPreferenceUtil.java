package com.pridenix.dumping.base;

import com.pridenix.sinologin.util.SharedPreferenceUtil;

/**
 * 饺子模块保存的是登录模块的同一个用户：saveUserName、saveUserId 即 SharedPreferenceUtil 的方法。
 */
public class Dumpling_SharedPreferenceUtil extends SharedPreferenceUtil {
}
