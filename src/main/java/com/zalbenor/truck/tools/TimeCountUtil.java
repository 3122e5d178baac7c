package com.zalbenor.truck.tools;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码倒计时: the button is locked and counts down, then offers to send again.
 */
public class TimeCountUtil extends CountDownTimer {
	private Button btn;

	public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
		super(millisInFuture, countDownInterval);
		this.btn = btn;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		btn.setText("获取中" + millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		btn.setText("重新获取");
		btn.setClickable(true);
	}
}
