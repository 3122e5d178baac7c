/*
 * Inflates the shared fixed-phone form layout and does nothing more. Its init and setListener
 * bodies are empty, so no view is bound and no listener is attached.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

public class AccountChangeNameActivity extends AbActivity {

	/**
	 * None of these fields is assigned anywhere in this class.
	 */
	private EditText et_address;
	private TextView tv_mainname;
	private ImageButton ib_back;
	private Intent intent;
	private String title;
	private int index;
	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_registerinfo_fixedphone);
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setListener() {
	}

	private void init() {
	}

}
