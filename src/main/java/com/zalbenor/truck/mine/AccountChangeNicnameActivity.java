/*
 * Lets the user change a nickname, or a name when the caller passes index 2, which only changes
 * the hint. On submit, trimmed non-empty text is posted with the user token to
 * "api/mobile/member/update_nick_name" through HttpNetWork. When the JSON reply has success
 * "true", the local nickname is updated, the server's messageContent is shown, RESULT_OK is
 * returned with the name under "data", and the screen closes. All other outcomes only show a
 * toast.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称界面
 */
@SuppressLint("NewApi")
public class AccountChangeNicnameActivity extends AbActivity {

	private EditText et_name;
	private ImageButton ib_back;

	/**
	 * Shared by the click handler, the network callback and Activityback, so it holds the last
	 * submitted text.
	 */
	protected String sname;

	/**
	 * Read from the "index" extra with a default of 0; only the value 2 changes anything, namely
	 * the hint.
	 */
	private int index;

	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_registerinfo_username);
		Tapplication.listactivity.add(this);
		// Read before init because init uses it to choose the hint.
		index = getIntent().getIntExtra("index", 0);
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void setListener() {
		tv_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Trimming makes input of only spaces count as empty.
				sname = et_name.getText().toString().trim();

				if (sname.isEmpty()) {

					AbToastUtil.showToast(AccountChangeNicnameActivity.this,
							"请输入您的昵称");
				} else {

					ResponseWrapper wrapper = new ResponseWrapper();
					wrapper.setAction("api/mobile/member/update_nick_name");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("nickName", sname);
					// The token comes from UserCenterByApp, whereas the address screen sends
					// Tapplication.TOKEN.
					map.put("token", UserCenterByApp.getInstance().getToken());
					wrapper.setParams(map);
					HttpNetWork.getInstance().requsetDate(wrapper,
							new RequestListener() {

								@Override
								public void onResponse(String response) {
									Log.i("info", "data:" + response);
									try {
										JSONObject object = new JSONObject(
												response);
										// messageContent is read before success is checked, so a
										// reply without that key goes to the catch block even when
										// it succeeded.
										String msg = object
												.getString("messageContent");
										// success is compared as text with "true"; any other value
										// gives the 修改失败 toast.
										if (object.getString("success").equals(
												"true")) {
											// The cached nickname changes only after the server
											// confirms.
											UserCenterByApp.getInstance().setNickname(sname);
											AbToastUtil.showToast(
													AccountChangeNicnameActivity.this,
													msg);
											// The result is set before finish so the caller
											// receives it.
											Activityback(true);
											finish();
										} else {
											AbToastUtil
													.showToast(
															AccountChangeNicnameActivity.this,
															"修改失败");
										}
									} catch (JSONException e) {
										// A malformed reply shows the exception message as the
										// toast.
										e.printStackTrace();
										AbToastUtil.showToast(
												AccountChangeNicnameActivity.this,
												e.getMessage());
									}
								}

								@Override
								public void onErrorResponse(String failMsg) {
									// Transport failures show the message HttpNetWork passes in
									// failMsg.
									AbToastUtil.showToast(
											AccountChangeNicnameActivity.this,
											failMsg);
								}
							});

				}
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
		tv_submit = (TextView) findViewById(R.id.activity_account_registerinfo_username_submit);
		et_name = (EditText) findViewById(R.id.activity_account_registerinfo_username_et_name);
		if (index == 2)
			et_name.setHint("请输入您的名字");
		// LengthFilter(15) caps the field at 15 characters, so longer typed or pasted text is cut
		// off.
		et_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		ib_back = (ImageButton) findViewById(R.id.activity_account_registerinfo_username_btn_back);
	}

	/**
	 * true returns RESULT_OK with sname under "data"; false returns RESULT_CANCELED with no data.
	 * Only true is passed in this class.
	 */
	public void Activityback(boolean issuccess) {
		Intent intent = new Intent();
		if (issuccess) {
			intent.putExtra("data", sname);
			setResult(RESULT_OK, intent);
		} else
			setResult(RESULT_CANCELED);
	}
}
