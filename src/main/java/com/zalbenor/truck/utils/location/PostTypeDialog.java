/*
 * Fetches a code table from the server and shows its entries as a pickable list in a dialog.
 * show() opens a loading dialog and sends a GET with codeTableIndexId 101. When the reply arrives,
 * the loading dialog is closed and the body is parsed by getgoodstype into the shared list field.
 * A ListView is then built on a CarsTypeAdapter. If parsing or the request fails, a toast appears
 * instead. Taps go to the listener given to the constructor, which can read the chosen entry
 * through getItem and close the list with dissmiss.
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
 * Description :职位选择对话框 <br/> 
 *
 */
public class PostTypeDialog {
	private Activity mactivity;
	/**
	 * Loading dialog opened by show() and closed by dismissLaoding in both the success and the
	 * error callback.
	 */
	private AbLoadDialogFragment diadl;
	/**
	 * Set only after a reply parses; it stays null otherwise, which dissmiss checks before
	 * dismissing.
	 */
	private AbSampleDialogFragment listDialog;
	private TextView title;
	/**
	 * Supplied by the caller and attached unchanged to the ListView, so the caller decides what a
	 * tap on an entry does.
	 */
	private AdapterView.OnItemClickListener  listener;
	/**
	 * Entries from the latest reply, shared by the adapter and getItem; set to null when parsing
	 * fails.
	 */
	private ArrayList<GoodsTypeEntity> list;

	/**
	 * 构造职位选择对话框
	 * @param mactivity
	 * @param onItemClickListener
	 */
	public PostTypeDialog(Activity mactivity,AdapterView.OnItemClickListener onItemClickListener) {
		this.mactivity = mactivity;
		this.listener=onItemClickListener;
	}
	
	/**
	 * 显示对话框
	 */
	public void show(){
		// Shown before the request is sent so the user sees progress until one of the callbacks
		// closes it.
		diadl = AbDialogUtil.showLoadDialog(mactivity, R.drawable.progress_loading, "数据加载");
		ResponseWrapper res= new ResponseWrapper();
		res.setAction("api/code_table/queryBasedata");
		HashMap<String, String> map =new HashMap<String, String>();
		// Picks which code table the server returns; ProfessionTypeDialog sends 104 here.
		map.put("codeTableIndexId", "101");
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				// Closed first so the loading indicator is gone whether the list or the failure
				// toast follows.
				dismissLaoding();
				list = getgoodstype(response);
				// Null means the body could not be parsed; an empty messageContent array still
				// gives an empty list, which is shown.
				if(list != null){
					View v = LayoutInflater.from(mactivity).inflate(R.layout.dialog_listview_view, null);
					ListView listview = (ListView) v.findViewById(R.id.dialog_list);
					title = (TextView) v.findViewById(R.id.dialogtitle_tv);
					title.setText("职位选择");
					CarsTypeAdapter mCarsTypeAdapter = new CarsTypeAdapter(mactivity, list);
					listview.setAdapter(mCarsTypeAdapter);
					// The position handed to the listener is an index into list, because the
					// adapter shows list in order.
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
	 * The visibility check skips dismissing a loading dialog that was never shown or is already
	 * hidden.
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
		// Each element needs codeTableItemName and codeTableItemCode. On a JSONException null
		// is returned.
		ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
		JSONObject object;
		try {
			object = new JSONObject(json);
			JSONArray array = object.getJSONArray("messageContent");
			if(array == null){
				list = null;
			}else {
				// Entries keep the server's order, so ListView positions equal indexes in this
				// list.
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
	 * Does nothing if no list dialog was shown or it is already hidden.
	 */
	public void dissmiss(){
		if(listDialog != null && listDialog.isVisible()){
			listDialog.dismiss();
		}
	}
	
	/**
	 * postion is a ListView position; list must hold the result of a successful reply.
	 */
	public GoodsTypeEntity getItem(int postion){
		return list.get(postion);
	}

	/**
	 * Draws each entry's name plus a check image that is visible only for the entry last passed to
	 * changeBg.
	 */
	public class CarsTypeAdapter extends BaseAdapter {
		public viewHolder holder;// 优化自定义ListView
		public List<GoodsTypeEntity> list;
		public Context context;
		public View view;

		/**
		 * -1 until changeBg is first called.
		 */
		public int whichClick;// 判断点击了第几个条目
		/**
		 * One flag per entry, sized once from the list given to the constructor.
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
			// Stored so the next changeBg call knows which flag to clear.
			whichClick = position;
			isFocused[position] = true;
			// 获取焦点后回调notifyDataSetChanged()方法
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null or empty list gives 0 rows, so the dialog opens empty rather than failing.
			return list != null && list.size() != 0 ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row from the ListView is reused; only new rows are inflated and get a
			// holder stored as their tag.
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
			// Read from the tag on every call so new and recycled rows take the same path.
			holder = (viewHolder) view.getTag();
			GoodsTypeEntity entity =list.get(position);
			// Name and check image are both reset on every call, because a recycled row still
			// shows the entry it held before.
			holder.tv_name.setText(entity.getGoodtypename());
			// 修改imageview的显示/隐藏
			holder.iv_isSelected.setVisibility(isFocused[position] ? View.VISIBLE
					: View.GONE);

			return view;
		}

		// 优化类ListView
		public class viewHolder {
			/**
			 * Child views of one row, looked up once when that row is inflated.
			 */
			TextView tv_name;
			ImageView iv_isSelected;
		}
	}
}
