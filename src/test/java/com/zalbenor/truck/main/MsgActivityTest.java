/*
 * Checks the message list screen against messages kept in shared preferences. A comma-joined
 * string under one key becomes list rows shown in reverse order. The clear control empties both
 * the list and the stored string, and shows a different toast when there is nothing left to clear.
 * The back control finishes the screen.
 */
package com.zalbenor.truck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MsgActivityTest extends AppTest {

	@Test
	public void keptMessagesShowNewestFirstAndClearEmptiesThem() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences kept = app.getSharedPreferences("msgdata", Context.MODE_PRIVATE);
		// Three entries joined by commas; commit writes them synchronously, so the value is in
		// place before the activity starts and reads it.
		kept.edit().putString("msg", "第一条,第二条,第三条").commit();
		Intent i = new Intent().setClassName(app, MsgActivity.class.getName());
		// resolveActivity returns null for an activity the manifest does not declare, so this
		// fails with a clear message before start is tried.
		assertNotNull("declared", app.getPackageManager().resolveActivity(i, 0));
		MsgActivity a = start(i);
		ListView l = (ListView) a.findViewById(R.id.activity_msg_listview);
		assertEquals(3, l.getAdapter().getCount());
		// Row 0 shows the last stored entry and item 2 is the first one, so the stored order is
		// reversed on screen.
		assertEquals("第三条", ((TextView) l.getAdapter().getView(0, null, l)
				.findViewById(R.id.activity_msg_item_tv_msgcontent)).getText().toString());
		assertEquals("第一条", l.getAdapter().getItem(2));

		a.findViewById(R.id.activity_msg_tv_clear).performClick();
		assertEquals("清空完成", ShadowToast.getTextOfLatestToast());
		assertEquals(0, l.getAdapter().getCount());
		assertEquals("", kept.getString("msg", ""));
		// A second clear, with the list and the stored string already empty, gives the other toast
		// instead.
		a.findViewById(R.id.activity_msg_tv_clear).performClick();
		assertEquals("没有可清空的数据", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.activity_msg_btn_back).performClick();
		assertTrue(a.isFinishing());
	}
}
