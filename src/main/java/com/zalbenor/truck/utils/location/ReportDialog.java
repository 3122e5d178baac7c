/*
 * Loads report categories from the server and, once they arrive, shows a dialog listing them with
 * a text box for details. showView inflates the layout and then requests code table 91. The dialog
 * appears only when the response parses into a non-empty list; otherwise a toast is shown.
 * setListener must be called before showView, because findView attaches mListener to the submit
 * and cancel buttons at that moment. getReportData then packages the typed text and the selected
 * category code for the caller.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.ReportAdater;
import com.zalbenor.truck.community.biz.ReportData;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDialog {

    private Activity mActivity;
    private AbSampleDialogFragment diaglog;
    private EditText reportCobntext;
    private View view;
    private TextView submitButton, canlButtopn;
    private View.OnClickListener mListener;
    private ReportAdater ad;
    private ListView list;
    private AbLoadDialogFragment diadl;
    private ArrayList<GoodsTypeEntity> listData;
    public ReportDialog(Activity ac) {
        super();
        mActivity = ac;
    }

    public void showView() {
        findView();
        getReportDtat();
    }

    private void findView() {
        view = mActivity.getLayoutInflater().inflate(R.layout.report_dialog, null);
        list = (ListView) view.findViewById(R.id.selcet_list);
        reportCobntext = (EditText) view.findViewById(R.id.report_context);
        submitButton = (TextView) view.findViewById(R.id.activity_comrelease_btn_submit);
        canlButtopn = (TextView) view.findViewById(R.id.activity_comrelease_btn_canl);
        // mListener is read here, so a later setListener call does not reach these buttons.
        submitButton.setOnClickListener(mListener);
        canlButtopn.setOnClickListener(mListener);
    }

    private void dismissLaoding() {
        if (diadl != null && diadl.isVisible()) {
            diadl.dismiss();
        }
    }

    /**
     * The visibility check makes a call before the dialog is shown, or after it is gone, do
     * nothing.
     */
    public void dismiss() {
        if (diaglog != null && diaglog.isVisible()) {
            diaglog.dismiss();
        }
    }

    public void setListener(View.OnClickListener l) {
        mListener = l;
    }

    /**
     * GET to api/code_table/queryBasedata with codeTableIndexId 91; both callbacks close any
     * loading dialog before acting.
     */
    private void getReportDtat() {
        ResponseWrapper res = new ResponseWrapper();
        res.setAction("api/code_table/queryBasedata");
        HashMap<String, String> map = new HashMap<>();
        map.put("codeTableIndexId", "91");
        res.setParams(map);
        HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
            @Override
            public void onResponse(String response) {
                dismissLaoding();
                listData = getgoodstype(response);
                // An empty list covers both an empty messageContent array and a parse failure, and
                // both show the same toast.
                if (listData.size() != 0) {
                    updataUi();
                } else {
                    AbToastUtil.showToast(mActivity, "数据请求失败");
                }
            }

            @Override
            public void onErrorResponse(String failMsg) {
                dismissLaoding();
                AbToastUtil.showToast(mActivity, "数据请求失败");
            }
        });
    }

    /**
     * Reads messageContent as an array of objects with codeTableItemName and codeTableItemCode. A
     * JSONException is passed to ExceptionUtil, and an empty list is returned.
     */
    public ArrayList<GoodsTypeEntity> getgoodstype(String json) {
        ArrayList<GoodsTypeEntity> list = new ArrayList<GoodsTypeEntity>();
        try {
            JSONObject jsObject = new JSONObject(json);
            JSONArray array = jsObject.getJSONArray("messageContent");
            if (array == null) {
                list = null;
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object2 = array.getJSONObject(i);
                    String goodstypename = object2.getString("codeTableItemName");
                    String goodsTypecode = object2.getString("codeTableItemCode");
                    GoodsTypeEntity entity = new GoodsTypeEntity(
                            goodstypename, goodsTypecode);
                    list.add(entity);
                }
            }
        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
            list.clear();
        }
        return list;
    }

    /**
     * The adapter is bound before the dialog is shown, so the list is filled when it first
     * appears.
     */
    private void updataUi() {
        ad = new ReportAdater(mActivity, listData);
        list.setAdapter(ad);
        diaglog = AbDialogUtil.showDialog(view);
    }
    /**
     * Returns null when RegexUtil.checkReport rejects the text; otherwise the type id is the code
     * of the row at the adapter's saved position. This needs the categories to have loaded,
     * because ad and listData are set only then.
     */
    public ReportData getReportData() {
        ReportData mReportData;
        String context = reportCobntext.getText().toString();
        if (!RegexUtil.checkReport(context)) {
            mReportData = null;
        } else {
            mReportData = new ReportData();
            mReportData.setAccusationContent(context);
            mReportData.setAccusationTypeId(listData.get(ad.getSavePosition()).getGoodstypecode());
        }
        return mReportData;
    }
}
