/*
 * Shows a drawable through draw, the product of base and zoom. base fits the picture centred in
 * the view, and zoom holds the pinch, drag and double-tap changes. Every change ends in apply,
 * which keeps the picture centred on an axis where it is smaller than the view and closes any edge
 * gap where it is larger. Touches reach the detectors only while zoomable and a drawable is set.
 */
package com.zalbenor.truck.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 双指缩放 (1-4 倍), 放大后可拖动, 双击在原大与 2 倍间切换.
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private final Matrix base = new Matrix();
	private final Matrix zoom = new Matrix();
	private final Matrix draw = new Matrix();
	private boolean zoomable = true;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						float f = d.getScaleFactor();
						float s = getScale();
						// Clamps the step so total zoom stays between 1 and 4: at zoom 3, a pinch
						// factor of 2 becomes 4/3.
						f = Math.max(1f / s, Math.min(f, MAX_SCALE / s));
						zoom.postScale(f, f, d.getFocusX(), d.getFocusY());
						apply();
						return true;
					}
				});
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float dx, float dy) {
						// Negated because onScroll gives last minus current position. apply then
						// pulls back any shift past the edges.
						zoom.postTranslate(-dx, -dy);
						apply();
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Any zoom above 1 resets to the fitted view; otherwise the picture
						// doubles around the tapped point.
						if (getScale() > 1f) {
							zoom.reset();
						} else {
							zoom.postScale(2f, 2f, e.getX(), e.getY());
						}
						apply();
						return true;
					}
				});
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		zoom.reset();
		apply();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor can call this before this class's fields are set, while zoom is
		// still null.
		if (zoom == null) {
			return;
		}
		zoom.reset();
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zoomable || getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		if (getParent() != null) {
			// While zoomed, keeps a parent from taking the drag as its own scroll.
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private float getScale() {
		float[] v = new float[9];
		zoom.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	/** 图片按比例居中放进视图 */
	private void fit() {
		Drawable d = getDrawable();
		// Waits until the view is laid out and the drawable has a size; onSizeChanged calls fit
		// again.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		apply();
	}

	/** 放大后不让图片边缘离开视图 */
	private void apply() {
		Drawable d = getDrawable();
		if (d != null) {
			draw.set(base);
			draw.postConcat(zoom);
			RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			draw.mapRect(r);
			float dx = 0, dy = 0;
			if (r.width() <= getWidth()) {
				// Example: a view 1080 wide and a picture 540 wide at left 100 give dx = 270 - 100
				// = 170, which centres the picture.
				dx = (getWidth() - r.width()) / 2 - r.left;
			} else if (r.left > 0) {
				dx = -r.left;
			} else if (r.right < getWidth()) {
				dx = getWidth() - r.right;
			}
			if (r.height() <= getHeight()) {
				dy = (getHeight() - r.height()) / 2 - r.top;
			} else if (r.top > 0) {
				dy = -r.top;
			} else if (r.bottom < getHeight()) {
				dy = getHeight() - r.bottom;
			}
			// Shifts zoom too, so the correction holds for the next gesture.
			zoom.postTranslate(dx, dy);
			draw.postTranslate(dx, dy);
		}
		setImageMatrix(draw);
	}

}
