/*
 * Clips the parent view's drawing to its bounds, with corners of 8 dp radius.
 */
package com.zalbenor.truck.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A NetImageView with rounded corners.
 */
public class RoundImageView2 extends NetImageView {
	private final Path path = new Path();

	public RoundImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Converts dp to pixels: at density 2.0, r is 16.
		float r = 8 * getResources().getDisplayMetrics().density;
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
		// save and restore limit the clip to this view's own drawing.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
