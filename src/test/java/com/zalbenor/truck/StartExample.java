package com.zalbenor.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

/**
 * The app's start (README): the stand-in server, then the launcher's screen; after the 3 s splash it
 * follows each screen that is started and prints what shows. The guide is left by its "跳过".
 */
public class StartExample extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = start(launcherIntent());
		for (int i = 0; i < 5 && screen != null; i++) {
			System.out.println("== " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView(), "  ");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			View skip = screen.findViewById(R.id.jumpover);
			if (skip != null && skip.isShown()) {
				System.out.println("  (taps 跳过)");
				skip.performClick();
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			screen = next == null || next.getComponent() == null ? null : start(next);
		}
	}

	private static void print(View v, String indent) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			System.out.println(indent + "ImageView (picture shown)");
		} else if (v.getId() != View.NO_ID && !(v instanceof ViewGroup)) {
			System.out.println(indent + v.getClass().getSimpleName());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
		}
	}
}
