/*
 * Adapts a list of CommandPic topics into at most two grid cells, each showing a round image, a
 * title and HTML-rendered content. The constructor keeps the list and a base URI and configures an
 * AbImageLoader with 150-pixel bounds and loading, error and empty drawables. getView builds each
 * image address by appending the topic's image path to the base URI.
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
import com.ab.util.AbViewHolder;
import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CommandPic;
import com.zalbenor.truck.utils.image.RoundImageView;

import java.util.ArrayList;

public class Grid2Adapter extends BaseAdapter {
    private Context context;
    private int[] grid = {R.drawable.img_lb_cy, R.drawable.img_lb_cy};
    private ArrayList<CommandPic> topTopic;
    private String baseuri;
    AbImageLoader mAbImageLoader;

    public Grid2Adapter(Context ctx, ArrayList<CommandPic> topTopic, String baseuri) {
        this.context = ctx;
        this.topTopic = topTopic;
        this.baseuri = baseuri;
        mAbImageLoader = new AbImageLoader(ctx);
        mAbImageLoader.setMaxWidth(150);
        mAbImageLoader.setMaxHeight(150);
        mAbImageLoader.setLoadingImage(R.drawable.image_loading);
        mAbImageLoader.setErrorImage(R.drawable.image_error);
        mAbImageLoader.setEmptyImage(R.drawable.image_empty);
    }

    /**
     * Caps the count at two: a null list gives 0, a one-element list gives 1, and a list of five
     * gives 2, so later topics are never requested for display.
     */
    @Override
    public int getCount() {
        // at most two items are shown
        if (topTopic != null) {
            if (topTopic.size() < 2) {
                return topTopic.size();
            } else {
                return 2;
            }
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int arg0) {
        // Not capped like getCount, so any index valid for the list is accepted here.
        return topTopic.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item2, null);
        }

        // Child views are looked up from the row through AbViewHolder on each bind instead of a
        // holder created in this class.
        RoundImageView itemsIcon = AbViewHolder.get(convertView, R.id.grid_item_iv_img2);
        TextView itemsTitle = AbViewHolder.get(convertView, R.id.grid_item2_tv_title);
        TextView itemsText = AbViewHolder.get(convertView, R.id.grid_item2_tv_content);

        // Topic content is parsed as HTML so its markup renders as styled text rather than raw
        // tags.
        itemsText.setText(Html.fromHtml(topTopic.get(position).getTOPIC_CONTENT()));
        itemsTitle.setText(topTopic.get(position).getTOPIC_TITLE());

        // The base URI and image path are joined by plain concatenation, with no separator added
        // between them.
        itemsIcon.loadImage(baseuri + topTopic.get(position).getTOPIC_IMAGE_URLS());//设置图片
        return convertView;
    }

}
