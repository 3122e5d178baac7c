/*
 * Fetches one logistics line's detail and share data for a detail screen, and posts a new
 * logistics line from a release screen. Both requests go through the HttpNetWork singleton, and
 * each result comes back on an anonymous RequestListener. Each method casts the stored Context to
 * the activity it reports to, so the caller must pass that activity type. The fetch parses the
 * detail and share objects into fields and hands them to the activity. The save passes the
 * server's "extra" object to ResQuestUtile.ShowBeansDialog and then finishes the activity.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.community.LogisticsReleaseActivity;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.model.LogisticsInfoItem;
import com.zalbenor.truck.model.LogisticsInfoRelaseEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述：业务逻辑类
 */
public class CommunityLogisticsBiz {

    /**
     * Must be a GoodsDetailyActivity for getLogisticsInfo and a LogisticsReleaseActivity for
     * saveLogisticsInfo; any other type fails the cast with a ClassCastException.
     */
    private Context context;
    /**
     * Replaced with a fresh empty item at the start of every response, so after a non-"1" reply or
     * a parse failure it holds an empty item, not the previous detail.
     */
    private LogisticsInfoItem mLogisticsInfoItem;
    private ShareContext shareEntity;

    public CommunityLogisticsBiz(Context context) {
        this.context = context;
    }

    /**
     * Sends a GET to api/client/line/view with the id under the key lineId, and reports back
     * through the activity's updateLogisticsInfo, disMiss and disMissFail.
     */
    public void getLogisticsInfo(String logisticsId) {
        // The cast runs before the request is sent and outside any try, so a wrong context type
        // throws straight to the caller and no request is made.
        final GoodsDetailyActivity g = (GoodsDetailyActivity) this.context;
        ResponseWrapper rep = new ResponseWrapper();
        rep.setAction("api/client/line/view");
        Map<String, String> map = new HashMap<String, String>();
        map.put("lineId", logisticsId);
        rep.setParams(map);

        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    mLogisticsInfoItem = new LogisticsInfoItem();

                    JSONObject obj = new JSONObject(response);

                    // When success is anything other than "1", disMissFail is called with no
                    // toast; only the network-error path also shows a toast.
                    if ("1".equals(obj.getString("success"))) {
                        JSONObject obj1 = obj.getJSONObject("data");
                        // A missing detail or share object throws and lands in the catch. In that
                        // case disMissFail is called there.
                        JSONObject obj2 = obj1.getJSONObject("detail");

                        JSONObject obj3 = obj1.getJSONObject("share");
                        //从josn对象解析出来
                        mLogisticsInfoItem = gson.fromJson(obj2.toString(), LogisticsInfoItem.class);
                        shareEntity = gson.fromJson(obj3.toString(), ShareContext.class);
                        // The activity receives both parsed objects first, and only then is
                        // disMiss called.
                        g.updateLogisticsInfo(mLogisticsInfoItem, shareEntity);
                        g.disMiss();
                    } else {
                        g.disMissFail();
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    g.disMissFail();
                }
            }

            @Override
            public void onErrorResponse(String failMsg) {
                // On a network error the dialog is dismissed first, then the failure toast is
                // shown.
                g.disMissFail();
                AbToastUtil.showToast(context, "网络请求失败");
            }
        });
    }


    /**
     * The token is read at call time and appended to the action as a query string, and the entity
     * is sent as the request object through requsetDateObject.
     */
    public void saveLogisticsInfo(LogisticsInfoRelaseEntity logisticsInfoRelaseEntity) {
        ResponseWrapper rep = new ResponseWrapper();
        rep.setAction("api/client/line/save" + "?token=" + UserCenterByApp.getInstance().getToken());
        rep.setObject(logisticsInfoRelaseEntity);
        HttpNetWork.getInstance().requsetDateObject(rep, new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    // A success value other than "1" shows the failure toast. The activity stays
                    // open.
                    if (object.getString("success").equals("1")) {
                        // The success toast appears before the extra dialog. If the reply has no
                        // "extra" object, the lookup throws into the catch, which then shows the
                        // failure toast as well.
                        AbToastUtil.showToast(context, "发布成功");
                        LogisticsReleaseActivity c = ((LogisticsReleaseActivity) context);
                        ResQuestUtile.ShowBeansDialog(object.getJSONObject("extra").toString(), c);
                        c.finishAc();

                    } else {
                        AbToastUtil.showToast(context, "发布失败");
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    AbToastUtil.showToast(context, "发布失败");
                }
            }

            @Override
            public void onErrorResponse(String failMsg) {
                // failMsg is logged only when it is non-null; the failure toast is shown in either
                // case.
                if (failMsg != null) {
                    AbLogUtil.d("failMsg", failMsg);
                }
                AbToastUtil.showToast(context, "发布失败");
            }
        });
    }

}
