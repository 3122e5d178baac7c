/*
 * Settings screen for the user centre: it finds its rows and buttons in init, attaches click
 * handlers in setListener, and each handler clears downloaded files, opens another screen, or asks
 * for confirmation before logging out or quitting the app. init must run before setListener,
 * because every listener is attached to a field that init fills. Whether the user is logged in,
 * read from UserCenterByApp, decides if the account-safety row and logout button are shown. The
 * activity adds itself to Tapplication.listactivity on create and removes itself on destroy, so
 * the static list only holds live screens.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.ActivityStack;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.register.AccountSafeAty;
import com.zalbenor.truck.update.NewAppInfo;
import com.zalbenor.truck.update.UpdateManager;
import com.zalbenor.truck.user.AppInfo;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;

/**
 * 用户个人中心的设置界面，包括清除缓存、账户安全、分享二维码、关于、退出登录、退出程序
 */
public class SettingsActivity extends AbActivity {

	private RelativeLayout rl_clearcache; // 清除缓存
	private RelativeLayout accountSafeRlt; // 账户安全设置
	private RelativeLayout rl_qrshare; // 二维码分享
	private RelativeLayout rl_about; // 关于我们
	private Button btn_exit; // 退出登陆
	private Button btnExitApp; // 退出程序
	private ImageButton ib_back;// 返回按钮
	private Tapplication tapplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// The cast assumes the AbActivity application object is a Tapplication; the reference is
		// kept for exit() in the quit confirmation.
		tapplication = (Tapplication) abApplication;
		Tapplication.listactivity.add(SettingsActivity.this);
		init();
		setListener();

	}

	
	@Override
	protected void onDestroy() {
		// Dismisses a confirmation dialog that may still be open, so it is not left behind when
		// the activity goes away.
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(SettingsActivity.this);
		super.onDestroy();
	}

	private void setListener() {
		// 清除缓存点击事件
		rl_clearcache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the download files managed by AbFileUtil are cleared; the toast then
				// confirms it.
				AbFileUtil.clearDownloadFile();
				AbToastUtil.showToast(SettingsActivity.this, "清除完成");
			}
		});

		// 分享二维码点击事件
		rl_qrshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingsActivity.this,
						QRShareActivity.class);
				startActivity(intent);
			}
		});

		// 关于我们点击事件
		rl_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingsActivity.this,
						AboutActivity.class);
				startActivity(intent);
			}
		});
		

		// 退出登陆点击事件
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Inflated with no parent because the view becomes the dialog's whole content.
				View view_loginout = LayoutInflater.from(SettingsActivity.this)
						.inflate(R.layout.dialog_exit_submit, null);
				AbDialogUtil.showDialog(view_loginout);

				Button btn_cancle = (Button) view_loginout
						.findViewById(R.id.dialog_exit_submit_btn_cancle);
				Button btn_submit = (Button) view_loginout
						.findViewById(R.id.dialog_exit_submit_btn_submit);

				btn_submit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Logout clears downloads, marks the shared UserCenterByApp as logged out
						// and wipes the stored app info and token before closing the dialog and
						// this screen.
						AbFileUtil.clearDownloadFile();
						UserCenterByApp.getInstance().setLongin(false);
						UserInfoSave.cleanApp(SettingsActivity.this);
						UserInfoSave.cleanToken(SettingsActivity.this);
						AbDialogUtil.removeDialog(SettingsActivity.this);
						UserInfoSave.cleanApp(SettingsActivity.this);
						SettingsActivity.this.finish();
					}
				});

				btn_cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						AbDialogUtil.removeDialog(SettingsActivity.this);

					}
				});

			}
		});

		// 退出程序点击事件
		btnExitApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				View view_exit = LayoutInflater.from(SettingsActivity.this)
						.inflate(R.layout.dialog_exit_submit, null);
				AbDialogUtil.showDialog(view_exit);
				Button btn_cancle = (Button) view_exit
						.findViewById(R.id.dialog_exit_submit_btn_cancle);
				Button btn_submit = (Button) view_exit
						.findViewById(R.id.dialog_exit_submit_btn_submit);
				TextView tv_prompt = (TextView) view_exit
						.findViewById(R.id.dialog_exit_submit_tv_prompt);
				// The quit dialog reuses the logout layout, so its button labels and prompt are
				// replaced with the quit wording.
				btn_cancle.setText(R.string.activity_settings_exit_cancle);
				btn_submit.setText(R.string.activity_settings_exit_submit);
				tv_prompt.setText(R.string.activity_settings_exit_app);

				btn_submit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// 关闭应用程序伴随删除所有activity
						ActivityStack.getInstance().popupAllActivity();
						tapplication.exit();
						AbDialogUtil.removeDialog(SettingsActivity.this);

					}
				});

				btn_cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						AbDialogUtil.removeDialog(SettingsActivity.this);

					}
				});

			}
		});

		// 账户安全点击事件
		accountSafeRlt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingsActivity.this, AccountSafeAty.class);
				startActivity(intent);
			}
		});

		// 返回上一级按钮
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SettingsActivity.this.finish();

			}
		});

	}

	private void init() {
		rl_clearcache = (RelativeLayout) findViewById(R.id.activity_settings_rl_clearcache);
		accountSafeRlt = (RelativeLayout) findViewById(R.id.account_safe);
		rl_qrshare = (RelativeLayout) findViewById(R.id.activity_settings_rl_qrshare);
		rl_about = (RelativeLayout) findViewById(R.id.activity_settings_rl_about);
		btn_exit = (Button) findViewById(R.id.activity_settings_btn_exit);
		btnExitApp = (Button) findViewById(R.id.activity_settings_btn_exit_app);
		ib_back = (ImageButton) findViewById(R.id.activity_settings_ib_settings);
		// When no one is logged in, account safety and logout are hidden, leaving only actions
		// that need no account.
		if (!UserCenterByApp.getInstance().isLongin()) {
			accountSafeRlt.setVisibility(View.GONE);
			btn_exit.setVisibility(View.GONE);
		}
	}

	/**
	 * 检测是否有新版本
	 * 
	 * @param mNappInfo
	 */
	private void checkVserion(NewAppInfo mNappInfo) {
		// A null update info is reported as a network problem; otherwise an update is offered only
		// when the installed version code is lower, e.g. installed 5 against 6 builds an
		// UpdateManager, while 6 against 6 does nothing.
		if (mNappInfo == null)
			showToast("亲~请检查您的网络哦");
		else {
			if (AppInfo.getVersionCode() < mNappInfo.getApk_version_code()) {
				UpdateManager mUpdateManager = new UpdateManager(
						SettingsActivity.this, mNappInfo);
				mUpdateManager.setApk_url(mNappInfo.getApk_url());
				mUpdateManager.setUpCanlListener(new UpdateManager.upCanlListener() {

					@Override
					public void upCanl() {
					}
				});
				mUpdateManager.checkUpdateInfo();
			}
		}
	}
}
