/*
 * Fetches the child areas of a given parent code and shows them in a popup, reporting the chosen
 * CityItem to a registered listener. showView() opens a loading dialog and sends a GET to
 * api/baseData/findCities with the code as pcode. It parses the reply with Gson into CityBee and,
 * on success, opens a LoctionWondow centered over the anchor view.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.networkbee.CityBee;
import com.zalbenor.truck.networkbee.CityItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;

public class LcationSelect {
	private Activity mActivity;
	private String cityCode;
	private AbLoadDialogFragment diadl;
	private LoctionWondow mLoctionWondow;
	private View achor;
	private selectedListener mListener;

	public LcationSelect(Activity ac, String cityCode, View achor) {
		mActivity = ac;
		this.cityCode = cityCode;
		this.achor = achor;
	}

	public void showView() {
		diadl = AbDialogUtil.showLoadDialog(mActivity, R.drawable.ic_load,
				"数据加载");
		// This runs on every dismissal of the loader, including the one done after a successful
		// response, and calls canll with the same action string.
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/baseData/findCities");
			}
		});
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/baseData/findCities");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pcode", cityCode);
		rep.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				CityBee parsed;
				try {
					parsed = gson.fromJson(response, CityBee.class);
				} catch (JsonParseException e) {
					parsed = null;
				}
				final CityBee cyti = parsed;
				// Malformed JSON, or a reply without a C list, is routed through the error path
				// instead.
				if (cyti == null || cyti.getC() == null) {
					onErrorResponse(response);
					return;
				}
				if (diadl.isVisible()) {
					diadl.dismiss();
				}
				mLoctionWondow = new LoctionWondow(mActivity, cyti,
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								if (mListener != null) {
									// The position indexes the same getC() list that the popup's
									// adapter was built from.
									mListener.selected(cyti.getC().get(
											position));
								}
								mLoctionWondow.dismiss();

							}
						});
				mLoctionWondow.showPopupWindow(achor);
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// The toast appears only while the loader is still visible, so no failure message
				// is shown if the user already dismissed it.
				if (diadl.isVisible()) {
					diadl.dismiss();
					AbToastUtil.showToast(mActivity, "查询失败");
				}
			}
		});
	}

	public interface selectedListener {
		void selected(CityItem citem);
	}

	/**
	 * Optional; with no listener set, a pick just closes the popup.
	 */
	public void setSelectedListener(selectedListener mListener) {
		this.mListener = mListener;
	}
}
