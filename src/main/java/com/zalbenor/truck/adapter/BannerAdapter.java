/*
 * Pages a fixed array of drawables as an effectively endless banner. It creates a fresh full-size
 * image view for each requested position and removes the view when the pager releases it.
 */
package com.zalbenor.truck.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Endless banner: page i shows ids[i % ids.length].
 */
public class BannerAdapter extends PagerAdapter {
	private Context context;
	private int[] ids;

	public BannerAdapter(Context context, int[] ids) {
		this.context = context;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		// Reporting Integer.MAX_VALUE means swiping almost never reaches an end; the modulo below
		// wraps positions onto the array.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// With three ids, position 7 shows ids[1]; ids must not be empty, or the modulo divides by
		// zero.
		image.setImageResource(ids[position % ids.length]);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
