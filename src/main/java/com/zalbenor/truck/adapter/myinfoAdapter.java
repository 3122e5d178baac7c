package com.zalbenor.truck.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalbenor.truck.R;

/**
 * 资料项列表 (每行一个名称)
 */
public class myinfoAdapter extends ArrayAdapter<String> {

	public myinfoAdapter(Context context, String[] names) {
		super(context, R.layout.list_text_item, R.id.text_item, names);
	}

}
