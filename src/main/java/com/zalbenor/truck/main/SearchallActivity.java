/*
 * Shows a fixed menu of eight search categories in a list and routes taps from it. onCreate binds
 * the views, attaches the listeners, then builds the rows and sets the adapter. Only the first row
 * opens another screen, SearchTieziActivity; taps on the other rows do nothing. The back button
 * closes the activity.
 */
package com.zalbenor.truck.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.adapter.SearchallAdapter;
import com.zalbenor.truck.model.CummunityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索
 */
public class SearchallActivity extends AbActivity
{
    /**
     * Backing list for the adapter. It is filled once, in setdata, and not changed afterwards.
     */
    private List<CummunityEntity> listdata = new ArrayList<CummunityEntity>();
    private ListView lv_listview;
    private ImageButton ib_back;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchall);
        // init must run before setListener and setdata, because both use lv_listview, and
        // setListener also uses ib_back; with the order swapped those fields are still null.
        init();
        setListener();
        setdata();
        
    }
    
    /**
     * Builds eight hard-coded entries with fixed title, subtitle, number and icon values, none
     * loaded from anywhere. Their order is the list order, so the click handler's position 0 is
     * the first entry added here, "社区".
     */
    private void setdata()
    {
        CummunityEntity cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "社区";
        cummunityEntity.deputy = "获取更多社区信息";
        cummunityEntity.number = "1000";
        cummunityEntity.imgId = R.drawable.img_zhtl;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "货源";
        cummunityEntity.deputy = "获取更多货源信息";
        cummunityEntity.number = "5435";
        cummunityEntity.imgId = R.drawable.img_hy;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "车源";
        cummunityEntity.deputy = "获取更多车源信息";
        cummunityEntity.number = "6546";
        cummunityEntity.imgId = R.drawable.img_cy;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "物流";
        cummunityEntity.deputy = "获取更多物流信息";
        cummunityEntity.number = "5345";
        cummunityEntity.imgId = R.drawable.img_wl;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "二手车";
        cummunityEntity.deputy = "获取更多二手车信息";
        cummunityEntity.number = "7453";
        cummunityEntity.imgId = R.drawable.img_esc;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "车型";
        cummunityEntity.deputy = "获取更多车型信息";
        cummunityEntity.number = "8453";
        cummunityEntity.imgId = R.drawable.img_cx;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "招聘";
        cummunityEntity.deputy = "获取更多招聘信息";
        cummunityEntity.number = "1000";
        cummunityEntity.imgId = R.drawable.img_zp;
        listdata.add(cummunityEntity);
        
        cummunityEntity = new CummunityEntity();
        cummunityEntity.title = "求职";
        cummunityEntity.deputy = "获取更多求职信息";
        cummunityEntity.number = "1210";
        cummunityEntity.imgId = R.drawable.img_qz;
        listdata.add(cummunityEntity);
        // The adapter is created only after all eight rows are in listdata, so no
        // notifyDataSetChanged call is needed.
        SearchallAdapter adapter = new SearchallAdapter(this, listdata);
        lv_listview.setAdapter(adapter);
    }
    
    private void init()
    {
        lv_listview = (ListView)findViewById(R.id.activity_searchall_lv_searchlistview);
        ib_back = (ImageButton)findViewById(R.id.activity_searchall_btn_back);
    }
    
    private void setListener()
    {
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // arg2 is the tapped row's position, which is also the index in listdata. Position
                // 0 starts SearchTieziActivity, and positions 1 to 7 fall through to default with
                // no effect.
                switch (arg2)
                {
                    case 0:
                    {
                        // 获取更多社区信息
                        Intent intent = new Intent(SearchallActivity.this, SearchTieziActivity.class);
                        startActivity(intent);
                    } break;
                    
                    default:
                        break;
                }
            }
        });
        ib_back.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                // Ends this activity, returning to whatever screen started it.
                finish();
            }
        });
    }
}
