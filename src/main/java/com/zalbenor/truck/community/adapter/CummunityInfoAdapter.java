/*
 * Binds community post entities to list rows, using one layout for both of the two row kinds that
 * getItemViewType distinguishes. A row counts as the picture kind when the entity's image string
 * is non-empty. getView fills a cached ViewHolder from the entity at the requested position and
 * toggles the top, hot and image-frame views. The comInfoEntity field is shared state that each
 * getView call overwrites before reading. setTextVis is a separate helper that trims a TextView's
 * text to its measured width once layout has run.
 */
package com.zalbenor.truck.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbLogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CummunityInfoEntity;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.image.NetImageView;

import java.util.List;

public class CummunityInfoAdapter extends BaseAdapter {

    private Context context;
    private List<CummunityInfoEntity> list;
    /**
     * Holds the entity of the row currently being bound; it is reassigned at the start of every
     * getView call, so outside that call it only reflects the last position rendered.
     */
    private CummunityInfoEntity comInfoEntity;

    public CummunityInfoAdapter(Context context, List<CummunityInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with a non-null, non-empty image string are type 1, and all others are type 0; the
        // ListView then hands back a recycled view only to rows of the same type.
        if (list.get(position).getComInfo_ImageTest() != null
                && !list.get(position).getComInfo_ImageTest().equals("")) {
            return 1;
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed once and drives which branch of the switch below fills the row.
        final int tyepe = getItemViewType(position);

        ViewHolder holder = null;
        comInfoEntity = list.get(position);
        // The layout is inflated and its children are looked up only when no recycled view is
        // given; the holder is stored in the view's tag so that reuse skips the findViewById
        // calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_cominfoada, null);
            holder.comInfo_top = (ImageView) convertView.findViewById(R.id.comInfo_top);
            holder.comInfo_hot = (ImageView) convertView.findViewById(R.id.comInfo_hot);
            holder.comInfo_title_tv = (TextView) convertView.findViewById(R.id.comInfo_title_tv);
            holder.comInfo_title1_tv = (TextView) convertView.findViewById(R.id.comInfo_title1_tv);
            holder.comInfo_writer_tv = (TextView) convertView.findViewById(R.id.comInfo_writer_tv);
            holder.comInfo_pingNum_tv = (TextView) convertView.findViewById(R.id.comInfo_pingNum_tv);
            holder.comInfo_zanNum_tv = (TextView) convertView.findViewById(R.id.comInfo_zanNum_tv);
            holder.comInfo_image = (NetImageView) convertView.findViewById(R.id.comInfo_image);
            holder.comInfo_imaNum_tv = (TextView) convertView.findViewById(R.id.comInfo_imaNum_tv);
            holder.comInfo_location = (TextView) convertView.findViewById(R.id.comInfo_location);
            holder.fl = (FrameLayout) convertView.findViewById(R.id.fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "1" shows the top marker; any other value hides it so a recycled
        // row does not keep a previous row's marker.
        if (comInfoEntity.isComInfo_IsTop().equals("1")) {
            holder.comInfo_top.setVisibility(View.VISIBLE);
        } else {
            holder.comInfo_top.setVisibility(View.GONE);
        }
        // A null hot flag and any value other than "1" both hide the hot marker.
        if (comInfoEntity.getComInfo_IsHot() != null) {
            if (comInfoEntity.getComInfo_IsHot().equals("1")) {
                holder.comInfo_hot.setVisibility(View.VISIBLE);
            } else {
                holder.comInfo_hot.setVisibility(View.GONE);
            }
        } else {
            holder.comInfo_hot.setVisibility(View.GONE);
        }
        // Every field is set again in each branch because the view may be carrying a previous
        // row's content.
        switch (tyepe) {
            case 0:
                // Text-only rows hide the frame that holds the picture and its count label.
                holder.fl.setVisibility(View.GONE);
                holder.comInfo_title_tv.setText(comInfoEntity.getComInfo_Title());
                holder.comInfo_title1_tv.setText(comInfoEntity.getComInfo_Title1());
                // When the topic type id is "16", the writer line shows a fixed prefix plus the
                // anonymous name instead of the writer's name.
                if (comInfoEntity.getTOPIC_TYPE_ID() != null && comInfoEntity.getTOPIC_TYPE_ID().equals("16")) {
                    holder.comInfo_writer_tv.setText("【匿名】" + comInfoEntity.getANONYMOUS_NAME());
                } else {
                    holder.comInfo_writer_tv.setText(comInfoEntity.getComInfo_writer());
                }
                // In this branch the comment and like counts pass through
                // ResQuestUtile.showMaxNumber, whereas the picture branch sets the raw strings.
                holder.comInfo_pingNum_tv.setText(ResQuestUtile.showMaxNumber(comInfoEntity.getComInfo_CommentNum()));
                holder.comInfo_zanNum_tv.setText(ResQuestUtile.showMaxNumber(comInfoEntity.getComInfo_ThumbNum()));
                holder.comInfo_location.setVisibility(View.VISIBLE);
                holder.comInfo_location.setText(comInfoEntity.getComInfo_location());
                break;
            case 1:
                // Picture rows show the frame that the text-only branch hides, since both kinds
                // share one layout.
                holder.fl.setVisibility(View.VISIBLE);
                holder.comInfo_title_tv.setText(comInfoEntity.getComInfo_Title());
                holder.comInfo_title1_tv.setText(comInfoEntity.getComInfo_Title1());
                if (comInfoEntity.getTOPIC_TYPE_ID() != null && comInfoEntity.getTOPIC_TYPE_ID().equals("16")) {
                    holder.comInfo_writer_tv.setText("【匿名】" + comInfoEntity.getANONYMOUS_NAME());
                } else {
                    holder.comInfo_writer_tv.setText(comInfoEntity.getComInfo_writer());
                }
                holder.comInfo_pingNum_tv.setText(comInfoEntity.getComInfo_CommentNum());
                holder.comInfo_zanNum_tv.setText(comInfoEntity.getComInfo_ThumbNum());
                holder.comInfo_location.setVisibility(View.VISIBLE);
                holder.comInfo_location.setText(comInfoEntity.getComInfo_location());
                String imgStr = comInfoEntity.getComInfo_ImageTest();
                if (imgStr != null || !imgStr.equals("")) {
                    // image paths are separated by '|'; show the first and the total count
                    String[] str = imgStr.split("\\|");
                    // The first path is turned into a URI by ResQuestUtile.getURI and then loaded;
                    // the label gets the number of parts, so "a.jpg|b.jpg|c.jpg" loads a.jpg and
                    // shows "3图".
                    holder.comInfo_image.loadImage(ResQuestUtile.getURI(str[0]));
                    holder.comInfo_imaNum_tv.setText(str.length + "图");
                }
                break;
        }
        return convertView;
    }

    /**
     * Defers the work to the next global layout pass, because the TextView has no width before it
     * has been laid out.
     */
    private void setTextVis(final TextView text, final Spanned spanned) {
        text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private CharSequence ellipsizeStr;

            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The text is ellipsized at its end to fit the current pixel width, measured with
                // the view's own paint.
                final int with = text.getWidth();
                ellipsizeStr = TextUtils.ellipsize(spanned, text.getPaint(), with, TextUtils.TruncateAt.END);
                AbLogUtil.e("tim", "ellipsizeStr:  " + ellipsizeStr);
                // Drops the last two characters of the ellipsized result before setting it; a
                // result shorter than two characters makes subSequence throw.
                text.setText(ellipsizeStr.subSequence(0, ellipsizeStr.length() - 2));
                // The listener removes itself after its first run so the trimming happens once;
                // API 16 renamed the removal method, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }

        });
    }

    /**
     * Caches the child views of one inflated row so rebinding does not repeat findViewById.
     */
    class ViewHolder {
        ImageView comInfo_top;
        ImageView comInfo_hot;
        TextView comInfo_title_tv;
        TextView comInfo_title1_tv;
        TextView comInfo_writer_tv;
        TextView comInfo_pingNum_tv;
        TextView comInfo_zanNum_tv;
        NetImageView comInfo_image;
        TextView comInfo_imaNum_tv;
        TextView comInfo_location;
        FrameLayout fl;
    }

}
