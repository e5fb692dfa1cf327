/*
 * Abstract activity base; every subclass must implement onAntiViolence(View).
 */
package com.pridenix.dumping.base;

import android.app.Activity;
import android.view.View;

public abstract class Dumpling_SinoBaseActivity extends Activity {

	public abstract void onAntiViolence(View v);
}
