/*
 * Process-wide list of activities, which push and pop themselves; it can finish all of them, or
 * all but those of one class.
 */
package com.zalbenor.truck;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities of the register flow, kept from onCreate to onDestroy.
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final List<Activity> stack = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		stack.add(activity);
	}

	public void popupActivity(Activity activity) {
		stack.remove(activity);
	}

	public void popupAllActivity() {
		// Iterating a copy lets finish run while the list itself is emptied afterwards in one
		// step.
		for (Activity activity : new ArrayList<Activity>(stack)) {
			activity.finish();
		}
		stack.clear();
	}

	/**
	 * Finishes every activity whose class is not className.
	 */
	public void popupUnRelatedActivitys(String className) {
		for (Activity activity : new ArrayList<Activity>(stack)) {
			// Compares fully qualified class names, so className must be in getName() form,
			// including the package.
			if (!activity.getClass().getName().equals(className)) {
				activity.finish();
				// Removing during the loop works because the loop walks the copy.
				stack.remove(activity);
			}
		}
	}
}
