/*
 * Narrows Dumpling_SinoAsyncTask to tasks with no parameters or progress values; the progress
 * dialog, when shown, can always be cancelled.
 */
package com.pridenix.sinologin.task;

import android.content.Context;

import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;

public abstract class MyAsyncTask<T> extends Dumpling_SinoAsyncTask<Void, Void, T> {

	public MyAsyncTask(boolean showDialog, Context context) {
		super(context, showDialog, true);
	}

	public MyAsyncTask(Context context, boolean showDialog, String message) {
		super(context, showDialog, true, message);
	}
}
