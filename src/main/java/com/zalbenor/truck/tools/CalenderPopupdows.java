/*
 * A popup that shows a CalendarView as soon as it is constructed. Each day change is recorded into
 * a Calendar, and 确定 formats that Calendar into target before closing. Closing any other way
 * leaves target unchanged.
 */
package com.zalbenor.truck.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbenor.truck.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择弹窗, 构造即显示; 确定后把选中的日期 (yyyy-MM-dd) 写入 target. type 1 只能选今天及以后.
 */
public class CalenderPopupdows extends PopupWindow {

	public CalenderPopupdows(Activity context, View parent,
			final TextView target, int type) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_calendar, null);
		final CalendarView calendar = (CalendarView) view
				.findViewById(R.id.popupwindow_calendar);
		if (type == 1) {
			// Subtracting one second from now keeps today itself selectable as the minimum date.
			calendar.setMinDate(System.currentTimeMillis() - 1000);
		}
		// Starts at the current time, so pressing 确定 without touching the calendar writes today's
		// date.
		final Calendar picked = Calendar.getInstance();
		calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView v, int year,
					int month, int dayOfMonth) {
				// CalendarView's month is zero-based, like Calendar's, so it is passed through
				// unchanged.
				picked.set(year, month, dayOfMonth);
			}
		});
		view.findViewById(R.id.popupwindow_calendar_bt_enter).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						target.setText(new SimpleDateFormat("yyyy-MM-dd")
								.format(picked.getTime()));
						dismiss();
					}
				});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable together with focusable and outside-touchable settings lets a
		// touch outside close the popup.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

}
