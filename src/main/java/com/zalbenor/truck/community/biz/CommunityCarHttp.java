/*
 * Fetches pages of the car list and posts new car entries through the shared HttpNetWork client.
 * httpCarList reads the filter fields when it builds its GET parameters, so they must be set
 * through the setters before the call. The response envelope is read with org.json, and the
 * content array and pagination are read with Gson. Then currentPage and hasNextPage are updated,
 * and the Carlistenert learns whether the page replaces the list or extends it. Requests are
 * asynchronous, so this state changes only once a response arrives.
 */
package com.zalbenor.truck.community.biz;

import android.text.TextUtils;

import com.zalbenor.truck.biz.SubmitCarInfo;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityCarHttp {
	private String origin;
	private String destination;
	/**
	 * Sent as-is without check(), so a null set through the setter goes into the map as null
	 * rather than as an empty string.
	 */
	private String max_length = "-1";
	private String min_length = "-1";
	private String page;
	private String rows;
	private String car_type_code;
	private Carlistenert mCarlistenert;
	/**
	 * Starts true so that the first load is allowed; each successful response overwrites it, and
	 * failures leave it unchanged.
	 */
	protected boolean hasNextPage = true;
	public interface Carlistenert{
		public void fail();
		public void succsee(int state, PagerManger manger,ArrayList<CommunityCarItem> lists);
	}
	public static final int UPDATA = 1;
	public static final int MORE_DATA = 2;
	/**
	 * Set only on a successful response, so after a failure it still holds the last page that
	 * loaded.
	 */
	private int currentPage;
	
	public CommunityCarHttp(Carlistenert carlistenert) {
		mCarlistenert = carlistenert;
	}
	
	/**
	 * The end-of-list test below compares the page size with this rows argument. With rows 20, for
	 * example, a page of 15 sets hasNextPage to false.
	 */
	public void httpCarList(int page, int rows){
		// These overwrite any value given earlier to setPage or setRows; the request itself is
		// built from the int arguments.
		this.page = String.valueOf(page);
		this.rows = String.valueOf(rows);
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/cars/list");
		HashMap<String, String> map = new HashMap<>();
		// check() turns a null or empty filter into an empty string, so the key is still sent.
		map.put("origin", check(origin));
		map.put("destination", check(destination));
		map.put("max_length", max_length);
		map.put("min_length", min_length);
		map.put("page", check(String.valueOf(page)));
		map.put("rows", check(String.valueOf(rows)));
		map.put("car_type_code", check(car_type_code));
		res.setParams(map);
		
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			
			@Override
			public void onResponse(String jsonData) {
				PagerManger mangerPage = new PagerManger();
				ArrayList<CommunityCarItem> lists = new ArrayList<>();
				try {
					JSONObject json = new JSONObject(jsonData);
					// getInt throws JSONException when success is missing or not numeric, and the
					// catch below turns that into fail().
					int code = json.getInt("success");
					if (code == 1) {
						JSONObject context = json.getJSONObject("data");
						JSONObject pagination = context.getJSONObject("pagination");
						JSONArray content = context.getJSONArray("content");
						Gson gson = new Gson();
						Type listType = new TypeToken<ArrayList<CommunityCarItem>>() {}.getType();
						lists = gson.fromJson(content.toString(), listType);
						mangerPage = gson.fromJson(pagination.toString(), PagerManger.class);
						currentPage = page;
						// fewer than a full page of rows means there is nothing more to load
						if(lists.size()<rows){
							hasNextPage = false;
						}else{
							hasNextPage = true;
						}
						// The state code follows the server's pageNumber, not the page argument. A
						// pageNumber of 1 gives UPDATA and 3 gives MORE_DATA. A value of 0 or
						// below calls neither callback, so the listener hears nothing.
						if(mangerPage.getPageNumber() == 1){
							mCarlistenert.succsee(UPDATA,mangerPage, lists);
						}else if(mangerPage.getPageNumber()>1){
							mCarlistenert.succsee(MORE_DATA,mangerPage, lists);
						}
					}else{
						mCarlistenert.fail();
					}
				} catch (JSONException e) {
					mCarlistenert.fail();
					e.printStackTrace();
				}
			}
			
			@Override
			public void onErrorResponse(String arg0) {
				mCarlistenert.fail();
			}
		});
		
	}
	
	/**
	 * Only null and zero-length strings become empty; a string of spaces passes through unchanged.
	 */
	public String check(String string){
		if(TextUtils.isEmpty(string)){
			return "";
		}else{
			return string;
		}
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getMax_length() {
		return max_length;
	}
	public void setMax_length(String max_length) {
		this.max_length = max_length;
	}
	public String getMin_length() {
		return min_length;
	}
	public void setMin_length(String min_length) {
		this.min_length = min_length;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getRows() {
		return rows;
	}
	public void setRows(String rows) {
		this.rows = rows;
	}
	public String getCar_type_code() {
		return car_type_code;
	}
	public void setCar_type_code(String car_type_code) {
		this.car_type_code = car_type_code;
	}
	public Carlistenert getmCarlistenert() {
		return mCarlistenert;
	}
	public void setmCarlistenert(Carlistenert mCarlistenert) {
		this.mCarlistenert = mCarlistenert;
	}
	public boolean isHasNextPage() {
		return hasNextPage;
	}
	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	/**
	 * Posts the SubmitCarInfo as the request object. The result goes straight to the caller's
	 * listener, and no paging state is touched.
	 */
	public void commitCar(SubmitCarInfo mSubmitCarInfo,RequestListener l){
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/cars/save");
		res.setObject(mSubmitCarInfo);
		HttpNetWork.getInstance().requsetDateObject(res, l);
	}
	
}
