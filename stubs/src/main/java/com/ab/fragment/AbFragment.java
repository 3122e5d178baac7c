// Stand-in for AndBase's AbFragment (com.ab), a library no registry serves.
package com.ab.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ab.util.AbDialogUtil;

/** Shows a loading view over the content until showContentView(); onLoad runs once per view. */
public abstract class AbFragment extends Fragment {

	public interface AbFragmentOnLoadListener {
		void onLoad();
	}

	private int loadDrawable;
	private String loadMessage;
	private AbFragmentOnLoadListener abFragmentOnLoadListener;
	private View loadView;
	private View contentView;

	public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/** Hook for setting the loading and refresh images and texts. */
	public void setResource() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setResource();
		FrameLayout root = new FrameLayout(getActivity());
		contentView = onCreateContentView(inflater, container, savedInstanceState);
		contentView.setVisibility(View.INVISIBLE);
		root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadView = AbDialogUtil.progressView(getActivity(), loadDrawable, loadMessage);
		root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		if (abFragmentOnLoadListener != null) {
			abFragmentOnLoadListener.onLoad();
		}
		return root;
	}

	public void showContentView() {
		loadView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener abFragmentOnLoadListener) {
		this.abFragmentOnLoadListener = abFragmentOnLoadListener;
	}

	public void setLoadDrawable(int loadDrawable) {
		this.loadDrawable = loadDrawable;
	}

	public void setLoadMessage(String loadMessage) {
		this.loadMessage = loadMessage;
	}

	/** The refresh (retry) view is never asked for, so its image and text go unused. */
	public void setRefreshDrawable(int refreshDrawable) {
	}

	public void setRefreshMessage(String refreshMessage) {
	}
}
