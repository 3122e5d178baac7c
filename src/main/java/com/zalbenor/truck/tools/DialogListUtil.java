/*
 * Shows a single-choice list dialog with allLabel as the first row. Tapping a row writes its text
 * and index into the TextView and closes the dialog.
 */
package com.zalbenor.truck.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择框: 首行为 allLabel (全部), 选中后写入 textView 的文字, 其 tag 存下标 (Integer, 全部为 -1).
 */
public class DialogListUtil {

	public static void getDialogList(Activity activity, List<String> lists,
			final TextView textView, final String allLabel) {
		final List<String> items = new ArrayList<String>();
		// allLabel takes position 0, which shifts every entry of lists down by one.
		items.add(allLabel);
		items.addAll(lists);
		View dialogList = LayoutInflater.from(activity).inflate(
				R.layout.dialog_listview_view, null);
		ListView listview = (ListView) dialogList.findViewById(R.id.dialog_list);
		((TextView) dialogList.findViewById(R.id.dialogtitle_tv)).setText("请选择");
		listview.setAdapter(new ArrayAdapter<String>(activity,
				R.layout.list_text_item, R.id.text_item, items));
		// The shown dialog is kept so that the click listener can dismiss it.
		final AbSampleDialogFragment dialog = AbDialogUtil.showDialog(dialogList);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				textView.setText(items.get(position));
				// The tag is the index into lists. For example, with lists ["A","B"], tapping "B"
				// (position 2) stores tag 1, and tapping allLabel stores -1.
				textView.setTag(position - 1);
				dialog.dismiss();
			}
		});
	}

}
