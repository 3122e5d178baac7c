package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.main.AllActivity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The steps a user takes on the club and logistics screens, for their tests. */
abstract class Screens extends AppTest {
	static final int SUBMIT = R.id.activity_comrelease_btn_submit;

	/** The board at this cell of the 百宝箱 grid (6 众卡车友会, 7 物流汇), opened as the app opens it. */
	static CommunityFriend board(int cell) throws Exception {
		AllActivity all = start(new Intent(RuntimeEnvironment.getApplication(), AllActivity.class));
		((GridView) all.findViewById(R.id.activity_all_gv_allgridview)).performItemClick(null, cell, 0);
		return start(shadowOf(all).getNextStartedActivity());
	}

	static Intent tapTool(CommunityFriend b, int cell) {
		((GridView) b.findViewById(R.id.activity_comfriend_gv)).performItemClick(null, cell, 0);
		return shadowOf(b).getNextStartedActivity();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Picks the row of this name in the code-table dialog that a tap on the view opens. */
	static void pickCode(Activity a, int id, String name) throws Exception {
		click(a, id);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
		ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		for (int i = 0; i < l.getCount(); i++)
			if (((GoodsTypeEntity) l.getAdapter().getItem(i)).getGoodtypename().equals(name)) l.performItemClick(null, i, 0);
	}

	/** Asks for the SMS code of this function for the phone typed in the field, and types it. */
	void smsCode(Activity a, int phoneId, int codeId, String function) throws Exception {
		String phone = text(a, phoneId), old = server.store().smsCode(phone, function);
		click(a, R.id.joincarMessCode_btn);
		waitForReplies();
		assertNotEquals(old, server.store().smsCode(phone, function));
		type(a, codeId, server.store().smsCode(phone, function));
	}

	JsonObject motorist(Member m) {
		return server.store().carFriend(m).getAsJsonObject("motorist");
	}

	static String str(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	static void agreeAndSubmit(Activity a) {
		((CheckBox) a.findViewById(R.id.agree_rb)).setChecked(true);
		click(a, SUBMIT);
	}

	/** Adds n pictures to the grid of this id: the picker is answered with new image files of the app's cache dir. */
	static void addPictures(Activity a, int gridId, int n) throws Exception {
		GridView g = (GridView) a.findViewById(gridId);
		int had = countPictures(g);
		g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g).findViewById(R.id.item_grida_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectImagseActivity.class.getName(), pick.intent.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File f = File.createTempFile("pic", ".jpg", a.getCacheDir());
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			paths.add(f.getPath());
		}
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", paths));
		waitFor(() -> countPictures(g) == had + n);
	}

	static int countPictures(GridView g) {
		int n = 0;
		for (int i = 0; i < g.getAdapter().getCount(); i++) if (!((CarPicture) g.getAdapter().getItem(i)).isAdd()) n++;
		return n;
	}

	/** Scrolls the pull view's list to its end and pulls it up further, as a finger does. */
	static void pullUp(ViewGroup pull) {
		View c = pull.getChildAt(1);
		if (c instanceof ListView) ((ListView) c).setSelection(((ListView) c).getCount() - 1);
		else c.scrollTo(0, ((ScrollView) c).getChildAt(0).getHeight());
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } })
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
	}
}
