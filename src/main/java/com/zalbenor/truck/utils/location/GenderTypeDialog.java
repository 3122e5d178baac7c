/*
 * Fetches code table 100 from the server, drops its first entry and shows the rest in a selectable
 * list dialog titled for gender. show() opens a loading dialog and sends a GET to
 * api/code_table/queryBasedata. The callback parses the messageContent array into GoodsTypeEntity
 * items and removes index 0 from that same list. It then shows the list through CarsTypeAdapter
 * with the caller's click listener. getItem(position) and dissmiss() only work after a successful
 * response, since list and listDialog are set in that callback.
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

public class GenderTypeDialog {
	/**
	 * Loading dialog for the request, closed by dismissLaoding in both callbacks.
	 */
	private AbLoadDialogFragment diadl;
	private AbSampleDialogFragment listDialog;
	private Activity mactivity;
	private TextView title;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Holds the items after the first one has been removed, so a ListView position indexes it
	 * without offset.
	 */
	private ArrayList<GoodsTypeEntity> list;

	/**
	 * 构造
	 * 
	 * @param activity
	 */
	public GenderTypeDialog(Activity activity,
			AdapterView.OnItemClickListener listener) {
		this.mactivity = activity;
		this.listener = listener;

	}

	/**
	 * 显示
	 */
	public void show() {
		diadl = AbDialogUtil.showLoadDialog(mactivity,
				R.drawable.progress_loading, "数据加载");
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/code_table/queryBasedata");
		HashMap<String, String> map = new HashMap<String, String>();
		// Selects which code table the server returns.
		map.put("codeTableIndexId", "100");
		res.setParams(map);
		// Asynchronous: show() returns before list is set.
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			@Override
			public void onResponse(String response) {
				// Closed before either branch, so the loader never lingers over the result.
				dismissLaoding();

				list = getgoodstype(response);
				// The isEmpty check is needed before remove(0), which would throw on an empty
				// list; an empty or unparsable response shows the failure toast instead.
				if (list != null && !list.isEmpty()) {
					// 显示选择列表对话框
					View dialogList = LayoutInflater.from(mactivity).inflate(
							R.layout.dialog_listview_view, null);

					ListView listview = (ListView) dialogList
							.findViewById(R.id.dialog_list);

					title = (TextView) dialogList
							.findViewById(R.id.dialogtitle_tv);

					title.setText("性别选择");
					// 不显示第一项
					list.remove(0);
					CarsTypeAdapter mCarsTypeAdapter = new CarsTypeAdapter(
							mactivity, list);
					listview.setAdapter(mCarsTypeAdapter);
					listview.setOnItemClickListener(listener);
					// Handle kept for dissmiss().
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

	/**
	 * 关闭对话框
	 */
	private void dismissLaoding() {
		// The visibility check makes a repeat call do nothing.
		if (diadl != null && diadl.isVisible()) {
			diadl.dismiss();
		}
	}

	/**
	 * 解析代码表数据为类型列表
	 */
	public ArrayList<GoodsTypeEntity> getgoodstype(String result) {
		// On a JSONException null is returned, so a malformed response shows the failure
		// toast instead of the dialog.
		ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
		JSONObject root;
		try {
			root = new JSONObject(result);
			JSONArray array = root.getJSONArray("messageContent");
			if (array == null) {
				list = null;
				return list;
			}
			JSONObject object;
			// Server order is kept, so array index i becomes list index i before the removal; a
			// missing key throws and discards the whole list.
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				String goodstypename = object.getString("codeTableItemName");
				String goodsTypecode = object.getString("codeTableItemCode");
				GoodsTypeEntity entity = new GoodsTypeEntity(goodstypename,
						goodsTypecode);
				list.add(entity);
			}
		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
			list = null;
		}
		return list;
	}

	/**
	 * Does nothing before a list dialog exists or once it is hidden.
	 */
	public void dissmiss() {
		if (listDialog != null && listDialog.isVisible()) {
			listDialog.dismiss();
		}
	}

	/**
	 * Returns the entry at the clicked position from the already-shortened list.
	 */
	public GoodsTypeEntity getItem(int postion) {
		return list.get(postion);
	}

	/**
	 * Draws each entity's name and shows a tick image only for the row flagged in isFocused.
	 */
	public class CarsTypeAdapter extends BaseAdapter {
		public Context context;
		public List<GoodsTypeEntity> list;
		/**
		 * -1 means nothing has been chosen yet.
		 */
		public int whichClick = -1; // 标记是哪一项被点击了
		public boolean[] isFocused;// 布尔数组
		public viewHolder holder = null;
		public View view = null;

		public CarsTypeAdapter(Context context, List<GoodsTypeEntity> list) {
			this.context = context;
			this.list = list;
			// Sized from the list after the removal, matching the row count the ListView asks for.
			isFocused = new boolean[list.size()];
			for (int i = 0; i < list.size(); i++)
				isFocused[i] = false;
		}

		public void isChange() {

		}

		/**
		 * Clears the previous flag, or index 0 when none was set, then sets the new one and
		 * redraws; e.g. changeBg(1) after changeBg(0) leaves only index 1 true.
		 */
		public void changeBg(int position) {

			isFocused[whichClick == -1 ? 0 : whichClick] = false;
			whichClick = position;
			isFocused[whichClick] = true;

			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			// Returns 0 for a null list, so no rows are drawn.
			return (list == null || list.size() == 0) ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views reuse the holder stored in their tag; only new views are inflated and
			// tagged.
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
			holder = (viewHolder) view.getTag();
			GoodsTypeEntity entity = list.get(position);
			holder.tv_name.setText(entity.getGoodtypename());
			// Unselected rows use GONE, so the image takes no space.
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
