/*
 * Shows the paid order's number from the "paySuccessId" string extra in a single TextView, with no
 * layout file.
 */
package com.pridenix.dumping.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 支付成功后的分享页
 */
public class Dumpling_DumplingsShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// A missing extra reads as null and is shown as the text "null".
		text.setText("支付成功，饺子编号：" + getIntent().getStringExtra("paySuccessId"));
		setContentView(text);
	}
}
