/*
 * Shows report categories as radio buttons in a list and keeps the chosen row's index itself,
 * because the buttons sit in separate rows and not in one RadioGroup. A tap stores the position
 * and redraws every row, so only that row's button stays checked; getSavePosition lets the screen
 * read the choice.
 */
package com.zalbenor.truck.community.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.GoodsTypeEntity;

import java.util.ArrayList;

/**
 * Report categories, one of them chosen (the first until another is tapped).
 */
public class ReportAdater extends BaseAdapter {
	private Activity mActivity;
	private ArrayList<GoodsTypeEntity> list;
	/**
	 * Defaults to 0, the first row; on an empty list it still returns 0, though no row exists.
	 */
	private int savePosition;

	public ReportAdater(Activity activity, ArrayList<GoodsTypeEntity> list) {
		this.mActivity = activity;
		this.list = list;
	}

	public int getSavePosition() {
		return savePosition;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.report_type_item, parent, false);
		}
		RadioButton radio = (RadioButton) convertView.findViewById(R.id.radioBtn1);
		radio.setText(list.get(position).getGoodtypename());
		// Set on every bind, because a recycled row would otherwise keep the checked state of the
		// row it showed before.
		radio.setChecked(position == savePosition);
		// Replaced on each bind so that the click captures this row's position, not the one the
		// recycled view was first made for.
		radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
