/*
 * Loads code table 103 from api/code_table/queryBasedata and presents its entries for a single
 * choice in a list dialog titled for company type. show() starts a loading dialog and the request.
 * When the reply arrives, the loader is closed, messageContent is parsed into GoodsTypeEntity
 * items, and a list dialog backed by CarsTypeAdapter opens with the caller's item listener. The
 * parsed list stays in a field, so the caller can resolve a clicked position through getItem and
 * close the dialog with dissmiss.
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

public class LogisticsTypeDialog {
	private AbSampleDialogFragment listDialog;
	private Activity mactivity;
	private TextView title;
	private AdapterView.OnItemClickListener listener;
	private AbLoadDialogFragment diadl;
	/**
	 * Null until a reply parses, and null again after any parse failure.
	 */
	private ArrayList<GoodsTypeEntity> list;

	public LogisticsTypeDialog(Activity mactivity,
			AdapterView.OnItemClickListener listener) {
		this.mactivity = mactivity;
		this.listener = listener;
	}

	public void show() {
		diadl = AbDialogUtil.showLoadDialog(mactivity,
				R.drawable.progress_loading, "数据加载");
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/code_table/queryBasedata");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("codeTableIndexId", "103");
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// Closing the loader comes first, so no failure path leaves it on screen.
				dismissLaoding();
				list = getgoodstype(response);
				// A well-formed but empty array still opens the dialog, with no rows.
				if (list != null) {
					View dialogList = LayoutInflater.from(mactivity).inflate(
							R.layout.dialog_listview_view, null);
					ListView listview = (ListView) dialogList
							.findViewById(R.id.dialog_list);
					title = (TextView) dialogList
							.findViewById(R.id.dialogtitle_tv);
					title.setText("公司类型选择");
					CarsTypeAdapter mCarsTypeAdapter = new CarsTypeAdapter(
							mactivity, list);
					listview.setAdapter(mCarsTypeAdapter);
					listview.setOnItemClickListener(listener);
					listDialog = AbDialogUtil.showDialog(dialogList);
				} else {
					AbToastUtil.showToast(mactivity, "数据请求失败");
				}

			}

			@Override
			public void onErrorResponse(String failMsg) {
				// Network failures and parse failures end with the same toast.
				dismissLaoding();
				AbToastUtil.showToast(mactivity, "数据请求失败");
			}
		});
	}

	private void dismissLaoding() {
		if (null != diadl) {
			if (diadl.isVisible()) {
				diadl.dismiss(); // 取消等待框
			}
		}
	}

	// 公司类型的list
	public ArrayList<GoodsTypeEntity> getgoodstype(String json) {
		// Any JSONException makes the whole result null, whether it comes from bad JSON, a missing
		// messageContent array, or an item without codeTableItemName or codeTableItemCode. A
		// single bad item therefore drops every entry.
		ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
		try {
			JSONArray array = new JSONObject(json)
					.getJSONArray("messageContent");
			if (array == null) {
				list = null;
			} else {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					String goodstypename = object2.getString("codeTableItemName");
					String goodsTypecode = object2.getString("codeTableItemCode");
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

	public void dissmiss() {
		if (listDialog != null) {
			if (listDialog.isVisible()) {
				listDialog.dismiss();
			}
		}
	}

	/**
	 * Meant for the item listener: the position comes from the clicked row, and the list must
	 * already be filled by a successful reply.
	 */
	public GoodsTypeEntity getItem(int postion) {
		return list.get(postion);
	}

	/**
	 * 类型适配器
	 * 
	 */
	public class CarsTypeAdapter extends BaseAdapter {

		public List<GoodsTypeEntity> list;

		public Context context;

		public viewHolder holder = null;

		public View view = null;

		public int whichClick = -1;

		/**
		 * Selection flags, one per row, fixed in size when the adapter is built; the check image
		 * is visible only for flagged rows.
		 */
		public boolean[] isFocused;

		public class viewHolder {
			TextView tv_name;
			ImageView iv_isSelected;
		}

		public CarsTypeAdapter(Context context, List<GoodsTypeEntity> list) {
			this.context = context;
			this.list = list;
			isFocused = new boolean[list.size()];
			for (int i = 0; i < list.size(); i++) {
				isFocused[i] = false;
			}
		}

		/**
		 * 标记选中项并刷新列表
		 */
		public void changeBg(int position) {
			// Unflags the previously chosen row, or row 0 on the first call when whichClick is
			// still -1, then flags the new row and refreshes. Example: changeBg(1) then
			// changeBg(3) leaves just row 3 flagged.
			isFocused[this.whichClick == -1 ? 0 : this.whichClick] = false;
			this.whichClick = position;
			isFocused[position] = true;
			this.notifyDataSetChanged();
		}

		public int getCount() {

			return list == null || list.size() == 0 ? 0 : list.size();
		}

		public Object getItem(int position) {

			return list.get(position);
		}

		public long getItemId(int position) {

			return position;
		}

		public void isChange() {

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			view = convertView;
			// New row views are inflated only when no recycled view is supplied; the holder rides
			// in the view tag for reuse.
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
			// Reading the holder back from the tag keeps the shared field pointing at this row's
			// views.
			holder = (viewHolder) view.getTag();
			GoodsTypeEntity entity = list.get(position);
			holder.tv_name.setText(entity.getGoodtypename());
			holder.iv_isSelected
					.setVisibility((isFocused[position]) ? View.VISIBLE
							: View.GONE);
			return view;
		}
	}
}
