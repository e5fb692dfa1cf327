/*
 * Template AsyncTask that can show a progress dialog before the work starts and dismisses it
 * afterwards. It then sends the outcome to after() or exception() on the main thread.
 */
package com.pridenix.dumping.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * before() 在后台执行，结果交给 after()；before() 抛出异常时调用 exception()。
 */
public abstract class Dumpling_SinoAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private ProgressDialog dialog;
	/**
	 * Set only on the background thread when before() throws, and AsyncTask makes the value
	 * visible to onPostExecute.
	 */
	private boolean failed;

	public Dumpling_SinoAsyncTask(Context context, boolean showDialog, boolean cancelable) {
		this(context, showDialog, cancelable, "加载中…");
	}

	/**
	 * The dialog is built only when showDialog is true. Otherwise it stays null, and the show and
	 * dismiss steps are skipped.
	 */
	protected Dumpling_SinoAsyncTask(Context context, boolean showDialog, boolean cancelable, String message) {
		if (showDialog) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.setCancelable(cancelable);
		}
	}

	public abstract Result before(Params... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			return before(params);
		} catch (Exception e) {
			failed = true;
			// This null is never passed on, because failed sends control to exception() instead of
			// after().
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (failed) {
			exception();
		} else {
			after(result);
		}
	}
}
