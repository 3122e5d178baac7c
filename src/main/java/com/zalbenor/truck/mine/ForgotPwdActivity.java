/*
 * First password-recovery step. The user enters a phone number, and the next button asks the
 * server, on a new thread, to text a verification code to it. When the reply's success field is
 * "true", it opens ForgotPwd2Activity with the number in the "phone" extra; that screen starts its
 * countdown on creation to match the message just sent. Otherwise it shows a failure toast on the
 * UI thread.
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
 * 忘记密码
 */
@SuppressLint("NewApi")
public class ForgotPwdActivity extends AbActivity {

	private EditText et_phone;
	private Button btn_next;
	private ImageButton ib_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgot_pwd);

		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		super.onDestroy();
	}

	private void setListener() {
		ib_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed so surrounding spaces are not encoded into the request; only emptiness
				// is checked, not the number's format.
				final String s_phone = et_phone.getText().toString().trim();
				if (s_phone.isEmpty()) {
					Toast.makeText(ForgotPwdActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else {
					new Thread() {
						@Override
						public void run() {
							try {
								// 请求验证码
								String url = "http://www.app-server.example//api/sms/send_verify_code"
										+ "?memberPhone=" + URLEncoder.encode(s_phone, "UTF-8");
								// The number was URL-encoded above, so characters such as + keep
								// their meaning in the query string.
								String jsonResult = HttpClientUtils.getJson(url);

								JSONObject jsonObj = new JSONObject(jsonResult);
								boolean success = jsonObj.getString("success")
										.equals("true");

								if (success) {
									Intent intent = new Intent(
											ForgotPwdActivity.this,
											ForgotPwd2Activity.class);

									intent.putExtra("phone", s_phone);
									// Started from the worker thread; this screen is not finished,
									// so going back from step two returns here with the number
									// still entered.
									startActivity(intent);
								} else {
									// Toast 只能在主线程中显示
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(ForgotPwdActivity.this,
													"发送短信失败", Toast.LENGTH_SHORT).show();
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

	}

	private void init() {
		et_phone = (EditText) this.findViewById(R.id.activity_forgot_pwd_et_phone);
		btn_next = (Button) this.findViewById(R.id.activity_forgot_pwd_btn_next);
		ib_back = (ImageButton) this.findViewById(R.id.activity_forgot_pwd_btn_back);
	}
}
