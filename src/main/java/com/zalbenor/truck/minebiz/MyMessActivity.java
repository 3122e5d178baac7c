package com.zalbenor.truck.minebiz;

import android.os.Bundle;

import com.ab.activity.AbActivity;

/**
 * Sets no content view of its own.
 */
public class MyMessActivity extends AbActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
