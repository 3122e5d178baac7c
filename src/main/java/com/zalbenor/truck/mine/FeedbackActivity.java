/*
 * Shows a feedback form with a title field and a content field. When
 * RegexUtil.checkFeedbackContent accepts the content, both are sent through
 * SuggestionBiz.commitSuggestion; the title is not checked here. A text watcher on the content
 * keeps the count of characters left out of 700 in content_length and shows it in contentTextNum.
 * A receiver registered for the "EXIT" broadcast action finishes the screen, and onDestroy
 * unregisters it. init must run before setListener, because the listeners are attached to the
 * views it looks up.
 */
package com.zalbenor.truck.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.biz.SuggestionBiz;
import com.zalbenor.truck.tools.RegexUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AbActivity {

	private EditText et_title, et_content;
	private Button btn_submit;
	private TextView titleText, titleTextNum, contentTextNum;

	int title_length, content_length;
	private MyReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		init();
		receiver = new MyReceiver();
		// The filter matches on action alone, so any broadcast with action EXIT closes this
		// screen; the matching unregister is in onDestroy.
		registerReceiver(receiver, new IntentFilter("EXIT"));

		setListener();
	}

	/** ActionBar控件点击事件 **/
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			// 返回
			finish();
			break;
		default:
			break;
		}
	}

	
	
	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	private void setListener() {
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String suggestionTitle = et_title.getText().toString();
				String suggestionContent = et_content.getText().toString();

				// Only the content is validated, and when the check fails nothing more happens in
				// this method.
				if (RegexUtil.checkFeedbackContent(suggestionContent)) {
					SuggestionBiz biz = new SuggestionBiz();
					biz.commitSuggestion(FeedbackActivity.this, suggestionTitle,
							suggestionContent);
				}
			}
		});

		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Recomputed on each change: after typing 5 characters it is 700 - 5 = 695.
				content_length = 700 - et_content.getText().length();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// This runs before onTextChanged, so it shows the count from the previous change;
				// afterTextChanged then shows the current one.
				contentTextNum.setText("剩" + content_length + "字");
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty or whitespace-only content shows the 3 to 700 length hint instead of a
				// remaining count.
				if (et_content.getText().toString().trim().length() == 0) {
					contentTextNum.setText("3~700个字");
				} else {
					contentTextNum.setText("剩" + content_length + "字");
				}
			}
		});
	}

	private void init() {
		titleText = (TextView) this.findViewById(R.id.command_title);
		titleText.setText("建议反馈");
				
		// 获取输入框标题
		et_title = (EditText) this.findViewById(R.id.activity_feedback_et_title);
		// 获取输入框内容
		et_content = (EditText) this.findViewById(R.id.activity_feedback_et_content);
		// 获取提交按钮
		btn_submit = (Button) this.findViewById(R.id.activity_feedback_btn_submit);
		
		//获取提示标题字数文本
		titleTextNum = (TextView) this.findViewById(R.id.activity_feedback_tv_word);
		//获取提示内容字数文本
		contentTextNum = (TextView) this.findViewById(R.id.activity_feedback_tv_content);
	}

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			FeedbackActivity.this.finish();
		}
	}
}
