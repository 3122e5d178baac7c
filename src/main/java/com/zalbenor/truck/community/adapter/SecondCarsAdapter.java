/*
 * Lists second-hand vehicle entries in two row layouts chosen by each entry's isTrade flag. Type 0
 * ("0") is an open listing: it shows the update time and, for logged-in users only, the phone
 * number with a button that opens the dialer. Type 1 (any other value) uses a separate layout,
 * shows the close time, and shows the phone number with five characters masked. Declaring two view
 * types means the list only hands back a convertView of the same type, so the tag can be cast to
 * the matching holder.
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
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;

public class SecondCarsAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<SecondCarsEntity> secondCarsLists;
    /**
     * Holds the entry for the row being bound. It is overwritten on each getView call.
     */
    private SecondCarsEntity secondCarsEntity;

    public SecondCarsAdapter(Context context,ArrayList<SecondCarsEntity> secondCarsLists){
        this.context = context;
        this.secondCarsLists = secondCarsLists;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return secondCarsLists == null?0:secondCarsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any isTrade value other than "0" maps to type 1.
        return secondCarsLists.get(position).getIsTrade().equals("0")?0:1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int item = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;

        secondCarsEntity = secondCarsLists.get(position);
        // A fresh row is inflated with the layout for its type. Its holder is stored as the tag so
        // a reused convertView of the same type can skip the lookups.
        if (convertView == null) {
            switch (item) {
                case 0:
                    holder = new ViewHolder();
                    convertView = View.inflate(this.context, R.layout.list_secondsinfo, null);
                    holder.brand = (TextView) convertView.findViewById(R.id.line_tv);
                    holder.secondstype = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder.addr = (TextView) convertView.findViewById(R.id.addr_tv);
                    holder.price = (TextView) convertView.findViewById(R.id.price_tv);
                    holder.update = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder.mobilephone = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    holder.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
                    convertView.setTag(holder);
                    break;
                case 1:
                    holder1 = new ViewHolder1();
                    convertView = View.inflate(this.context, R.layout.list_secondsinfo1, null);
                    holder1.brand = (TextView) convertView.findViewById(R.id.line_tv);
                    holder1.secondstype = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder1.addr = (TextView) convertView.findViewById(R.id.addr_tv);
                    holder1.price = (TextView) convertView.findViewById(R.id.price_tv);
                    holder1.update = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder1.mobilephone = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    holder1.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
                    convertView.setTag(holder1);
                    break;
                default:
                    break;
            }
        }else{
            switch (item) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        switch (item) {
            case 0:
                holder.brand.setText(secondCarsEntity.getSeconds_brand());
                holder.secondstype.setText(secondCarsEntity.getSeconds_type());
                holder.addr.setText(secondCarsEntity.getSeconds_addr());
                // A null or empty price shows "面议". Otherwise the price gets "万元" appended, so
                // "12.5" becomes "12.5万元".
                if (secondCarsEntity.getSeconds_price()!= null && !secondCarsEntity.getSeconds_price().equals("")) {
                    holder.price.setText(secondCarsEntity.getSeconds_price()+"万元");
                }else {
                    holder.price.setText("面议");
                }
                holder.update.setText(secondCarsEntity.getSeconds_update());
                // Because rows are recycled, the logged-out branch clears both the click listener
                // and the tag. Otherwise a row reused from a logged-in bind would still dial the
                // old number.
                if (UserCenterByApp.getInstance().isLongin()) {
                    holder.mobilephone.setText(secondCarsEntity.getSeconds_mobilephone());
                    holder.callBtn.setTag(secondCarsEntity.getSeconds_mobilephone());

                    holder.callBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in from the
                            // button's tag. It does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            String tel = (String) v.getTag();
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            context.startActivity(intent);
                        }
                    });
                }else {
                    holder.mobilephone.setText("登录后可见");
                    holder.callBtn.setOnClickListener(null);
                    holder.callBtn.setTag(null);
                }
                break;
            case 1:
                holder1.brand.setText(secondCarsEntity.getSeconds_brand());
                holder1.secondstype.setText(secondCarsEntity.getSeconds_type());
                holder1.addr.setText(secondCarsEntity.getSeconds_addr());
                if (secondCarsEntity.getSeconds_price()!= null && !secondCarsEntity.getSeconds_price().equals("")) {
                    holder1.price.setText(secondCarsEntity.getSeconds_price()+"万元");
                }else {
                    holder1.price.setText("面议");
                }
                holder1.update.setText(secondCarsEntity.getCloseTime());
                // Characters 6 to 10 are replaced with "*****". For example, an 11-digit number
                // keeps its first six digits and its last five become asterisks.
                // StringBuilder.replace throws if the number has fewer than 6 characters, and a
                // number of 6 to 10 characters simply ends in "*****".
                StringBuilder sb = new StringBuilder(secondCarsEntity.getSeconds_mobilephone());
                sb.replace(6, 11, "*****");
                holder1.mobilephone.setText(sb.toString());
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * The two holders have identical fields. Separate classes keep the casts in getView tied to
     * each view type.
     */
    class ViewHolder{
        TextView brand,secondstype,addr,price,update,mobilephone,callBtn;
    }
    class ViewHolder1{
        TextView brand,secondstype,addr,price,update,mobilephone,callBtn;
    }
}
