/*
 * Builds the home screen: a list of hot community topics under a header that holds an
 * auto-advancing image banner with a dot indicator and an eight-cell category grid. Topics are
 * shown first from a JSON string cached on the device. They are then refreshed by a network
 * request that runs on load, on pull-down refresh or on retry, and each success replaces the list
 * and rewrites the cache. Tapping a topic records its index so that a later UpdataUi call can
 * remove that entry or update its counts. An EventBus subscription shows or hides a badge on the
 * grid, and the banner and grid switch to alternate artwork when the current time falls inside a
 * fixed window.
 */
package com.zalbenor.truck.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.adapter.BannerAdapter;
import com.zalbenor.truck.adapter.GridAdapter;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.CommunityFriend;
import com.zalbenor.truck.community.adapter.CummunityInfoAdapter;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.customview.BadgeView;
import com.zalbenor.truck.main.AllActivity;
import com.zalbenor.truck.mine.MySupplyGoodactivity;
import com.zalbenor.truck.model.CummunityInfoEntity;
import com.zalbenor.truck.model.MsgEntity;
import com.zalbenor.truck.networkbee.CommandPic;
import com.zalbenor.truck.networkbee.MianUiData;
import com.zalbenor.truck.tools.ActivityTurn;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.image.NetImageView;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "NewApi", "UseSparseArrays" })
public class MainFragment extends AbFragment implements
		AbPullToRefreshView.OnHeaderRefreshListener {

	private MainActivity activity = null;
	private Tapplication application = null;
	private ImageView iv_img = null;
	private ImageView iv_img1 = null;
	private ImageView iv_gridview = null;
	private GridView main_gridview = null;
	// Used outside the window. banners_new adds one image at the front, so the banner and dot
	// counts go from 3 to 4.
	private int[] banners = { R.drawable.truck1, R.drawable.truck2,R.drawable.truck3 };
	private int[] banners_new = { R.drawable.truck0,R.drawable.truck1, R.drawable.truck2,R.drawable.truck3 };
	// Eight images in the same order as the sdata labels and the setTurnMap keys; grid_new keeps
	// that order.
	private int[] grid = { R.drawable.img_lb_zhtl, R.drawable.img_lb_xxzl,
			R.drawable.img_lb_qzzq, R.drawable.img_lb_zls, R.drawable.img_lb_cyh,
			R.drawable.img_lb_wlh, R.drawable.img_lb_dlh, R.drawable.img_lb_all };

	private int[] grid_new = { R.drawable.new_year_1,
			R.drawable.new_year_2, R.drawable.new_year_3,
			R.drawable.new_year_4, R.drawable.new_year_5,
			R.drawable.new_year_6, R.drawable.new_year_7,
			R.drawable.new_year_8 };//新年换肤

	private String[] sdata = {"综合讨论","信息专栏","求助专区","在路上...","众卡车友会","物流汇","律董会","全部"};
	// Set only by timeIn. setBannerViewPager calls timeIn before setBannerIndicator reads this
	// value to size the dot row.
	private int NUMBER_BANNERS;
	// Maps a grid position to its destination activity, title and send id, and is read by the grid
	// click listener.
	private Map<Integer, ActivityTurn> pos;
	private Gson gson;
	private ViewGroup view;
	private LoadingLayout loading;
	private ListView listView;
	protected MianUiData mMianUiData;
	private LayoutInflater inflater;
	private CummunityInfoAdapter adapter;
	ArrayList<CummunityInfoEntity> listdata;
	private ArrayList<View> HotListView;
	private TextView tv_searchall;
	private BadgeView badgeView;
	private AbPullToRefreshView mAbPullToRefreshView;
	private ViewPager viewPager;
	// Index of the dot that is currently enabled. It starts at 0 to match setBannerIndicator
	// enabling the first dot.
	private int prePos;
	private Handler myHandler = new Handler();
	LinearLayout dotlayout;// 圆点
	// Cleared in onDestroy so the banner runnable stops posting itself again.
	private boolean isScroller = true;
	// listdata index of the last tapped topic, which UpdataUi later edits or removes.
	private int inivitationIndex;
	// Cached JSON read once at creation; getdata checks only this snapshot when choosing between
	// the fail screen and a toast.
	private String saveData;

	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The cast requires the host activity to be a MainActivity.
		activity = (MainActivity) getActivity();
		application = (Tapplication) activity.getApplication();
		this.inflater = inflater;
		gson = new Gson();
		setTurnMap();//给指定的view 加上点击后的转换activity 和传参
		saveData = SaveMianData.getMianData(activity);
		listdata = new ArrayList<CummunityInfoEntity>();
		// The adapter must exist before init, because init attaches it to the list.
		adapter = new CummunityInfoAdapter(activity, listdata);
		// Paired with the unregister call in onDestroy; MsgEntity events reach onEventMainThread.
		EventBus.getDefault().register(this);
		init(inflater);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the header view from addMyView, so list entries start at 1; for
				// example, position 3 maps to listdata index 2.
				if (position >= 1) {
					inivitationIndex = position - 1;
					MainFragment.this.startActivity(listdata.get(position - 1)
							.getComInfo_Id());
				}
			}
		});
		// Shows cached topics at once, before any network reply arrives.
		if (!TextUtils.isEmpty(saveData)) {
			mMianUiData = gson.fromJson(saveData, MianUiData.class);
			loadmoreHotPOST(mMianUiData.getContent());
		}
		// The network fetch is deferred to the base fragment's load callback.
		this.setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				getdata();
				showContentView();
			}
		});
		return view;
	}
	// Returns true and sets NUMBER_BANNERS to 4 when the current time lies between two fixed
	// instants, otherwise sets it to 3. Each call evaluates the time again.
	private boolean timeIn()
	{
		boolean bool = false;
		SimpleDateFormat formatter = new SimpleDateFormat (  
				"yyyy-MM-dd HH:mm:ss"  );
		
		String d = "2015-12-28 00:00:00";  
		String d2 = "2016-01-04 00:00:00";
		Date currentTime = new Date();  
		Date dateEnd,dateStart;  
		try {  
			dateEnd = formatter.parse(d2);  
			dateStart=formatter.parse(d);
			// Both comparisons are strict, so a time exactly at either bound counts as outside the
			// window.
			if (currentTime.before(dateEnd) && currentTime.after(dateStart)) {
				NUMBER_BANNERS = 4;
				bool = true;
			}
			else {
				NUMBER_BANNERS = 3;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();  
		}   
		return bool;
	}
	@Override
	public void onResume() {
		// Keeps the list unfocusable on every resume, as init also does at creation.
		if (listView != null) {
			listView.setFocusable(false);
		}

		super.onResume();
	}

	public void setFucos() {
		listView.smoothScrollToPosition(0);
	}

	private DisplayImageOptions getOpt() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	public void onEventMainThread(MsgEntity event) {
		// An empty message hides the badge and nulls the message; any other text shows "新" at size
		// 10.
		if (event.getMsg().equals("")) {
			badgeView.hide();
			event.setMsg(null);
		} else {
			badgeView.setText("新");
			badgeView.setTextSize(10);
			badgeView.show();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private void init(LayoutInflater inflater) {
		// 加载视图
		view = (ViewGroup) inflater.inflate(R.layout.fragment_main, null);
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.RefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setLoadMoreEnable(false);
		listView = (ListView) view.findViewById(R.id.mListView);
		listView.setFocusable(false);
		loading = (LoadingLayout) view.findViewById(R.id.loading);
		View view1 = addMyView(inflater);
		// Older platform versions require header views to be added before setAdapter.
		listView.addHeaderView(view1);
		listView.setAdapter(adapter);
		GridAdapter gridAdapter = new GridAdapter(activity, sdata, timeIn()?grid_new:grid);
		main_gridview.setAdapter(gridAdapter);
		// The badge is anchored to the grid view.
		badgeView = new BadgeView(activity, main_gridview);
	}

	// Called from every getdata, so grid taps only navigate once the first fetch has started. Each
	// tap looks up pos by grid position and passes its sendId and title as extras.
	private void setListener() {
		main_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(activity,
						pos.get(position).getActivity());
				intent.putExtra("sendId", pos.get(position).getSendId());
				intent.putExtra("title", pos.get(position).getTitle());
				startActivity(intent);

			}

		});
	}

	// Keys 0 to 7 match the grid positions and sdata indexes; the last entry, for "全部", uses -1.
	public void setTurnMap() {
		pos = new HashMap<Integer, ActivityTurn>();
		pos.put(0, new ActivityTurn(CommunityDetaily.class, sdata[0], 2));
		pos.put(1, new ActivityTurn(CommunityDetaily.class, sdata[1], 3));
		pos.put(2, new ActivityTurn(CommunityDetaily.class, sdata[2], 7));
		pos.put(3, new ActivityTurn(CommunityDetaily.class, sdata[3], 1));
		pos.put(4, new ActivityTurn(CommunityFriend.class, sdata[4], 6));
		pos.put(5, new ActivityTurn(CommunityFriend.class, sdata[5], 8));
		pos.put(6, new ActivityTurn(CommunityDetaily.class, sdata[6], 12));
		pos.put(7, new ActivityTurn(AllActivity.class, sdata[7], -1));
	}

	@Override
	public void setResource() {
		setLoadDrawable(R.drawable.loading);// 设置加载时的显示动画图片.
		setLoadMessage("正在查询,请稍候");// 设置加载时的消息提示
		setRefreshDrawable(R.drawable.ic_refresh);
		setRefreshMessage("请求出错，请重试");
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		isScroller = false;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		getdata();
	}

	private View addMyView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.mian_conten_view, null);// 加载布局
		// These three calls must run in this order: the banner pager calls timeIn, which sets
		// NUMBER_BANNERS before the indicator reads it, and the scroller needs viewPager to be
		// assigned.
		setBannerViewPager(view);
		setBannerIndicator(view);
		setBannerScroller();
		main_gridview = (GridView) view.findViewById(R.id.fragment_main_gv_gridview);
		main_gridview.setFocusable(false);
		// The retry control on the loading layout shows the spinner and fetches again.
		loading.setOnrequestListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loading.loading();
				getdata();
			}
		});
		return view;
	}

	// Requests the first page of 10 hot topics.
	private void getdata() {
		setListener();
		AbLogUtil.prepareLog(MySupplyGoodactivity.class);
		MianHttpRequest mianHttpRequest = new MianHttpRequest(activity) {
			@Override
			public void dataBack(int status, String msg) {
				// Status 1 means success; MianHttpRequest reports network failures as status 2
				// with a fixed message.
				if (status == 1) {
					mMianUiData = gson.fromJson(msg, MianUiData.class);
					loadmoreHotPOST(mMianUiData.getContent());
					loading.finsh();
					// 保存在本地一份
					SaveMianData.saveMianData(activity, msg);
				} else {
					// With no cache a full fail screen appears; with a cache the cached list stays
					// and a toast shows instead.
					if(TextUtils.isEmpty(saveData)){
						loading.fail();
					}else {
						AbToastUtil.showToast(activity, msg);
					}
				}
				// Runs on both outcomes so the refresh header always stops.
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		};
		mianHttpRequest.resqestData(null, "api/client/community/queryHot?page=1&rows=10");

	}

	// Clears listdata and refills it, so each call replaces rather than appends. Topic content
	// passes through FaceConversionUtil to HTML and then Html.fromHtml to a Spanned.
	protected void loadmoreHotPOST(ArrayList<CommandPic> content) {

		listdata.clear();
		for (CommandPic mCommunityInfoItem : content) {
			CummunityInfoEntity entity = new CummunityInfoEntity();
			entity.setComInfo_Id(mCommunityInfoItem.getTOPIC_ID());
			entity.setComInfo_Title(mCommunityInfoItem.getTOPIC_TITLE());
			String context = FaceConversionUtil.getInstace().getHtml(activity,mCommunityInfoItem.getTOPIC_CONTENT());
			// A null view is passed to URLImageParser here, whereas addItem passes the target
			// TextView.
			Spanned contextSp= Html.fromHtml(context, new URLImageParser(null, activity), null);
			//回话内容
			entity.setComInfo_Title1(contextSp);
			//楼主
			entity.setComInfo_writer(mCommunityInfoItem.getMEMBER_NAME());
			// Appending "" turns the numeric counts into the strings the entity stores.
			entity.setComInfo_ThumbNum(mCommunityInfoItem.getTOPIC_PRAISE_CNT()+"");
			entity.setComInfo_CommentNum(mCommunityInfoItem.getTOPIC_REPLY_CNT()+"");
			entity.setComInfo_ImageTest(mCommunityInfoItem.getTOPIC_IMAGE_URLS());
			entity.setTOPIC_TYPE_ID(mCommunityInfoItem.getTOPIC_TYPE_ID()+"");
			entity.setComInfo_IsTop("0");
			entity.setComInfo_IsHot("0");
			listdata.add(entity);
		}
		adapter.notifyDataSetChanged();

	}

	// Builds up to 10 topic rows by hand, each preceded by a divider view.
	private void addItem(ArrayList<CommandPic> content) {
		listView.removeAllViews();
		HotListView = new ArrayList<View>();
		if (content != null) {
			// The bound is the smaller of size and 10: 15 topics give 10 rows, 4 give 4.
			for (int i = 0; i < (content.size() > 10 ? 10 : content.size()); i++) {
				CommandPic mpic = content.get(i);
				RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.list_cominfoada, null);
				// The row index is stored as the tag and passed to startActivity(int) on click.
				itemView.setTag(i);
				itemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MainFragment.this.startActivity((Integer) v.getTag());
						
					}
				});
				
					FrameLayout imageLayout = (FrameLayout) itemView.findViewById(R.id.fl);// 图片
				
				NetImageView iamges = (NetImageView) itemView.findViewById(R.id.comInfo_image);// 图片
				TextView textTitle = (TextView) itemView.findViewById(R.id.comInfo_title_tv);
				TextView textAchor = (TextView) itemView.findViewById(R.id.comInfo_writer_tv);
				TextView contexText = (TextView) itemView.findViewById(R.id.comInfo_title1_tv);
				TextView goodText = (TextView) itemView.findViewById(R.id.comInfo_zanNum_tv);
				TextView talkText = (TextView) itemView.findViewById(R.id.comInfo_pingNum_tv);
				textTitle.setText(mpic.getTOPIC_TITLE());
				textAchor.setText(mpic.getMEMBER_NAME());
				String context = FaceConversionUtil.getInstace().getHtml(activity,mpic.getTOPIC_CONTENT());
				contexText.setText(Html.fromHtml(context, new URLImageParser(contexText, activity), null));
				goodText.setText(mpic.getTOPIC_PRAISE_CNT()+"");
				talkText.setText(mpic.get_order()+"");
				// 加载图片
				if (!TextUtils.isEmpty(mpic.getTOPIC_IMAGE_URLS())) {
					// Uses only the URL before the first "|": "a.jpg|b.jpg" loads "a.jpg".
					iamges.loadImage(ResQuestUtile.getURI(mpic.getTOPIC_IMAGE_URLS().split("\\|")[0]));
				}else {
					imageLayout.setVisibility(View.GONE);
				}
				// A 2-pixel full-width divider in #dddddd.
				View mview = new View(activity);
				mview.setBackgroundColor(Color.parseColor("#dddddd"));
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2);
				mview.setLayoutParams(layout);
				listView.addView(mview);
				HotListView.add(itemView);
				listView.addView(itemView);
			}
		}
	}
	// Overloads startActivity with an int parameter and hands the value to
	// ResQuestUtile.startInvitayion.
	private void startActivity(int index) {
		ResQuestUtile.startInvitayion(activity, index);
	}
	// An id of 2 removes the entry at inivitationIndex. Any other id sets its thumb count from
	// getPriseCount and its comment count from getTreadCount. The size check skips the change when
	// the index is no longer in range.
	public void UpdataUi(InvitayionBack mInvitayionBack) {
		if(mInvitayionBack != null){
			if(listdata != null){
				if(mInvitayionBack.getId() == 2)
				{
					if (listdata.size() > inivitationIndex) {
						listdata.remove(inivitationIndex);
					}
				}else {
					if (listdata.size() > inivitationIndex) {
						listdata.get(inivitationIndex).setComInfo_ThumbNum(mInvitayionBack.getPriseCount()+"");
						listdata.get(inivitationIndex).setComInfo_CommentNum(mInvitayionBack.getTreadCount()+"");
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	private void setBannerViewPager(View view) {
		viewPager=(ViewPager) view.findViewById(R.id.bannerViewPagerId);//获取ViewPager
		viewPager.setAdapter(new BannerAdapter(activity,timeIn()?banners_new:banners));
		 viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			   //当在页面间进行滑动的时候调用，positionOffset表示position界面和position+1界面的偏移百分比
		   @Override
		   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			     
		   }
		   @Override
		   public void onPageSelected(int position) {//当选中position界面的时候调用，position是界面的下标
			   int pos;
			  // The modulo maps the page index onto a dot index, with the divisor chosen by
			  // NUMBER_BANNERS; for example, page 5 with 4 banners gives dot 1.
			  if (NUMBER_BANNERS==3) {
				  pos=position%banners.length;
			}else {
				  pos=position%banners_new.length;
			}
			   dotlayout.getChildAt(pos).setEnabled(true);
		  	   dotlayout.getChildAt(prePos).setEnabled(false);
			   prePos=pos;
		   }
		   @Override
		   public void onPageScrollStateChanged(int state) {//当状态发生改变的时候调用，state的取值是常量
			     
		   }
		  });
	}
	private void setBannerIndicator(View view) {
		dotlayout=(LinearLayout) view.findViewById(R.id.dotViewLayout);
		// Adds one 10×10 dot with a left margin of 5 for each banner, all disabled at first.
		for (int i =1; i <=NUMBER_BANNERS; i++) {
			View dot=new View(activity);//初始化一个圆点
			dot.setBackgroundResource(R.drawable.point_background);//设置背景
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(10,10);
					
			params.leftMargin=5;
			dot.setLayoutParams(params);//应用布局参数
			dot.setEnabled(false);//设置点不可用
			dotlayout.addView(dot);
		  }
		dotlayout.getChildAt(0).setEnabled(true);//设置第一个点为可用
	}
	// Advances the banner once after 5 seconds, then every 3 seconds; the runnable only posts
	// itself again while isScroller is true.
	public void setBannerScroller()
	{
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				if (isScroller) {
					h.postDelayed(this,3000);
				}
				
			}
		}, 5000);
	}
}
