/*
 * Binds a list of CommandPic topics to rows of activity_mainfragment_item, one row per list
 * element. Each row shows the title, member name, praise count, an order value and an image loaded
 * from baseUri plus the topic's image path. The content text is the same fixed HTML snippet, built
 * once in the constructor, for every row. Row views are created once, held in a viewHolder tag and
 * rebound on each getView call.
 */
package com.zalbenor.truck.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CommandPic;
import com.zalbenor.truck.utils.image.NetImageView;

import java.util.ArrayList;

public class MainFragmentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommandPic> pic;
    private String baseUri;
    private String html;
    AbImageLoader mAbImageLoader;

    public MainFragmentAdapter(Context context, ArrayList<CommandPic> pic, String baseUri) {
        this.context = context;
        this.pic = pic;
        this.baseUri = baseUri;
        // Built once and parsed again with Html.fromHtml in every getView call; it does not depend
        // on the row's data.
        html = "<div><h1>Hello </h1>" +
                "<img alt=\"\" src=\"http://images.example/avatar/" +
                "sample_avatar.jpg\" style=\"width: 130px;height: 90px\"></div>";
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested.
        return pic == null ? 0 : pic.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CommandPic at that position; callers wanting the
        // topic must read it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainfragment_item, null);
            NetImageView iamges = (NetImageView) convertView.findViewById(R.id.news_iamges);
            TextView texttitle = (TextView) convertView.findViewById(R.id.news_title);
            TextView textachor = (TextView) convertView.findViewById(R.id.news_achor_name);
            TextView contexttext = (TextView) convertView.findViewById(R.id.nees_item_context);
            TextView goodtext = (TextView) convertView.findViewById(R.id.activity_goods_tv_good);
            TextView talktext = (TextView) convertView.findViewById(R.id.activity_goods_tv_talk);

            holder.iamges = iamges;
            holder.texttitle = texttitle;
            holder.textachor = textachor;
            holder.contexttext = contexttext;
            holder.goodtext = goodtext;
            holder.talktext = talktext;
            convertView.setTag(holder);
        }
        // The list is held by reference rather than copied, so each bind reads its current
        // contents.
        CommandPic cp = pic.get(position);
        holder = (viewHolder) convertView.getTag();
        holder.texttitle.setText(cp.getTOPIC_TITLE());
        holder.textachor.setText(cp.getMEMBER_NAME());
        holder.contexttext.setText(Html.fromHtml(html));
        holder.goodtext.setText(cp.getTOPIC_PRAISE_CNT());
        holder.talktext.setText(cp.get_order());
        // No separator is inserted between baseUri and the image path, so baseUri must already end
        // with one if the path lacks it.
        holder.iamges.loadImage(baseUri + cp.getTOPIC_IMAGE_URLS());//设置图片
        return convertView;
    }

    static class viewHolder {
        TextView texttitle;
        TextView textachor;
        TextView contexttext;
        TextView goodtext;
        TextView talktext;
        NetImageView iamges;
    }

}
