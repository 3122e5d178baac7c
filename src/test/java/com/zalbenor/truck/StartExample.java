package com.zalbenor.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The app's start (README): the stand-in server, then the launcher's screen; after the 3 s splash it
 * follows each screen that is started and prints what shows. The guide is left by its "跳过".
 */
@Config(qualifiers = "h640dp")
public class StartExample extends AppTest {

	@Test
	public void start() throws Exception {
		// One member's topic, for the home tab's hot list.
		server.store().addTopic(member("老王"), 2, "国道307施工", "前方绕行");
		Activity screen = start(launcherIntent());
		for (int i = 0; i < 5 && screen != null; i++) {
			// Lets the stand-in server answer and the screen lay out what came.
			for (int t = 0; t < 25; t++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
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
		// Only what is on the screen: not the tabs' pages beside the current one.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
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
