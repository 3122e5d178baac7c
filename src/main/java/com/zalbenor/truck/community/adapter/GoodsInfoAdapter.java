/*
 * Binds freight listing entities to list rows of two kinds, selected by the entity's trade flag.
 * Type 0 rows show the publish date and, for a logged-in user only, the contact number and a
 * working dial button. Type 1 rows show the closing time and a contact number with five characters
 * masked. Both kinds build the same route, goods-name and weight texts from the entity. Separate
 * holder classes are kept in each row view's tag, and getViewTypeCount lets the ListView recycle
 * views only within a kind. The goodsEntity field is overwritten on every getView call.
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
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;

public class GoodsInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsInfoEntity> goodsLists;
    /**
     * Entity of the row being bound; reassigned at the start of each getView call.
     */
    private GoodsInfoEntity goodsEntity;

    public GoodsInfoAdapter(Context context, ArrayList<GoodsInfoEntity> goodsLists) {
        this.context = context;
        this.goodsLists = goodsLists;
    }

    public int getCount() {
        return goodsLists == null ? 0 : goodsLists.size();
    }

    public Object getItem(int position) {
        // Returns the entity itself, with the position used as its id.
        return goodsLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The string literal is the receiver of equals, so a null trade flag is not an error and
        // gives type 1, like any value other than "0".
        return "0".equals(goodsLists.get(position).getIsTrade()) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        final int item = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;
        goodsEntity = goodsLists.get(position);

        // Only a freshly inflated view has its holder built; its type picks both the layout and
        // the holder class.
        if (convertView == null) {
            switch (item) {
                case 0:
                    holder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.list_goodsinfo, null);
                    holder.line = (TextView) convertView.findViewById(R.id.line_tv);
                    holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName_tv);
                    holder.goodsWeight = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    holder.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
                    convertView.setTag(holder);
                    break;
                case 1:
                    holder1 = new ViewHolder1();
                    convertView = View.inflate(context, R.layout.list_goodsinfo1, null);
                    holder1.line = (TextView) convertView.findViewById(R.id.line_tv);
                    holder1.goodsName = (TextView) convertView.findViewById(R.id.goodsName_tv);
                    holder1.goodsWeight = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
                    holder1.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
                    holder1.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
                    convertView.setTag(holder1);
                    break;
            }
        } else {
            // The ListView recycles per view type, so the tag of a reused view is always the
            // holder class of the current type.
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
                // The route text joins the origin with only the first element of the destination
                // array, for example "A->B" when the destinations are {"B", "C"}.
                holder.line.setText(goodsEntity.getOrigin() + "->" + goodsEntity.getDestination()[0]);
                // An empty goods name falls back to the goods type name; a non-empty name is shown
                // as is, and a null name reaches the else branch and is set as null.
                if (goodsEntity.getGoodsName() != null && goodsEntity.getGoodsName().equals("")) {
                    holder.goodsName.setText(goodsEntity.getGoodsTypeName());
                } else {
                    holder.goodsName.setText(goodsEntity.getGoodsName());
                }
                // A non-empty weight gets a tonnage suffix, for example "12" becomes "12吨"; a null
                // or empty weight shows a fixed placeholder.
                if (goodsEntity.getWeight() != null && !goodsEntity.getWeight().equals("")) {
                    holder.goodsWeight.setText(goodsEntity.getWeight() + "吨");
                } else {
                    holder.goodsWeight.setText("不详");
                }
                holder.upDate.setText(goodsEntity.getPush_date());

                // The login state is read on each bind; only a logged-in user sees the number and
                // gets a working dial button.
                if (UserCenterByApp.getInstance().isLongin()) {
                    holder.phoneNumber.setText(goodsEntity.getContactPhone());
                    // The listener reads the number from the button's tag at click time, so a
                    // recycled row dials the number of the row it is currently showing.
                    holder.callBtn.setTag(goodsEntity.getContactPhone());
                    holder.callBtn.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + (String) v.getTag());
                            intent.setData(data);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.phoneNumber.setText("登录后可见");
                    // Clearing the tag and the listener stops a recycled row from keeping a dial
                    // action bound while the user was logged in.
                    holder.callBtn.setTag(null);
                    holder.callBtn.setOnClickListener(null);
                }
                break;
            case 1:
                holder1.line.setText(goodsEntity.getOrigin() + "->" + goodsEntity.getDestination()[0]);
                if (goodsEntity.getGoodsName() != null && goodsEntity.getGoodsName().equals("")) {
                    holder1.goodsName.setText(goodsEntity.getGoodsTypeName());
                } else {
                    holder1.goodsName.setText(goodsEntity.getGoodsName());
                }
                if (goodsEntity.getWeight() != null && !goodsEntity.getWeight().equals("")) {
                    holder1.goodsWeight.setText(goodsEntity.getWeight() + "吨");
                } else {
                    holder1.goodsWeight.setText("不详");
                }
                // Type 1 rows show the closing time where type 0 rows show the push date.
                holder1.upDate.setText(goodsEntity.getCloseTime());
                // mask the middle digits of the contact number
                StringBuilder sb = new StringBuilder(goodsEntity.getContactPhone());
                // Characters 6 through 10 are replaced, so "13812345678" becomes "138123*****"; a
                // contact phone shorter than 6 characters makes replace throw.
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
        TextView line;//路线
        TextView goodsName;//货物名
        TextView goodsWeight;//货物重量
        TextView upDate;//发布日期
        TextView phoneNumber;//联系电话
        TextView callBtn;
    }

    /**
     * Holder for type 1 rows, which have no dial button.
     */
    class ViewHolder1 {
        TextView line;//路线
        TextView goodsName;//货物名
        TextView goodsWeight;//货物重量
        TextView upDate;//发布日期
        TextView phoneNumber;//联系电话
    }
}
