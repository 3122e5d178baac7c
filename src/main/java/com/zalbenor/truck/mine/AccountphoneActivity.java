/*
 * Shows the first step of changing the phone number, with the old-password field, the new-phone
 * field and a "下一步" button. Like the second step, it registers itself in Tapplication.listactivity
 * on create and unregisters on destroy. Both list updates and the dialog removal happen before
 * super.onDestroy.
 */
package com.zalbenor.truck.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;

public class AccountphoneActivity extends AbActivity {

	private ImageButton ib_back;// 返回
	/**
	 * Despite the comment, et_newphone is bound to the new phone number input and et_oldpwd to the
	 * original password.
	 */
	private EditText et_oldpwd, et_newphone;// 原密码
	private Button btn_next;// 下一步

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_registerinfo_changephone);// 修改手机号 获取验证码界面
		Tapplication.listactivity.add(this);
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Any pending AbDialogUtil dialog is removed before the activity is destroyed.
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void setListener() {
		btn_next.setOnClickListener(new View.OnClickListener() {// 下一步

			@Override
			public void onClick(View arg0) {
			}
		});

		// The back button closes this step.
		ib_back.setOnClickListener(new View.OnClickListener() {// 返回

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		btn_next = (Button) findViewById(R.id.activity_account_registerinfo_changephone_btn_next);
		et_oldpwd = (EditText) findViewById(R.id.activity_account_registerinfo_phone_et_oldpwd);
		et_newphone = (EditText) findViewById(R.id.activity_account_registerinfo_phone_et_pwd_et_newphone);

		ib_back = (ImageButton) findViewById(R.id.activity_account_registerinfo_changephone_btn_back);
	}
}
