/*
 * Builds a confirm dialog whose title, message, button texts, listeners and visibilities are
 * stored by setters and applied once in init(), which onCreate calls. The setters must therefore
 * be called before the dialog is first shown, because changes made later are not copied to the
 * views. The message text and the "miss" row with its checkbox share one visibility value, which
 * starts as GONE. The checkbox state is read back through isMissVersion.
 */
package com.zalbenor.truck.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbenor.truck.R;

public class CustomDialog extends Dialog {

	private Context context;

	private Button buCancle;
	private Button buSubmit;
	private TextView titile;
	private String titilText;
	private TextView dialogText;
	private String MyContext = "";
	private View.OnClickListener mCancleListener;
	private View.OnClickListener mSubmitListener;
	private String CancleText;
	private String busubmitText;
	private View missly;
	/**
	 * Applied to both dialogText and missly, so setvi shows or hides the message and the checkbox
	 * row together.
	 */
	private int viView = View.GONE;
	private CheckBox ckB;
	/**
	 * Starts at 0, which equals View.VISIBLE, so the cancel button shows unless setNOLElft was
	 * called.
	 */
	private int view;

	public CustomDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit_submit);
		init();

	}

	private void init() {
		titile = (TextView) findViewById(R.id.dialog_exit_submit_tv_prompt);
		dialogText = (TextView) findViewById(R.id.dialog_text);
		buCancle = (Button) findViewById(R.id.dialog_exit_submit_btn_cancle);
		missly = findViewById(R.id.miss_version);
		ckB = (CheckBox) findViewById(R.id.checkbx);
		buSubmit = (Button) findViewById(R.id.dialog_exit_submit_btn_submit);
		dialogText.setVisibility(viView);
		missly.setVisibility(viView);
		titile.setText(titilText);
		// Turns each literal "</br>" into a line break, so "a</br>b" shows as two lines.
		String str = MyContext.replaceAll("</br>", "\n");
		dialogText.setText(str);
		buCancle.setText(CancleText);
		buCancle.setVisibility(view);
		buCancle.setOnClickListener(mCancleListener);
		buSubmit.setText(busubmitText);
		buSubmit.setOnClickListener(mSubmitListener);
		// Clicking anywhere on the row flips the checkbox, not only a tap on the box itself.
		missly.setOnClickListener(missListener);

	}

	View.OnClickListener missListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ckB.setChecked(!ckB.isChecked());
		}
	};

	/**
	 * Takes a String, so it overloads Dialog.setTitle(CharSequence); it only stores the text,
	 * which init later puts into the custom title view.
	 */
	public void setTitle(String title) {
		titilText = title;
	}

	/**
	 * Sets the message body text, not an Android Context.
	 */
	public void setContext(String context) {
		this.MyContext = context;
	}

	public void setCancleListener(String cancle,
			View.OnClickListener cancleListener) {

		CancleText = cancle;
		this.mCancleListener = cancleListener;
	}

	public void setSubmitListener(String submit,
			View.OnClickListener submitListener) {
		busubmitText = submit;
		this.mSubmitListener = submitListener;
	}

	public void setNOLElft() {
		view = View.GONE;
	}

	private int layoutRes;

	public void setvi(int vi) {
		viView = vi;
	}

	/**
	 * ckB is assigned in init, so this may only be called after the dialog has been created.
	 */
	public boolean isMissVersion() {
		return ckB.isChecked();
	}

}
