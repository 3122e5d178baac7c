/*
 * Lets the user pick a province, then a city, then a district through three text views; each one
 * opens a LcationSelect list for its parent code. The picked CityItem is stored as the tag of the
 * clicked view, and the next level reads it to get its parent code and to check that it has
 * children. The selection callback updates the codes and shows or hides the lower levels.
 * lcationCode always holds the most specific code chosen so far, and a "全部" choice falls back to
 * the parent level's code. The context must be an Activity, because it is cast to one.
 */
package com.zalbenor.truck.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CityItem;
import com.zalbenor.truck.utils.location.LcationSelect;

public class LocationSelectedView extends LinearLayout implements
		View.OnClickListener {
	private View lcation;
	private String contury;
	private String conturyCode;
	private String cityCode;
	private String provinceCode;
	/**
	 * Starts empty, so getlocation returns "" until something is selected.
	 */
	private String lcationCode = "";
	private String text = "地址选择";
	private TextView province;
	private TextView city;
	private TextView country;
	private TextView Heard_des;
	private Activity ac;

	public LocationSelectedView(Context context) {
		super(context);
		addLoctionView(context);

	}

	public LocationSelectedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addLoctionView(context);

	}

	public LocationSelectedView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		addLoctionView(context);

	}

	private void addLoctionView(Context context) {
		// A context that is not an Activity throws ClassCastException here.
		ac = (Activity) context;
		lcation = LayoutInflater.from(context).inflate(
				R.layout.loction_selected_layout, null);
		Heard_des = (TextView) lcation.findViewById(R.id.tag_text);
		province = (TextView) lcation.findViewById(R.id.select_province);
		city = (TextView) lcation.findViewById(R.id.select_city);
		country = (TextView) lcation.findViewById(R.id.select_country);
		province.setOnClickListener(this);
		city.setOnClickListener(this);
		country.setOnClickListener(this);
		addView(lcation);
	}

	@Override
	public void onClick(View arg0) {
		int ViewId = arg0.getId();
		switch (ViewId) {
		case R.id.select_province:
			getLcation("-1", province);
			break;
		case R.id.select_city:
			// The city list opens only after a province with at least one child has been picked;
			// otherwise the click does nothing.
			Object cityda = province.getTag();
			if (province.getTag() != null
					&& ((CityItem) cityda).getChildSize() > 0) {
				getLcation(((CityItem) cityda).getCityCode(), city);

			}

			break;
		case R.id.select_country:
			Object ctda = city.getTag();
			// The district list needs a province tag and a city CityItem with children, and it
			// uses that city's code as its parent.
			if (province.getTag() != null
					&& ((CityItem) ctda).getChildSize() > 0) {
				getLcation(((CityItem) ctda).getCityCode(), country);

			}

			break;

		default:
			break;
		}

	}

	private void getLcation(String code, final TextView mTextView) {
		LcationSelect mLcationSelect = new LcationSelect(ac, code, mTextView);
		mLcationSelect
				.setSelectedListener(new LcationSelect.selectedListener() {

					@Override
					public void selected(CityItem mcityItem) {

						int ViewId = mTextView.getId();
						// The tag is stored before branching so that the next level's click can
						// read the picked item.
						mTextView.setTag(mcityItem);
						switch (ViewId) {
						case R.id.select_province:
							// Choosing "全部" for the province clears the codes and hides both lower
							// levels, leaving lcationCode as "".
							if (mcityItem.getCityName().equals("全部")) {
								provinceCode = "";
								lcationCode = "";
								city.setVisibility(View.GONE);
								country.setVisibility(View.GONE);
								mTextView.setText("全部");

							} else {

								provinceCode = mcityItem.getCityCode();
								// Example: picking a province with code P sets lcationCode to P,
								// shows the city view and hides the district until a city is
								// chosen.
								lcationCode = mcityItem.getCityCode();
								city.setVisibility(View.VISIBLE);
								city.requestFocus();
								city.setText("选择城市");
								mTextView.setText(mcityItem.getCityName());

								country.setVisibility(View.GONE);
							}

							break;
						case R.id.select_city:
							// A city with zero children is the final level, so the district view
							// is hidden; "全部" goes back to provinceCode, for example P again.
							if (mcityItem.getCityName().equals("全部")
									|| mcityItem.getChildSize() == 0) {
								if (mcityItem.getCityName().equals("全部")) {
									cityCode = "";
									lcationCode = provinceCode;
									mTextView.setText("全部");
								} else {
									cityCode = mcityItem.getCityCode();
									lcationCode = mcityItem.getCityCode();
									mTextView.setText(mcityItem.getCityName());
								}
								country.setVisibility(View.GONE);

							} else {
								lcationCode = mcityItem.getCityCode();
								cityCode = mcityItem.getCityCode();
								country.setVisibility(View.VISIBLE);
								country.setText("选择区县");
								mTextView.setText(mcityItem.getCityName());

							}

							break;
						case R.id.select_country:
							if (mcityItem.getCityName().equals("全部")) {
								conturyCode = "";
								// Picking "全部" for the district makes the city code the result
								// again.
								lcationCode = cityCode;
								mTextView.setText("全部");
							} else {
								lcationCode = mcityItem.getCityCode();
								conturyCode = mcityItem.getCityCode();
								mTextView.setText(mcityItem.getCityName());

							}

							break;

						default:
							break;
						}

					}
				});
		mLcationSelect.showView();

	}

	/**
	 * Returns the deepest code chosen so far, or "" after initLocation or when "全部" was picked at
	 * province level.
	 */
	public String getlocation() {

		return lcationCode;
	}

	public void setHeard(String text) {
		this.text = text;
		Heard_des.setText(text);
	}

	public void setHeardSmall(String text) {
		this.text = text;
		// setTextSize(float) uses scaled pixels, so this sets 14sp.
		Heard_des.setTextSize(14);
		Heard_des.setText(text);
	}

	/**
	 * Only lcationCode and the visible texts are reset; provinceCode, cityCode and the stored tags
	 * keep their earlier values.
	 */
	public void initLocation() {
		lcationCode = "";
		province.setText("选择省份");
		city.setVisibility(View.GONE);
		country.setVisibility(View.GONE);

	}
}
