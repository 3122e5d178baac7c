/*
 * Lists CummunityEntity items, each as a cummunity_item row showing the entity's icon resource,
 * title and deputy text. The list is kept by reference, so the count and bound data follow its
 * contents at call time. getView inflates a row only when no recycled view is supplied, caches its
 * child views in a viewHolder tag, and rebinds three of them for the requested position.
 */
package com.zalbenor.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CummunityEntity;

import java.util.List;

public class SearchallAdapter extends BaseAdapter {
    private Context context;
    private List<CummunityEntity> list;

    public SearchallAdapter(Context context, List<CummunityEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No null check here: the list passed to the constructor must be non-null before the view
        // asks for a count.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewholder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cummunity_item, null);
            viewholder = new viewHolder();
            viewholder.iv_img = (ImageView) convertView.findViewById(R.id.cummunity_item_iv_img);
            viewholder.tv_title = (TextView) convertView.findViewById(R.id.cummunity_item_tv_title);
            viewholder.tv_deputytitle = (TextView) convertView.findViewById(R.id.cummunity_item_tv_deputy);
            viewholder.tv_number = (TextView) convertView.findViewById(R.id.cummunity_item_tv_length);
            viewholder.ll_looks = (LinearLayout) convertView.findViewById(R.id.commuity_item_ll_looks);
            convertView.setTag(viewholder);
        }
        // The holder is read back from the tag for both fresh and recycled rows, so one code path
        // binds either.
        viewholder = (viewHolder) convertView.getTag();
        CummunityEntity cummunityEntity = list.get(position);
        // getImgId must return a drawable resource id, since setImageResource resolves it from the
        // app's resources.
        viewholder.iv_img.setImageResource(cummunityEntity.getImgId());
        viewholder.tv_title.setText(cummunityEntity.getTitle());
        viewholder.tv_deputytitle.setText(cummunityEntity.getDeputy());
        return convertView;
    }

    static class viewHolder {
        private ImageView iv_img;//图标
        private TextView tv_title;//标题
        private TextView tv_deputytitle;
        private TextView tv_number;
        private LinearLayout ll_looks;
    }

}
