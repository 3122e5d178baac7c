/*
 * Lets the user compose and publish a community topic with a title, body, emoji, a nearby place
 * and up to nine pictures. onCreate reads the board id ("sendId") and screen title, then builds
 * the views and wires the listeners. Id 16 switches the screen into anonymous-name posting: it
 * fetches the user's assigned name and requires a valid title. Picked pictures are compressed,
 * uploaded, and then added to the shared piclist that feeds the image grid. The publish button
 * reads piclist to collect the uploaded urls and uuids, and hands them to CommunityPublishBiz.
 */
package com.zalbenor.truck.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.baidu.location.Poi;
import com.zalbenor.emoji.facedemo.ChatEmoji;
import com.zalbenor.emoji.facedemo.EmjioPopuWindow;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.emoji.facedemo.FaceRelativeLayout.OnCorpusSelectedListener;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityPublishBiz;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.model.MemberAnonymous;
import com.zalbenor.truck.model.PublishTopicEntity;
import com.zalbenor.truck.model.PublishTopicEntityBag;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.selectimage.utils.CommonAdapter;
import com.zalbenor.truck.selectimage.utils.ViewHolder;
import com.zalbenor.truck.tools.JudgeLengthWatcher;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.CompressThred.CompressListener;
import com.zalbenor.truck.utils.LocationUtil;
import com.zalbenor.truck.utils.LocationUtil.MyLocationListener;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.UplistImage.UpListener;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.utils.image.PicAdater.MyClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The place picker and its delete option share locationPoiList and locationSelect. The first tap
 * on the city view fills the list, and later taps open the choice dialog.
 */
public class CommunityReleaseActivity extends AbActivity {
	private EditText titleEt;
	private TextView titleTextNum;
	private EditText contentEt;
	private TextView contentTextNum;
	private RadioButton emoji;
	private TextView titleText;
	private Button publishBtn;
	private TextView city;
	private String locationStreet;
	private LinearLayout emojiLayout;
	private List<Poi> locationPoiList;
	private String titleStr;
	private GridView carsimage;
	private PicAdater picAdapter;
	private ArrayList<String> list;
	private GridView gv_getImage;
	private ArrayList<CarPicture> picList;
	private ArrayList<CarPicture> piclist;
	private LinearLayout lcation;
	/**
	 * Board id passed in by the caller; -1 when the extra is absent. 16 selects the anonymous-name
	 * mode, both here and at publish time.
	 */
	private int sendId;
	private AbRefreshDialogFragment dialog;
	private int success;
	/**
	 * Entry 0 is always the "delete location" label, and entries from 1 on mirror locationPoiList
	 * in order. setSected relies on this offset.
	 */
	private List<String> locationSelect = new ArrayList<String>();
	private AbSampleDialogFragment listSeclet;
	protected AbSampleDialogFragment listDialog;
	private TextView your_Gigi;
	private Gson gson;
	private MemberAnonymous memberAnonymous;
	private TextView your_tip;
	protected Gson jsonConverter;
	int title_length;// 标题最大长度
	int content_length;// 内容最大长度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_release);
		Intent intent = getIntent();
		titleStr = intent.getStringExtra("title");
		sendId = intent.getIntExtra("sendId", -1);
		// Seeds entry 0 here. showDialogOne clears and rebuilds the whole list before every
		// display.
		locationSelect.add("删除地点");
		initView();
		setListener();
	}

	private void initView() {

		titleText = (TextView) findViewById(R.id.command_title);
		emojiLayout = (LinearLayout) findViewById(R.id.ej_layou);

		carsimage = (GridView) findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		city = (TextView) findViewById(R.id.activity_comrelease_tv_city);

		titleText.setText(titleStr);
		titleEt = (EditText) findViewById(R.id.activity_comrelease_edt_title);
		titleTextNum = (TextView) findViewById(R.id.activity_comrelease_tv_title);
		contentEt = (EditText) findViewById(R.id.activity_comrelease_edt_content);
		contentTextNum = (TextView) findViewById(R.id.activity_comrelease_tv_content);
		emoji = (RadioButton) findViewById(R.id.activity_comrelease_ibtn_face);
		publishBtn = (Button) findViewById(R.id.activity_comrelease_btn_submit);
		lcation = (LinearLayout) findViewById(R.id.lcation);
		your_Gigi = (TextView) findViewById(R.id.your_Gigi);
		your_tip = (TextView) findViewById(R.id.your_tip);
		// Anonymous mode hides the location row, shows the assigned-name views, and creates the
		// Gson instance that setAnonymous's callback needs. setAnonymous is only called from this
		// branch.
		if (sendId == 16) { // 花名
			titleEt.setHint(R.string.niming_release_title_hint);
			contentEt.setHint(R.string.niming_release_content_hint);
			lcation.setVisibility(View.GONE);
			your_Gigi.setVisibility(View.VISIBLE);
			your_tip.setVisibility(View.VISIBLE);
			publishBtn.setText(R.string.niming_release_text);
			gson = new Gson();
			memberAnonymous = new MemberAnonymous();
			setAnonymous();
		}
		// piclist always starts with one "add" placeholder. Uploaded pictures are inserted in
		// front of it, so it stays last.
		piclist = new ArrayList<CarPicture>();
		CarPicture pic = new CarPicture();
		pic.setAdd(true);
		piclist.add(pic);
		picAdapter = new PicAdater(this, piclist);
		picAdapter.setmMyClickListener(new MyClickListener() {

			@Override
			public void del(int positon) {

				piclist.remove(positon);
				picAdapter.notifyDataSetChanged();
			}

			@Override
			public void add() {
				Intent intent = new Intent(CommunityReleaseActivity.this,
						SelectImagseActivity.class);
				// The picker limit counts the placeholder. With only the placeholder present it
				// asks for 9 - 1 = 8 images, and after three uploads it asks for 9 - 4 = 5.
				intent.putExtra("lenth", 9 - piclist.size());
				// Request code 1001 is the one onActivityResult checks before starting an upload.
				startActivityForResult(intent, 1001);
			}

		});
		carsimage.setAdapter(picAdapter);
	}

	/**
	 * Asks the server for the user's anonymous name, passing the current login token in the query.
	 * The name is shown only when the callback reports success == 1, with the message parsed as
	 * MemberAnonymous JSON. Other results leave the label unchanged.
	 */
	public void setAnonymous() {
		JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(
				this) {

			@Override
			public void dataBack(int success, String message) {
				if (success == 1) {
					memberAnonymous = gson.fromJson(message,
							MemberAnonymous.class);
					your_Gigi.setText("您的花名是：" + memberAnonymous.getAnonymousName());
				}

			}

		};
		mJoinCarsStatusHttpRequset.resqestCommunityList(null,
				"/api/client/member/anonymous?token="
						+ UserCenterByApp.getInstance().getToken());
	}

	private void setListener() {
		// The title is capped at 25 characters and the content at 5000. Each watcher also receives
		// its counter TextView.
		titleEt.addTextChangedListener(new JudgeLengthWatcher(titleEt,
				titleTextNum, 25));
		contentEt.addTextChangedListener(new JudgeLengthWatcher(contentEt,
				contentTextNum, 5000));
		city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A null list means no lookup has run yet, or the user deleted the location. The
				// tap then starts a location lookup that stores the street and nearby POIs and
				// shows the street. With a list already present, the tap opens the POI choice
				// dialog instead.
				if (locationPoiList == null) {
					LocationUtil.LocationGeter(CommunityReleaseActivity.this)
							.start(new MyLocationListener() {

								@Override
								public void getlocation(String street,
										List<Poi> PoiList) {
									locationStreet = street;
									locationPoiList = PoiList;
									city.setText(locationStreet);
								}
							});
				} else {
					showDialogOne();
				}

			}
		});

		emoji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard first, so the emoji popup anchored under emojiLayout is
				// not covered by it.
				hideInput(CommunityReleaseActivity.this);
				EmjioPopuWindow pou = new EmjioPopuWindow(
						CommunityReleaseActivity.this, emojiListener);
				pou.showPopupWindow(emojiLayout);
			}
		});
		publishBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String topicTitle = titleEt.getText().toString();
				String topicContent = contentEt.getText().toString();
				String topicLocation = city.getText().toString();
				// Only pictures with a non-empty url or uuid are sent, so entries without them are
				// left out. The two lists are built in separate passes, so their lengths can
				// differ.
				ArrayList<String> urls = new ArrayList<String>();
				if (piclist != null) {
					for (int i = 0; i < piclist.size(); i++) {
						if (!TextUtils.isEmpty(piclist.get(i).getUrl())) {
							urls.add(piclist.get(i).getUrl());
						}
					}
				}
				ArrayList<String> uuids = new ArrayList<String>();
				if (piclist != null) {
					for (int i = 0; i < piclist.size(); i++) {
						if (!TextUtils.isEmpty(piclist.get(i).getUuid())) {
							uuids.add(piclist.get(i).getUuid());
						}
					}
				}
				// Anonymous posts must pass both the title and the content checks. Other boards
				// check only the content, so their title may be empty. When a check fails, nothing
				// is sent from here.
				if (16 == (sendId)) { // 花名发帖
					if (RegexUtil.checkTopicTitle(topicTitle)
							&& RegexUtil.checkTopicContent(topicContent)) {
						PublishTopicEntity publishTopicEntity = new PublishTopicEntity(
								topicContent, topicLocation, topicTitle, sendId);
						CommunityPublishBiz biz = new CommunityPublishBiz(
								CommunityReleaseActivity.this);
						biz.savePublicTopicInfo(
								new PublishTopicEntityBag(publishTopicEntity,
										urls, uuids), sendId);
					}

				} else {
					if (RegexUtil.checkTopicContent(topicContent)) {
						PublishTopicEntity publishTopicEntity = new PublishTopicEntity(
								topicContent, topicLocation, topicTitle, sendId);
						CommunityPublishBiz biz = new CommunityPublishBiz(
								CommunityReleaseActivity.this);
						biz.savePublicTopicInfo(
								new PublishTopicEntityBag(publishTopicEntity,
										urls, uuids), sendId);
					}

				}

			}
		});

	}

	/**
	 * Closes the screen with RESULT_OK, so the launching screen can tell that a topic was
	 * published.
	 */
	public void finishAc() {
		setResult(RESULT_OK);
		finish();
	}

	OnCorpusSelectedListener emojiListener = new OnCorpusSelectedListener() {

		@Override
		public void onCorpusDeleted() {

		}

		@Override
		public void onCorpusSelected(ChatEmoji emoji) {
			// 如果点击了表情栏里的删除按钮
			if (emoji.getId() == (R.drawable.face_del_icon)) {
				// For the delete key, a trailing "[...]" emoji token is removed as one unit. With
				// text "ab[smile]" and the cursor at 9, the character before is "]" and
				// lastIndexOf("[", 8) is 2, so characters 2..9 are deleted. Otherwise only the
				// single character before the cursor is removed, and at cursor 0 nothing happens.
				int selection = contentEt.getSelectionStart();
				String text = contentEt.getText().toString();
				if (selection > 0) {
					String text2 = text.substring(selection - 1, selection);
					int start = text.lastIndexOf("[", selection - 1);
					if ("]".equals(text2) && start >= 0) {
						int end = selection;
						contentEt.getText().delete(start, end);
						return;
					}
					contentEt.getText().delete(selection - 1, selection);
				}
			}
			// Any emoji that carries a character code is converted to an image span and inserted
			// at the cursor. Returning early above keeps a deleted token from falling through to
			// this step.
			if (!TextUtils.isEmpty(emoji.getCharacter())) {
				SpannableString spannableString = FaceConversionUtil
						.getInstace().addFace(CommunityReleaseActivity.this,
								emoji.getId(), emoji.getCharacter());
				insert(contentEt, spannableString);
			}
		}

	};

	/**
	 * 隐藏输入
	 * 
	 * @param context
	 */
	protected void hideInput(Activity context) {
		if (context instanceof Activity) {
			Activity ac = (Activity) context;
			// 隐藏输入法
			InputMethodManager imm = (InputMethodManager) ac
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding needs a view that currently has focus and a window token. Without one, the
			// keyboard is left as it is.
			boolean isOpen = imm.isActive();
			if (isOpen) {
				if (ac != null) {
					InputMethodManager inmm = (InputMethodManager) ac
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inmm != null && ac.getCurrentFocus() != null
							&& ac.getCurrentFocus().getWindowToken() != null) {
						inmm.hideSoftInputFromWindow(ac.getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		}
	}

	/**
	 * 在光标所在处插入表情
	 * 
	 * @param EDtext
	 * @param str
	 */
	private void insert(EditText EDtext, SpannableString str) {
		// Inserts at the selection start, so a selected range is kept and the emoji goes before
		// it.
		int index = EDtext.getSelectionStart();
		Editable editable = EDtext.getText();
		editable.insert(index, str);
	}

	/**
	 * Only the back control is handled. It finishes without setting a result, unlike finishAc,
	 * which reports RESULT_OK.
	 */
	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// 社区
			if (requestCode == 1001) {
				// Only picker results tagged with index 3 that contain at least one path start an
				// upload. Other results and cancellations leave piclist unchanged.
				int index = data.getIntExtra("index", -1);
				switch (index) {
				case 3:

					list = data.getStringArrayListExtra("data");
					if (list.size() > 0) {
						updatImages(list);

					}
					break;
				}

			}
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param listiamge
	 */
	private void updatImages(ArrayList<String> listiamge) {
		// Reuses the loading panel if it is already showing. The next steps chain: CompressThred
		// compresses the chosen files, and its completion starts UplistImage on the compressed
		// paths.
		success = 0;
		if (dialog == null || (!dialog.isVisible())) {
			dialog = AbDialogUtil.showRefreshPanel(
					CommunityReleaseActivity.this, R.drawable.progress_loading,
					"数据加载");
		}
		CompressThred mCompressThred = new CompressThred(
				new CompressListener() {

					@Override
					public void complete(ArrayList<String> path) {
						UplistImage uplistImage = new UplistImage(
								CommunityReleaseActivity.this,
								new UpListener() {

									@Override
									public void complete(
											ArrayList<CarPicture> picInfo) {
										// Pictures are added only while the loading panel is still
										// visible. Each one is inserted at index 0, so the
										// returned order is reversed in front of the placeholder.
										// For example, uploads [A, B] turn [add] into [B, A, add].
										if (dialog.isVisible()) {

											for (CarPicture mCarPicture : picInfo) {
												piclist.add(0, mCarPicture);
											}
										}
										picAdapter.notifyDataSetChanged();
										dialog.dismiss();
									}

									@Override
									public void fail() {
										// A failed upload leaves piclist unchanged, so pictures
										// uploaded earlier are kept.
										dialog.dismiss();
										showToast("上传失败~请检查网络是否畅通");
									}
								});
						uplistImage.setUri("api/client/community/upload");
						uplistImage.startaUp(path);
					}
				});

		mCompressThred.execute(listiamge);

	}

	/**
	 * 地址选择
	 */

	private void showDialogTwo() {

		View dialogList = LayoutInflater.from(this).inflate(
				R.layout.dialog_listview_view, null);

		ListView listview = (ListView) dialogList
				.findViewById(R.id.dialog_list);

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				city.setText(locationPoiList.get(position).getName());
				listDialog.dismiss();
			}
		});

		CommonAdapter<Poi> AD = new CommonAdapter<Poi>(this, locationPoiList,
				R.layout.list_text_item) {

			@Override
			public void convert(ViewHolder helper, Poi item) {
				helper.setText(R.id.text_item, item.getName());
			}

		};

		listview.setAdapter(AD);
		listDialog = AbDialogUtil.showDialog(dialogList);
	}

	/**
	 * 地址选择
	 */

	private void showDialogOne() {

		// Rebuilt on each display from the current locationPoiList, so the labels match what the
		// click handler will index.
		locationSelect.clear();
		locationSelect.add("删除地点");
		for (Poi mpoi : locationPoiList) {
			locationSelect.add(mpoi.getName());
		}

		View dialogList = LayoutInflater.from(this).inflate(
				R.layout.dialog_listview_view, null);

		// The dialog view is given a fixed height of 600 px, so a long POI list scrolls inside it.
		android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 600);
		dialogList.setLayoutParams(layoutParams);

		ListView listview = (ListView) dialogList
				.findViewById(R.id.dialog_list);
		View tv = dialogList.findViewById(R.id.dialogtitle_tv);
		tv.setVisibility(View.GONE);

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setSected(position);
				listSeclet.dismiss();
			}
		});

		CommonAdapter<String> AD = new CommonAdapter<String>(this,
				locationSelect, R.layout.list_text_item) {

			@Override
			public void convert(ViewHolder helper, String item) {
				helper.setText(R.id.text_item, item);
			}

		};

		listview.setAdapter(AD);
		listSeclet = AbDialogUtil.showDialog(dialogList);
	}

	/**
	 * Position 0 clears the shown place and drops locationPoiList, so the next tap on the city
	 * view runs a fresh location lookup. Any other position shows that POI's name, taken from
	 * locationSelect, where position n is POI n-1.
	 */
	private void setSected(int index) {
		if (index == 0) {
			city.setText("");
			locationPoiList = null;
		} else {
			city.setText(locationSelect.get(index));
		}

	}
}
