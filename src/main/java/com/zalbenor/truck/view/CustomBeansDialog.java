/*
 * Shows a short-lived activity that reports the bean and experience gains held in a GetKBeans
 * object, which arrives as the serializable extra "beansInfo". onCreate turns off the window
 * dimming, inflates the layout, reads the extra and calls init. init fills both text views and
 * queues a handler message for two seconds later. When that message arrives the activity finishes,
 * and if the level flag is set it also opens CustomLeveDialog with the member level as the string
 * extra "leve".
 */
package com.zalbenor.truck.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GetKBeans;

public class CustomBeansDialog extends AbActivity {
	private Context context;

	private View.OnClickListener mSubmitListener;
	private TextView beansNumber, expText;
	private GetKBeans mBeans;


	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// finish() runs before the level check, so the level dialog is launched from an
			// activity that is already finishing.
			finish();

			if (mBeans.isLevelFlag()) {
				Intent mIntent = new Intent(CustomBeansDialog.this,
						CustomLeveDialog.class);
				mIntent.putExtra("leve", mBeans.getMemberLevel() + "");
				startActivity(mIntent);
			}

		}
	};
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
		setContentView(R.layout.beans_up_dialog);
		intent = getIntent();
		// init and the handler read mBeans without a null check, so the "beansInfo" extra must be
		// present.
		mBeans = (GetKBeans) intent.getSerializableExtra("beansInfo");

		init();
	}

	private void init() {
		expText = (TextView) findViewById(R.id.exp_number);
		beansNumber = (TextView) findViewById(R.id.benas_number);
		beansNumber.setText("卡豆 +" + mBeans.getKadouValue());
		expText.setText("经验 +" + mBeans.getLevelValue());
		// The 2000 ms delay is how long the dialog stays up; the handler ignores the message code
		// 0.
		mHandler.sendEmptyMessageDelayed(0, 2000);
	}

	private int layoutRes;

}
