package com.zalbenor.truck.subscription;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

/**
 * 我的订阅 (Me tab menu row 2). No server call lists subscriptions, so it shows the empty notice.
 */
public class SubscriptionActivity extends AbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcription_activity);
		findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
