/*
 * Hosts three fragments in a ViewPager driven by a row of bottom tabs built in code, keeping tab
 * icons and colours in step with the current page. On each resume it may jump to a page chosen by
 * other screens through ToastUtil. When needed, it also asks again for all messages so the 我
 * fragment can update its unread badge. It passes topic results to the home fragment and exits on
 * a second back press within two seconds.
 */
package com.zalbenor.truck.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.google.gson.Gson;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.message.FragmnetAdater;
import com.zalbenor.truck.message.MessageBody;
import com.zalbenor.truck.message.MyMessageRequset;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with the bottom tabs 首页, 社区 and 我. LunchActivity and GuidActivity open it.
 */
public class MainActivity extends AbActivity {

	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * shows the toast.
	 */
	private long timecurrent;
	/**
	 * msgChecked and msgToken record whether the message count has been fetched, and with which
	 * token it was last fetched.
	 */
	private boolean msgChecked;
	private String msgToken;
	private ViewPager mBottomTabView;
	private MainFragment mainFragment = new MainFragment();
	private MyCommunityFrament communityFrament = new MyCommunityFrament();
	private MineFragment mineFragment = new MineFragment();
	private String[] tabText = { "首页", "社区", "我" };
	private int[] tabIcon = { R.drawable.icon_wo_shouye, R.drawable.icon_wo_shequ,
			R.drawable.icon_wo_me };
	private int[] tabIconSelected = { R.drawable.icon_wo_shouye_selected,
			R.drawable.icon_wo_shequ_selected, R.drawable.icon_wo_me_selected };
	/**
	 * Filled in onCreate in the same order as the fragments, tabText and both icon arrays, which
	 * all share indexes 0 to 2.
	 */
	private TextView[] tabs = new TextView[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		List<Fragment> framlist = new ArrayList<Fragment>();
		framlist.add(mainFragment);
		framlist.add(communityFrament);
		framlist.add(mineFragment);
		mBottomTabView = (ViewPager) findViewById(R.id.mBottomTabView);
		// All three views stay alive: MainFragment registers with EventBus each time its view is made.
		mBottomTabView.setOffscreenPageLimit(2);
		mBottomTabView.setAdapter(new FragmnetAdater(getSupportFragmentManager(), framlist,
				new ArrayList<String>()));
		LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
		for (int i = 0; i < tabs.length; i++) {
			// Copied to a final local so that each listener keeps its own tab index.
			final int index = i;
			tabs[i] = new TextView(this);
			tabs[i].setText(tabText[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the tab that is already current calls setFucos on home or community
					// instead; on 我 a repeat tap does nothing.
					if (mBottomTabView.getCurrentItem() != index) {
						// false switches pages without the slide animation.
						mBottomTabView.setCurrentItem(index, false);
					} else if (index == 0) {
						mainFragment.setFucos();
					} else if (index == 1) {
						communityFrament.setFucos();
					}
				}
			});
			// Width 0 with weight 1 gives each of the three tabs a third of the row.
			bottom.addView(tabs[i], new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		mBottomTabView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Fires for swipes as well as tab taps, so the tabs are restyled in one place for
				// both.
				setTab(position);
			}
		});
		// onPageSelected does not fire for the initial page, so tab 0 is styled here by hand.
		setTab(0);
	}

	private void setTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setCompoundDrawablesWithIntrinsicBounds(0,
					i == position ? tabIconSelected[i] : tabIcon[i], 0, 0);
			// The selected tab gets blue text and its selected icon; every other tab gets grey
			// text and its plain icon.
			tabs[i].setTextColor(i == position ? Color.parseColor("#2F9ECC") : Color.parseColor("#666666"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set by the topic screens' menu: 1 home, 2 community.
		int statu = ToastUtil.getStatuActivity();
		if (statu == 1 || statu == 2) {
			// Status 1 maps to page 0, and status 2 to page 1.
			mBottomTabView.setCurrentItem(statu - 1, false);
			// Reset to 0 so that the jump happens once, not on every later resume.
			ToastUtil.setStatuActivity(0);
		}
		// On the first show, after a sign-in (a token not asked with yet) and back from 全部消息:
		// refresh the unread badge.
		String token = UserCenterByApp.getInstance().getToken();
		// TextUtils.equals treats two nulls as equal, so a signed-out user is fetched for once and
		// not again until the token changes.
		if (mineFragment.isMsgBack() || !msgChecked || !TextUtils.equals(token, msgToken)) {
			// The state is updated before the request, so a failed request is not retried until
			// one of the conditions holds again.
			mineFragment.setMsgBack(false);
			msgChecked = true;
			msgToken = token;
			new MyMessageRequset(this) {
				@Override
				public void dataBack(int code, String data) {
					// Only code 1 updates the badge; any other code leaves the old count showing.
					if (code == 1) {
						mineFragment.updataMessage(new Gson().fromJson(data, MessageBody.class));
					}
				}
			}.GetAllMessage(Cst.USER_BEANS_ALL);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Topics opened from the home list (ResQuestUtile.startInvitayion) report back here.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			// On RESULT_OK, data must carry a serialized InvitayionBack under this key.
			mainFragment.UpdataUi((InvitayionBack) data.getSerializableExtra(Cst.INVITATION_BACK_KEY));
		}
	}

	@Override
	public void onBackPressed() {
		// Same two-press exit as LunchActivity and GuidActivity.
		if ((System.currentTimeMillis() - timecurrent) >= 2000) {
			// Example: presses at 0 ms and 1500 ms exit; a second press at 2500 ms only shows the
			// toast again.
			AbToastUtil.showToast(this, "再点一次退出");
			timecurrent = System.currentTimeMillis();
		} else {
			// The home screen is brought up before System.exit ends the process, so the user lands
			// on the launcher.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}
}
