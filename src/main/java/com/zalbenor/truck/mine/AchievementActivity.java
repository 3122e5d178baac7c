/*
 * Shows an achievement screen with a progress bar and label. init always resets the bar to zero.
 * The only handler, the back button, closes the screen.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

/**
 * Lint's NewApi check is suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class AchievementActivity extends AbActivity {

	private ProgressBar bar;
	private TextView tv_progress;
	private ImageButton ib_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_achievement);
		init();
		setlistener();
	}

	private void setlistener() {

		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	private void init() {
		bar = (ProgressBar) findViewById(R.id.activity_achievement_pb_progressbar);

		// The bar always starts at 0 when the screen is created.
		bar.setProgress(0);

		// The progress label is bound here, but this class sets no text on it.
		tv_progress = (TextView) findViewById(R.id.activity_achievement_tv_progress);

		ib_back = (ImageButton) findViewById(R.id.activity_achievement_btn_back);
	}

}
