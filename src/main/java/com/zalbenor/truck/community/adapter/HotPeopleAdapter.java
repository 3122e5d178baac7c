/*
 * Binds a ranking of member entities to list rows that all use one layout. The first three
 * positions show a rank image, and later positions show their rank as a number. Both kinds show an
 * avatar, with a local default drawable for some avatar values, plus the name, praise count and
 * level. The two view types keep recycled rows within their own kind, so a row's rank image or
 * rank number stays visible after reuse. The hotEntity field is overwritten on every getView call.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.HotPeopleEntity;
import com.zalbenor.truck.utils.image.RoundImageView2;

import java.util.ArrayList;

public class HotPeopleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HotPeopleEntity> hots;
    /**
     * Entity of the row being bound; reassigned at the start of each getView call.
     */
    private HotPeopleEntity hotEntity;

    public HotPeopleAdapter(Context context, ArrayList<HotPeopleEntity> hots) {
        this.context = context;
        this.hots = hots;
    }

    @Override
    public int getCount() {
        return hots == null ? 0 : hots.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and an id of 0 for every position, so callers must read members from the
        // list passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are type 0 and every later position is type 1.
        return position < 3 ? 0 : 1;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder holder = null;
        hotEntity = hots.get(position);
        // The layout is inflated and its children are looked up once per new view, then cached in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_hots, null);
            holder.numTv = (TextView) convertView.findViewById(R.id.numTv);
            holder.numImg = (ImageView) convertView.findViewById(R.id.numIv);
            holder.iconImg = (RoundImageView2) convertView.findViewById(R.id.iconImg);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.thumbTv = (TextView) convertView.findViewById(R.id.thumbTv);
            holder.levelTv = (TextView) convertView.findViewById(R.id.levelTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch hides the other kind's rank view and never makes it visible again; this
        // holds up because a recycled view only returns to rows of its own type.
        switch (type) {
            case 0:
                holder.numTv.setVisibility(View.GONE);
                // An empty avatar, or one equal to the given server path, shows the local default
                // drawable instead of loading a remote image.
                if (hotEntity.getMEMBER_AVATAR().equals("") || hotEntity.getMEMBER_AVATAR().equals("/v3/style/images/pic/img_photo_mr.jpg")) {
                    holder.iconImg.setImageResource(R.drawable.icon_grzy);
                } else {
                    holder.iconImg.loadImage(hotEntity.getMEMBER_AVATAR());
                }
                holder.nameTv.setText(hotEntity.getMEMBER_NAME());
                holder.thumbTv.setText("已获" + hotEntity.getTOPIC_PRAISE_CNT() + "个赞");
                holder.levelTv.setText("Lv" + hotEntity.getMEMBER_LEVEL_NUMBER());
                // The rank image is picked by exact position, and type 0 only covers positions 0
                // to 2, so one of these three cases always applies.
                if (position == 0) {
                    holder.numImg.setImageResource(R.drawable.img_zrdr_1);
                } else if (position == 1) {
                    holder.numImg.setImageResource(R.drawable.img_zrdr_2);
                } else if (position == 2) {
                    holder.numImg.setImageResource(R.drawable.img_zrdr_3);
                }
                break;
            case 1:
                holder.numImg.setVisibility(View.GONE);
                // The rank is shown one-based, so position 3 shows "4"; the trailing empty string
                // turns the sum into text after the addition is done.
                holder.numTv.setText(position + 1 + "");
                if (hotEntity.getMEMBER_AVATAR().equals("")
                        || hotEntity.getMEMBER_AVATAR().equals(
                                "/v3/style/images/pic/img_photo_mr.jpg")) {
                    holder.iconImg.setImageResource(R.drawable.icon_grzy);
                } else {
                    holder.iconImg.loadImage(hotEntity.getMEMBER_AVATAR());
                }
                holder.nameTv.setText(hotEntity.getMEMBER_NAME());
                holder.thumbTv.setText("已获" + hotEntity.getTOPIC_PRAISE_CNT() + "个赞");
                holder.levelTv.setText("Lv" + hotEntity.getMEMBER_LEVEL_NUMBER());
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView numTv;
        ImageView numImg;
        RoundImageView2 iconImg;
        TextView nameTv;
        TextView thumbTv;
        TextView levelTv;
    }
}
