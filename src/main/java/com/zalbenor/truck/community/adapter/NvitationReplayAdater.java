/*
 * Renders the reply list under a community post: one row per reply, or a single placeholder row
 * when there are no replies. getView fills each recycled row from a DetailReplys. It hides the
 * name and avatar for anonymous topics (type id "16"), numbers floors from the total set through
 * setTotal, and shows delete controls only on the logged-in member's own replies. addTwoReplay
 * then rebuilds the nested sub-reply lines for each row. Clicks on delete, reply and like go to
 * listeners the host injects through the setters, and the adapter tags each clicked view with the
 * row position so the host can find the data.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.DetailReplys;
import com.zalbenor.truck.minebiz.TwoRepaly;
import com.zalbenor.truck.tools.ShuoMClickableSpan;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.image.NetImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class NvitationReplayAdater extends BaseAdapter{

    private Context mContext;
    private ArrayList<DetailReplys> list;
    private LayoutInflater mLayoutInflater;
    private HashMap<Integer, Integer> leve;
    /**
     * Pixel size of the level badge drawn in sub-replies: dem is the height (13 dp) and dem1 the
     * width (21 dp). For example, on a density of 2.0 the badge is scaled to 42×26 px.
     */
    private float dem, dem1;
    private View.OnClickListener delReplyListener;
    private View.OnClickListener twoRelyDelListener;
    private OnClickListener replyAndZanListener;
    /**
     * Total reply count used for floor numbers. It stays 0 until setTotal is called.
     */
    private int totalRePlay;

    public NvitationReplayAdater(Context mContext,ArrayList<DetailReplys> list) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        // Map from member level number to a drawable resource id, taken from the
        // FaceConversionUtil singleton. addTwoReplay reads the map again itself rather than using
        // this field.
        leve = FaceConversionUtil.getInstace().getLeve();
        dem = 13 * getDensity(mContext);
        dem1 = 21 * getDensity(mContext);
    }

    @Override
    public int getCount() {

        // An empty list still reports one row, so getView can show the shafa_item placeholder
        // instead of an empty list.
        if (this.list.size() == 0) {
            return 1;
        }

        return this.list.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, boxed as an Integer, rather than the DetailReplys at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup convertView) {

        // When the list is empty, mHolder stays null and the placeholder view is returned
        // untouched.
        Holder mHolder = null;
        if (list.size() == 0) {
            view = View.inflate(mContext, R.layout.shafa_item, null);
        }else{
            final DetailReplys item = list.get(position);
            // The tag check matters because a recycled view may be the untagged placeholder. Such
            // a view is discarded and a real reply row is inflated instead of casting a null tag.
            if (view == null || view.getTag() == null) {
                mHolder = new Holder();
                view = this.mLayoutInflater.inflate(
                        R.layout.nvitation_replay_item, null);
                mHolder.userPic = (NetImageView) view
                        .findViewById(R.id.replay_user_pic);
                mHolder.replayUesrName = (TextView) view
                        .findViewById(R.id.replay_uesr_name);
                mHolder.denJi = (TextView) view.findViewById(R.id.deng_ji_icon);
                mHolder.replayFloor = (TextView) view
                        .findViewById(R.id.replay_floor);
                mHolder.replayDate = (TextView) view
                        .findViewById(R.id.replay_date);
                mHolder.prise = view.findViewById(R.id.icon_prsie);
                mHolder.replayContext = (TextView) view
                        .findViewById(R.id.replay_context);
                mHolder.replayLcation = (TextView) view
                        .findViewById(R.id.replay_lcation);
                mHolder.zanCount = (TextView) view.findViewById(R.id.zan_count);
                mHolder.repalyCount = (TextView) view
                        .findViewById(R.id.repaly_count);
                mHolder.replysDel = view.findViewById(R.id.del_reply);
                mHolder.replayLayout = view.findViewById(R.id.replay_display);
                mHolder.dianZanLayout = view.findViewById(R.id.reply_dianzan);
                mHolder.mTwoReplay = (LinearLayout) view
                        .findViewById(R.id.replay_two_context);
                mHolder.del_view = view.findViewById(R.id.del_view);
                view.setTag(mHolder);

            }

            mHolder = (Holder) view.getTag();
            // Topic type "16" marks an anonymous topic. In that case the row shows the anonymous
            // alias and avatar, hides the level badge, and registers no profile click listener.
            if (item.getTopicTypeId() != null
                    && item.getTopicTypeId().equals("16")) {
                String nemeStr = item.getAnonymousName();
                // Anonymous names are cut to 6 characters plus "...", and real names (below) to
                // 10. For example, an 8-character alias shows its first 6 characters followed by
                // "...".
                if (nemeStr.length() > 6) {
                    nemeStr = nemeStr.substring(0, 6) + "...";
                }
                // The anonymous avatar path is joined onto a fixed site base URL, while the named
                // branch uses getMemberAvatar as it is.
                mHolder.userPic.loadImage("http://www.truck-community.example/"
                        + item.getMemberAnonymousImg());
                mHolder.replayUesrName.setText("【匿名】" + nemeStr);
                mHolder.denJi.setVisibility(View.GONE);
            } else {
                String nemeStr = item.getReplyUserName();
                if (nemeStr.length() > 10) {
                    nemeStr = nemeStr.substring(0, 10) + "...";
                }
                mHolder.userPic.loadImage(item.getMemberAvatar());
                // The member id is stored as a String tag so the shared listener can open that
                // member's profile.
                mHolder.userPic.setTag(item.getMemberId() + "");
                mHolder.userPic.setOnClickListener(listener);
                mHolder.replayUesrName.setText(nemeStr);
                mHolder.replayUesrName.setTag(item.getMemberId() + "");
                mHolder.replayUesrName.setOnClickListener(listener);
                mHolder.denJi.setText("Lv" + item.getMemberLevelNumber());
            }
            // Floors count down from the total. With setTotal(20), position 0 shows "20楼" and
            // position 19 shows "1楼".
            mHolder.replayFloor.setText((totalRePlay - position) + "楼");
            mHolder.replayDate.setText(item.getTopicReplyTime());
            mHolder.replayContext.setText(item.getContextText());
            mHolder.replayLcation.setText(item.getTopicReplyAddress());
            mHolder.zanCount.setText(ResQuestUtile.showMaxNumber(item
                    .getTopicReplyPraiseCnt()));
            mHolder.repalyCount.setText(ResQuestUtile.showMaxNumber(item
                    .getTopicReplyChildSize()));

            // Both delete views are hidden first because rows are recycled. Without this reset, a
            // row reused from the user's own reply would keep showing a delete button on someone
            // else's reply.
            mHolder.replysDel.setVisibility(View.GONE);
            mHolder.del_view.setVisibility(View.GONE);
            if (item.getIsPrised()) {
                mHolder.prise.setBackgroundResource(R.drawable.icon_zan_sected);
            } else {
                mHolder.prise.setBackgroundResource(R.drawable.icon_zan);
            }
            // Delete shows only when logged in and the reply's member id equals the logged-in id,
            // which is parsed from a String with Integer.parseInt.
            if (UserCenterByApp.getInstance().isLongin()
                    && item.getMemberId() == Integer
                    .parseInt(UserCenterByApp.getInstance()
                            .getMemberId())) {
                mHolder.replysDel.setVisibility(View.VISIBLE);
                mHolder.del_view.setVisibility(View.VISIBLE);
                // The delete view carries the row position so the injected delReplyListener can
                // find which reply to remove.
                mHolder.replysDel.setTag(position);
                mHolder.replysDel.setOnClickListener(delReplyListener);
            }
            mHolder.replayLayout.setTag(position);
            mHolder.dianZanLayout.setTag(position);
            mHolder.replayLayout.setOnClickListener(replyAndZanListener);
            mHolder.dianZanLayout.setOnClickListener(replyAndZanListener);
            // Sub-replies are rebuilt on every bind because the container may hold lines from the
            // reply this row showed before.
            addTwoReplay(mHolder.mTwoReplay, item.getChild(), position);
        }

        return view;
    }

    /**
     * Shared by avatar and name views. It reads the member id tag set in getView and opens that
     * member's profile.
     */
    OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            ResQuestUtile.startPersonInfo(mContext, arg0.getTag().toString());
        }

    };
    // 添加二级回复
    private void addTwoReplay(LinearLayout view,
                              final ArrayList<TwoRepaly> twoList, final int index) {
        // Clears any sub-reply lines left from a recycled row before adding new ones. A null list
        // then leaves the container empty.
        view.removeAllViews();
        if (twoList == null)
            return;
        for (int i = 0; i < twoList.size(); i++) {
            final TwoRepaly mTwoReplays = twoList.get(i);
            // 如果是空则进行下一条
            if (mTwoReplays == null) {
                continue;
            }

            View TwoRepaly1 = mLayoutInflater.inflate(
                    R.layout.two_replays_item, null);
            TextView replayContext = (TextView) TwoRepaly1
                    .findViewById(R.id.two_context);
            View twoReply = TwoRepaly1.findViewById(R.id.del_raplay);
            // The sub-reply delete view is shown only for the logged-in member's own sub-replies.
            // Otherwise it keeps whatever visibility the freshly inflated layout gives it.
            if (UserCenterByApp.getInstance().isLongin()
                    && mTwoReplays.getMEMBER_ID() == Integer
                    .parseInt(UserCenterByApp.getInstance()
                            .getMemberId())) {
                // 可更多列表中查找对应的数据
                twoReply.setVisibility(View.VISIBLE);
                // The tag is a two-element list of reply position then sub-reply index. For
                // example, [3, 1] is the second sub-reply of the fourth reply, which lets
                // twoRelyDelListener locate both levels.
                ArrayList<Integer> data = new ArrayList<Integer>();
                data.add(index);
                data.add(i);
                twoReply.setTag(data);
                twoReply.setOnClickListener(twoRelyDelListener);
            }
            // Whether sub-replies are anonymous is read from the first reply in the list, so every
            // sub-reply in the adapter follows that one setting.
            if (list.get(0).getTopicTypeId() != null
                    && list.get(0).getTopicTypeId().equals("16")) {
                replayContext.setText("【匿名】"
                        + mTwoReplays.getANONYMOUS_NAME() + ":");
            } else {
                // The member name is wrapped in a ShuoMClickableSpan built with the member's name
                // and id, covering the whole name.
                SpannableString spn = new SpannableString(mTwoReplays
                        .getMEMBER_NAME() + "");
                ShuoMClickableSpan s = new ShuoMClickableSpan(
                        mTwoReplays.getMEMBER_NAME(), mContext,
                        mTwoReplays.getMEMBER_ID());
                spn.setSpan(s, 0, mTwoReplays.getMEMBER_NAME().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replayContext.setText(spn);
                HashMap<Integer, Integer> leveIcon = FaceConversionUtil
                        .getInstace().getLeve();
                // A one-character placeholder "1" that the ImageSpan replaces, so the level badge
                // sits inline after the name.
                SpannableString spanStr = new SpannableString("1");
                // A map value of 0 means no badge for that level. Then neither the badge nor the
                // ":" after the name is appended.
                if (leveIcon.get(mTwoReplays.getMemberLevelNumber()) != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext
                                    .getResources(),
                            leveIcon.get(mTwoReplays.getMemberLevelNumber()));
                    // The decoded drawable is rescaled to the density-based badge size so it
                    // matches the text line whatever its source size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (dem1),
                            (int) (dem), true);
                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                    spanStr.setSpan(imageSpan, 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replayContext.append(spanStr);
                    replayContext.append(":");

                }
            }
            replayContext.append(" ");
            replayContext.append(mTwoReplays.getTwoContextText());
            // LinkMovementMethod lets spans in this text react to taps, which the name span relies
            // on.
            replayContext.setMovementMethod(LinkMovementMethod.getInstance());
            view.addView(TwoRepaly1);

        }

    }

    /**
     * The host supplies these listeners before the list is shown. Rows bound earlier keep whatever
     * listener (possibly null) was set when they were bound.
     */
    public View.OnClickListener getDelReplyListener() {
        return delReplyListener;
    }

    public void setDelReplyListener(View.OnClickListener delReplyListener) {
        this.delReplyListener = delReplyListener;
    }

    public View.OnClickListener getTwoRelyDelListener() {
        return twoRelyDelListener;
    }

    public void setTwoRelyDelListener(View.OnClickListener twoRelyDelListener) {
        this.twoRelyDelListener = twoRelyDelListener;
    }

    public void seReplyAndZanListener(OnClickListener replyAndZanListener) {
        this.replyAndZanListener = replyAndZanListener;
    }

    /**
     * 获取手机的密度
     */
    private float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Caches the row's child views, stored as the row tag, so recycled rows skip findViewById.
     */
    class Holder {
        NetImageView userPic;
        TextView replayUesrName;
        TextView denJi, replayFloor, replayDate;
        View prise;
        TextView replayContext, replayLcation, zanCount, repalyCount;
        View replysDel, replayLayout, dianZanLayout;
        LinearLayout mTwoReplay;
        View del_view;
    }

    /**
     * Sets the count that getView uses for floor numbers. The host should call
     * notifyDataSetChanged after it for visible rows to update.
     */
    public void setTotal(int total) {
        totalRePlay = total;
    }

}
