/*
 * Activity that shows three record lists as swipeable pages under three tab labels. onCreate sets
 * the layout, and init finds the views, builds the three fragments in page order, wraps them in
 * FragmnetAdater and attaches a page listener. A label click moves the pager to that page. The
 * resulting page change calls setchengTap, which colors the chosen label blue and the others grey
 * and checks its radio button, so swipes and clicks keep the tabs in step.
 */
package com.zalbenor.truck.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

import java.util.ArrayList;
import java.util.List;

public class GetTruckBeansFrament extends AbActivity{
	private ViewPager mViewPager;
	private FragmnetAdater pageradapter;
	private BeansMsgAllFragmnet framfirst;
	private BeansMsgGeteFragmnet framsecond;
	private BeansMsgLeseFragmnet framthird;
	private RadioButton Tap1;
	private RadioButton Tap2;
	private RadioButton Tap3;
	private TextView Tap1Text;
	private TextView Tap2Text;
	private TextView Tap3Text;
	private TextView titleText;
	/**
	 * Hex color strings parsed with Color.parseColor on each tab change.
	 */
	private String blue = "#2F9ECC";
	private String black = "#666666";

	/**
	 * List order is page order: index 0 framfirst, 1 framsecond, 2 framthird, matching the tab ids
	 * and setchengTap's cases.
	 */
	private List framlist = new ArrayList(); // 用于存放Fragment
	private List<String> titlelist = new ArrayList<String>(); // 存放Fragment对应的分组Id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beans_message_layout);
		init();
		setListener();
	}

	private void setListener() {

	}

	private void init() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("变动记录");
		Tap1Text = (TextView) findViewById(R.id.tap_text_1);
		Tap2Text = (TextView) findViewById(R.id.tap_text_2);
		Tap3Text = (TextView) findViewById(R.id.tap_text_3);

		Tap1Text.setOnClickListener(mListener);
		Tap2Text.setOnClickListener(mListener);
		Tap3Text.setOnClickListener(mListener);
		Tap1 = (RadioButton) findViewById(R.id.tap_1);
		Tap2 = (RadioButton) findViewById(R.id.tap_2);
		Tap3 = (RadioButton) findViewById(R.id.tap_3);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		framfirst = new BeansMsgAllFragmnet();
		// framsecond and framthird cast getActivity() to this class, so they must be hosted by it.
		framsecond = new BeansMsgGeteFragmnet();
		framthird = new BeansMsgLeseFragmnet();
		framlist.add(framfirst);
		framlist.add(framsecond);
		framlist.add(framthird);
		pageradapter = new FragmnetAdater(getSupportFragmentManager(),
				framlist, titlelist);
		mViewPager.setAdapter(pageradapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setchengTap(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Public and taking a View, the form an android:onClick attribute in a layout calls; only
	 * command_back acts, closing the activity.
	 */
	public void commandClick(View view){
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 切换fragment的监听
	 */
	View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tap_text_1:
				// setCurrentItem fires onPageSelected when the page changes, which updates the tab
				// colors.
				mViewPager.setCurrentItem(0);
				break;
			case R.id.tap_text_2:
				mViewPager.setCurrentItem(1);
				break;
			case R.id.tap_text_3:
				mViewPager.setCurrentItem(2);
				break;
			}
		}
	};

	/**
	 * An index outside 0 to 2 leaves the tabs unchanged.
	 */
	private void setchengTap(int index) {
		switch (index) {
		case 0:
			Tap1Text.setTextColor(Color.parseColor(blue));
			Tap2Text.setTextColor(Color.parseColor(black));
			Tap3Text.setTextColor(Color.parseColor(black));
			Tap1.setChecked(true);
			break;
		case 1:
			Tap1Text.setTextColor(Color.parseColor(black));
			Tap2Text.setTextColor(Color.parseColor(blue));
			Tap3Text.setTextColor(Color.parseColor(black));
			Tap2.setChecked(true);
			break;
		case 2:
			Tap1Text.setTextColor(Color.parseColor(black));
			Tap2Text.setTextColor(Color.parseColor(black));
			Tap3Text.setTextColor(Color.parseColor(blue));
			Tap3.setChecked(true);
			break;
		}
	}

	/**
	 * Makes the pager re-read the adapter, for example after the fragment list changes.
	 */
	public void upDATA() {
		pageradapter.notifyDataSetChanged();
	}

}
