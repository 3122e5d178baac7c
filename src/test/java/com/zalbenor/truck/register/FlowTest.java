package com.zalbenor.truck.register;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Screens started as the app starts them, destroyed after each test (they listen on EventBus); the register dialogs. */
abstract class FlowTest extends AppTest {
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@After
	public void closeScreens() {
		for (ActivityController<?> c : screens) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T go(Intent intent) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		screens.add(c);
		return c.setup().get();
	}

	/** The screen that this one started last. */
	<T extends Activity> T next(Activity from) throws Exception {
		return go(shadowOf(from).getNextStartedActivity());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The title of the register dialog showing, or null. */
	static String said() {
		Dialog d = dialog();
		return d instanceof RegisterDialog && d.isShowing() ? ((TextView) d.findViewById(R.id.tv_dlg_title)).getText().toString() : null;
	}

	void waitSaid(String title) throws Exception {
		waitFor(() -> title.equals(said()));
	}

	static void right() {
		dialog().findViewById(R.id.btu_dlg_right).performClick();
	}
}
