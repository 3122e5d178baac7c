/*
 * Shows the release notes for the installed version. On open it sends LoginRequest.versionQuer
 * with the installed version code, parses the reply into NewAppInfo, and writes the version name
 * and the update notes into two TextViews. A LoadingLayout follows the request: finsh on a parsed
 * reply, fail otherwise. Its request listener calls loading and sends the query again.
 */
package com.zalbenor.truck.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.minebiz.LoginRequest;
import com.zalbenor.truck.update.NewAppInfo;
import com.zalbenor.truck.update.ResInfo;
import com.zalbenor.truck.user.AppInfo;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

/**
 * 当前版本
 */
public class AboutVersionActivity extends AbActivity {

	private ImageButton ib_back;
	private LoadingLayout laoding;
	private TextView titleVersion;
	private TextView ContextVersion;
	protected NewAppInfo mNappInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutversion);
		Tapplication.listactivity.add(this);
		init();
		setListener();
		getdata();
		// Runs after init, so laoding and both text views are bound before the callback can use
		// them.
		checkVersion();
	}

	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void getdata() {

	}

	private void setListener() {
		ib_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		ib_back = (ImageButton) findViewById(R.id.activity_aboutversion_btn_back);
		laoding = (LoadingLayout) findViewById(R.id.loading);
		titleVersion = (TextView) findViewById(R.id.title_vserion);
		ContextVersion = (TextView) findViewById(R.id.verison_context);
		// Retry path: the layout goes back to its loading state and a new query is sent; each tap
		// issues a separate request.
		laoding.setOnrequestListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				laoding.loading();
				checkVersion();
			}
		});
	}

	private void checkVersion() {
		LoginRequest mLoginRequest = new LoginRequest(AboutVersionActivity.this) {

			@Override
			public void dataBack(int Index, String mBackDataString) {
				// With Index 1 the reply is shown and then the loading layout is finished; any
				// other Index puts it in the fail state.
				if (Index == 1) {
					Gson gson = new Gson();
					ResInfo mResInfo = gson.fromJson(mBackDataString,
							ResInfo.class);
					NewAppInfo mNappInfo = mResInfo.getMessageContent();
					checkVserion(mNappInfo);
					laoding.finsh();
				} else
					laoding.fail();
			}
		};
		// Sends the installed version code, so the server describes that version rather than the
		// newest one.
		mLoginRequest.versionQuer(AppInfo.getVersionCode());
	}

	/**
	 * Null info only ends the loading state and leaves both texts as they were.
	 */
	private void checkVserion(NewAppInfo mNappInfo) {
		if (mNappInfo == null)
			laoding.finsh();
		else {
			// Example: a version name of 2.1 gives the title 当前版本为众卡在线V2.1版本.
			titleVersion.setText("当前版本为众卡在线V" + mNappInfo.getApk_version_name()
					+ "版本");
			if (mNappInfo.getUpdate_content() != null) {
				// Each "</br>" becomes a newline, so "a</br>b" shows as two lines; null content
				// keeps the layout's existing text.
				String str = mNappInfo.getUpdate_content().replaceAll("</br>",
						"\n");
				ContextVersion.setText(str);
			}
		}

	}
}
