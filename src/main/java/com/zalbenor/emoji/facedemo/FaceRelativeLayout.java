/*
 * Builds the emoji picker once its XML children exist. For each page from FaceConversionUtil it
 * makes a seven-column GridView and a dot indicator, then hands the grids to a ViewPager. Grid
 * taps go to the listener set with setOnCorpusSelectedListener, and page changes move the
 * highlighted dot.
 */
package com.zalbenor.emoji.facedemo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalbenor.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：每页一个7列的表情格，末尾是删除键，下方是分页点
 */
public class FaceRelativeLayout extends RelativeLayout {

	/**
	 * onCorpusSelected receives every tapped cell; onCorpusDeleted receives only the delete key,
	 * and receives it first.
	 */
	public interface OnCorpusSelectedListener {
		void onCorpusSelected(ChatEmoji emoji);

		void onCorpusDeleted();
	}

	/**
	 * Read at tap time, so it may be set after inflation; while it is null, taps do nothing.
	 */
	private OnCorpusSelectedListener mListener;
	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		// Runs after the children are inflated, which the findViewById calls below depend on; the
		// emoji singleton is built here if it does not exist yet.
		super.onFinishInflate();
		List<List<ChatEmoji>> emojis = FaceConversionUtil.getInstace().emojiLists;
		ArrayList<View> pageViews = new ArrayList<View>();
		LinearLayout layoutPoint = (LinearLayout) findViewById(R.id.iv_image);
		for (List<ChatEmoji> page : emojis) {
			final FaceAdapter adapter = new FaceAdapter(getContext(), page);
			GridView grid = new GridView(getContext());
			grid.setNumColumns(7);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Each grid's own adapter resolves the position, so the page index is not
					// needed.
					ChatEmoji emoji = (ChatEmoji) adapter.getItem(position);
					if (mListener == null) {
						return;
					}
					// The delete key calls onCorpusDeleted and then onCorpusSelected as well;
					// blank cells with id 0 also reach onCorpusSelected.
					if (emoji.getId() == R.drawable.face_del_icon) {
						mListener.onCorpusDeleted();
					}
					// 删除键也交给监听者，由它删除光标前的文字
					mListener.onCorpusSelected(emoji);
				}
			});
			pageViews.add(grid);

			ImageView point = new ImageView(getContext());
			// The first dot starts highlighted with d2, matching page 0, which the pager shows
			// first.
			point.setBackgroundResource(pointViews.isEmpty() ? R.drawable.d2
					: R.drawable.d1);
			// Size and margins are raw pixels, not dp.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8, 8);
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			layoutPoint.addView(point, lp);
			pointViews.add(point);
		}
		ViewPager vp = (ViewPager) findViewById(R.id.vp_contains);
		vp.setAdapter(new ViewPagerAdapter(pageViews));
		vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only the dot at position gets d2, and every other dot reverts to d1.
				for (int i = 0; i < pointViews.size(); i++) {
					pointViews.get(i).setBackgroundResource(
							i == position ? R.drawable.d2 : R.drawable.d1);
				}
			}
		});
	}
}
