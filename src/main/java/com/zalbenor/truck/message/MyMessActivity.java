package com.zalbenor.truck.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MyNameMessFragment;
import com.zalbenor.truck.fragment.MyNimingMessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My messages: tabs 消息 (named) and 匿名消息 (anonymous) over a pager. "tickNumber" is the
 * unread count shown on the Me tab; it is shown on the 消息 tab's red badge.
 */
public class MyMessActivity extends AbActivity {
	private ViewPager mViewPager;
	private LinearLayout tap1;
	private LinearLayout tap2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_message_layout);
		((TextView) findViewById(R.id.command_title)).setText("我的消息");
		String tickNumber = getIntent().getStringExtra("tickNumber");
		if (!TextUtils.isEmpty(tickNumber) && !"0".equals(tickNumber)) {
			TextView red1 = (TextView) findViewById(R.id.red1);
			red1.setText(tickNumber);
			red1.setVisibility(View.VISIBLE);
		}
		tap1 = (LinearLayout) findViewById(R.id.tap_text_1_ll);
		tap2 = (LinearLayout) findViewById(R.id.tap_text_2_ll);
		tap1.setOnClickListener(mListener);
		tap2.setOnClickListener(mListener);
		List<Fragment> framlist = new ArrayList<Fragment>();
		framlist.add(new MyNameMessFragment());
		framlist.add(new MyNimingMessFragment());
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.setAdapter(new FragmnetAdater(getSupportFragmentManager(), framlist,
				new ArrayList<String>()));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTap(position);
			}
		});
		setTap(0);
	}

	private void setTap(int index) {
		tap1.setBackgroundColor(index == 0 ? Color.WHITE : Color.parseColor("#EEEEEE"));
		tap2.setBackgroundColor(index == 1 ? Color.WHITE : Color.parseColor("#EEEEEE"));
	}

	View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(v.getId() == R.id.tap_text_1_ll ? 0 : 1);
		}
	};

	/** A row opened: its message is marked read. */
	public void setRead(int msgId) {
		new MyMessageRequset(this) {
			@Override
			public void dataBack(int code, String data) {
			}
		}.GetAllMessage(Cst.USER_MESSAGE_ALL + "?id=" + msgId);
	}

	public void commandClick(View v) {
		if (v.getId() == R.id.command_back) {
			finish();
		}
	}
}
