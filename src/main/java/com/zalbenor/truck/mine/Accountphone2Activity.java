/*
 * Shows the verification-code step of changing the phone number. It binds the code field, the
 * resend and submit buttons, and a back button. While alive, the activity keeps itself in the
 * shared Tapplication.listactivity list. It is added in onCreate and removed in onDestroy, so
 * other code walking that list sees only live instances.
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

public class Accountphone2Activity extends AbActivity {

	private ImageButton ib_back;// 返回
	private EditText et_verify;// 验证码
	private Button btn_againverify, btn_submit;// 重新获取

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_registerinfo_changephone2);// 验证码
		// Added before the views are bound, so the entry exists even if later setup fails.
		Tapplication.listactivity.add(this);
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Any dialog shown by AbDialogUtil for this activity is removed before the activity is
		// torn down.
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void setListener() {
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		// The back button simply finishes this step.
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		btn_submit = (Button) findViewById(R.id.activity_account_registerinfo_changephone2_btn_submit);
		btn_againverify = (Button) findViewById(R.id.activity_account_registerinfo_changephone2_btn_getverification);
		et_verify = (EditText) findViewById(R.id.activity_account_registerinfo_changephone2_et_verify);// 验证码

		ib_back = (ImageButton) findViewById(R.id.activity_account_registerinfo_changephone2_btn_back);
	}

}
