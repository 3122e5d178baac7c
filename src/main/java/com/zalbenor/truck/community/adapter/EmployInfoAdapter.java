/*
 * Binds job listing entities to list rows of two kinds, split by the entity's trade flag. Rows
 * flagged "0" use a layout with a dial button that only works for a logged-in user, and their
 * phone number is hidden otherwise. Other rows use a second layout showing a closing time and a
 * partly masked phone number. Each kind has its own holder class, stored in the row view's tag,
 * and getViewTypeCount makes the ListView recycle views only within a kind. The employinfoEntity
 * field is overwritten on every getView call.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;

public class EmployInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EmployInfoEntity> employLists;
    /**
     * Entity of the row being bound; reassigned at the start of each getView call.
     */
    private EmployInfoEntity employinfoEntity;

    public EmployInfoAdapter(Context context, ArrayList<EmployInfoEntity> employLists) {
        this.context = context;
        this.employLists = employLists;
    }


    public int getCount() {
        return employLists == null ? 0 : employLists.size();
    }

    /**
     * Returns null and an id of 0 for every position, so callers must read row data from the list
     * passed in.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A trade flag of exactly "0" gives type 0 and every other value gives type 1; equals is
        // called on the flag itself, so the entity must supply a non-null value.
        return employLists.get(position).getIsTrade().equals("0") ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        final int item=getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder1 holder1=null;
        employinfoEntity = employLists.get(position);

        // Each type inflates its own layout and tags it with the matching holder class.
        if (convertView == null) {
            switch (item) {
                case 0:
                    holder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.list_employinfo, null);
                    holder.workAddr = (TextView) convertView.findViewById(R.id.line_tv);
                    holder.employPost = (TextView) convertView.findViewById(R.id.goodsName_tv);
                    holder.companyName = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    holder.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
                    convertView.setTag(holder);
                    break;
                case 1:
                    holder1 = new ViewHolder1();
                    convertView = View.inflate(context, R.layout.list_employinfo1, null);
                    holder1.workAddr = (TextView) convertView.findViewById(R.id.line_tv);
                    holder1.employPost = (TextView) convertView.findViewById(R.id.goodsName_tv);
                    holder1.companyName = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder1.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder1.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    convertView.setTag(holder1);
                    break;
            }
        } else {
            // A recycled view always belongs to the same type, because the ListView recycles per
            // type, so the tag cast matches the holder class.
            switch (item) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
            }
        }
        switch (item) {
            case 0:
                // An empty area string shows a fixed placeholder; any other value, null included,
                // is set as is.
                holder.workAddr.setText("".equals(employinfoEntity.getJobsArea())?"不限区域":employinfoEntity.getJobsArea());
                holder.employPost.setText(employinfoEntity.getJobsName());
                holder.companyName.setText(employinfoEntity.getJobsCompanyName());
                holder.upDate.setText(employinfoEntity.getJobPublishTime());
                // The login state is checked on every bind, so rows bound after logging in or out
                // show the new state.
                if (UserCenterByApp.getInstance().isLongin()) {
                    holder.phoneNumber.setText(employinfoEntity.getJobsContactWay());
                    // The number goes in the button's tag, and the listener reads the tag at click
                    // time, so a recycled row dials the number of the row it currently shows.
                    holder.callBtn.setTag(employinfoEntity.getJobsContactWay());
                    holder.callBtn.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + (String) v.getTag());
                            intent.setData(data);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.phoneNumber.setText("登录后可见");
                    // Clearing the tag and the listener stops a recycled row from dialing a number
                    // bound while the user was logged in.
                    holder.callBtn.setTag(null);
                    holder.callBtn.setOnClickListener(null);
                }
                break;
            case 1:
                holder1.workAddr.setText("".equals(employinfoEntity.getJobsArea()) ? "不限区域" :employinfoEntity.getJobsArea());
                holder1.employPost.setText(employinfoEntity.getJobsName());
                holder1.companyName.setText(employinfoEntity.getJobsCompanyName());
                // Type 1 rows show the closing time where type 0 rows show the publish time.
                holder1.upDate.setText(employinfoEntity.getCloseTime());
                // mask the middle digits of the contact number
                StringBuilder sb = new StringBuilder(employinfoEntity.getJobsContactWay());
                // Positions 6 through 10 are replaced, so "13812345678" becomes "138123*****"; a
                // number with fewer than 6 characters makes replace throw.
                sb.replace(6, 11, "*****");
                holder1.phoneNumber.setText(sb.toString());
                break;
        }
        return convertView;
    }

    /**
     * Holder for type 0 rows; it alone has the dial button.
     */
    class ViewHolder {
        TextView workAddr;//工作区域
        TextView employPost;//招聘岗位
        TextView companyName;//公司名称
        TextView upDate;//发布日期
        TextView phoneNumber;//联系电话
        TextView callBtn;
    }
    /**
     * Holder for type 1 rows, which have no dial button.
     */
    class ViewHolder1 {
        TextView workAddr;//工作区域
        TextView employPost;//招聘岗位
        TextView companyName;//公司名称
        TextView upDate;//发布日期
        TextView phoneNumber;//联系电话
    }
}
