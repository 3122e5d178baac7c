// Stand-in for AndBase's AbDialogUtil (com.ab), a library no registry serves.
package com.ab.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbDialogFragment;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.fragment.AbSampleDialogFragment;

/** Shows dialog fragments on the activity at once, so isVisible() holds as soon as they return. */
public class AbDialogUtil {

	private static final String TAG = "AbDialogUtil";

	public static AbLoadDialogFragment showLoadDialog(Context context, int indeterminateDrawable, String message) {
		return show(new AbLoadDialogFragment(), progressView(context, indeterminateDrawable, message));
	}

	public static AbRefreshDialogFragment showRefreshPanel(Context context, int indeterminateDrawable, String message) {
		return show(new AbRefreshDialogFragment(), progressView(context, indeterminateDrawable, message));
	}

	/** Shows the view in a dialog on the activity it was inflated for. */
	public static AbSampleDialogFragment showDialog(View view) {
		return show(new AbSampleDialogFragment(), view);
	}

	/** A message with a 确定 button; may be called from any thread. */
	public static void showAlertDialog(final Context context, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(40, 40, 40, 20);
				TextView text = new TextView(context);
				text.setText(message);
				layout.addView(text);
				Button ok = new Button(context);
				ok.setText("确定");
				layout.addView(ok);
				final AbSampleDialogFragment dialog = showDialog(layout);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismissAllowingStateLoss();
					}
				});
			}
		});
	}

	/** Dismisses every dialog shown here for the context's activity; nothing if none is showing. */
	public static void removeDialog(Context context) {
		FragmentActivity activity = activity(context);
		if (activity == null || activity.getSupportFragmentManager().isDestroyed()) {
			return;
		}
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof AbDialogFragment && fragment.isAdded()) {
				((DialogFragment) fragment).dismissAllowingStateLoss();
			}
		}
	}

	/** A row with an image and a message, built in code. */
	public static View progressView(Context context, int drawable, String message) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(30, 30, 30, 30);
		if (drawable != 0) {
			ImageView image = new ImageView(context);
			image.setImageResource(drawable);
			layout.addView(image);
		}
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(20, 0, 0, 0);
		layout.addView(text);
		return layout;
	}

	private static <T extends AbDialogFragment> T show(T dialog, View view) {
		dialog.setContentView(view);
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		activity(view.getContext()).getSupportFragmentManager().beginTransaction().add(dialog, TAG)
				.commitNowAllowingStateLoss();
		return dialog;
	}

	private static FragmentActivity activity(Context context) {
		while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof FragmentActivity ? (FragmentActivity) context : null;
	}
}
