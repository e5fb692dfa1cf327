/*
 * Paints the title bar and the content area with the index template colors taken from resources.
 */
package com.pridenix.zhoukouweidao.util;

import android.app.Activity;
import android.view.View;

import com.pridenix.zhoukouweidao.R;

public class ModifyStyle {

	/** 首页模板的颜色 */
	public static void modifyIndexTemplate(Activity activity, View titleBar, View abstractView) {
		titleBar.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
		abstractView.setBackgroundColor(activity.getResources().getColor(R.color.index_background));
	}
}
