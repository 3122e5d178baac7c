/*
 * Shows "Lv " followed by the "leve" string extra, then finishes itself through a handler message
 * queued for 2000 ms later.
 */
package com.zalbenor.truck.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

public class CustomLeveDialog extends AbActivity {
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leve_up_dialog);
		Intent intent = getIntent();
		// With no "leve" extra, str is null and string concatenation shows "Lv null".
		String str = intent.getStringExtra("leve");
		TextView mLeveTextView = (TextView) findViewById(R.id.leve_text);
		mLeveTextView.setText("Lv " + str);
		mHandler.sendEmptyMessageDelayed(1, 2000);

	}
}
