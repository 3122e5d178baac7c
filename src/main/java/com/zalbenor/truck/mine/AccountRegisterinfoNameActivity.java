/*
 * Edits and saves the community nickname. The nickname is read from UserCenterByApp into a single
 * field. On "保存", a MyInfo holding the nickname and token is validated and sent through
 * MyAccountinfoHttp. The callback updates the cached nickname only when the result code is 1. As
 * in the real-name screen, the request object is stored in a field so the callback can read the
 * value that was sent.
 */
package com.zalbenor.truck.mine;

import android.os.Bundle;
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
 * desc 昵称设置
 *
 */
public class AccountRegisterinfoNameActivity extends AbActivity {

	private TextView title,  command_right_text;
	private EditText edit_1;
	private MyInfo myInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_user_info_name);
		init();
		setData();
	}

	private void setData() {
		edit_1.setText(UserCenterByApp.getInstance().getNickname());
		// Moves the cursor to the end of the existing nickname.
		edit_1.setSelection(edit_1.getText().toString().length());
	}

	private void init() {
		title = (TextView) findViewById(R.id.command_title);
		title.setText("社区昵称");
		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		command_right_text = (TextView) findViewById(R.id.command_right_text);
		command_right_text.setVisibility(View.VISIBLE);
		command_right_text.setText("保存");
		edit_1 = (EditText) findViewById(R.id.item_text_edit_name);
		// The 15-character filter matches the limit of 15 used in the checkuserName call below.
		edit_1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
	}

	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		case R.id.command_right:
			myInfo = new MyInfo();
			myInfo.setMemberSysNickName(edit_1.getText().toString());
			myInfo.setToken(UserCenterByApp.getInstance().getToken());

			// If the nickname fails validation, the method returns and no request is made.
			if (!RegexUtil.checkuserName(myInfo.getMemberSysNickName(), "社区昵称", 15))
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
	 * Code 1 is success. The nickname that was sent is written to UserCenterByApp, any returned
	 * payload is shown in a dialog, and the screen closes. Any other code shows "保存失败" and stays
	 * open.
	 */
	public void setUeserInfo(int Code, Object objext) {
		if (Code == 1) {
			UserCenterByApp.getInstance().setNickname(myInfo.getMemberSysNickName());
			AbToastUtil.showToast(this, "保存成功");
			if (null != objext)
				ResQuestUtile.ShowFirstBeansDialog(objext.toString(), this);
			finish();
		} else {
			AbToastUtil.showToast(this, "保存失败");

		}
	}

}
