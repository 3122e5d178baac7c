package com.zalbenor.truck.mine;

import static com.zalbenor.truck.mine.Me.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonParser;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.view.PhotoView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageShowTest extends AppTest {

	private static float scale(PhotoView v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m[Matrix.MSCALE_X];
	}

	private static void tap(View v, long t) {
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
	}

	@Test
	public void picturesOfAListingSwipedAndZoomed() throws Exception {
		Member m = signedIn("看图");
		StringBuilder uuids = new StringBuilder();
		for (int i = 0; i < 3; i++)
			uuids.append(i == 0 ? "\"" : ",\"").append(JsonParser.parseString(upload()).getAsJsonObject().get("uuid").getAsString()).append('"');
		post("api/client/goods/save", m.token, "{\"origin\":\"410105\",\"destination\":[\"110105\"],\"goodsName\":\"瓷砖\",\"contactPhone\":\"13900000007\",\"pictures\":[" + uuids + "]}");
		String id = server.store().listings("goods").get(0).get("GOODS_ID").getAsString();
		GoodsDetailyActivity d = start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailyActivity.class)
				.putExtra("title", "货源").putExtra("goodsId", id));
		GridView g = (GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		waitFor(() -> g.getAdapter() != null && g.getAdapter().getCount() == 3);
		ImageShowActivity a = start(tapRow(d, g, 1));
		ViewPager p = (ViewPager) a.findViewById(R.id.iamge_shoe_viewpager);
		assertEquals(1, p.getCurrentItem());
		p.setCurrentItem(2, false);
		PhotoView v = shown(p);
		waitFor(() -> v.getDrawable() != null);
		assertEquals(2, doubleTap(v), 0.01);

		// A picture that cannot be had shows the error image, and does not zoom.
		ArrayList<CarPicture> gone = new ArrayList<CarPicture>();
		gone.add(new CarPicture());
		gone.get(0).setUrl("/upload/none.jpg");
		ViewPager q = (ViewPager) start(new Intent(a, ImageShowActivity.class).putExtra("data", gone)).findViewById(R.id.iamge_shoe_viewpager);
		PhotoView e = shown(q);
		waitFor(() -> e.getDrawable() != null);
		assertEquals(R.drawable.image_error, shadowOf(e.getDrawable()).getCreatedFromResId());
		assertEquals(1, doubleTap(e), 0.01);
	}

	/** The picture of the page on screen. */
	private static PhotoView shown(ViewPager p) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < p.getChildCount(); i++)
			if (p.getChildAt(i).getLeft() == p.getScrollX()) return (PhotoView) p.getChildAt(i).findViewById(R.id.iamge_item);
		return null;
	}

	/** How much a double tap enlarges the picture. */
	private static float doubleTap(PhotoView v) {
		float fit = scale(v);
		long t = SystemClock.uptimeMillis();
		tap(v, t);
		tap(v, t + 100);
		return scale(v) / fit;
	}
}
