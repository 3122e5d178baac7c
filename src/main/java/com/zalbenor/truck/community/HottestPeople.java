/*
 * Screen listing popular members passed in by the caller. The title and the member list both come
 * from intent extras, and the list is shown as given through HotPeopleAdapter. Tapping a row opens
 * MyTopicActivity with that member's id. initView must run before setAdapter and setListener,
 * because both use the list view it finds.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.HotPeopleAdapter;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.minebiz.MyTopicActivity;
import com.zalbenor.truck.model.HotPeopleEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HottestPeople extends AbActivity{
    private TextView titleText;
    private String titleStr;
    private MyListview mListView;
    private HotPeopleAdapter adapter;
    private Gson gson;
    private ArrayList<HotPeopleEntity> hots;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_hottest_people);
        Intent intent=getIntent();
        titleStr=intent.getStringExtra("title");
        gson=new Gson();
        // Unchecked cast of the serialized list; the same list backs the adapter and the click
        // lookup, so row positions match its indexes.
        hots=(ArrayList<HotPeopleEntity>)intent.getSerializableExtra("hotList");
        initView();
        setAdapter();
        setListener();
    }

    /**
     * Only the back button id closes the screen; other ids are ignored.
     */
    public void commandClick(View view){
        switch (view.getId()) {
            case R.id.command_back:
                finish();
                break;
        }
    }
    private void setListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(HottestPeople.this, MyTopicActivity.class);
                // Row position indexes hots directly, so the tapped row's member id is passed
                // under the key memberId.
                intent.putExtra("memberId",hots.get(position).getMEMBER_ID());
                startActivity(intent);
            }
        });
    }
    public void setAdapter() {
        adapter = new HotPeopleAdapter(this, hots);
        mListView.setAdapter(adapter);
    }
    private void initView(){
        titleText=(TextView)findViewById(R.id.command_title);
        titleText.setText(titleStr);
        mListView=(MyListview)findViewById(R.id.mListView);
    }
}
