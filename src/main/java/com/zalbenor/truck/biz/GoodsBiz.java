/*
 * Fetches a code-table list for a given index id with the AbHttpUtil client and hands the parsed
 * list to the app as an ACTION_GOODS_TYPE broadcast instead of returning it. Failures show the
 * server's content as a toast and dismiss any AbDialogUtil dialog on the caller's context.
 */
package com.zalbenor.truck.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ab.http.AbBinaryHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.parser.goodsParser;

import java.util.ArrayList;

public class GoodsBiz {
	/**
	 * 获取码表信息，结果以 ACTION_GOODS_TYPE 广播发出
	 * 
	 * @param context
	 * @param codeTableIndexId
	 */
	public void getgoodtype(final Context context, String codeTableIndexId) {

		AbHttpUtil abHttpUtil = AbHttpUtil.getInstance(context);
		// 下载的网络地址
		String url = "http://www.truck-freight.example//api/code_table/queryBasedata?codeTableIndexId="
				+ codeTableIndexId;
		// The result reaches callers only through the broadcast in onSuccess, so they need a
		// receiver for ACTION_GOODS_TYPE to see it.
		abHttpUtil.get(url, new AbBinaryHttpResponseListener() {
			// Stays null unless parsing succeeds, so receivers get a null KEY_DATA extra when the
			// body cannot be parsed.
			ArrayList<GoodsTypeEntity> list = null;

			@Override
			public void onStart() {
				Log.i("info", "失败");
			}

			@Override
			public void onFinish() {
				Log.i("info", "失败");
				AbDialogUtil.removeDialog(context);
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Log.i("info", "失败");
				AbToastUtil.showToast(context, content);
				AbDialogUtil.removeDialog(context);
			}

			@Override
			public void onSuccess(int statusCode, byte[] content) {

				try {
					goodsParser parser = new goodsParser();
					list = parser.getgoodstype(new String(content));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The broadcast is sent from finally, so receivers hear back even when the
					// parser throws. It goes through Tapplication.instance, not the context passed
					// in.
					Intent intent = new Intent("ACTION_GOODS_TYPE");
					intent.putExtra("KEY_DATA", list);
					Tapplication.instance.sendBroadcast(intent);
				}

			}

		});
	}
}
