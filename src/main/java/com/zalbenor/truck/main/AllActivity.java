/*
 * Shows a grid screen whose taps each open a community screen chosen by grid position. onCreate
 * parses a JSON menu list from the launching intent, wires the views and the click listener,
 * attaches the grid adapter, and then builds the position-to-target map. The map has to be built
 * after the adapter exists, because every entry takes its title from the adapter at the same
 * position. A tap looks up its position in that map and starts the mapped activity with the
 * entry's send id and title as extras.
 */
package com.zalbenor.truck.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.adapter.AllGridAdapter;
import com.zalbenor.truck.community.CommunityCars;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.CommunityEmploy;
import com.zalbenor.truck.community.CommunityFriend;
import com.zalbenor.truck.community.CommunityGoods;
import com.zalbenor.truck.community.CommunityJobs;
import com.zalbenor.truck.community.CommunitySecondCars;
import com.zalbenor.truck.networkbee.MainMenu;
import com.zalbenor.truck.tools.ActivityTurn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class AllActivity extends AbActivity {

	private GridView all_gridview;
	AllGridAdapter allGridAdapter;
	private TextView titleText;
	private ImageButton ib_all;
	ArrayList<MainMenu> list;
	/**
	 * Grid position to target screen, title and send id; filled by setTurnMap and read on every
	 * grid tap.
	 */
	private Map<Integer, ActivityTurn> pos;
	/**
	 * Order matters here: setTurnMap reads titles through allGridAdapter, so the adapter must be
	 * created first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all);
		String data=getIntent().getStringExtra("data");
		Gson gson=new Gson();
		// The TypeToken keeps the generic element type so Gson builds MainMenu objects rather than
		// untyped maps.
		list=gson.fromJson(data, new TypeToken<ArrayList<MainMenu>>(){}.getType());
		init();
		setListener();
		allGridAdapter = new AllGridAdapter(this);
		all_gridview.setAdapter(allGridAdapter);
		setTurnMap();
	}

	/**
	 * Only the back control is handled, and it closes this screen; any other id falls through with
	 * no effect.
	 */
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();

			break;
		default:
			break;
		}
	}

	private void init() {
		all_gridview = (GridView) findViewById(R.id.activity_all_gv_allgridview);
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("百宝箱");
	}

	private void setListener() {
		all_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position; the same map entry supplies the target class, the
				// "sendId" extra and the "title" extra.
				Intent intent = new Intent(
						AllActivity.this, pos.get(arg2)
								.getActivity());
				intent.putExtra("sendId", pos.get(arg2).getSendId());
				intent.putExtra("title", pos.get(arg2).getTitle());
				startActivity(intent);
			}
		});
		
	}

	/**
	 * 设置选项跳转的activity
	 */
	public void setTurnMap() {
		// Positions 0 through 15 each get exactly one entry, and the third argument becomes the
		// "sendId" extra. Detail and friend screens get specific ids, while the goods, cars,
		// employ, jobs and second-hand-car screens get -1.
		pos = new HashMap<>();
		pos.put(3, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(3), 16));
		pos.put(1, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(1), 2));
		pos.put(2, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(2), 3));
		pos.put(4, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(4), 7));
		pos.put(5, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(5), 1));
		pos.put(13, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(13), 4));
		pos.put(15, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(15), 12));
		pos.put(14, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(14), 5));
		pos.put(6, new ActivityTurn(CommunityFriend.class,
				allGridAdapter.getTextString(6), 6));
		pos.put(7, new ActivityTurn(CommunityFriend.class,
				allGridAdapter.getTextString(7), 8));
		pos.put(8, new ActivityTurn(CommunityGoods.class,
				allGridAdapter.getTextString(8), -1));
		pos.put(9, new ActivityTurn(CommunityCars.class,
				allGridAdapter.getTextString(9), -1));
		pos.put(10, new ActivityTurn(CommunityEmploy.class,
				allGridAdapter.getTextString(10), -1));
		pos.put(11, new ActivityTurn(CommunityJobs.class,
				allGridAdapter.getTextString(11), -1));
		pos.put(12, new ActivityTurn(CommunitySecondCars.class,
				allGridAdapter.getTextString(12), -1));
		pos.put(0, new ActivityTurn(CommunityDetaily.class,
				allGridAdapter.getTextString(0), 6817));
	}

}
