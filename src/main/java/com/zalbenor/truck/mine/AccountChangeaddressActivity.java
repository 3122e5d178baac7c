/*
 * Edits the company address, reusing the fixed-phone layout and treating its edit text as the
 * address field. On submit, trimmed non-empty text is posted as "companyAddress" with
 * Tapplication.TOKEN to "/api/mobile/goods/save_owner_address". A JSON reply with success "true"
 * shows the server's messageContent and closes the screen; any other success value shows 修改失败.
 * Parse errors and transport errors are shown as toasts.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改公司地址界面
 */
@SuppressLint("NewApi")
public class AccountChangeaddressActivity extends AbActivity {

	private EditText et_address;
	private TextView tv_mainname;
	private ImageButton ib_back;
	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_registerinfo_fixedphone);
		Tapplication.listactivity.add(this);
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
				// Trimmed, so input of only spaces counts as empty and nothing is sent.
				final String saddress = et_address.getText().toString().trim();
				if (saddress.isEmpty()) {
					AbToastUtil.showToast(AccountChangeaddressActivity.this,
							"请输入公司地址");
				} else {
					ResponseWrapper wrapper = new ResponseWrapper();
					wrapper.setAction("/api/mobile/goods/save_owner_address");
					HashMap<String, String> map = new HashMap<String, String>();
					// Uses the static Tapplication.TOKEN as the session token.
					map.put("token", Tapplication.TOKEN);
					map.put("companyAddress", saddress);
					wrapper.setParams(map);

					HttpNetWork.getInstance().requsetDate(wrapper,
							new RequestListener() {

								@Override
								public void onResponse(String response) {
									Log.i("info", "data:" + response);
									try {
										JSONObject object = new JSONObject(
												response);
										// Read before the success check, so a reply missing
										// messageContent goes to the catch block.
										String msg = object
												.getString("messageContent");
										if (object.getString("success").equals(
												"true")) {
											AbToastUtil
													.showToast(
															AccountChangeaddressActivity.this,
															msg);
											// Finishes without calling setResult, so the caller
											// gets the default RESULT_CANCELED and has to reload
											// the address itself.
											finish();
										} else {
											AbToastUtil
													.showToast(
															AccountChangeaddressActivity.this,
															"修改失败");
										}
									} catch (JSONException e) {
										// A malformed reply shows the exception message and keeps
										// the screen open for another try.
										e.printStackTrace();
										AbToastUtil.showToast(
												AccountChangeaddressActivity.this,
												e.getMessage());
									}
								}

								@Override
								public void onErrorResponse(String failMsg) {
									// Transport failures show failMsg from HttpNetWork; the screen
									// stays open.
									AbToastUtil.showToast(
											AccountChangeaddressActivity.this,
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
		// The shared layout's fixed-phone field id serves as the address input.
		et_address = (EditText) findViewById(R.id.activity_account_registerinfo_fixedphone_et_fixedphone);
		tv_submit = (TextView) findViewById(R.id.activity_account_registerinfo_tv_submit);
		ib_back = (ImageButton) findViewById(R.id.activity_account_registerinfo_btn_back);
	}

}
