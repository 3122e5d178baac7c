/*
 * Binds the list of topics the user joined to rows. Each row shows the topic body as HTML and,
 * under it, one text row for each reply. Each getView call rebuilds the reply container from the
 * item's reply list. When the item's topic type id equals 16, each reply is prefixed with a
 * highlighted label. A static helper converts full-width characters to their half-width forms.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.minebiz.MyJoinItem;

import java.util.ArrayList;

public class JoinTopicAdapter extends BaseAdapter{
	/**
	 * 数据集合
	 */
	private ArrayList<MyJoinItem> listdata;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 构造器
	 * @param context
	 * @param listdata
	 */
	public JoinTopicAdapter(Context context, ArrayList<MyJoinItem> listdata) {
		this.context = context;
		this.listdata = listdata;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return listdata == null ? 0 : listdata.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if(convertView==null){
			mViewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_jointopic,null);
			mViewHolder.mMyReply=(LinearLayout)convertView.findViewById(R.id.my_replys);
			mViewHolder.topicContext=(TextView)convertView.findViewById(R.id.topic_Context);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder=(ViewHolder) convertView.getTag();
		}
		// Replies are indexed with the loop counter, and the loop bound is taken from the item's
		// reply list, so both reads must refer to the same list.
		ArrayList<Spanned> repalsyItem = listdata.get(position).getMyReply();
		//将回复集合清空否则listview会进行复用导致界面显示不同
		mViewHolder.mMyReply.removeAllViews();
		for (int i = 0; i < listdata.get(position).getMyReply().size(); i++) {
			// A new reply row is inflated for every reply on every bind; only the outer row is
			// recycled through the holder.
			replayText = LayoutInflater.from(context).inflate(R.layout.my_replays_text,null);
			TextView replaytext= (TextView) replayText.findViewById(R.id.replaytext);
			if(listdata.get(position).getTOPIC_TYPE_ID() == 16){
				//匿名话题：在回复前加入"【匿名回复】"前缀
				SpannableString msp = new SpannableString("【匿名回复】"+" ");
				// The span covers indexes 0 to 5, the six characters of the bracketed label, and
				// leaves the trailing space unstyled; the reply text is then appended after it.
				msp.setSpan(new BackgroundColorSpan(Color.WHITE), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				replaytext.setText(msp);
				replaytext.append(repalsyItem.get(i));
			}else{
				replaytext.setText(repalsyItem.get(i));
			}
			mViewHolder.mMyReply.addView(replayText);
		}
        // Html.fromHtml parses the topic body and passes embedded images to URLImageParser, which
        // is bound to this TextView; no tag handler is given.
        mViewHolder.topicContext.setText(Html.fromHtml(listdata.get(position).getContextString(),new URLImageParser(mViewHolder.topicContext, context), null));
		
		return convertView;
	}
	 /**
	  * 功能：全角转半角
	  * 公式：半角空格为32，其他字符半角（33-126）与全角（65281-65374）的对应关系是：均相差65248
     * 特殊：全角空格的values值为：0x3000。而半角的为空格，其values为：0x0020  。所以单独判断
	  * @param str 待转换的字符串
	  * @return String
	  */
	  public static String ToDBC(String str){
		  // Each char is checked on its own: 12288 becomes 32, and chars from 65281 to 65374 drop
		  // by 65248, so full-width 'Ａ' (65313) becomes 'A' (65); all other chars are kept. A null
		  // str throws on toCharArray.
		  char[] c = str.toCharArray();
		  for(int i = 0; i < c.length; i++){
			  if(c[i] == 12288)
			  {
				  c[i] = (char) 32; //将全角空格转半角
				  continue;
			  }
			  if(c[i] > 65280 && c[i] < 65375)
				   c[i] = (char) (c[i] - 65248);
		  }
		  return new String(c);
	 }
	/**
	 * Holds the reply container and the topic text view, which are found once at inflation and
	 * kept in the row's tag for reuse.
	 */
	protected class ViewHolder{
    	LinearLayout mMyReply;
    	TextView topicContext;
    }
	private View replayText;
}
