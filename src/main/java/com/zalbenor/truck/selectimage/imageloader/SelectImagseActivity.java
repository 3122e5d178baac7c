/*
 * Lets the user pick pictures from the device across several albums. At creation, loadImages
 * groups every MediaStore picture into buckets, and the grid then shows the first bucket. The
 * album name opens showDirs, a popup listing all buckets; tapping one calls showBucket, which
 * swaps the grid's adapter to that bucket's list. The selected list of paths lives outside any
 * bucket, so picks made in different albums add up. Both the grid's check marks and the 完成 counter
 * are derived from that list.
 */
package com.zalbenor.truck.selectimage.imageloader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.ImageBucket;
import com.zalbenor.truck.model.ImageItem;
import com.zalbenor.truck.selectimage.utils.CommonAdapter;
import com.zalbenor.truck.selectimage.utils.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Picks up to "lenth" of the device's pictures, one album at a time (newest album first). 完成
 * returns RESULT_OK with "index" 3 and "data", the picked files' paths.
 */
public class SelectImagseActivity extends AbActivity {
	/**
	 * Upper bound on picks, taken from the "lenth" extra (9 when absent); it is shown in the
	 * counter and checked on each tap.
	 */
	private int lenth;
	/**
	 * Filled once by loadImages in first-seen order; showDirs lists it and its positions map
	 * straight to popup rows.
	 */
	private final ArrayList<ImageBucket> buckets = new ArrayList<ImageBucket>();
	/**
	 * Picked file paths in tap order. This is the same list handed back as "data", and convert
	 * reads it to draw each cell's mark.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();
	private GridView mGridView;
	private TextView dirName;
	private TextView totalCount;
	private TextView chooseCunt;
	private View bottomLy;
	/**
	 * Replaced on every showBucket call; the grid click listener always reads the adapter for the
	 * album currently shown.
	 */
	private CommonAdapter<ImageItem> gridAdapter;
	private PopupWindow dirWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_iamges_activity);
		lenth = getIntent().getIntExtra("lenth", 9);
		((TextView) findViewById(R.id.command_title)).setText("选择图片");
		mGridView = (GridView) findViewById(R.id.id_gridView);
		dirName = (TextView) findViewById(R.id.file_name);
		totalCount = (TextView) findViewById(R.id.id_total_count);
		chooseCunt = (TextView) findViewById(R.id.id_choose_dir_cunt);
		bottomLy = findViewById(R.id.id_bottom_ly);
		loadImages();
		// With no pictures, an empty ImageBucket is shown so that the grid and labels still get an
		// adapter and text.
		showBucket(buckets.isEmpty() ? new ImageBucket() : buckets.get(0));
		updateCunt();
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = gridAdapter.getItem(position).imagePath;
				// A tap toggles the picture. For example, with lenth 9 and 9 already picked,
				// tapping a new picture only toasts, while tapping a picked one removes it.
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (selected.size() >= lenth) {
					showToast("最多选择" + lenth + "张图片");
				} else {
					selected.add(path);
				}
				// Redraws the cells so that their selected/unselected images follow the new list.
				gridAdapter.notifyDataSetChanged();
				updateCunt();
			}
		});
		dirName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDirs();
			}
		});
		chooseCunt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("index", 3);
				data.putStringArrayListExtra("data", selected);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	public void commandClick(View view) {
		if (view.getId() == R.id.command_back) {
			finish();
		}
	}

	/**
	 * Groups MediaStore's pictures, newest first, by the folder that holds them.
	 */
	private void loadImages() {
		// Only the DATA column (the file path) is read, and sorting by DATE_MODIFIED descending
		// makes the newest picture come first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor leaves buckets empty, which onCreate then covers with an empty bucket.
		if (cursor == null) {
			return;
		}
		// A LinkedHashMap keeps insertion order, so the album of the newest picture becomes
		// buckets.get(0).
		LinkedHashMap<String, ImageBucket> byDir = new LinkedHashMap<String, ImageBucket>();
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(0);
			File dir = new File(item.imagePath).getParentFile();
			// The folder's absolute path is the grouping key. For example,
			// /sdcard/DCIM/Camera/a.jpg goes under key /sdcard/DCIM/Camera with bucketName Camera.
			// A path with no parent is grouped under "".
			String key = dir == null ? "" : dir.getAbsolutePath();
			ImageBucket bucket = byDir.get(key);
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.bucketName = dir == null ? "" : dir.getName();
				bucket.imageList = new ArrayList<ImageItem>();
				byDir.put(key, bucket);
			}
			bucket.imageList.add(item);
			bucket.count++;
		}
		cursor.close();
		buckets.addAll(byDir.values());
	}

	private void showBucket(ImageBucket bucket) {
		// Covers the empty bucket made in onCreate, whose list may not be set.
		if (bucket.imageList == null) {
			bucket.imageList = new ArrayList<ImageItem>();
		}
		dirName.setText(bucket.bucketName);
		totalCount.setText(bucket.count + "张");
		gridAdapter = new CommonAdapter<ImageItem>(this, bucket.imageList,
				R.layout.selectimages_grid_item) {
			@Override
			public void convert(ViewHolder helper, ImageItem item) {
				ImageView image = helper.getView(R.id.id_item_image);
				ImageLoader.getInstance().displayImage("file://" + item.imagePath, image);
				ImageView select = helper.getView(R.id.id_item_select);
				select.setImageResource(selected.contains(item.imagePath) ? R.drawable.pictures_selected
						: R.drawable.picture_unselected);
			}
		};
		mGridView.setAdapter(gridAdapter);
	}

	private void updateCunt() {
		chooseCunt.setText("完成(" + selected.size() + "/" + lenth + ")");
	}

	private void showDirs() {
		View view = getLayoutInflater().inflate(R.layout.selectimages_list_dir, null);
		ListView list = (ListView) view.findViewById(R.id.id_list_dir);
		list.setAdapter(new CommonAdapter<ImageBucket>(this, buckets,
				R.layout.selectimages_list_dir_item) {
			@Override
			public void convert(ViewHolder helper, ImageBucket item) {
				helper.setText(R.id.id_dir_item_name, item.bucketName);
				helper.setText(R.id.id_dir_item_count, item.count + "张");
				ImageView image = helper.getView(R.id.id_dir_item_image);
				// Uses the bucket's first (newest) picture as its cover. Every bucket made by
				// loadImages holds at least one item.
				ImageLoader.getInstance().displayImage("file://" + item.imageList.get(0).imagePath,
						image);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				showBucket(buckets.get(position));
				dirWindow.dismiss();
			}
		});
		dirWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Opens the popup at the bottom of the screen, lifted by the bottom bar's height.
		dirWindow.showAtLocation(bottomLy, Gravity.BOTTOM, 0, bottomLy.getHeight());
	}
}
