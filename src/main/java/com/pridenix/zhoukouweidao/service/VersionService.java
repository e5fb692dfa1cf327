/*
 * Downloads an APK from the static url into internal storage on a background task, then opens the
 * system installer. The service stops itself on both success and failure.
 */
package com.pridenix.zhoukouweidao.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 下载新版本安装包，完成后打开安装程序
 */
public class VersionService extends Service {
	/** 新版本安装包地址 */
	public static String url;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new MyAsyncTask<File>(false, this) {

			@Override
			public File before(Void... params) throws Exception {
				// Uses a fixed file name, so each download overwrites the previous one.
				File file = new File(getFilesDir(), "zhoukouweidao.apk");
				FileOutputStream out = new FileOutputStream(file);
				// read holds the whole package in memory before it is written to the file.
				out.write(ConnectionUtil.read(new java.net.URL(url).openStream()));
				out.close();
				return file;
			}

			@Override
			public void after(File file) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// A service has no task of its own, so the installer activity has to start in a
				// new task.
				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				stopSelf();
			}

			@Override
			public void exception() {
				stopSelf();
			}
		}.execute();
		// If the process is killed, the service is not restarted and the download is not retried.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
