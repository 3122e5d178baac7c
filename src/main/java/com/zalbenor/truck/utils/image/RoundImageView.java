/*
 * Clips each draw of the parent view to a circle at the view's centre, with half the shorter side
 * as radius: a view 200 by 120 gives radius 60.
 */
package com.zalbenor.truck.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * NetImageView drawn inside a circle.
 */
public class RoundImageView extends NetImageView {
	private Path path = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
				Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
