/*
 * Shows the about screen with two rows: one opens AboutVersionActivity, the other runs a version
 * check on demand. The check sends LoginRequest.versionCheck(0), parses the reply in the dataBack
 * callback with Gson into ResInfo, and compares the installed version code with the server's apk
 * version code. A higher server code hands the download over to UpdateManager; otherwise a toast
 * is shown. The activity adds itself to Tapplication.listactivity in onCreate and removes itself
 * in onDestroy.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.minebiz.LoginRequest;
import com.zalbenor.truck.update.NewAppInfo;
import com.zalbenor.truck.update.ResInfo;
import com.zalbenor.truck.update.UpdateManager;
import com.zalbenor.truck.user.AppInfo;
import com.zalbenor.truck.user.UserInfoSave;
import com.google.gson.Gson;

/**
 * 关于公卡主界面
 */
public class AboutActivity extends AbActivity {

	private RelativeLayout rl_aboutversion;
	private RelativeLayout rl_update;
	private ImageButton ib_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Added to the shared Tapplication.listactivity; onDestroy removes it again, so the list
		// holds this screen only while it exists.
		Tapplication.listactivity.add(this);
		// init must run before setListener, because setListener calls methods on the views that
		// init looks up.
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Dialogs shown for this activity through AbDialogUtil are removed before the activity is
		// torn down.
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void setListener() {
		rl_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				checkVersion();
			}
		});
		rl_aboutversion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AboutActivity.this,
						AboutVersionActivity.class);
				startActivity(intent);
			}
		});
		ib_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		rl_aboutversion = (RelativeLayout) findViewById(R.id.activity_about_rl_aboutversion);
		rl_update = (RelativeLayout) findViewById(R.id.activity_about_rl_update);
		ib_back = (ImageButton) findViewById(R.id.activity_about_btn_back);
	}

	private void checkVersion() {
		// Each tap builds a new LoginRequest; its dataBack override receives the reply, and Index
		// 1 is the only value treated as a parsable body.
		LoginRequest mLoginRequest = new LoginRequest(AboutActivity.this) {

			@Override
			public void dataBack(int Index, String mBackDataString) {
				if (Index == 1) {
					Gson gson = new Gson();
					ResInfo mResInfo = gson.fromJson(mBackDataString,
							ResInfo.class);
					NewAppInfo mNappInfo = mResInfo.getMessageContent();
					checkVserion(mNappInfo);
				} else
					AboutActivity.this.showToast("亲~请检查您的网络哦");
			}
		};
		// The argument is 0; the answer comes back later through dataBack above.
		mLoginRequest.versionCheck(0);
	}

	/**
	 * Chooses among three outcomes: null info gives the network toast, an installed code lower
	 * than the server code starts an update, and an equal or higher code gives the latest-version
	 * toast. Example: installed 12 and server 13 leads to an update; installed 13 and server 13
	 * leads to the toast.
	 */
	private void checkVserion(final NewAppInfo mNappInfo) {
		if (mNappInfo == null)
			AboutActivity.this.showToast("亲~请检查您的网络哦");
		else if (AppInfo.getVersionCode() < mNappInfo.getApk_version_code()) {
			final UpdateManager mUpdateManager = new UpdateManager(
					AboutActivity.this, mNappInfo);
			mUpdateManager.setApk_url(mNappInfo.getApk_url());
			// Appending "" turns the version name into a String for the setter.
			mUpdateManager.setVersoncode(mNappInfo.getApk_version_name() + "");
			// The listener asks the update dialog for isMissVersion; only when that is true is the
			// server's version code saved as text through UserInfoSave.setMisVersion.
			mUpdateManager
					.setUpCanlListener(new UpdateManager.upCanlListener() {
						@Override
						public void upCanl() {
							boolean isMiss = mUpdateManager.getDialogUpdata()
									.isMissVersion();
							if (isMiss)
								UserInfoSave.setMisVersion(AboutActivity.this,
										mNappInfo.getApk_version_code() + "");
						}
					});
			// Called last, so the url, the version name and the listener are already set when the
			// manager starts.
			mUpdateManager.checkUpdateInfo();
		} else {
			AboutActivity.this.showToast("亲~已经是最新版本");
		}
	}

}
