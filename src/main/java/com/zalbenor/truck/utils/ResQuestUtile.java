/*
 * Static helpers for the community screens. They build paging parameters and a next-page test that
 * share a page size of 10, look up URLs and the login token, and open the login, phone-binding,
 * profile, invitation and reward screens. They also turn text with emoji and images into Spanned,
 * build share request maps, format counts, preload images, nudge lists and pop the keyboard. The
 * two prompt dialogs share one static dialog field and the two share builders share the static url
 * field, so overlapping calls replace each other's values.
 */
package com.zalbenor.truck.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GetKBeans;
import com.zalbenor.truck.community.NvitationActivity;
import com.zalbenor.truck.community.biz.GangAao;
import com.zalbenor.truck.community.biz.ShareBee;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.minebiz.MyTopicActivity;
import com.zalbenor.truck.register.InputPhoneAty;
import com.zalbenor.truck.register.PhoneLoginAty;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.view.CustomBeansDialog;
import com.zalbenor.truck.view.CustomDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResQuestUtile {
	/**
	 * Holds whichever prompt loginDialog or badinPhoneDialog built last; each button listener
	 * dismisses the dialog held here when it is clicked.
	 */
	private static CustomDialog dialogUpdata;
	

	/**
	 * A page is 10 rows (see creatParms), so a full page suggests more may follow: 10 or more
	 * items gives true, 9 gives false. A null list throws.
	 */
	public static boolean hasNext(List<?> all){
		if(all.size() >= 10){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Builds the query for one page, for example page 3 gives {page=3, rows=10}; rows must stay
	 * equal to the threshold in hasNext.
	 */
	public static HashMap<String, String> creatParms(int Currentpager){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", Currentpager+"");
		map.put("rows", 10+"");
		return map;
	}
	
	private static String  url ;
	public static String  getURI(String url){
		if(url == null){
			url ="";
		}else {
			if(!url.contains("http://") && !url.contains("https://")){
				url ="http://www.cargoforum.example"+url;
			}
		}
		return url;
	}
	/**
	 * Returns "" rather than null when nobody is logged in, so callers can put it straight into
	 * request maps.
	 */
	public static String getToken() {
		String token = "";
		if(UserCenterByApp.getInstance().isLongin()){
			token = UserCenterByApp.getInstance().getToken();
		}
		return token;
	}
	
	public static void startInvitayion(Activity context,int id){
		Intent intent = new Intent(context, NvitationActivity.class);
		intent.putExtra("keyID", id);
		// The caller's onActivityResult must check request code 101 to pick up this screen's
		// result.
		context.startActivityForResult(intent, 101);
	}
	
	public static void  startPersonInfo(Context context,String mId){
			Intent intent = new Intent(context,
					MyTopicActivity.class);
			intent.putExtra("memberId", mId);
			context.startActivity(intent);
	}
	
	
	public static void login(Activity mActivity) {
		Intent mIntent = new Intent(mActivity, PhoneLoginAty.class);
		mActivity.startActivity(mIntent);
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick one of the two buttons; the submit
	 * button dismisses the dialog and then opens the phone login screen.
	 */
	public static void loginDialog(final Activity mActivity) {
		dialogUpdata = new CustomDialog(mActivity, R.style.customDialog2);
		dialogUpdata.setCancelable(false);
		dialogUpdata.setTitle("登录后方可进行此操作");
		dialogUpdata.setCancleListener("再逛逛", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogUpdata.dismiss();
			}
		});
		dialogUpdata.setSubmitListener("登录", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogUpdata.dismiss();
				login(mActivity);
			}
		});
		if (dialogUpdata != null) {
			dialogUpdata.show();
		}
	}

	/**
	 * Same prompt layout as loginDialog, but the submit button opens the phone input screen with
	 * the int extra input_phoen set to 111.
	 */
	public static void badinPhoneDialog(final Activity mActivity) {
		dialogUpdata = new CustomDialog(mActivity, R.style.customDialog2);
		dialogUpdata.setCancelable(false);
		dialogUpdata.setTitle("绑定手机后方可进行此操作");
		dialogUpdata.setCancleListener("再逛逛", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogUpdata.dismiss();
			}
		});
		dialogUpdata.setSubmitListener("去绑定", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogUpdata.dismiss();
				Intent intent = new Intent(mActivity, InputPhoneAty.class);
				intent.putExtra("input_phoen", 111);
				mActivity.startActivity(intent);
			}
		});
		if (dialogUpdata != null) {
			dialogUpdata.show();
		}
	}

	/**
	 * Returns true when logged in; otherwise it shows the login prompt and returns false, so the
	 * caller should stop the action.
	 */
	public static boolean loginCheck(Activity mActivity) {
		boolean b = true;
		if (!UserCenterByApp.getInstance().isLongin()) {
			loginDialog(mActivity);
			b = false;
		}
		return b;
	}

	/**
	 * Null or empty text becomes "" before conversion. getHtml turns the text into HTML, and
	 * Html.fromHtml hands each img tag to URLImageParser to fetch the picture.
	 */
	public static Spanned getSpand(String text,Context context) {
		text = TextUtils.isEmpty(text) ? "" : text;
		String html = FaceConversionUtil.getInstace().getHtml(context, text);
		Spanned span = Html.fromHtml(html, new URLImageParser(null, context), null);
		return span;
	}
	
	
	static CustomBeansDialog mDialog = null;
	
	/**
	 * Gson returns null for null or empty JSON, and then nothing is shown; malformed JSON throws
	 * JsonSyntaxException.
	 */
	public static void ShowBeansDialog(String jsonKobean,Activity activity){
		Gson g = new Gson();
		GetKBeans mGetBeanska = g.fromJson(jsonKobean, GetKBeans.class);
		if(mGetBeanska != null){
		 ShowBeansDialog(mGetBeanska, activity);
		}
	}
	
	public static void ShowFirstBeansDialog(String jsonKobean,Activity activity){
		Gson g = new Gson();
		GetKBeans mGetBeanska = g.fromJson(jsonKobean, GetKBeans.class);
		// Unlike ShowBeansDialog, this skips the dialog when the reward value is 0.
		if(mGetBeanska != null&&mGetBeanska.getKadouValue()!=0){
		 ShowBeansDialog(mGetBeanska, activity);
		}
	}
	
	
	
	public static void ShowBeansDialog(GetKBeans mGetBeanska,Activity activity){
		if(mGetBeanska!=null){
			// CustomBeansDialog is started as an activity, and the bean travels as an Intent
			// extra, so GetKBeans must be Serializable or Parcelable.
			Intent intent  = new Intent(activity, CustomBeansDialog.class);
			intent.putExtra("beansInfo", mGetBeanska);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Html.fromHtml collapses newlines and runs of spaces, so they are turned into <br> and &nbsp;
	 * first. A null s throws.
	 */
	public static String replace(String s){
		s =	s.replaceAll("\n", "<br>").replaceAll(" ", "&nbsp;");
		return s;
	}
	
	/**
	 * An empty or null uri does nothing and the listener is never called. Otherwise the image is
	 * cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of
	 * 4.
	 */
	public static void Loading(String imgUri, ImageLoadingListener listener){
		if(!TextUtils.isEmpty(imgUri)){
			String uri = imgUri;
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
							.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().loadImage(uri, options, listener);
		}
	}
	

	/**
	 * Uses linkUrl when it is set and falls back to link, then URL-decodes it as UTF-8, so "%2F"
	 * becomes "/". UTF-8 is always supported, so the catch is not reached in practice. The map
	 * carries url, type and the token, which is "" when logged out.
	 */
	public static HashMap<String, String> getShare(final ShareContext k_bee,int type) {
		 HashMap<String, String> map= new HashMap<String, String>();
		try {
			if(k_bee.getLinkUrl()==null){
				url = java.net.URLDecoder.decode(k_bee.getLink(), "utf-8");
			}else {
				url = java.net.URLDecoder.decode(k_bee.getLinkUrl(), "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("url", url);
		map.put("type", type+"");
		map.put("token", getToken());
		return map;
	}
	
	/**
	 * Same map as getShare, but it always decodes the bean's linkUrl.
	 */
	public static HashMap<String, String> getShare1(final ShareBee k_bee,int type) {
		 HashMap<String, String> map= new HashMap<String, String>();
		try {
			url = java.net.URLDecoder.decode(k_bee.getLinkUrl(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("url", url);
		map.put("type", type+"");
		map.put("token", getToken());
		return map;
	}
	
	/**
	 * Pairs each of four banner drawables with the topic id at the same index; entry 0 keeps
	 * Java's default 0 as its topic id.
	 */
	public static ArrayList<GangAao> gangGao(){
		int[] topid = new int[4];
		topid[1] = 3252;
		topid[2] = 4317;
		topid[3] = 5541;

		int[] topidimages = new int[] { R.drawable.top_guiguang,
				R.drawable.top_guiguang1, R.drawable.top_guiguang2,
				R.drawable.top_guiguang3 };

		ArrayList<GangAao> list = new ArrayList<GangAao>();
		for (int i = 0; i < 4; i++) {
			GangAao mGangAao = new GangAao();
			mGangAao.setImages(topidimages[i]);
			mGangAao.setTicpId(topid[i]);
			list.add(mGangAao);
		}
		return list;
	}
	
	/**
	 * Records the last visible row now, then 100 ms later scrolls 70 px over 100 ms if more rows
	 * exist than that position. For example, 15 rows with row 9 last visible scrolls, while lists
	 * under 10 rows never move.
	 */
	public static void ListMoveNext(final ListView mListView,final int totalSize){
		final int lastPosition = mListView.getLastVisiblePosition();
		if(totalSize>=10){
			mListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(totalSize > lastPosition){
					mListView.smoothScrollBy(70, 100);
					}
				}
			}, 50 * 2);
		}
	}
	
	 /**
	  * Below 10000 the count is shown as is. Up to 999999 it is divided by 10000 with one decimal
	  * and the ten-thousand unit 万 appended: 12345 gives "1.2万" and 10000 gives "1.0万". From
	  * 1000000 up, integer division is used, so 2500000 gives "250万".
	  */
	 public static String showMaxNumber(int count) {
		 String countSt ;
		            if (count < 10000) {
		                countSt = String.valueOf(count);
		            } else if (count >= 10000 && count < 1000000) {
		                DecimalFormat mDecimalFormat = new DecimalFormat("#.0");
		                double dt = (double) count / 10000;
		                 countSt =  String.valueOf(mDecimalFormat.format(dt)) + "万";	
		            } else {
		                countSt = String.valueOf(count/10000) + "万";
		            }
		            return countSt;
		        }
	 
	 /**
	  * Same thresholds as the int version; empty or null input gives "", and non-numeric text
	  * makes parseInt throw NumberFormatException.
	  */
	 public static String showMaxNumber(String countStr){
		 int count ;
		 String countSt ;
		 if(TextUtils.isEmpty(countStr)){
			 countSt ="";
		 }else {
			 count  = Integer.parseInt(countStr);
			 if (count < 10000) {
		                countSt = String.valueOf(count);
		            } else if (count >= 10000 && count < 1000000) {
		                DecimalFormat mDecimalFormat = new DecimalFormat("#.0");
		                double dt = (double) count / 10000;
		                 countSt =  String.valueOf(mDecimalFormat.format(dt)) + "万";	
		            } else {
		                countSt = String.valueOf(count/10000) + "万";
		            }
		 }
		 return countSt;
	 }
	 
	 	public static void setAutoPop(final EditText editText) {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			// The Timer runs its task once on its own thread after 300 ms; cancelling inside run
			// lets that thread end once the single task has run.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					timer.cancel();
					InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(editText, 0);
				}
			}, 300);
		}
}
