/*
 * Opens the search-all screen and checks that it lists eight rows with the community entry first.
 * Only a click on row 0 starts the topic search screen; row 1 starts nothing. The back controls on
 * both screens finish them.
 */
package com.zalbenor.truck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends AppTest {

	@Test
	public void searchListsEightKindsAndOnlyTheCommunityRowOpensTopicSearch() throws Exception {
		SearchallActivity a = start(new Intent(RuntimeEnvironment.getApplication(), SearchallActivity.class));
		ListView l = (ListView) a.findViewById(R.id.activity_searchall_lv_searchlistview);
		assertEquals(8, l.getAdapter().getCount());
		TextView title = (TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.cummunity_item_tv_title);
		assertEquals("社区", title.getText().toString());
		shadowOf(l).performItemClick(1);
		// getNextStartedActivity removes the intent it returns, so the intent read after clicking
		// row 0 can only be one that row 0 started.
		assertNull(shadowOf(a).getNextStartedActivity());
		shadowOf(l).performItemClick(0);
		SearchTieziActivity t = start(shadowOf(a).getNextStartedActivity());
		t.findViewById(R.id.activity_tiezi_btn_back).performClick();
		assertTrue(t.isFinishing());
		a.findViewById(R.id.activity_searchall_btn_back).performClick();
		assertTrue(a.isFinishing());
	}
}
