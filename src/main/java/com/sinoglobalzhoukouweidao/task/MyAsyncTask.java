/*
 * Keeps only the (showDialog, context) constructor, so the default loading message is always used.
 */
package com.sinoglobalzhoukouweidao.task;

import android.content.Context;

public abstract class MyAsyncTask<T> extends com.pridenix.sinologin.task.MyAsyncTask<T> {

	public MyAsyncTask(boolean showDialog, Context context) {
		super(showDialog, context);
	}
}
