/*
 * Shows the third-party account binding screen. onResume labels the row as bound or not bound from
 * the unionId in UserCenterByApp. Tapping the row opens BandingAty with code 106.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.user.UserCenterByApp;

public class ThreeAty extends RegisterActivity {
	private int vId;
	private TextView title;
	private View threeWX;
	private TextView tagText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_account);
		initView();
		setListener();
	}

	private void setListener() {
		threeWX.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check runs on every resume, not once, so after returning from BandingAty the label
		// reflects a binding made there.
		if (!TextUtils.isEmpty(UserCenterByApp.getInstance().getUnionId())) {
			tagText.setText("已绑定");
		} else
			tagText.setText("未绑定");
	}

	private void initView() {
		title = (TextView) findViewById(R.id.command_title);
		title.setText("第三方账号绑定");
		tagText =  (TextView) findViewById(R.id.zhong_ka_id);
		threeWX = findViewById(R.id.activity_settings_rl_clearcache);
	}

	@Override
	public void onClick(View v) {
		vId = v.getId();
		switch (vId) {
		// The row keeps the id activity_settings_rl_clearcache. Its click passes Bandin_code 106
		// to BandingAty.
		case R.id.activity_settings_rl_clearcache:
			Intent intent = new Intent(this, BandingAty.class);
			intent.putExtra("Bandin_code", 106);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
