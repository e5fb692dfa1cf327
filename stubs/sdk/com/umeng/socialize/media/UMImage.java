// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here): an
// image from the app's resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final int resId;

	public UMImage(Context context, int resId) {
		// The context is not used, and resId is never read.
		this.resId = resId;
	}
}
