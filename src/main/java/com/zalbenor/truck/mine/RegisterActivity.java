/*
 * Drives phone-number registration: one button asks Registerbiz for a verification code and starts
 * a 60-second countdown that locks that button, and the other checks the form, calls registerall
 * and shows a loading dialog. The result does not come back from registerall. It arrives later as
 * an "ACTION_REGISTER" broadcast, which the inner receiver registered in onCreate turns into a
 * toast, clears the fields and may close the screen. init must run before setListener, because the
 * listeners use the view fields that init fills.
 */
package com.zalbenor.truck.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.biz.Registerbiz;

//注册界面
public class RegisterActivity extends AbActivity{
	private ImageButton btn_back ;
	private Button btn_register ;
	private Button btn_getverification ;//获取验证码
	private EditText et_number ;//手机号
	private EditText et_pwd ;//	密码
	private EditText et_pwdagain ;//再次输入密码
	private EditText et_verification ;//验证码
	/**
	 * Created once in setListener and reused by every code request; onDestroy cancels it so ticks
	 * stop changing the button after the screen is gone.
	 */
	private TimeCount timeCount = null ;
	private DrawerLayout DrawerLayout;
	private String s_number ;
	private String s_verification ;
	private String s_pwd ;
	private String s_pwdagain ;
	private myregisterBroadcast receivier ;
	private String verification_code = null ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
		setListener();
		receivier = new myregisterBroadcast();
		// The registration outcome is read only from this broadcast's "KEY_DATA" extra, so nothing
		// else ends the loading dialog except onDestroy.
		registerReceiver(receivier, new IntentFilter("ACTION_REGISTER"));
	}
	
	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
		unregisterReceiver(receivier);
	}
	
	private void setListener() {
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 60000 ms total with a 1000 ms interval; calling start() again on the same object
		// restarts the count from the full minute.
		timeCount = new TimeCount(60000, 1000);
		btn_getverification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_number = et_number.getText().toString().trim();
				// Only emptiness is checked here; the number's format is left to Registerbiz.
				if (s_number.length() != 0) {
					Registerbiz register = new Registerbiz() ;
					register.register(s_number);
					timeCount.start() ;
				} else {
					Toast.makeText(RegisterActivity.this, "请输入手机号", 2000).show();
				}
			}
		});
		btn_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_number  = et_number.getText().toString().trim();
				s_verification  = et_verification.getText().toString().trim();
				s_pwd = et_pwd.getText().toString().trim();
				s_pwdagain = et_pwdagain.getText().toString().trim();
				// The else-if chain appends at most one message, for the first problem in the
				// order number, code, password, repeat, mismatch. For example, an empty number and
				// an empty password show only the empty-number message.
				StringBuffer buffer = new StringBuffer() ;
				if (TextUtils.isEmpty(s_number)) {
					buffer.append("手机号为空\n") ;
				} else if (TextUtils.isEmpty(s_verification)) {
					buffer.append("验证码为空\n") ;
				} else if (TextUtils.isEmpty(s_pwd)) {
					buffer.append("密码为空\n") ;
				} else if (TextUtils.isEmpty(s_pwdagain)) {
					buffer.append("再次输入密码为空\n") ;
				} else if (!s_pwd.equals((s_pwdagain))) {
					buffer.append("再次密码不一致\n");
				}
				if (buffer.length() != 0) {
					Toast.makeText(RegisterActivity.this, buffer, 2000).show();
				} else {
					Registerbiz registerain = new Registerbiz( ) ;
					// The repeated password is passed; it equals s_pwd at this point because the
					// mismatch check passed.
					registerain.registerall(s_number, s_pwdagain, s_verification);
					AbDialogUtil.showLoadDialog(RegisterActivity.this, R.drawable.ic_load, "正在注册...");
				}
			
			}
		});
	}
	private void init() {
		btn_back = (ImageButton) findViewById(R.id.activity_register_ib_back);
		btn_register = (Button) findViewById(R.id.activity_register_btn_register);
		et_number = (EditText) findViewById(R.id.activity_register_et_number);
		et_pwd = (EditText) findViewById(R.id.activity_register_pwd);
		et_pwdagain = (EditText) findViewById(R.id.activity_register_et_pwdagain);
		et_verification = (EditText) findViewById(R.id.activity_register_et_verification);
		btn_getverification = (Button) findViewById(R.id.activity_register_btn_getverification);
	}
	/**
	 * Integer division turns the remaining time into whole seconds, for example 45300 ms shows 45.
	 * onTick keeps the button unclickable and onFinish makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_getverification.setText("重新获取");
			btn_getverification.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_getverification.setClickable(false);
			btn_getverification.setText("获取中"
					+ millisUntilFinished / 1000 + "秒");
		}
		
	}
	/**
	 * A missing extra gives -1, which falls into default and leaves the loading dialog up. Status
	 * 0 closes the screen. Status 1 clears all four fields and stays open. Status 2 clears the
	 * fields and then closes the screen.
	 */
	private class myregisterBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int status = intent.getIntExtra("KEY_DATA", -1) ;
			switch (status) {
			case 0:
				Toast.makeText(RegisterActivity.this, "注册成功", 0).show();
				AbDialogUtil.removeDialog(RegisterActivity.this);
				finish();
				break;
			case 1:
				Toast.makeText(RegisterActivity.this, "注册失败", 0).show();
				et_number.setText("");
				et_pwd.setText("");
				et_pwdagain.setText("");
				et_verification.setText("");
				AbDialogUtil.removeDialog(RegisterActivity.this);
				break;
				
			case 2:
				Toast.makeText(RegisterActivity.this, "账号已注册,请直接登录", 0).show();
				et_number.setText("");
				et_pwd.setText("");
				et_pwdagain.setText("");
				et_verification.setText("");
				AbDialogUtil.removeDialog(RegisterActivity.this);
				finish();
				break ;
			default:
				break;
			}
		}
	}
}
