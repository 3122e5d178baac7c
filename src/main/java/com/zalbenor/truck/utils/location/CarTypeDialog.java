/*
 * Fetches vehicle types from the server's code table and lets the user pick one from a list
 * dialog. show() puts up a loading dialog and sends a GET to api/code_table/queryBasedata with
 * codeTableIndexId 76. The response callback closes the loader, parses "messageContent" into
 * GoodsTypeEntity items and shows them through CarsTypeAdapter, passing item clicks to the
 * caller's listener. A parse failure or network error shows a toast instead. getItem reads the
 * stored list, so it is only usable after a successful response; dissmiss closes the list dialog.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeDialog {
	private Activity mactivity;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Kept so that either callback can close the loading dialog.
	 */
	private AbLoadDialogFragment diadl;
	private ArrayList<GoodsTypeEntity> list;
	private TextView title;
	private AbSampleDialogFragment listDialog;
	public CarTypeDialog(Activity mactivity, AdapterView.OnItemClickListener listener) {
		this.mactivity = mactivity;
		this.listener = listener;
	}

	public void show() {
		diadl = AbDialogUtil.showLoadDialog(mactivity,
				R.drawable.progress_loading, "数据加载");
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/code_table/queryBasedata");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("codeTableIndexId", "76");
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// The loader is closed first, so it goes away on both the success and the
				// parse-failure outcomes.
				dismissLaoding();
				list = getgoodstype(response);
				int heightPixels = AbAppUtil.getDisplayMetrics(mactivity).heightPixels;
				// A null list means parsing failed. An empty array still gives an empty list and
				// opens an empty dialog.
				if (list != null) {
					View dialogList = LayoutInflater.from(mactivity).inflate(
							R.layout.dialog_listview_view, null);
					ListView listview = (ListView) dialogList
							.findViewById(R.id.dialog_list);
					title = (TextView) dialogList.findViewById(R.id.dialogtitle_tv);
					title.setText("车辆类型选择");
					CarsTypeAdapter mCarsTypeAdapter = new CarsTypeAdapter(
							mactivity, list);
					listview.setAdapter(mCarsTypeAdapter);
					// The caller receives raw list positions and can map them back to entries
					// through getItem.
					listview.setOnItemClickListener(listener);
					listDialog = AbDialogUtil.showDialog(dialogList);
				} else {
					AbToastUtil.showToast(mactivity, "数据请求失败");
				}

			}

			@Override
			public void onErrorResponse(String failMsg) {
				dismissLaoding();
				AbToastUtil.showToast(mactivity, "数据请求失败");
			}
		});
	}

	private void dismissLaoding() {
		if (diadl != null && diadl.isVisible()) {
			diadl.dismiss();
		}
	}

	/**
	 * Builds one entity per element from codeTableItemName and codeTableItemCode. Any
	 * JSONException, such as malformed JSON, a missing "messageContent" or one element missing a
	 * field, discards the whole list and returns null.
	 */
	public ArrayList<GoodsTypeEntity> getgoodstype(String json) {
		ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
		try {
			JSONObject as = new JSONObject(json);
			JSONArray array = as.getJSONArray("messageContent");
			if (array == null) {
				list = null;
			} else {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					String goodstypename = object2
							.getString("codeTableItemName");
					String goodsTypecode = object2
							.getString("codeTableItemCode");
					GoodsTypeEntity entity = new GoodsTypeEntity(goodstypename,
							goodsTypecode);
					list.add(entity);
				}
			}

		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
			list = null;
		}
		return list;
	}
	
	public void dissmiss(){
		if (listDialog != null && listDialog.isVisible()) {
			listDialog.dismiss();
		}
	}

	/**
	 * Throws if called before a successful response or after a failed parse, since the list is
	 * then unset or null.
	 */
	public GoodsTypeEntity getItem(int postion) {
		return list.get(postion);
	}

	/**
	 * 数据适配器
	 */
	public class CarsTypeAdapter extends BaseAdapter {
		/** 上下文 */
		public Context context;
		/** 数据集合 */
		public List<GoodsTypeEntity> list;
		public viewHolder holder = null;
		/** 视图 */
		public View view = null;
		/** 判断是否有点击事件 */
		public int whichClick = -1;

		public boolean[] isFocused;

		/**
		 * Moves the single selection mark. Example: whichClick 2 and position 5 clear
		 * isFocused[2], set isFocused[5] and redraw. With no previous selection (-1), index 0 is
		 * cleared instead.
		 */
		public void changeBg(int position) {
			isFocused[whichClick == -1 ? 0 : whichClick] = false;
			whichClick = position;
			isFocused[position] = true;// 执行到这里时，你的position是点击item 的position
			this.notifyDataSetChanged();
		}

		public CarsTypeAdapter(Context context2, List<GoodsTypeEntity> list) {
			this.context = context2;
			this.list = list;
			// One flag per item, sized once from the list at construction, with all flags starting
			// unselected.
			isFocused = new boolean[list.size()];
			for (int i = 0; i < list.size(); i++)
				isFocused[i] = false;
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero rows.
			return this.list == null || this.list.size() == 0 ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void isChange() {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			view = convertView;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.activity_goods_type, null);
				holder = new viewHolder();
				holder.tv_name = (TextView) view
						.findViewById(R.id.activity_goods_type_tv_countyname);
				holder.iv_isSelected = (ImageView) view
						.findViewById(R.id.activity_goods_type_iv_right);
				view.setTag(holder);
			}
			// The holder is read back from the tag for both new and recycled views, so it always
			// matches this row's views.
			holder = (viewHolder) view.getTag();
			GoodsTypeEntity entity = list.get(position);
			holder.tv_name.setText(entity.getGoodtypename());
			// The tick image shows only on the row whose flag changeBg set.
			holder.iv_isSelected
					.setVisibility(isFocused[position] ? View.VISIBLE
							: View.GONE);

			return view;
		}

		public class viewHolder {
			TextView tv_name;
			ImageView iv_isSelected;
		}
	}

}
