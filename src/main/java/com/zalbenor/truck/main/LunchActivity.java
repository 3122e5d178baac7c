/*
 * Splash screen that shows a downsampled launch image while auto-login and a version check start,
 * then leaves after three seconds. The first-run flag read in onCreate decides whether the delayed
 * message opens MainActivity or GuidActivity. When a newer server version has not been marked as
 * skipped, the update dialog clears ableStart so the timed message does nothing. Cancelling that
 * dialog restores ableStart and sends the message at once.
 */
package com.zalbenor.truck.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.minebiz.LoginRequest;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.update.NewAppInfo;
import com.zalbenor.truck.update.ResInfo;
import com.zalbenor.truck.update.UpdateManager;
import com.zalbenor.truck.user.AppInfo;
import com.zalbenor.truck.user.UserInfoSave;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class LunchActivity extends AbActivity {

	private ImageView image;
	private Bitmap bitmap;
	boolean allResquest;
	private String appUeserInfo;// APP的信息
	private SharedPreferences sharWx;
	/**
	 * 0 until GuidActivity.seeOver has stored 1 for the current version code.
	 */
	private int frist;
	private SharedPreferences shar;
	private JSONObject obj;
	private Map response;
	private boolean success;
	private boolean isTest = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunch);
		image = (ImageView) findViewById(R.id.lunch_image);
		// inSampleSize 2 halves both sides and RGB_565 uses 2 bytes per pixel, so a 1080x1920
		// source decodes to 540x960, or 1,036,800 bytes.
		bitmap = readBitMap(this, R.drawable.lunch_top);
		image.setImageBitmap(bitmap);
		shar = getSharedPreferences("lunch", MODE_PRIVATE);
		appUeserInfo = UserInfoSave.getApp(this);
		frist = shar.getInt("frist" + AppInfo.getVersionCode(), 0);
		ShareSDK.initSDK(this);
		// Message 1 fires after 3000 ms unless the update flow removes or blocks it.
		mhaHandler.sendEmptyMessageDelayed(1, 3000);
		longing();

		checkVersion();
	}

	private Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		opt.inSampleSize = 2;
		return BitmapFactory.decodeResource(getResources(), resId, opt);
	}

	protected String data = "";
	Handler mhaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// ableStart is false while the update dialog is open, so the timed message is dropped.
			// upCanl sets it true and sends message 1 in place of one still pending.
			if (msg != null && msg.what == 1&&ableStart) {
				startActivity();
				// The drawable is cleared before recycle so the ImageView is not left holding a
				// recycled bitmap.
				if (bitmap != null && !bitmap.isRecycled()) {
					image.setImageDrawable(null);
					bitmap.recycle();
					bitmap = null;
				}
			}
		}
	};

	/**
	 * Seeds the request with stored app info when there is any, then auto-logs in with the stored
	 * token. A code-1 reply replaces the stored app info and applies it.
	 */
	private void longing() {
		LoginRequest mLoginRequest = new LoginRequest(LunchActivity.this) {
			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					UserInfoSave.saveApp(LunchActivity.this, data);
					setUserCener(data);
				}
			};
		};
		// 重新存储App的Info信息
		if (!TextUtils.isEmpty(appUeserInfo)) {
			mLoginRequest.setUserCener(appUeserInfo);
		}
		mLoginRequest.autoLogin(UserInfoSave.getToken(this));
	}

	/**
	 * Only a code-1 reply is parsed into ResInfo. Any other code leaves ableStart true, so the
	 * timer still launches the next screen.
	 */
	private void checkVersion() {
		LoginRequest mLoginRequest = new LoginRequest(LunchActivity.this) {
			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					Gson gson = new Gson();
					final ResInfo mResInfo = gson
							.fromJson(data, ResInfo.class);
					final NewAppInfo mNappInfo = mResInfo.getMessageContent();
					checkVserion(mNappInfo);
				}
			};
		};
		mLoginRequest.versionCheck(0);

	}

	private void checkVserion(final NewAppInfo mNappInfo) {
		// Example: installed version code 5 and server code 6 with 6 not marked as missed shows
		// the dialog and blocks the timer. If 6 is marked, nothing is shown.
		if (mNappInfo != null
				&& AppInfo.getVersionCode() < mNappInfo.getApk_version_code()) {
			final UpdateManager mUpdateManager = new UpdateManager(this,
					mNappInfo);
			mUpdateManager.setVersoncode(mNappInfo.getApk_version_name());
			mUpdateManager.setApk_url(mNappInfo.getApk_url());
			mUpdateManager.setUpCanlListener(new UpdateManager.upCanlListener() {

				@Override
				public void upCanl() {
					ableStart=true;
					mhaHandler.removeMessages(1);
					mhaHandler.sendEmptyMessage(1);
					boolean isMiss = mUpdateManager.getDialogUpdata()
							.isMissVersion();
					// Storing the server version code as missed makes the next launch skip the
					// dialog for that version.
					if (isMiss) {
						UserInfoSave.setMisVersion(LunchActivity.this, ""
								+ mNappInfo.getApk_version_code());
					}
				}
			});
			boolean isMiss = UserInfoSave.getMisVersion(LunchActivity.this, ""
					+ mNappInfo.getApk_version_code());
			if (!isMiss) {
				mUpdateManager.checkUpdateInfo();
				ableStart=false;
			}
		}
	}



	/**
	 * A no-argument private helper, separate from Activity.startActivity(Intent). Both branches
	 * finish the splash so back does not return to it.
	 */
	private void startActivity() {
		HttpNetWork.getInstance().canll("api/apk/check");
		if (frist != 0) {
			Intent intent = new Intent(LunchActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(LunchActivity.this, GuidActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Defaults to true, so without an update dialog the delayed message launches the next screen.
	 */
	private boolean ableStart=true;
	private long timecurrent;
	@Override
	public void onBackPressed() {
		exit();
	}
	/**
	 * Same two-press rule as GuidActivity: presses less than 2000 ms apart go home and end the
	 * process.
	 */
	private void exit() {
		if ((System.currentTimeMillis() - timecurrent) >= 2000
				) {
			AbToastUtil.showToast(this, "再点一次退出");
			timecurrent = System.currentTimeMillis();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
		
	}
}
