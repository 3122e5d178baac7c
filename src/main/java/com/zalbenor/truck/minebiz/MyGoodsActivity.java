/*
 * Shows the goods list fetched with the user's token as a paged list of ten rows per request,
 * where pulling the footer loads more and each row has complete and delete buttons. onCreate sets
 * up the views, the adapter and the listeners before the first sendRequest, whose callback passes
 * the items to setData. The request callback, setData and onFooterLoad share state through
 * goodsLists, CurrentPage, isFirstData and hasNextPaget. Complete and delete go through
 * MyIssueInfoRequset and change goodsLists in place before notifying the adapter. An empty result
 * replaces the list with the empty-state layout.
 */
package com.zalbenor.truck.minebiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.adapter.MyGoodsAdapter;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * In practice only footer loading works here: initView turns off the header pull and
 * onHeaderRefresh is empty.
 */
public class MyGoodsActivity extends AbActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	
	private AbPullToRefreshView refreshView;
	private ListView mListView;
	/**
	 * Rows shown by the adapter; setData, delCarInfo and CompleteCarInfo change this list in place
	 * and then call notifyDataSetChanged.
	 */
	ArrayList<GoodsInfoEntity> goodsLists;
	/**
	 * Page number sent as the page parameter. It starts at 1, goes up only after a full page of 10
	 * arrives, and onFooterLoad resets it to 1 when fewer than 10 rows are held.
	 */
	private int CurrentPage = 1;
	/**
	 * When true, setData clears goodsLists before adding, so the response replaces the rows
	 * instead of extending them; the first load leaves it false, which appends to the empty list.
	 */
	private boolean isFirstData = false;
	private TextView titleText;
	private String titleStr;
	private Gson gson;
	/**
	 * Becomes false once a response holds fewer than 10 items; after that onFooterLoad only shows
	 * a toast and sends no request.
	 */
	private boolean hasNextPaget = true;
	MyGoodsAdapter adapter;
	private RelativeLayout nulldata_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mines_goods);
		titleStr = getIntent().getStringExtra("title");
		// initView must run before setAdapter and setListener, because both use mListView.
		initView();
		gson = new Gson();
		setAdapter();
		setListener();
		// First load: page 1 is appended to the still empty list.
		sendRequest();
	}
	
	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyGoodsActivity.this, GoodsDetailyActivity.class);
				intent.putExtra("title", "货源");
				intent.putExtra("goodsId", goodsLists.get(position).getGoodsId());
				MyGoodsActivity.this.startActivity(intent);
			}
		});
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// the list takes focus before its child views
				parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		
	}
	
	/**
	 * Acts on the clicked view's id; only the back control does anything, and it closes this
	 * screen.
	 */
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private void setAdapter() {
		goodsLists = new ArrayList<GoodsInfoEntity>();
		adapter = new MyGoodsAdapter(this, goodsLists);
		// The adapter's buttons carry their row position as an Integer tag, which these listeners
		// unbox and pass on.
		adapter.setCompleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CompleteCarInfo((Integer) v.getTag());
				
			}
		});
		adapter.setDelListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delCarInfo((Integer) v.getTag());
			}
		});
		mListView.setAdapter(adapter);
	}
	
	
	private void initView() {
		titleText = (TextView) this.findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) this.findViewById(R.id.mListView);
        mListView.setFocusable(false);
		nulldata_ll =(RelativeLayout) this.findViewById(R.id.nullData);
		refreshView =(AbPullToRefreshView) this.findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The header pull-to-refresh is off and only the footer load stays active, so new pages
		// arrive only through onFooterLoad.
		refreshView.setPullRefreshEnable(false);
		
	}
	
	/**
	 * Fetches page CurrentPage with 10 rows using the stored user token; the callback sets the
	 * paging state before it hands the items to setData.
	 */
	public void sendRequest() {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			@Override
			public void dataBack(int success, String message) {
				if (success == 1) {
					MyIssueGoods myIssueGoods = MyGoodsActivity.this.gson.fromJson(message, MyIssueGoods.class);
					ArrayList<MYGoodsItem> ItemList = myIssueGoods.getContent();
					// A short or missing page counts as the last one. Example: page 1 returns 10
					// items, so CurrentPage becomes 2 and hasNextPaget stays true; page 2 returns
					// 4, so hasNextPaget turns false and CurrentPage stays 2.
					if(ItemList == null || ItemList.size() < 10) {
						// The empty state appears only when nothing came back and there are no
						// rows to keep, meaning the list is empty or a reload is about to clear
						// it.
						if((ItemList == null || ItemList.size() ==0) && (MyGoodsActivity.this.isFirstData || MyGoodsActivity.this.goodsLists.isEmpty())) {
							MyGoodsActivity.this.setVisible();
						}
						MyGoodsActivity.this.hasNextPaget = false;
					} else {
						MyGoodsActivity.this.CurrentPage ++ ;
						MyGoodsActivity.this.hasNextPaget = true;
					}
					MyGoodsActivity.this.setData(ItemList);
				} else {
					MyGoodsActivity.this.showToast(message);
					MyGoodsActivity.this.adapter.notifyDataSetChanged();
					MyGoodsActivity.this.refreshView.onFooterLoadFinish();
				}
			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put("page", CurrentPage+"");
		map.put("rows", "10");
		myIssueInfoRequset.resqestMyInfo(map, "api/client/goods/member_goods_list");
	}
	
	/**
	 * Captures the entity itself instead of the index, so the removal on success targets the same
	 * object even if rows have shifted in the meantime.
	 */
	private void delCarInfo(final int postion) {
		final GoodsInfoEntity delGoods = goodsLists.get(postion);
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			@Override
			public void dataBack(int success, String message) {
				if (success == 1) {
					MyGoodsActivity.this.goodsLists.remove(delGoods);
					if(MyGoodsActivity.this.goodsLists.size() == 0) {
						MyGoodsActivity.this.setVisible();
					}
					MyGoodsActivity.this.adapter.notifyDataSetChanged();
				} 
				// The server message is shown as a toast whether or not the delete succeeded.
				MyGoodsActivity.this.showToast(message);
			}
		};
		// Sends the goods id as the id parameter to the delete endpoint; this path shows no
		// progress dialog and reads the reply's data object.
		myIssueInfoRequset.CompleteInfo(goodsLists.get(postion).getGoodsId()
				+ "", "api/client/goods/delete", "id");
		
	}
	/**
	 * On success the row at postion is looked up again and gets trade flag "1" and the current
	 * time, formatted by ToastUtil.format, as its close time; nothing is fetched again.
	 */
	private void CompleteCarInfo(final int postion) {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			@Override
			public void dataBack(int success, String message) {
				if (success == 1) {
					MyGoodsActivity.this.goodsLists.get(postion).setIsTrade("1");
					MyGoodsActivity.this.goodsLists.get(postion).setCloseTime(ToastUtil.format.format(new Date()));
					MyGoodsActivity.this.adapter.notifyDataSetChanged();
				} else {
					MyGoodsActivity.this.showToast(message);
					MyGoodsActivity.this.refreshView.onFooterLoadFinish();
				}
			}
		};
		// Sent through DeleteInfo, which shows a progress dialog and parses the reply's extra
		// object.
		myIssueInfoRequset.DeleteInfo(goodsLists.get(postion).getGoodsId() + "", "api/client/goods/finish", "id");
	}
	
	/**
	 * Converts each server item to the adapter's entity type: the destination name becomes a
	 * one-element array, and the numeric id and deal flag become strings.
	 */
	private void setData(ArrayList<MYGoodsItem> ItemList) {
		if(isFirstData) {
			goodsLists.clear();
		}
		// A null list leaves the rows untouched.
		if(ItemList != null) {
			for(MYGoodsItem item:ItemList) {
				GoodsInfoEntity goods = new GoodsInfoEntity();
				goods.setDestination(new String[]{item.getGOODS_DESTINATION_NAME()});
				goods.setOrigin(item.getGOODS_ORIGIN_NAME());
		        goods.setGoodsName(item.getGOODS_NAME());
		        goods.setWeight(item.getGOODS_WEIGHT());
		        goods.setPush_date(item.getGOODS_PUBLISH_TIME());
		        goods.setContactPhone(item.getGOODS_PHONE());
		        goods.setGoodsId(item.getGOODS_ID()+"");
		        goods.setIsTrade(item.getCLINCH_A_DEAL()+"");
		        goods.setGoodsTypeName(item.getGOODS_TYPE_NAME());
		    	goods.setCloseTime(item.getGOODS_CLOSING_TIME());
		    	goodsLists.add(goods);
			}
		}
		adapter.notifyDataSetChanged();
		// Stops the footer load indicator after each page that arrives successfully.
		refreshView.onFooterLoadFinish();
	}

	/**
	 * Example: with 10 rows held, deleting one leaves 9, so the next pull resets to page 1 and
	 * replaces the list; with 10 or more rows it requests page CurrentPage and appends.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (hasNextPaget) {
			if(goodsLists.size() <10) {
				isFirstData = true;
				CurrentPage = 1;
				sendRequest();
			} else {
				isFirstData = false;
				sendRequest();
			}
		} else {
			showToast("已加载完毕");
			refreshView.onFooterLoadFinish();
		}
		
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		
	}
	
	/**
	 * Shows the empty-state layout and hides the refresh view; nothing in this class undoes it.
	 */
	public void setVisible() {
		nulldata_ll.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
	}

}
