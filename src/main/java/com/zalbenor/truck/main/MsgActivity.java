/*
 * Keeps a message history as one comma-joined string under "msg" in the "msgdata" preferences and
 * lists it newest first. init and onEventMainThread both rebuild the list by splitting that string
 * and walking it from the end. An incoming MsgEntity with text is appended to the string before
 * the rebuild. Clearing wipes the preferences and the list, and leaving posts an empty MsgEntity
 * before finishing.
 */
package com.zalbenor.truck.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.adapter.MsgAdapter;
import com.zalbenor.truck.model.MsgEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends AbActivity {

	private ImageButton ib_back;
	private TextView tv_clear;
	private ListView msg_listview;
	private List<String> list = new ArrayList<String>();
	private MsgAdapter adapter;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		init();
		setListener();
	}

	private void init() {
		preferences = getSharedPreferences("msgdata", MODE_PRIVATE);
		editor = preferences.edit();
		msg_listview = (ListView) this.findViewById(R.id.activity_msg_listview);
		ib_back = (ImageButton) this.findViewById(R.id.activity_msg_btn_back);
		tv_clear = (TextView) this.findViewById(R.id.activity_msg_tv_clear);
		// Walking from the end puts the newest item first; blank pieces are skipped, so "a,b, ,c"
		// gives [c, b, a]. A message that contains a comma shows up as separate entries.
		String[] smsg = preferences.getString("msg", "").split(",");
		for (int i = smsg.length - 1; i >= 0; i--) {
			if (!smsg[i].trim().equals("")) {
				list.add(smsg[i].trim());
			}
		}
		// The adapter is created only when there is something to show, which is why
		// onEventMainThread checks for null.
		if (list != null && list.size() != 0) {
			adapter = new MsgAdapter(this, list);
			msg_listview.setAdapter(adapter);
		}

	}

	/**
	 * EventBus delivers on the main thread through this method-name convention. Example: stored
	 * "a" plus event "b" stores "a,b" and lists [b, a]. Empty or null event text stores nothing
	 * but still triggers the rebuild.
	 */
	public void onEventMainThread(MsgEntity event) {
		String msgdata = event.getMsg();
		msg = preferences.getString("msg", "");
		if (msgdata != null && !msgdata.equals("")) {
			if (msg != null && msg.length() != 0) {
				msg = preferences.getString("msg", "") + "," + msgdata;
			} else {
				msg = msgdata;
			}
			editor.putString("msg", msg);
			editor.commit();
		}
		String[] smsg = preferences.getString("msg", "").split(",");
		// The list is refilled in place, and the adapter is only notified rather than replaced.
		list.clear();
		for (int i = smsg.length - 1; i >= 0; i--) {
			if (!smsg[i].trim().equals("")) {
				list.add(smsg[i].trim());
			}
		}
		if (list != null && list.size() != 0) {
			if (adapter == null) {
				adapter = new MsgAdapter(this, list);
				msg_listview.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setListener() {
		tv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (list != null && list.size() != 0) {
					list.clear();
					// clear() removes every key in the "msgdata" file, not only "msg".
					editor.clear();
					editor.commit();
					// The adapter exists here because both fill paths create it whenever the list
					// is non-empty.
					adapter.notifyDataSetChanged();
					AbToastUtil.showToast(MsgActivity.this, "清空完成");
				} else {
					AbToastUtil.showToast(MsgActivity.this, "没有可清空的数据");
				}
			}
		});
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The empty MsgEntity carries no text, so this screen's own handler stores nothing
				// for it.
				EventBus.getDefault().post(new MsgEntity(""));
				MsgActivity.this.finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the key-down half of back, posting the event and finishing before the
		// default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {// 监听手机返回键
			EventBus.getDefault().post(new MsgEntity(""));
			MsgActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
		
	}
}
