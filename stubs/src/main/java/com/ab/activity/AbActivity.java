// Stand-in for AndBase's AbActivity (com.ab), a library no registry serves.
package com.ab.activity;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ab.util.AbFileUtil;
import com.ab.util.AbToastUtil;

public class AbActivity extends FragmentActivity {

	protected Application abApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		abApplication = getApplication();
		AbFileUtil.initFileDir(this);
	}

	public void setAbContentView(int layoutResID) {
		setContentView(layoutResID);
	}

	/** Short toast; null text shows nothing. Safe from any thread. */
	public void showToast(String text) {
		AbToastUtil.showToast(this, text);
	}

	/** Closes this screen. */
	public void removeActivity() {
		finish();
	}
}
