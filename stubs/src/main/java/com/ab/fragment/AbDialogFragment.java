// Stand-in for AndBase's AbDialogFragment (com.ab), a library no registry serves.
package com.ab.fragment;

import java.lang.reflect.Method;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A dialog showing a view made in code; its dismiss listener hears every dismissal. */
public class AbDialogFragment extends DialogFragment {

	private View contentView;
	private DialogInterface.OnDismissListener onDismissListener;

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Lays the new window out now rather than at the next frame, so isVisible() holds as soon
		// as the dialog is shown; where the platform refuses, the next frame does it.
		try {
			Object root = getDialog().getWindow().getDecorView().getParent();
			Method traversal = root.getClass().getDeclaredMethod("doTraversal");
			traversal.setAccessible(true);
			traversal.invoke(root);
		} catch (ReflectiveOperationException e) {
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (onDismissListener != null) {
			onDismissListener.onDismiss(dialog);
		}
	}
}
