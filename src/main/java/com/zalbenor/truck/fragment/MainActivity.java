package com.zalbenor.truck.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;

/**
 * Main screen with the bottom tabs. LunchActivity and GuidActivity open it.
 */
public class MainActivity extends AbActivity {

	private long timecurrent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public void onBackPressed() {
		// Same two-press exit as LunchActivity and GuidActivity.
		if ((System.currentTimeMillis() - timecurrent) >= 2000) {
			AbToastUtil.showToast(this, "再点一次退出");
			timecurrent = System.currentTimeMillis();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}
}
