// Stand-in for the JPush client SDK (the push service can't be had here): the extras key only.
package cn.jpush.android.api;

public class JPushInterface {
	/** The key of a push's JSON extras in its intent. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
