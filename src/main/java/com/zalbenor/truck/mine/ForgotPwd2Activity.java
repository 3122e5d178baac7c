/*
 * Second password-recovery step. It takes the phone number from the "phone" extra, shows it, and
 * starts a 60-second countdown that keeps the resend button disabled. The resend button asks the
 * server to text a new verification code and restarts the countdown. The next button sends the
 * phone and the typed code to the member/found endpoint; when the reply's success field is "true",
 * it opens ForgotPwd3Activity with the same phone. Both requests run on new threads, and toasts go
 * through runOnUiThread. onDestroy cancels the countdown so it stops touching the button after the
 * screen is gone.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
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
 * 
 */
public class ForgotPwd2Activity extends AbActivity {

	private EditText et_verification;
	private ImageButton ib_back;
	private Button btn_next, btn_time;
	private TextView tv_phone;
	private String phone;

	private TimeCount timeCount = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd2);

		phone = getIntent().getStringExtra("phone");

		init();
		setListener();
		// Ticks once a second for 60 seconds; onTick keeps the resend button disabled until
		// onFinish re-enables it.
		timeCount = new TimeCount(60000, 1000);
		timeCount.start();
	}

	@Override
	protected void onDestroy() {

		if (timeCount != null) {
			timeCount.cancel();
		}
		AbDialogUtil.removeDialog(this);
		super.onDestroy();
	}

	private void setListener() {
		// 重新获取验证码
		btn_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread() {
					@Override
					public void run() {
						try {
							String url = "http://www.app-server.example//api/sms/send_verify_code"
									+ "?memberPhone=" + URLEncoder.encode(phone, "UTF-8");
							String jsonResult = HttpClientUtils.getJson(url);

							// Restarts the countdown as soon as any reply arrives, before success
							// is checked, so it restarts after a failed send too; if getJson
							// throws, the countdown is not restarted.
							timeCount.start();
							JSONObject jsonObj = new JSONObject(jsonResult);
							// success compares the field's string form to "true"; a missing field
							// makes getString throw, and the catch below handles it.
							final boolean success = jsonObj
									.getString("success").equals("true");

							// Toast 只能在主线程中显示
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (success) {
										Toast.makeText(ForgotPwd2Activity.this,
												"发送短信成功", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(ForgotPwd2Activity.this,
												"发送短信失败", Toast.LENGTH_SHORT).show();
									}
								}
							});
						} catch (Exception e) {
							ExceptionUtil.handleException(e);
						}
					}
				}.start();
			}
		});

		btn_next.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				final String s_verification = et_verification.getText()
						.toString().trim();
				// The code is trimmed first, so blank or whitespace-only input is rejected without
				// a request.
				if (s_verification.isEmpty()) {
					Toast.makeText(ForgotPwd2Activity.this, "请输入验证码",
							Toast.LENGTH_SHORT).show();
				} else {
					new Thread() {
						@Override
						public void run() {
							try {
								// Sends the code with an empty memberPassword; ForgotPwd3Activity
								// calls the same endpoint with the verify code empty and the new
								// password set.
								String url = "http://www.app-server.example//api/mobile/member/found"
										+ "?memberPhone=" + URLEncoder.encode(phone, "UTF-8")
										+ "&verifyCode=" + URLEncoder.encode(s_verification, "UTF-8")
										+ "&memberPassword=";
								String jsonResult = HttpClientUtils
										.getJson(url);

								JSONObject jsonObj = new JSONObject(jsonResult);
								if (!jsonObj.getString("success").equals("true")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(ForgotPwd2Activity.this,
													"验证码错误", Toast.LENGTH_SHORT).show();
										}
									});
									// Stops here on a wrong code so ForgotPwd3Activity is not
									// opened.
									return;
								}

								Intent intent = new Intent(
										ForgotPwd2Activity.this,
										ForgotPwd3Activity.class);
								intent.putExtra("phone", phone);
								// This screen is not finished, so going back from the next step
								// returns here.
								startActivity(intent);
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
		et_verification = (EditText) this
				.findViewById(R.id.activity_fotgot_pwd2_et_verification);
		ib_back = (ImageButton) this
				.findViewById(R.id.activity_forgot_pwd2_btn_back);
		btn_next = (Button) this.findViewById(R.id.activity_forgot_pwd2_btn_next);
		tv_phone = (TextView) this.findViewById(R.id.activity_forgot_pwd2_tv_number);
		btn_time = (Button) this.findViewById(R.id.activity_forgot_pwd2_btn_Time);

		tv_phone.setText(phone);
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_time.setText("重发验证码");
			btn_time.setTextColor(Color.rgb(47, 158, 204));
			btn_time.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_time.setClickable(false);
			btn_time.setTextColor(Color.rgb(49, 49, 49));
			// Integer division drops the fraction: 59,400 ms left shows 59 seconds.
			btn_time.setText("接收短信大约还需" + millisUntilFinished / 1000 + "秒");
		}
	}
}
