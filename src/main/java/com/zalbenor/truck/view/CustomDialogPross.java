/*
 * Shows a dialog with a progress bar and a clickable text that runs a caller-supplied listener.
 * The listener is attached once in init during onCreate, so setcanl must be called before the
 * dialog is first shown. Progress updates go through setPross.
 */
package com.zalbenor.truck.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbenor.truck.R;

public class CustomDialogPross extends Dialog {

	private Context context;

	private TextView buCancle;
	private TextView titile;

	private String titilText;
	private ProgressBar mProgressBar;
	private String MyContext;
	private View.OnClickListener canlListener;

	public CustomDialogPross(Context context) {
		super(context);
		this.context = context;
	}

	public CustomDialogPross(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prosse_submit);
		init();

	}

	private void init() {
		titile = (TextView) findViewById(R.id.dialog_exit_submit_tv_prompt);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		buCancle = (TextView) findViewById(R.id.dialog_diss);
		buCancle.setOnClickListener(canlListener);

	}

	/**
	 * The progress bar exists only after onCreate, so values sent earlier are dropped and not
	 * replayed.
	 */
	public void setPross(int curent) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(curent);
		}

	}

	public void setcanl(View.OnClickListener canlListener) {
		this.canlListener = canlListener;
	}

	private int layoutRes;

}
