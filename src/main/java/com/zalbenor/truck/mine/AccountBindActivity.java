/*
 * Offers two choices. The enter button opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and closes
 * this screen; the bind button only shows the toast 暂停开通. Unlike the other screens here, it uses
 * setAbContentView and does not add itself to Tapplication.listactivity.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;

/**
 * 开通众卡车主账户界面
 */
public class AccountBindActivity extends AbActivity {

	private Button btn_enter;
	private Button btn_bind;
	private ImageButton ib_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_account_binding);
		init();
		setListener();

	}

	private void setListener() {
		btn_enter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AccountBindActivity.this,
						LoginActivity.class);
				// If a LoginActivity is already in the task, the activities above it are cleared
				// and it is brought forward instead of being stacked again.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AccountBindActivity.this.startActivity(intent);
				// Also removes this screen when no LoginActivity sat below it to be cleared back
				// to.
				AccountBindActivity.this.finish();
			}
		});
		btn_bind.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Binding makes no request; the toast is the whole action.
				AbToastUtil.showToast(AccountBindActivity.this, "暂停开通");
			}
		});
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		ib_back = (ImageButton) findViewById(R.id.activity_account_binding_btn_back);
		btn_bind = (Button) findViewById(R.id.activity_account_binding_btn_bind);
		btn_enter = (Button) findViewById(R.id.activity_account_binding_btn_enter);
	}

}
