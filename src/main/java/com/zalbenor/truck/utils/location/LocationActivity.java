/*
 * Shows the list of strings passed in the "location" intent extra and returns the tapped index to
 * the calling activity. Tapping any row except the last sets RESULT_OK with the index in
 * "lcationIndex". Tapping the last row just finishes, which leaves the result canceled.
 */
package com.zalbenor.truck.utils.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.selectimage.utils.CommonAdapter;
import com.zalbenor.truck.selectimage.utils.ViewHolder;

import java.util.ArrayList;

public class LocationActivity extends AbActivity{
	private ListView listview;
	private ArrayList<String> listData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.dialog_listview_view);
		listview = (ListView) findViewById(R.id.dialog_list);
		// Fixes the list height at 500 pixels while its width wraps the content.
		LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 500);
		listview.setLayoutParams(pars);
		findViewById(R.id.dialogtitle_tv).setVisibility(View.GONE);
		listData = getIntent().getStringArrayListExtra("location");
		setselect();
	}

	private void setselect() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: with four entries, rows 0 to 2 return their index and row 3 closes
				// without a result.
				if(position<listData.size()-1){
					Intent intent = new Intent();
					intent.putExtra("lcationIndex", position);
					setResult(RESULT_OK,intent);
				}
				finish();

			}
		});
		CommonAdapter<String> AD = new CommonAdapter<String>(this,listData,R.layout.list_text_item) {
			
			@Override
			public void convert(ViewHolder helper, String item) {
				helper.setText(R.id.text_item,item);
				
			}
		};
		listview.setAdapter(AD);
	}
}
