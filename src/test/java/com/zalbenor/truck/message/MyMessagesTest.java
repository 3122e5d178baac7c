/*
 * Tests the unread-reply badge on the main screen's third tab and the messages screen behind it,
 * using replies posted through the test server. The messages screen has a named tab and an
 * anonymous tab; the anonymous tab does not show the replier's name. Each list shows unread
 * replies first and ends with a row whose control loads the read ones. Opening a reply starts the
 * topic screen and marks it read on the server, and the badge shows the new count after the main
 * screen is paused and resumed.
 */
package com.zalbenor.truck.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.NvitationActivity;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.fragment.MyNameMessFragment;
import com.zalbenor.truck.fragment.MyNimingMessFragment;
import com.zalbenor.truck.model.MsgEntity;
import com.zalbenor.truck.register.PhoneLoginAty;


import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyMessagesTest extends AppTest {

	private static TextView badge(MainActivity main) {
		// The badge is the second child of the parent that holds the all-messages control.
		return (TextView) ((ViewGroup) main.findViewById(R.id.all_messagess).getParent()).getChildAt(1);
	}

	private static View tab(MyMessActivity a, Class<? extends Fragment> c) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
		return null;
	}

	private static boolean isEnd(ListView l, int row) {
		// True for the list's end row, the one carrying the load-more control.
		return ((MyMessEntity) l.getAdapter().getItem(row)).isEnd();
	}

	private MyMessActivity open(MainActivity main) throws Exception {
		main.findViewById(R.id.all_messagess).performClick();
		return start(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void unreadFirstThenMoreLoadsReadOnesAndAnOpenedMessageIsRead() throws Exception {
		Member me = signedIn("老张"), li = member("小李");
		Topic t = server.store().addTopic(me, 2, "路况", "京港澳堵车"), anon = server.store().addTopic(me, 16, "爆料", "有人超载");
		// The update call after this first reply marks it read, so only the three replies after it
		// count as unread.
		reply(li, t, "旧回复");
		call("api/client/message/update?token=" + me.token);
		reply(li, t, "绕行吧");
		reply(li, t, "前面通了");
		reply(li, anon, "真的吗");
		ActivityController<MainActivity> c = BeansTest.meTab();
		TextView badge = badge(c.get());
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// The count is 3: the two later replies on t plus the one on anon.
		assertEquals("3", badge.getText().toString());

		MyMessActivity a = open(c.get());
		assertEquals("3", ((TextView) a.findViewById(R.id.red1)).getText().toString());
		ListView named = (ListView) tab(a, MyNameMessFragment.class).findViewById(R.id.mListView);
		ListView anonymous = (ListView) tab(a, MyNimingMessFragment.class).findViewById(R.id.mListView);
		// named holds two unread replies plus its end row; anonymous holds one reply plus its end
		// row.
		waitFor(() -> named.getCount() == 3 && anonymous.getCount() == 2);
		assertEquals("前面通了", rowText(named, 0, R.id.comment_text));
		assertEquals("小李", rowText(named, 0, R.id.name_text));
		assertNotEquals("小李", rowText(anonymous, 0, R.id.name_text));
		// Clicking the end row itself starts nothing; only its loading_more control loads more.
		named.performItemClick(null, 2, 2);
		assertNull("the end row opens nothing", shadowOf(a).getNextStartedActivity());
		named.getAdapter().getView(2, null, named).findViewById(R.id.loading_more).performClick();
		// After loading, the end row is replaced by the older read reply, so the count stays at 3
		// and row 2 is no longer the end row.
		waitFor(() -> named.getAdapter().getCount() == 3 && !isEnd(named, 2));
		assertEquals("旧回复", rowText(named, 2, R.id.comment_text));

		// Opening row 0 starts the topic screen with the topic's id under keyID and marks that
		// reply read, so the server's unread count falls from 3 to 2.
		named.performItemClick(null, 0, 0);
		Intent topic = shadowOf(a).getNextStartedActivity();
		assertEquals(NvitationActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(t.topicId, topic.getIntExtra("keyID", 0));
		waitFor(() -> call("api/client/message/check?token=" + me.token).contains("\"unread\":2"));
		a.finish();
		// The badge shows the new count only after main is paused and resumed.
		c.pause().resume();
		waitFor(() -> "2".equals(badge.getText().toString()));

		// A MsgEntity posted on the default EventBus with an unread count of 4 shows a toast
		// carrying that count.
		EventBus.getDefault().post(new MsgEntity("{\"unread\":4}"));
		assertEquals("有4条未读消息~请刷新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badgeShowsOnceSignedInFromTheMeTab() throws Exception {
		Member me = member("老周");
		reply(member("小陈"), server.store().addTopic(me, 2, "路况", "堵车"), "绕行");
		ActivityController<MainActivity> c = BeansTest.meTab();
		TextView badge = badge(c.get());
		// The member is signed out at first. Signing in on the phone login screen and then
		// resuming main brings the badge up to 1.
		c.get().findViewById(R.id.fragment_mine_btn_login).performClick();
		PhoneLoginAty login = start(shadowOf(c.get()).getNextStartedActivity());
		type(login, R.id.login_phone, me.phone);
		type(login, R.id.pass_word, "secret1");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
		c.pause().resume();
		waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
	}

	@Test
	public void noMessagesShowsTheEmptyViewAndOnlyReadOnesTheNoNewText() throws Exception {
		Member me = signedIn("小王"), li = member("小刘");
		reply(li, server.store().addTopic(me, 16, "爆料", "夜里查车"), "收到");
		// The update call with is_anonymous=1 marks the only reply read. The named tab then has
		// nothing, and the anonymous tab has only read messages.
		call("api/client/message/update?is_anonymous=1&token=" + me.token);
		MyMessActivity a = open(BeansTest.meTab().get());
		View named = tab(a, MyNameMessFragment.class), anonymous = tab(a, MyNimingMessFragment.class);
		waitFor(() -> named.findViewById(R.id.no_message).getVisibility() == View.VISIBLE
				&& anonymous.findViewById(R.id.no_message_new).getVisibility() == View.VISIBLE);
		// The named tab's empty view shows the image, but not the no-new-messages text.
		assertEquals(View.VISIBLE, named.findViewById(R.id.mess_img).getVisibility());
		assertEquals(View.GONE, named.findViewById(R.id.no_message_new).getVisibility());
		ListView l = (ListView) anonymous.findViewById(R.id.mListView);
		waitFor(() -> l.getCount() == 1);
		assertEquals("收到", rowText(l, 0, R.id.comment_text));
	}
}
