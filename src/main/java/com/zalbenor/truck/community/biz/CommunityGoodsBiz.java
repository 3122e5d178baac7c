/*
 * Sends the goods-source requests for the community screens and hands each result back to the
 * Activity that owns this object. Each method fills a ResponseWrapper with an action path and
 * either a parameter map or an object, passes it to the HttpNetWork singleton, and reacts in an
 * anonymous RequestListener. The list and detail methods cast the stored context before sending,
 * to CommunityGoods and GoodsDetailyActivity, so a different Activity type throws to the caller
 * and no request is made. saveGoodsInfo casts its own context argument to GoodsReleaseActivity
 * only inside the response handler, where a failed cast is caught.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.CommunityGoods;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.community.GoodsReleaseActivity;
import com.zalbenor.truck.community.parser.GoodsInfoParser;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商圈货源biz层
 */
public class CommunityGoodsBiz {
    /**
     * Activity that created this object; getqueryGoods and getGoodsInfo cast it to a concrete
     * screen type.
     */
    private Context context;
    /**
     * Reset when getGoodsInfo starts and replaced by the parsed detail when the response arrives.
     */
    private GoodsInfoEntity entity;
    /**
     * Reset to an empty list when getqueryGoods starts, then replaced by the page the parser
     * returns.
     */
    private ArrayList<GoodsInfoEntity> goodsLists;

    public CommunityGoodsBiz(Context context){
        this.context=context;
    }
    /**
     * 发布货源信息
     * @param context
     * @param goodsEntity
     */
    public void saveGoodsInfo(final Context context, final GoodsInfoEntity goodsEntity){
        // Sends the whole entity as an object through requsetDateObject, not as a parameter map
        // like the other two requests.
        ResponseWrapper rep=new ResponseWrapper();
        rep.setAction("api/client/goods/save");
        rep.setObject(goodsEntity);
        HttpNetWork.getInstance().requsetDateObject(rep, new RequestListener() {
            
            @Override
            public void onResponse(String response) {
               
                try {
                	JSONObject object=new JSONObject(response);
					// "success" is compared as the string "1". Any other value shows the failure
					// toast, and the screen stays open. A missing key throws and is
					// caught below.
					if (object.getString("success").equals("1")) {
						// This is the method's context parameter, which shadows the field; if it
						// is not a GoodsReleaseActivity, the cast failure is caught below and no
						// toast is shown.
						GoodsReleaseActivity c= (GoodsReleaseActivity) context;
						// The "extra" object goes to ShowBeansDialog as JSON text before the
						// screen closes; if "extra" is missing, the exception comes before
						// finishAc, so the screen stays open.
						ResQuestUtile.ShowBeansDialog(object.getJSONObject("extra").toString(), c);
						c.finishAc();
					} else {
						AbToastUtil.showToast(context, "发布失败");
					}
				} catch (Exception e) {
					// A parse, cast or missing-key error is only passed to ExceptionUtil, and the
					// user sees no toast.
					ExceptionUtil.handleException(e);
				}
            }
            
            @Override
            public void onErrorResponse(String failMsg) {
                // failMsg may be null, so it is logged only when present; the failure toast
                // appears either way.
                if(failMsg!=null)
                    AbLogUtil.d("failMsg", failMsg);
                AbToastUtil.showToast(context, "发布失败");
                
            }
        });
    }
    /**
     * 动态货源信息请求
     * @param goodsALists 货源信息显示数据源
     */
    public void  getqueryGoods(String start_lcation,String end_lcation,String wMax,String wMin,String vMax,String vMin,int page,int rows,int goodsType,final ArrayList<GoodsInfoEntity> goodsALists){
        goodsLists=new ArrayList<GoodsInfoEntity>();
        final CommunityGoods c= (CommunityGoods) context;
        ResponseWrapper rep=new ResponseWrapper();
        rep.setAction("api/client/goods/list");
        Map<String, String> params=new HashMap<String, String>();
        // Filter values go in exactly as given, null included; the int arguments become decimal
        // text, so page 2 and rows 10 are sent as "2" and "10".
        params.put("origin",start_lcation);
        params.put("destination", end_lcation);
        params.put("max_weight", wMax);
        params.put("min_weight", wMin);
        params.put("max_vol", vMax);
        params.put("min_vol", vMin);
        params.put("goodsType", String.valueOf(goodsType));
        params.put("page",String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        rep.setParams(params);
        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            
            @Override
            public void onResponse(String response) {
                
                try {
                     GoodsInfoParser parser=new GoodsInfoParser();
                     goodsLists=parser.getGoodsInfo(response);
                     // New rows are appended to the caller's list, so results from earlier pages
                     // stay in it and this method never clears them.
                     goodsALists.addAll(goodsLists);
                     // The end-of-data toast needs more than ten rows in total and an empty new
                     // page: 12 rows with 0 new shows it, but 8 rows with 0 new does not.
                     if(goodsALists.size()>10){
                         if(goodsLists.size()==0){
                             AbToastUtil.showToast(context, "已加载完毕");
                         }
                     }
                    
                    // The screen receives the whole accumulated list, not just the new page.
                    c.updateGoodsLists(goodsALists);
                    AbLogUtil.i("TAG", response);
                } catch (Exception e) {
                    // A parse failure is reported the same way as a network failure, with fail()
                    // and the same toast.
                    ExceptionUtil.handleException(e);
                    c.fail();
                    AbToastUtil.showToast(context, "网络请求失败");
                }
            }
            @Override
            public void onErrorResponse(String failMsg) {
                c.fail();
                AbToastUtil.showToast(context, "网络请求失败");
            }
        });
    }
    /**
     * 查看货源信息
     */
    public void getGoodsInfo(String goodsId){
        entity=new GoodsInfoEntity();
        // The cast comes before sending, so a context that is not a GoodsDetailyActivity throws to
        // the caller.
        final GoodsDetailyActivity g= (GoodsDetailyActivity) context;
        ResponseWrapper rep=new ResponseWrapper();
        rep.setAction("api/client/goods/view");
        Map<String, String> map=new HashMap<String, String>();
        map.put("id", goodsId);
        rep.setParams(map);
        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            @Override
            public void onResponse(String response) {
                
                try {
                    GoodsInfoParser parser=new GoodsInfoParser();
                    entity=parser.getGoodsInfoMess(response);
                    g.updateGoodsInfo(entity);
                    AbLogUtil.i("TAG", response);
                    // disMiss is reached only after parsing and updating succeed. If either
                    // throws, disMissFail is called instead.
                    g.disMiss();
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    g.disMissFail();
                }
                
            }
            @Override
            public void onErrorResponse(String failMsg) {
                // A network failure skips parsing and goes straight to disMissFail.
                g.disMissFail();
            }
        });
    }
}
