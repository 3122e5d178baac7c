/*
 * Last password-recovery step. It reads the phone number from the "phone" extra, takes a new
 * password, and sends both to the member/found endpoint on a new thread with verifyCode left
 * empty. When the reply's success field is "true", it shows a toast, opens LoginActivity and
 * finishes; otherwise it shows an alert dialog. Input is checked only for being empty.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.HttpClientUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 重置密码
 * 
 */
public class ForgotPwd3Activity extends AbActivity {

	private EditText et_newpwd;
	private Button btn_setpwd;
	private ImageButton ib_back;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd3);

		phone = getIntent().getStringExtra("phone");
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		super.onDestroy();
	}

	private void setListener() {
		btn_setpwd.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Trimming means leading and trailing spaces are not sent as part of the password,
				// and whitespace-only input is rejected.
				final String s_newpwd = et_newpwd.getText().toString().trim();
				if (s_newpwd.isEmpty()) {
					Toast.makeText(ForgotPwd3Activity.this, "请输入新密码", Toast.LENGTH_SHORT)
							.show();
				} else {
					new Thread() {
						@Override
						public void run() {
							try {
								String url = "http://www.app-server.example//api/mobile/member/found"
										+ "?memberPhone=" + URLEncoder.encode(phone, "UTF-8")
										+ "&verifyCode=&memberPassword="
										+ URLEncoder.encode(s_newpwd, "UTF-8");
								String jsonResult = HttpClientUtils
										.getJson(url);

								JSONObject jsonObj = new JSONObject(jsonResult);
								boolean success = jsonObj.getString("success")
										.equals("true");
								// A missing success field or a reply that is not JSON throws
								// instead and goes to ExceptionUtil, so neither the toast nor the
								// dialog appears.
								if (success) {
									// 重置成功，返回登录界面
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(ForgotPwd3Activity.this,
													"重新设置成功", Toast.LENGTH_SHORT).show();
										}
									});
									Intent intent = new Intent(
											ForgotPwd3Activity.this,
											LoginActivity.class);
									// With CLEAR_TOP, if a LoginActivity is already in the task,
									// the activities above it, such as these recovery screens, are
									// finished and that instance is brought to the front.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									// Closes this screen even when there was no earlier
									// LoginActivity to clear down to.
									finish();
								} else {
									// 重置失败
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											AbDialogUtil.showAlertDialog(
													ForgotPwd3Activity.this, "设置失败");
										}
									});
								}
							} catch (Exception e) {
								 ExceptionUtil.handleException(e);
							}
						}
					}.start();
				}
			}
		});

		ib_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		ib_back = (ImageButton) this
				.findViewById(R.id.activity_forgot_pwd3_btn_back);
		et_newpwd = (EditText) this
				.findViewById(R.id.activity_forgot_pwd3_et_newpwd);
		btn_setpwd = (Button) this
				.findViewById(R.id.activity_forgot_pwd3_btn_setpwd);
	}
}
