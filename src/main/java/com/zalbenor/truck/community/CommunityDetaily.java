/*
 * Shows a paged list of community topics for the category given by the "sendId" intent extra,
 * under a header view that holds topic and visit counts. onCreate binds the views, sends a
 * view-count update, builds the adapter and then calls checkResquest, which picks one of four
 * loaders by sendId. Each loader parses JSON, sets hasNextPager, advances CurrentPage and appends
 * rows to listdata, the list the adapter holds. A footer pull runs checkResquest again while more
 * pages remain. Results from the detail screen patch or remove the clicked row, and results from
 * the release screen clear the list and reload from page 1.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.CummunityInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityHttpRequset;
import com.zalbenor.truck.community.biz.CommunityInfoItem;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.fragment.MianHttpRequest;
import com.zalbenor.truck.model.CummunityInfoEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.networkbee.CommandPic;
import com.zalbenor.truck.networkbee.MianUiData;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 热点话题 、发表的话题、参与的话题、最新话题、精华话题、律董会 详情页
 */
public class CommunityDetaily extends AbActivity implements
        AbPullToRefreshView.OnFooterLoadListener {
    private TextView titleText;
    private TextView replease_tv;
    private AbPullToRefreshView refreshView;
    private ListView mListView;
    private LoadingLayout loading;
    /**
     * One-based page number for the next request. It is advanced after each successful page, left
     * unchanged on failure so a retry asks for the same page, and reset to 1 after a release
     * result.
     */
    private int CurrentPage = 1;

    protected MianUiData mMianUiData;
    private String titleStr;
    private int memberId;
    /**
     * Set by every loader after a success. onFooterLoad reads it to decide between requesting
     * again and showing the finished toast.
     */
    protected boolean hasNextPager = true;
    private RelativeLayout releaseBtn;
    private RelativeLayout bottomRelease;
    private Gson gson;
    /**
     * Category id from the intent, defaulting to -1 when absent. checkResquest and the title logic
     * branch on it, and it is forwarded to the detail and release screens.
     */
    private int sendId;
    private TextView titleText1;
    private TextView cntlook_tv;
    private TextView commentStr_tv;
    ArrayList<CummunityInfoEntity> listdata;
    private TextView expand_tv;// 展开折叠view
    private LinearLayout ll_Gone;
    private LookEntity lookEntity;
    private CummunityInfoAdapter adapter;
    private RelativeLayout top_rl;
    private TextView line_tv;
    ArrayList<CommunityInfoItem> contents;
    /**
     * Index into listdata (not the ListView position) of the row last opened, so the detail
     * screen's result can be applied to it.
     */
    protected int clickIndex;
    /**
     * Set only when the release button is pressed while logged out, so a later login event knows
     * to continue to the release screen.
     */
    private boolean gotoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_detaily);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        titleStr = intent.getStringExtra("title");
        sendId = intent.getIntExtra("sendId", -1);// 类型Id
        memberId = intent.getIntExtra("memberId", -1);
        gson = new Gson();
        initView();
        // setAdapter runs before checkResquest, so listdata and adapter exist before any loader
        // callback appends rows.
        sendViewHttp();
        setListener();
        setAdapter();
        checkResquest();
    }

    /**
     * 更新浏览数并获取话题数和浏览数
     */
    private void sendViewHttp() {
        JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(
                this) {
            @Override
            public void dataBack(int info, String data) {
                // A result code of 0x01 marks success. Any other code leaves both header counters
                // untouched.
                if (info == 0x01) {
                    lookEntity = gson.fromJson(data, LookEntity.class);
                    // Both counters come from the same LookEntity and are formatted through
                    // ResQuestUtile.showMaxNumber before display.
                    commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicCount()));
                    cntlook_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));
                }
            }

        };
        Map<String, String> parms = new HashMap<String, String>();
        // The category goes in the URL query string, so the parameter map stays empty.
        mHottestHttpRequset.resqestCommunityList(parms,
                "api/client/community/update_view_cnt?type="
                        + sendId);
    }

    /**
     * 登录完成后继续进入发表话题页面
     */
    public void onEventMainThread(LoginJump mLoginJump) {
        // The flag is cleared after use, so later login events that did not start from this
        // screen's release button do nothing.
        if (gotoLogin) {
            startActivity();
            gotoLogin = false;
        }
    }

    private void checkResquest() {
        // Dispatches on sendId to the loader for that category. For example, sendId 6818 with
        // memberId 42 calls sendRequestPeople("42", "api/client/community/loadTopicList"), and -1
        // or any unmatched id falls through to sendRequest.
        if (sendId == 6817) {// 热点话题
            getdata();
        } else if (sendId == 6818) { // 个人界面帖子
            sendRequestPeople(memberId + "",
                    "api/client/community/loadTopicList");
        } else if (sendId == 6819) { // 个人界面论坛
            sendRequestPeople(memberId + "",
                    "api/client/community/topic/member_join_reply");
        } else if (sendId == 100) {// 热门话题
            // Turning load-more off means only the first page of this list is ever fetched by
            // footer pulls, even though hasNextPager is still computed.
            refreshView.setLoadMoreEnable(false);
            sendRequest1();
        } else {
            sendRequest();
        }
    }

    /**
     * 热门话题
     */
    private void sendRequest1() {
        CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
                this) {
            @Override
            public void dataBack(int info, String data) {
                if (info == 0x01) {
                    Type destinationListType = new TypeToken<ArrayList<CommunityInfoItem>>() {
                    }.getType();
                    contents = gson.fromJson(data, destinationListType);
                    // Rows come in pages of 10, so a short page means the last one. A full page
                    // keeps paging on, so 20 topics load as 10, 10 and then an empty third page
                    // that turns paging off.
                    if (contents.size() < 10) {
                        hasNextPager = false;
                    } else {
                        hasNextPager = true;
                    }
                    // The page number advances before rendering, so the next footer pull asks for
                    // the following page.
                    CurrentPage++;
                    loading.finsh();
                    loadmore(contents);
                } else {
                    // On failure the loading layout shows its failure state and the footer spinner
                    // stops. CurrentPage stays the same, so the retry button repeats this page.
                    loading.fail();
                    refreshView.onFooterLoadFinish();
                }
            }
        };
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("page", CurrentPage + "");
        parms.put("rows", 10 + "");
        mCommunityHttpRequset.resqestCommunityList(parms,"/api/client/community/loadTopicListTmp");
    }

    // 发起网络请求
    private void sendRequest() {
        CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
                this) {
            @Override
            public void dataBack(int info, String data) {
                if (info == 0x01) {
                    Type destinationListType = new TypeToken<ArrayList<CommunityInfoItem>>() {
                    }.getType();
                    contents = gson.fromJson(data, destinationListType);
                    // Same page-size rule as sendRequest1: fewer than 10 rows ends paging.
                    if (contents.size() < 10) {
                        hasNextPager = false;
                    } else {
                        hasNextPager = true;
                    }
                    CurrentPage++;
                    loading.finsh();
                    loadmore(contents);
                } else {
                    loading.fail();
                    refreshView.onFooterLoadFinish();
                }
            }
        };
        HashMap<String, String> parms = new HashMap<String, String>();
        // The category id goes in as "type" along with paging. Page size 10 matches the size check
        // in the callback.
        parms.put("type", sendId + "");
        parms.put("page", CurrentPage + "");
        parms.put("rows", 10 + "");
        // Both branches use the same endpoint. The featured category (16) differs only by adding
        // filter=0.
        if (sendId == 16) { // 精华话题
            parms.put("filter", 0 + "");
            mCommunityHttpRequset.resqestCommunityList(parms,
                    "api/client/community/loadTopicList");
        } else {
            // 最新话题，爆料话题，律董会，扫一扫请求的地方
            mCommunityHttpRequset.resqestCommunityList(parms,
                    "api/client/community/loadTopicList");

        }
    }

    // 发起网络请求1
    private void sendRequestPeople(String memberId, String url) {
        CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
                this) {
            @Override
            public void dataBack(int info, String data) {
                if (info == 0x01) {
                    Type destinationListType = new TypeToken<ArrayList<CommunityInfoItem>>() {
                    }.getType();
                    contents = gson.fromJson(data, destinationListType);
                    // Same rule: a page shorter than 10 rows is treated as the last.
                    if (contents.size() < 10) {
                        hasNextPager = false;
                    } else {
                        hasNextPager = true;
                    }
                    loading.finsh();
                    CurrentPage++;
                    loadmore(contents);
                } else {
                    loading.fail();
                    refreshView.onFooterLoadFinish();
                }
            }
        };
        HashMap<String, String> parms = new HashMap<String, String>();
        // filter is 0 when the profile shown belongs to the logged-in member and 1 otherwise. The
        // null check sends filter 1 when nobody is logged in.
        if (UserCenterByApp.getInstance().getMemberId() != null
                && UserCenterByApp.getInstance().getMemberId().equals(memberId)) {
            parms.put("filter", 0 + "");
        } else {
            parms.put("filter", 1 + "");
        }
        parms.put("memberId", memberId + "");
        parms.put("page", CurrentPage + "");
        parms.put("rows", 10 + "");

        mCommunityHttpRequset.resqestCommunityList(parms, url);
    }

    /**
     * 热点话题数据结构
     */
    private void getdata() {
        // 请求网络获取列表
        MianHttpRequest mianHttpRequest = new MianHttpRequest(this) {
            @Override
            public void dataBack(int info, String data) {
                if (info == 0x01) {
                    gson = new Gson();
                    mMianUiData = gson.fromJson(data, MianUiData.class);
                    // Unlike the other loaders, this one lets ResQuestUtile.hasNext judge the
                    // content instead of comparing the row count to 10.
                    hasNextPager = ResQuestUtile.hasNext(mMianUiData
                            .getContent());
                    loadmoreHotPOST(mMianUiData.getContent());
                    CurrentPage++;
                    loading.finsh();
                } else {
                    loading.fail();
                    refreshView.onFooterLoadFinish();
                 }
            }
        };
        // ResQuestUtile.creatParms builds the paging parameters for this endpoint from the current
        // page number.
        HashMap<String, String> map = ResQuestUtile.creatParms(CurrentPage);
        mianHttpRequest.resqestData(map, "api/client/community/queryHot");
    }

    /**
     * 帖子赋值
     */
    protected void loadmore(ArrayList<CommunityInfoItem> listdata2) {
        // Converts each server item into the adapter's entity and appends it to the shared
        // listdata, so rows from earlier pages stay in place.
        for (CommunityInfoItem mCommunityInfoItem : listdata2) {
            CummunityInfoEntity mCummunityInfoEntity = new CummunityInfoEntity();
            // TOPIC_ID arrives as a string and is parsed to int here. A non-numeric id throws
            // NumberFormatException.
            mCummunityInfoEntity.setComInfo_Id(Integer
                    .parseInt(mCommunityInfoItem.getTOPIC_ID()));
            mCummunityInfoEntity.setComInfo_Title(mCommunityInfoItem
                    .getTOPIC_TITLE());
            // The body is first turned into HTML by FaceConversionUtil. Html.fromHtml then renders
            // it into a Spanned, with URLImageParser supplying the images it references.
            String strFromHtml = FaceConversionUtil.getInstace().getHtml(this,
                    mCommunityInfoItem.getTOPIC_CONTENT());
            Spanned textSpanned = Html.fromHtml(strFromHtml, new URLImageParser(
                    null, this), null);

            mCummunityInfoEntity.setComInfo_Title1(textSpanned);
            mCummunityInfoEntity.setComInfo_writer(mCommunityInfoItem
                    .getMEMBER_NAME());
            mCummunityInfoEntity.setComInfo_ThumbNum(mCommunityInfoItem
                    .getTOPIC_PRAISE_CNT());
            mCummunityInfoEntity.setComInfo_CommentNum(mCommunityInfoItem
                    .getTOPIC_REPLY_CNT());
            mCummunityInfoEntity.setComInfo_ImageTest(mCommunityInfoItem
                    .getTOPIC_IMAGE_URLS());
            mCummunityInfoEntity.setComInfo_IsTop(mCommunityInfoItem
                    .getTOPIC_IS_TOP());
            mCummunityInfoEntity.setComInfo_IsHot(mCommunityInfoItem
                    .getTOPIC_IS_HOT());
            mCummunityInfoEntity.setComInfo_location(mCommunityInfoItem
                    .getTOPIC_LOCATION());
            mCummunityInfoEntity.setANONYMOUS_NAME(mCommunityInfoItem
                    .getANONYMOUS_NAME());
            mCummunityInfoEntity
                    .setTOPIC_TYPE_ID(mCommunityInfoItem.getTOPIC_TYPE_ID());
            // listdata is the same list object given to the adapter in setAdapter, so
            // notifyDataSetChanged below shows these rows.
            listdata.add(mCummunityInfoEntity);
        }
        adapter.notifyDataSetChanged();
        refreshView.onFooterLoadFinish();
        // The first page fills the list in place. Each later page calls ListMoveNext with the new
        // total size. The flag is shared by both fill methods and is reset when the list
        // reloads.
        if (isFirst) {
            isFirst = false;
        } else {
            ResQuestUtile.ListMoveNext(mListView, listdata.size());
        }

    }

    /**
     * True until the first page after creation or after a release reload has been shown, which
     * keeps that page from being scrolled.
     */
    private boolean isFirst = true;

    /**
     * 热点话题赋值
     */
    protected void loadmoreHotPOST(ArrayList<CommandPic> content) {
        // Mirrors loadmore for the hot-topic source. Here ids are already ints, the counts and
        // type id are turned into strings with + "", and no location or anonymous name is set.
        for (CommandPic mCommunityInfoItem : content) {
            CummunityInfoEntity mCummunityInfoEntity = new CummunityInfoEntity();
            mCummunityInfoEntity.setComInfo_Id(mCommunityInfoItem.getTOPIC_ID());
            mCummunityInfoEntity.setComInfo_Title(mCommunityInfoItem
                    .getTOPIC_TITLE());
            String strFromHtml = FaceConversionUtil.getInstace().getHtml(this,
                    mCommunityInfoItem.getTOPIC_CONTENT());
            Spanned textSpanned = Html.fromHtml(strFromHtml, new URLImageParser(
                    null, this), null);
            mCummunityInfoEntity.setComInfo_Title1(textSpanned);
            mCummunityInfoEntity.setComInfo_writer(mCommunityInfoItem
                    .getMEMBER_NAME());
            mCummunityInfoEntity.setComInfo_ThumbNum(mCommunityInfoItem
                    .getTOPIC_PRAISE_CNT() + "");
            mCummunityInfoEntity.setComInfo_CommentNum(mCommunityInfoItem
                    .getTOPIC_REPLY_CNT() + "");
            mCummunityInfoEntity.setComInfo_ImageTest(mCommunityInfoItem
                    .getTOPIC_IMAGE_URLS());
            mCummunityInfoEntity.setComInfo_IsTop(mCommunityInfoItem
                    .getTOPIC_IS_TOP());
            mCummunityInfoEntity.setComInfo_IsHot(mCommunityInfoItem
                    .getTOPIC_IS_HOT());
            mCummunityInfoEntity.setTOPIC_TYPE_ID(mCommunityInfoItem
                    .getTOPIC_TYPE_ID() + "");
            listdata.add(mCummunityInfoEntity);
        }
        adapter.notifyDataSetChanged();
        refreshView.onFooterLoadFinish();
        if (isFirst) {
            isFirst = false;
        } else {
            // Later pages call ListMoveNext with the new total, for example 20 after a second page
            // of 10.
            ResQuestUtile.ListMoveNext(mListView, listdata.size());
        }
    }

    private void setAdapter() {
        // listdata is created only here. onActivityResult guards against it being null before this
        // runs.
        listdata = new ArrayList<CummunityInfoEntity>();
        adapter = new CummunityInfoAdapter(this, listdata);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 返回
     */
    public void commandClick(View View) {
        // Only the back button id is handled, and it closes the activity. Any other id does
        // nothing.
        switch (View.getId()) {
            case R.id.command_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 设置事件监听
     */
    private void setListener() {
        // The retry button puts the layout back into its loading state and repeats the request for
        // the current sendId and page.
        loading.setOnrequestListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loading.loading();
                checkResquest();
            }
        });
        releaseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A logged-out user gets the login dialog, and gotoLogin lets onEventMainThread
                // open the release screen once login completes.
                if (UserCenterByApp.getInstance().isLongin()) {
                    startActivity();
                } else {
                    gotoLogin = true;
                    ResQuestUtile.loginDialog(CommunityDetaily.this);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 is the header view added in initView, so list rows are offset by one.
                // For example, position 3 maps to listdata index 2, and taps on the header are
                // ignored.
                if (position >= 1) {
                    Intent intent = new Intent(CommunityDetaily.this,
                            NvitationActivity.class);
                    intent.putExtra("keyID", listdata.get(position - 1).getComInfo_Id());
                    intent.putExtra("type_id", sendId);
                    // Request code 101 routes the detail screen's result to the row-update branch
                    // of onActivityResult.
                    startActivityForResult(intent, 101);
                    clickIndex = position - 1;
                }
            }

        });
    }

    private void startActivity() {
        Intent intent = new Intent(CommunityDetaily.this,
                CommunityReleaseActivity.class);
        ArrayList<CarPicture> lsitdata = new ArrayList<CarPicture>();
        // The release screen receives an empty CarPicture list as "data", along with the title and
        // category.
        intent.putExtra("data", lsitdata);
        intent.putExtra("title", titleStr);
        intent.putExtra("sendId", sendId);
        // Request code 102 makes onActivityResult clear and reload the list when the release
        // screen returns OK.
        startActivityForResult(intent, 102);
    }

    /**
     * 初始化View
     */
    private void initView() {
        replease_tv = (TextView) findViewById(R.id.replease_tv);
        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        titleText = (TextView) findViewById(R.id.command_title);
        bottomRelease = (RelativeLayout) findViewById(R.id.bottom_rl);
        line_tv = (TextView) findViewById(R.id.line_tv);
        mListView = (ListView) findViewById(R.id.mListView);
        mListView.setFocusable(false);
        loading = (LoadingLayout) findViewById(R.id.loading);
        // The subhead layout is inflated separately. It holds the counters filled by sendViewHttp
        // plus the title and expand views, and becomes the ListView header.
        View title = View.inflate(this, R.layout.comand_subhead, null);
        titleText1 = (TextView) title
                .findViewById(R.id.activity_cominfo_tv_main1name);
        top_rl = (RelativeLayout) title.findViewById(R.id.com_detaily_rl);

        commentStr_tv = (TextView) title.findViewById(R.id.commentStr_tv);
        cntlook_tv = (TextView) title.findViewById(R.id.cntlook_tv);
        ll_Gone = (LinearLayout) title.findViewById(R.id.ll_Gone);
        expand_tv = (TextView) title.findViewById(R.id.expand_tv);
        // The header is added before setAdapter runs, which older Android versions require. It is
        // also why item positions are shifted by one.
        mListView.addHeaderView(title, null, true);
        releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);
        // The title extra decides the header layout. Hot, published and joined topics, and sendId
        // 100, hide the header details and bottom release bar, while three named sections show the
        // expand toggle. Title checks come first, so sendId 100 only applies when no earlier title
        // matches.
        if (titleStr.equals("热点话题")
                || titleStr.equals("最火话题")) {// 　热点话题
            titleText.setText("最火话题");
            setGoneView();
        } else if (titleStr.equals("发表的话题")) { // 将话题改为发表的话题
            titleText.setText("发表的话题");
            setGoneView();
        } else if (titleStr.equals("参与的话题")) { // 将话题改为参与的话题
            titleText.setText("参与的话题");
            setGoneView();
        }// 将律董会显示的话题改为律董会物流律师联盟
        else if (titleStr.equals("律董会")) {
            titleText.setText("律董会物流律师联盟");
            titleText1.setText("律董会物流律师联盟");// 律董会帖子里面显示
            expand_tv.setVisibility(View.VISIBLE);
        }// 将扫一扫显示的话题改为扫一扫精品专线
        else if (titleStr.equals("扫一扫")) {
            titleText.setText("扫一扫精品专线");
            titleText1.setText("扫一扫精品专线");// 扫一扫帖子里面显示
            expand_tv.setVisibility(View.VISIBLE);

        } else if (titleStr.equals("金伍话交通")) {
            titleText.setText(titleStr);
            titleText1.setText(titleStr);
            expand_tv.setVisibility(View.VISIBLE);
        } else if (sendId ==100) { // 最新话题
            titleText.setText(titleStr);
            setGoneView();
        } else if (titleStr.equals("匿名爆料")) {
            // The anonymous section keeps the header and changes only the release button text.
            replease_tv.setText("发表匿名话题");
            titleText.setText(titleStr);
            titleText1.setText(titleStr);
        } else {
            titleText.setText(titleStr);
            titleText1.setText(titleStr);
        }
        refreshView.setOnFooterLoadListener(this);
        // Pull-down refresh is off, so new pages arrive only through the footer load in
        // onFooterLoad.
        refreshView.setPullRefreshEnable(false);
    }

    /**
     * Hides the header's detail block, its top row, the bottom release bar and the divider, which
     * leaves those lists without a release entry.
     */
    private void setGoneView() {
        ll_Gone.setVisibility(View.GONE);
        top_rl.setVisibility(View.GONE);
        bottomRelease.setVisibility(View.GONE);
        line_tv.setVisibility(View.GONE);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Once the last page is reached, the footer only shows the toast and stops. Otherwise
        // checkResquest reissues the request for this category at the current CurrentPage.
        if (!hasNextPager) {
            showToast("已加载完毕");
            adapter.notifyDataSetChanged();
            refreshView.onFooterLoadFinish();
        } else {
            checkResquest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out, leave the list untouched.
        if (resultCode == RESULT_OK) {// 回传
            // A detail's result can arrive after the list has been cleared or shortened by a
            // reload, so an index past the end is ignored rather than read.
            if (requestCode == 101 && (listdata == null || listdata.size() <= clickIndex))
                return;
            if (requestCode == 101) { // 响应之后
                InvitayionBack mInvitayionBack = (InvitayionBack) data
                        .getSerializableExtra("invitation_key");
                // A returned id of 2 removes the opened row. Any other id copies the returned
                // counts onto it.
                if (mInvitayionBack.getId() == 2) {
                    listdata.remove(clickIndex);
                } else {
                    // The praise count goes into the thumb field and the tread count into the
                    // comment field, both as strings.
                    listdata.get(clickIndex).setComInfo_ThumbNum(
                            mInvitayionBack.getPriseCount() + "");
                    listdata.get(clickIndex).setComInfo_CommentNum(
                            mInvitayionBack.getTreadCount() + "");
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == 102) {
                // After a release, paging restarts: the list is emptied, CurrentPage returns to 1,
                // and isFirst is set so the refetched first page is not scrolled.
                listdata.clear();
                adapter.notifyDataSetChanged();
                CurrentPage = 1;
                isFirst = true;
                checkResquest();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the destroyed activity no longer receives
        // LoginJump events.
        EventBus.getDefault().unregister(this);
    }
}
