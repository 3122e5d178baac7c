/*
 * Edits and saves the user's real name. The field is prefilled from the UserCenterByApp singleton.
 * Saving builds a MyInfo with the entered name and the session token, validates it, and posts it
 * with MyAccountinfoHttp. On success the callback writes the same name back into UserCenterByApp.
 * The callback reads the myInfo field, so that field must be assigned in commandClick before the
 * request is sent, as it is.
 */
package com.zalbenor.truck.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyInfo;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

/**
 * desc 注册信息
 * 
 */
public class AccountRegisterinfoActivity extends AbActivity {

	private TextView title;
	private EditText edit_1;
	private TextView item_text_user_tv, command_right_text;
	/**
	 * Holds the request built by the most recent save. setUeserInfo reads the saved name from it.
	 */
	private MyInfo myInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_user_info);
		init();
		setData();
	}

	private void setData() {
		edit_1.setText(UserCenterByApp.getInstance().getMemberName());
		// Moves the cursor to the end of the prefilled name.
		edit_1.setSelection(edit_1.getText().toString().length());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		title = (TextView) findViewById(R.id.command_title);
		title.setText("身份信息");

		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		command_right_text = (TextView) findViewById(R.id.command_right_text);
		command_right_text.setVisibility(View.VISIBLE);
		command_right_text.setText("保存");
		item_text_user_tv = (TextView) findViewById(R.id.item_text_user_tv);
		// Renders a red asterisk before the label to mark the name as required.
		item_text_user_tv.setText(Html.fromHtml("<font color=\"#ff0000\">" + "*" + "</font>" + "姓名"));
		edit_1 = (EditText) findViewById(R.id.item_text_edit_1);
		// The 10-character limit matches the maximum passed to checkuserName when saving.
		edit_1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
	}

	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		case R.id.command_right:
			myInfo = new MyInfo();
			myInfo.setMemberName(edit_1.getText().toString());
			myInfo.setToken(UserCenterByApp.getInstance().getToken());

			// A failing name check returns before the request is sent.
			if (!RegexUtil.checkuserName(myInfo.getMemberName(), "姓名", 10))
				return;

			MyAccountinfoHttp mMyinfoHttp = new MyAccountinfoHttp(new MyAccountinfoHttp.MyinfListener() {

				@Override
				public void dataBack(int action, Object objext) {
					setUeserInfo(action, objext);
				}
			}, this);
			mMyinfoHttp.savaMyInfo(myInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * Code 1 means the save succeeded. Only then is the new name copied into the user singleton,
	 * so a failed save leaves the cached name unchanged.
	 */
	public void setUeserInfo(int Code, Object objext) {
		if (Code == 1) {
			UserCenterByApp.getInstance().setMemberName(myInfo.getMemberName());
			AbToastUtil.showToast(this, "保存成功");
			if (null != objext)
				ResQuestUtile.ShowFirstBeansDialog(objext.toString(), this);
			finish();
		} else {
			AbToastUtil.showToast(this, "保存失败");

		}
	}

}
