/*
 * Shows a list of car pictures as swipeable full-size pages, starting at the position given by the
 * "index" extra. The list comes from the "data" extra. One page view is inflated per picture up
 * front, and the adapter reuses those views by position. Each page asks Universal Image Loader for
 * the bitmap and puts it into the page's PhotoView, then hides the loading view. On failure it
 * shows an error image with zoom turned off.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.view.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class ImageShowActivity extends AbActivity implements OnClickListener {
	private ViewPager viewpager;
	private View view1;
	private ArrayList<View> viewList;
	private View back;
	private int index;
	private ArrayList<CarPicture> list;// 大图列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_show);
		Intent intent2 = getIntent();
		// A missing extra leaves list null, which gives an empty pager through getCount.
		list = (ArrayList<CarPicture>) intent2.getSerializableExtra("data");
		index = intent2.getIntExtra("index", 0);
		viewpager = (ViewPager) findViewById(R.id.iamge_shoe_viewpager);
		back=findViewById(R.id.activity_register_info_ll_back);
		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(this);
		viewList = new ArrayList<View>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Inflated with no parent so each view can be added to the ViewPager later; the
				// list index matches the picture index.
				viewList.add(lf.inflate(R.layout.images_item, null));
			}
		}
		setListener();
		viewpager.setAdapter(new pagerAd());
		// Set after the adapter so the pager has pages to move to; a missing index opens the first
		// picture.
		viewpager.setCurrentItem(index);
	}
	private void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_info_ll_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	public void loadImage(String url) {

	}
	private class pagerAd extends PagerAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key is its view itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		private String uriPath;
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			final PhotoView netiamge1 = (PhotoView) viewList.get(position)
					.findViewById(R.id.iamge_item);
			final View loading = viewList.get(position).findViewById(R.id.loading);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			if (!list.get(position).getUrl().contains("http")) {
				uriPath =  "http://www.app-server.example/".substring(0, "http://www.app-server.example/".length() - 1)+ list.get(position).getUrl();
			} else {
				uriPath = list.get(position).getUrl();
			}
			// loadImage hands the bitmap to the listener rather than binding a view, so the
			// callbacks set it on the PhotoView themselves.
			ImageLoader.getInstance().loadImage(uriPath, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							netiamge1.setImageResource(R.drawable.image_error);
							netiamge1.setZoomable(false);//禁止放大缩小
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							netiamge1.setImageBitmap(loadedImage);
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

	}

}
