/*
 * Popup window that lists the CityItem entries of a CityBee in a grid by city name and passes taps
 * to a listener supplied by the caller. The constructor inflates the layout, wires the back
 * control to dismiss, sizes the window, and fills the grid through setad. showPopupWindow then
 * toggles it, centered on the screen.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CityBee;
import com.zalbenor.truck.networkbee.CityItem;
import com.zalbenor.truck.selectimage.utils.CommonAdapter;
import com.zalbenor.truck.selectimage.utils.ViewHolder;

/**
 * 地区选择
 */
public class LoctionWondow extends PopupWindow {
	private View conentView;
	private GridView lv_listview;
	private Activity context;
	private TextView title;

	public LoctionWondow(final Activity context, final CityBee cyti,
			AdapterView.OnItemClickListener listener) {

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.popuwindow_location, null);
		conentView.findViewById(R.id.command_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						dismiss();
					}
				});
		title = (TextView) conentView
				.findViewById(R.id.command_title);
		title.setText("请选择");
		lv_listview = (GridView) conentView
				.findViewById(R.id.activity_myinfo_lv_listview);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		// The width is the screen width minus 50 pixels, so 1080 becomes 1030 and leaves a margin;
		// the height follows the content.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w - 50);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Together with the focusable flag and the background drawable set below, this lets a
		// touch outside the popup close it.
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置列表的监听
		lv_listview.setOnItemClickListener(listener);
		setad(cyti);
	}

	/**
	 * 填充列表适配器
	 * 
	 * @param cti
	 */
	public void setad(CityBee cti) {
		// The adapter data is cti.getC() itself, so a grid position matches the index that
		// LcationSelect uses into that list.
		CommonAdapter<CityItem> myinfoAdapter = new CommonAdapter<CityItem>(
				context,cti.getC(),R.layout.location_item) {

			@Override
			public void convert(ViewHolder helper, CityItem item) {
				TextView text = helper.getView(R.id.activity_city_province_item_tv_provincename);
				text.setText(item.getCityName());
			}
		};
		lv_listview.setAdapter(myinfoAdapter);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// Calling it again while the popup is shown closes it instead of showing it a second time.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public void command_back(View view) {
	}
}
