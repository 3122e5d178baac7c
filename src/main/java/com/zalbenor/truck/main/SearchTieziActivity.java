/*
 * Sets up the post-search screen by binding its list view, search label and back button, and only
 * the back button gets a handler, which closes the screen.
 */
package com.zalbenor.truck.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CummunityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchTieziActivity extends AbActivity {

	private TextView tv_search;
	private ListView lv_listview;
	private ImageButton ib_back;
	private List<CummunityEntity> listdata = new ArrayList<CummunityEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiezi);
		init();
		setListener();
	}

	private void init() {
		lv_listview = (ListView) this
				.findViewById(R.id.activity_tiezi_lv_searchlistview);
		tv_search = (TextView) this.findViewById(R.id.activity_tiezi_tv_search);
		ib_back = (ImageButton) this.findViewById(R.id.activity_tiezi_btn_back);
	}

	/**
	 * Only the back button gets a listener here.
	 */
	private void setListener() {
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SearchTieziActivity.this.finish();
			}
		});
	}
}
