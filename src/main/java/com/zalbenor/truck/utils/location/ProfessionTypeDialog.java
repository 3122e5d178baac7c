/*
 * Loads a server code table and lets the user choose one entry from a list dialog. show() displays
 * a loading dialog, then sends a GET with codeTableIndexId 104. On a reply, the loading dialog is
 * closed and getgoodstype fills the shared list field. That list feeds a CarsTypeAdapter inside a
 * ListView shown by AbDialogUtil. A parse failure or a network error gives a toast instead. The
 * constructor's listener receives taps and may call getItem for the picked entry and dissmiss to
 * close the list.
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

/**
 * Description :职业选择对话框 <br/> 
 *
 */
public class ProfessionTypeDialog {
	private Activity mactivity;
	/**
	 * Progress dialog shown while the request runs; both callbacks close it through
	 * dismissLaoding.
	 */
	private AbLoadDialogFragment diadl;
	/**
	 * Assigned only after a successful parse; dissmiss checks it for null.
	 */
	private AbSampleDialogFragment listDialog;
	private TextView title;
	/**
	 * Entries of the latest reply, read by the adapter and by getItem; null after a failed parse.
	 */
	private ArrayList<GoodsTypeEntity> list;
	/**
	 * Caller's click handler, attached to the ListView unchanged.
	 */
	private AdapterView.OnItemClickListener listener;

	/**
	 * 构造职业选择对话框
	 * @param mactivity
	 * @param onItemClickListener
	 */
	public ProfessionTypeDialog(Activity mactivity,AdapterView.OnItemClickListener onItemClickListener) {
		this.mactivity = mactivity;
		this.listener= onItemClickListener;
	}
	public void show(){
		// Opened before the request goes out so progress stays visible until a callback closes it.
		diadl = AbDialogUtil.showLoadDialog(mactivity, R.drawable.progress_loading, "数据加载");
		ResponseWrapper res= new ResponseWrapper();
		res.setAction("api/code_table/queryBasedata");
		HashMap<String, String> map =new HashMap<String, String>();
		// Selects the code table to fetch; PostTypeDialog sends 101 instead.
		map.put("codeTableIndexId", "104");
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				// Dismissed before anything else so neither the list nor the toast appears under
				// the loading indicator.
				dismissLaoding();
				list = getgoodstype(response);
				// A null list signals a parse failure; a zero-length array still opens an empty
				// dialog.
				if(list != null){
					View v = LayoutInflater.from(mactivity).inflate(R.layout.dialog_listview_view, null);
					ListView listview = (ListView) v.findViewById(R.id.dialog_list);
					title = (TextView) v.findViewById(R.id.dialogtitle_tv);
					title.setText("职业选择");
					CarsTypeAdapter mCarsTypeAdapter = new CarsTypeAdapter(mactivity, list);
					listview.setAdapter(mCarsTypeAdapter);
					// Positions reported to the listener index directly into list, since the
					// adapter keeps its order.
					listview.setOnItemClickListener(listener);
					listDialog =AbDialogUtil.showDialog(v);
					
				}else {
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
	 * Skips dismissing when the loading dialog is missing or no longer visible.
	 */
	private void dismissLaoding() {
		if(diadl != null && diadl.isVisible()){
			diadl.dismiss();
		}
	}
	
	
	/**
	 * 解析返回的类型列表
	 * @param json
	 * @return
	 */
	public ArrayList<GoodsTypeEntity> getgoodstype(String json){
		// Entries need both codeTableItemName and codeTableItemCode. A JSONException stops
		// parsing, and null is returned.
		ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
		JSONObject object;
		try {
			object = new JSONObject(json);
			JSONArray array = object.getJSONArray("messageContent");
			if(array == null){
				list = null;
			}else {
				// Array order is preserved, so row positions match indexes in the returned list.
				for(int i=0;i<array.length();i++){
					JSONObject object2 = array.getJSONObject(i);
					String goodstypename =object2.getString("codeTableItemName");
					String goodsTypecode=object2.getString("codeTableItemCode");
					GoodsTypeEntity entity = new GoodsTypeEntity(goodstypename, goodsTypecode);
					list.add(entity);
				}
			}
			
		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
			list = null;
		}
		return list;
	}
	
	/**
	 * Has no effect when the list dialog was never created or is already hidden.
	 */
	public void dissmiss(){
		if(listDialog != null && listDialog.isVisible()){
			listDialog.dismiss();
		}
	}
	
	/**
	 * Expects a row position and a list filled by a successful reply.
	 */
	public GoodsTypeEntity getItem(int postion){
		return list.get(postion);
	}

	/**
	 * Shows one row per entry with its name, and a check image only on the entry chosen through
	 * changeBg.
	 */
	public class CarsTypeAdapter extends BaseAdapter {
		public viewHolder holder;// 优化自定义ListView
		public List<GoodsTypeEntity> list;
		public Context context;
		public View view;

		/**
		 * Starts at -1, meaning no entry chosen yet.
		 */
		public int whichClick;// 判断点击了第几个条目
		/**
		 * Sized once from the constructor's list; each flag controls one row's check image.
		 */
		public boolean[] isFocused;// 每个条目是否被选中

		// 构造方法
		public CarsTypeAdapter(Context context, List<GoodsTypeEntity> list) {
			this.view = null;
			this.holder = null;
			this.whichClick = -1;
			this.context = context;
			this.list = list;

			// 将isFocused中的值全部置为false
			isFocused = new boolean[list.size()];
			for (int i = 0; i < list.size(); i++) {
				isFocused[i] = false;
			}
		}

		public void isChange() {

		}

		// 为第几个选项设置焦点
		public void changeBg(int position) {
			// 取消上次点击条目的选中状态
			isFocused[whichClick == -1 ? 0 : whichClick] = false;
			// Kept so the following changeBg call can clear this entry's flag.
			whichClick = position;
			isFocused[position] = true;
			// 获取焦点后回调notifyDataSetChanged()方法
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Yields 0 rows for a null or empty list.
			return list != null && list.size() != 0 ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the row the ListView recycles; a fresh row is inflated only when none is
			// offered, and its holder goes into the tag.
			view = convertView;
			if (view == null) {
				view = LayoutInflater.from(this.context).inflate(
						R.layout.activity_goods_type, null);
				holder = new viewHolder();
				holder.tv_name = (TextView) view
						.findViewById(R.id.activity_goods_type_tv_countyname);
				holder.iv_isSelected = (ImageView) view
						.findViewById(R.id.activity_goods_type_iv_right);
				view.setTag(holder);
			}
			// Fetched from the tag each time so both fresh and recycled rows are handled alike.
			holder = (viewHolder) view.getTag();
			GoodsTypeEntity entity =list.get(position);
			// Text and check visibility are set on every call, since a recycled row still shows
			// its previous entry.
			holder.tv_name.setText(entity.getGoodtypename());
			// 修改imageview的显示/隐藏
			holder.iv_isSelected.setVisibility(isFocused[position] ? View.VISIBLE
					: View.GONE);

			return view;
		}

		// 优化类ListView
		public class viewHolder {
			/**
			 * Row child views cached when the row is first inflated, sparing repeated lookups.
			 */
			TextView tv_name;
			ImageView iv_isSelected;
		}
	}
}
