/*
 * Runs three job-post requests through the shared HttpNetWork client: a paged list query, a
 * single-post view and a save. Each response goes to a specific activity by casting the stored
 * Context. The constructor's context must therefore be a CommunityEmploy for the list, a
 * GoodsDetailyActivity for the view and an EmployReleaseActivity for the save. All calls are
 * asynchronous, and results reach the activity only from the listener callbacks.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.CommunityEmploy;
import com.zalbenor.truck.community.EmployReleaseActivity;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.community.parser.EmploysInfoParser;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommunityEmploysBiz {

    private Context context;
    private EmployInfoEntity entity;
    /**
     * Holds the last page parsed by getqueryEmploys and is replaced on every call and every
     * response.
     */
    private ArrayList<EmployInfoEntity> employsLists;
    public CommunityEmploysBiz(Context context) {
        this.context = context;
    }


    /**
     * Appends each page to the caller-owned employALists and hands the whole accumulated list to
     * updateSecondsLists. The caller must pass the same list across pages and must clear it itself
     * for a refresh.
     */
    public void getqueryEmploys(String location, String postType, String carsType,int page,int rows,final ArrayList<EmployInfoEntity> employALists) {
        employsLists=new ArrayList<EmployInfoEntity>();
        // The cast runs before the request and outside any try, so a wrong context type throws to
        // the caller at once.
        final CommunityEmploy ce=(CommunityEmploy)context;

        ResponseWrapper rep = new ResponseWrapper();
        rep.setAction("api/client/job/list");

        Map<String, String> params = new HashMap<>();
        // Values go into the map unchanged, so a null argument is stored as null.
        params.put("workAdd", location);
        params.put("position_code", postType);
        params.put("driving_car_type", carsType);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));


        rep.setParams(params);
        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            @Override
            public void onResponse(String s) {
                EmploysInfoParser parser=new EmploysInfoParser();

                employsLists=parser.getEmploysInfo(s);
                employALists.addAll(employsLists);
                // The end toast needs both conditions: with 12 items already gathered an empty
                // page shows it, and with 8 it does not. The list is passed on either way.
                if(employALists.size()>10&&employsLists.size()==0){

                    AbToastUtil.showToast(context, "已加载完毕");
                }
                ce.updateSecondsLists(employALists);

            }

            @Override
            public void onErrorResponse(String s) {
                // fail() runs before the toast, so the activity can reset its loading state first.
                ce.fail();
                AbToastUtil.showToast(context, "网络请求失败");
            }
        });
    }

    /**
     * Any exception from parsing, updateEmployInfo or disMiss ends in disMissFail, so disMissFail
     * can follow an update that already succeeded.
     */
    public void getEmployInfo(String employId) {
        // This fresh entity is replaced by the parser's result once a response arrives.
        entity=new EmployInfoEntity();
        final GoodsDetailyActivity g=(GoodsDetailyActivity)context;
        ResponseWrapper rep = new ResponseWrapper();
        rep.setAction("api/client/job/view");

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", employId);
        rep.setParams(map);

        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            @Override
            public void onResponse(String s) {
                try {
                    EmploysInfoParser parser=new EmploysInfoParser();
                    entity=parser.getEmployInfoMess(s);
                    g.updateEmployInfo(entity);
                    g.disMiss();
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    g.disMissFail();
                }
            }

            @Override
            public void onErrorResponse(String s) {
                g.disMissFail();
            }
        });
    }

    public void saveEmployInfo(EmployInfoEntity employInfoEntity) {

        ResponseWrapper rep = new ResponseWrapper();
        // The token is read when the call is made and is sent in the URL query rather than in the
        // body.
        rep.setAction("api/client/job/save"+"?token="+ UserCenterByApp.getInstance().getToken());

        rep.setObject(employInfoEntity);
        HttpNetWork.getInstance().requsetDateObject(rep, new RequestListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Any other success value shows the failure toast and the screen stays
                    // open. Exceptions from parsing, the cast or the dialog all go to
                    // ExceptionUtil.
                    if(object.getString("success").equals("1")){
                        EmployReleaseActivity e=(EmployReleaseActivity)context;
                        // The dialog gets the extra object as a JSON string and is shown before
                        // finishAc; a response without extra throws before finishAc runs.
                        ResQuestUtile.ShowBeansDialog(object.getJSONObject("extra").toString(), e);
                        e.finishAc();
                    }else{
                        AbToastUtil.showToast(context, "发布失败");
                    }

                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                }
            }

            @Override
            public void onErrorResponse(String s) {
                AbToastUtil.showToast(context, "发布失败");
            }
        });
    }
}
