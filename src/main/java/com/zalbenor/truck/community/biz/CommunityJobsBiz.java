/*
 * Sends the job-search requests for the community screens: a paged list, a detail view and a save.
 * Each method fills a ResponseWrapper with an action path and a parameter map, gives it to the
 * HttpNetWork singleton, and updates the Activity stored as context from an anonymous
 * RequestListener. The list and detail methods cast context before sending, to CommunityJobs and
 * GoodsDetailyActivity, so a different Activity type throws to the caller. saveJobsInfo casts to
 * JobsReleaseActivity only inside its handler, where a failed cast is caught. The entity and
 * jobsLists fields hold the most recent parsed result.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.CommunityJobs;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.community.JobsReleaseActivity;
import com.zalbenor.truck.community.parser.JobsInfoParser;
import com.zalbenor.truck.model.JobsInfoEntity;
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

/**
 * 商圈招聘biz层
 */
public class CommunityJobsBiz {
    private Context context;
    private JobsInfoEntity entity;
    private ArrayList<JobsInfoEntity> jobsLists;
    public CommunityJobsBiz(Context context){
        this.context=context;
    }
    /**
     * 动态招聘信息请求
     * @param jobsALists 招聘信息显示数据源
     */
    public void  getqueryJobs(int page,int rows,String start_lcation,String post,final ArrayList<JobsInfoEntity> jobsALists){
        // Reset when the call starts and replaced by the parser result when the response arrives.
        jobsLists=new ArrayList<JobsInfoEntity>();
        final CommunityJobs cj= (CommunityJobs) context;
        ResponseWrapper rep=new ResponseWrapper();
        rep.setAction("api/client/job_search/list");
        Map<String, String> params=new HashMap<String, String>();
        // Location and job filters are sent exactly as given, null included; page and rows are
        // sent as decimal text.
        params.put("workAddress", start_lcation);
        params.put("job", post);
        params.put("page",String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        rep.setParams(params);
        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            
            @Override
            public void onResponse(String response) {
                
                try {
                    JobsInfoParser parser=new JobsInfoParser();
                    jobsLists=parser.getJobsInfo(response);
                    // An empty page calls fail() but processing goes on: the empty page is still
                    // appended and updateJobsList still runs.
                    if(jobsLists.size()==0){
                        cj.fail();
                    }
                    // Rows are appended to the caller's list, so earlier pages stay in it across
                    // calls.
                    jobsALists.addAll(jobsLists);
                    // For example, 15 rows in total with an empty new page shows the end-of-data
                    // toast, while 6 rows with an empty page does not.
                    if(jobsALists.size()>10){
                        if(jobsLists.size()==0){
                            AbToastUtil.showToast(context, "已加载完毕");
                        }
                    }
                 cj.updateJobsList(jobsALists);
                } catch (Exception e) {
                    // A parse error here is only passed to ExceptionUtil; neither fail() nor a
                    // toast is called.
                    ExceptionUtil.handleException(e);
                }
            }
            @Override
            public void onErrorResponse(String failMsg) {
                cj.fail();
                AbToastUtil.showToast(context, "网络请求失败");
            }
        });
    }
   /**
    * 查看招聘信息
    */
    public void getJobsInfo(String jobsId){
        entity=new JobsInfoEntity();
        // The goods detail screen also receives job details, through updateJobsInfo.
        final GoodsDetailyActivity g= (GoodsDetailyActivity) context;
        ResponseWrapper rep=new ResponseWrapper();
        rep.setAction("api/client/job_search/view");
        Map<String, String> params=new HashMap<String, String>();
        params.put("id", jobsId);
        rep.setParams(params);
        HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {
            
            @Override
            public void onResponse(String response) {
                // An exception from the parser or from updateJobsInfo calls disMissFail instead of
                // disMiss.
                try {
                    JobsInfoParser parser=new JobsInfoParser();
                    entity=parser.getJobsInfoMess(response);
                    g.updateJobsInfo(entity);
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
    /**
     * 保存招聘信息
     * @param jobsGender 性别
     * @param jobsName 名字
     * @param jobsAge 年龄
     * @param provinceFrom 籍贯
     * @param mobileNumber 手机号
     * @param fixedNumber 固定电话
     * @param provinceWork 工作地点
     * @param jobsPost 招聘岗位
     * @param workAge 驾龄
     * @param carsType 驾驶证证件类型
     * @param otherPagers 其他证件类型
     * @param postDesc 个人描述
     */
    public void saveJobsInfo(String jobsGender,String jobsName,String jobsAge,String provinceFrom,String mobileNumber,String fixedNumber,String provinceWork,String jobsPost,String workAge,String carsType,String otherPagers,String postDesc){
        ResponseWrapper rep=new ResponseWrapper();
        // The token is added to the action path as a query string, not put in the parameter map.
        rep.setAction("api/client/job_search/save?token="+UserCenterByApp.getInstance().getToken());
        Map<String, String> params=new HashMap<String, String>();
        // Each argument is mapped to a server field name; for example, workAge goes to
        // jobSearchDrvingYears and fixedNumber goes to tellphone.
        params.put("drivingCarTypeCode", carsType);
        params.put("gender",jobsGender);
        params.put("positionCode", jobsPost);
        params.put("jobSearchAge",jobsAge);
        params.put("jobSearchArea", provinceWork);
        params.put("jobSearchContactWay", mobileNumber);
        params.put("jobSearchDrvingYears", workAge);
        params.put("jobSearchMemberName", jobsName);
        params.put("jobSearchPersonalNarrative", postDesc);
        params.put("nativeplace", provinceFrom);
        params.put("papers", otherPagers);
        params.put("tellphone",fixedNumber);
        rep.setParams(params);
        // Uses requsetDate, not the requsetDateGet call used by the list and detail requests.
        HttpNetWork.getInstance().requsetDate(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					// Only the string "1" counts as success. Anything else closes nothing and
					// shows the failure toast.
					if (obj.getString("success").equals("1")) {
						// The cast happens only on a "1" response, so the context type does not
						// matter when the save fails.
						JobsReleaseActivity jr = (JobsReleaseActivity) context;
						ResQuestUtile.ShowBeansDialog(obj.getJSONObject(
								"extra").toString(), jr);
						jr.finishAc();
					} else {
						AbToastUtil.showToast(context, "发布失败");
					}
				} catch (Exception e) {
					// A parse error, cast error or missing "extra" is only passed to
					// ExceptionUtil, with no toast.
					ExceptionUtil.handleException(e);
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// Unlike saveGoodsInfo, this handler does not log failMsg; it only shows the
				// toast.
				AbToastUtil.showToast(context, "发布失败");
			}
		});
    }
}
