/*
 * Runs a swipeable first-launch guide with one full-screen image page and one indicator dot per
 * image URL. Selecting a page highlights its dot and, on the last page, swaps the skip label for
 * the start button. Skip, start, or a further swipe past the last page all call seeOver, which
 * records the guide as seen for this version code in the "lunch" preferences and opens
 * MainActivity. Leaving through back needs two presses within two seconds.
 */
package com.zalbenor.truck.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.user.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends AbActivity {
	private ViewPager viewpage;
	private LinearLayout guidPointGroup;
	private TextView jump;// 跳过
	private Button immediateExperience;// 立即体验
	private List<String> imageUrl = new ArrayList<String>();
	private List<View> viewlist = new ArrayList<View>();
	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * shows the toast.
	 */
	private long timecurrent;
	/**
	 * True while the last page is selected; onPageScrolled and isShowButton both read it.
	 */
	protected boolean isclose;
	private SharedPreferences shar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bunding_guid);
		// Same preferences file that LunchActivity reads to decide between this guide and the main
		// screen.
		shar = getSharedPreferences("lunch", MODE_PRIVATE);
		findViewById();
		init();
	}

	private DisplayImageOptions getOpt() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}

	private void findViewById() {
		viewpage = (ViewPager) findViewById(R.id.viewpager);
		jump = (TextView) findViewById(R.id.jumpover);
		guidPointGroup = (LinearLayout) findViewById(R.id.guid_point_group);
		immediateExperience = (Button) findViewById(R.id.immediate_experience);

	}

	private void init() {
		getIntent();
		setImageUrl();
		initGuidData();
		// Must come after initGuidData, because seletcPoint does nothing unless a dot exists at
		// the given index.
		seletcPoint(0);
		myAdater ad = new myAdater(viewlist);
		viewpage.setAdapter(ad);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With the two images added in setImageUrl, position 1 is the last page.
				if (position == viewlist.size() - 1) {
					isclose = true;
				} else {
					isclose = false;
				}
				seletcPoint(position);
				isShowButton();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// 停在最后一页时再次滑动则结束引导
				if (isclose && arg1 == 0) {
					if (i == 1) {
						seeOver();
					}

					i++;
				} else {
					i = 0;
				}
			}

			private int i;

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		jump.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				seeOver();
			}
		});
		immediateExperience.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				seeOver();
			}
		});
	}

	/**
	 * 设置导航图片地址
	 */
	private void setImageUrl() {

		imageUrl.add("drawable://2130837678");
		imageUrl.add("drawable://2130837679");
	}

	private void initGuidData() {
		// Clearing both the pages and the dots first keeps them equal in number and stops a repeat
		// call from duplicating them.
		viewlist.clear();
		guidPointGroup.removeAllViews();
		for (int i = 0; i < imageUrl.size(); i++) {
			addGuidPoint();
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance()
					.displayImage(imageUrl.get(i), imageView);
			viewlist.add(imageView);
		}

	}

	/***
	 * 添加 点
	 */
	private void addGuidPoint() {
		int pointWidth = (int) getResources().getDimension(
				R.dimen.guid_point_width);
		// Each dot has a fixed width from resources and wraps its height, and the right margin
		// spaces it from the next dot.
		LinearLayout.LayoutParams paramsradiobtn = new LinearLayout.LayoutParams(pointWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsradiobtn.rightMargin = (int) getResources().getDimension(
				R.dimen.guid_point_margin);

		ImageView rb = new ImageView(this);
		rb.setImageResource(R.drawable.unselect_recommend);
		rb.setLayoutParams(paramsradiobtn);
		guidPointGroup.addView(rb);
	}

	/***
	 * 设置选中点
	 */
	private void seletcPoint(int whichPoint) {
		int pointSize = guidPointGroup.getChildCount();
		// Indexes at or beyond the dot count are ignored. Otherwise exactly one dot gets the
		// selected image and every other dot is reset.
		if (guidPointGroup != null && pointSize > whichPoint) {
			for (int i = 0; i < pointSize; i++) {
				View myView = guidPointGroup.getChildAt(i);
				if (myView instanceof ImageView) {
					if (i == whichPoint) {
						((ImageView) myView)
								.setImageResource(R.drawable.select_recommend);
					} else {
						((ImageView) myView)
								.setImageResource(R.drawable.unselect_recommend);
					}
				}
			}
		}
	}

	/**
	 * 判断显示左边按钮还是右边按钮
	 */
	private void isShowButton() {
		if (isclose) {
			jump.setVisibility(View.GONE);
			immediateExperience.setVisibility(View.VISIBLE);
		} else {
			jump.setVisibility(View.VISIBLE);
			immediateExperience.setVisibility(View.GONE);
		}

	}

	/***
	 * 结束初始化页面
	 */
	public void seeOver() {
		SharedPreferences.Editor edit = shar.edit();
		// Writes 1 under "frist" plus the version code; LunchActivity reads the same key with
		// default 0, so the guide returns after a version code change.
		edit.putInt("frist" + AppInfo.getVersionCode(), 1);
		// commit writes synchronously, so the flag is stored before this screen finishes.
		edit.commit();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	public void exit() {
		// Example: a press at t shows the toast, and a second press at t+1500 is under 2000 ms, so
		// it goes home and exits. A second press at t+2500 would instead show the toast again and
		// restart the window.
		if ((System.currentTimeMillis() - timecurrent) >= 2000) {
			AbToastUtil.showToast(this, "再点一次退出");
			timecurrent = System.currentTimeMillis();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}

}
