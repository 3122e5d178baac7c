/*
 * Lists goods offered in the community section, filtered by origin, destination, goods type,
 * weight band and volume band, and lets a logged-in user with a bound phone open the release
 * screen. onCreate builds the views, registers for EventBus events, sends a view-count update, and
 * asks CommunityGoodsBiz for page 1. Searching, footer loading and returning from the release
 * screen each send a new request built from the shared fields page, rows, the four bound strings,
 * goodsType and goodsALists. Results come back through the public updateGoodsLists, which shows
 * the list or the empty view, and fail, which rolls back the page.
 */
package com.zalbenor.truck.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.GoodsInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityGoodsBiz;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.tools.DialogListUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.location.GoodsTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own footer-load listener and click listener; the release button and the list rows
 * use their own anonymous listeners.
 */
public class CommunityGoods extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener {
    private String titleStr;

    private RelativeLayout releaseBtn;

    private GoodsInfoAdapter adapter;
    private ArrayList<GoodsInfoEntity> goodsLists;

    /**
     * Handed to every query. A search or a return from the release screen swaps in a new empty
     * list, while footer loads keep passing the same one.
     */
    private ArrayList<GoodsInfoEntity> goodsALists = new ArrayList<GoodsInfoEntity>();

    private GoodsInfoEntity goodsinfoEntity;
    private TextView commentStr_tv, lookStr_tv;
    private LookEntity lookEntity;

    private Gson gson;

    private TextView goodsType_tv;

    private TextView weight_tv, volumn_tv;

    private LocationSelectedView select_origin;
    private LocationSelectedView select_destination;

    private Button goodsQueryBtn;

    /**
     * page starts at 1. onFooterLoad raises it, fail lowers it again but never below 1, and a
     * search or release reset puts it back to 1. rows stays 10.
     */
    int page = 1, rows = 10;

    private TextView title1Text;
    private TextView titleText;
    private RelativeLayout nulldata_ll;

    private boolean goToPhone;
    private MyListview mListView;
    private AbPullToRefreshView refreshView;
    private Context context;
    private GoodsTypeEntity goodstypeEn;
    /**
     * "-1" means no bound on that side. setWeightMaxMin and setVolumnMaxMin fill these from the
     * chosen band index.
     */
    private String wMax = "-1", wMin = "-1", vMax = "-1", vMin = "-1";
    /**
     * 0 is sent while no type is chosen. A picked type is parsed into this field only when Search
     * is pressed, not when it is picked.
     */
    int goodsType = 0;
    protected boolean goToLogin;
    private GoodsTypeDialog goodsTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_goods);
        // Must pair with the unregister in onDestroy; both onEventMainThread handlers receive
        // events only while registered.
        EventBus.getDefault().register(this);
        titleStr = getIntent().getStringExtra("title");
        context = this;
        gson = new Gson();
        initView();
        setListener();
        sendLookCom();
        // 第一次加载数据
        CommunityGoodsBiz biz = new CommunityGoodsBiz(this);
        // This first query uses the field defaults: every bound "-1", type 0, page 1.
        biz.getqueryGoods(select_origin.getlocation(), select_destination.getlocation(), wMax, wMin, vMax, vMin, page,
                rows, goodsType, goodsALists);
    }

    /**
     * Redraws the rows once a login is reported. It does nothing before the first result has
     * created the adapter.
     */
    public void onEventMainThread(UserCenterByApp data) {
        if (data.isLongin() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The flags record which prompt the release button opened, so this event goes on to the
     * release screen only for a tap made here. When the user is logged in but has no phone bound,
     * the phone dialog is shown and goToPhone takes over from goToLogin.
     */
    public void onEventMainThread(LoginJump mLoginJump) {

        if (goToLogin) {
            if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
                ResQuestUtile.badinPhoneDialog(CommunityGoods.this);
                goToPhone = true;
                goToLogin = false;
                return;
            }
            startNext();
            goToLogin = false;
        }

        // This check still runs after the goToLogin branch above. goToPhone is cleared whether or
        // not a phone is now bound, so a dismissed phone prompt cannot open the release screen on
        // a later event.
        if (goToPhone) {
            if (!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
                startNext();
            }
            goToPhone = false;
        }

    }

    private void startNext() {
        Intent intent = new Intent(CommunityGoods.this, GoodsReleaseActivity.class);
        intent.putExtra("title", titleStr);
        // Request code 102 is the one onActivityResult checks before it resets the filters and
        // reloads.
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新并显示浏览量
     */
    private void sendLookCom() {

        JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(this) {

            @Override
            public void dataBack(int status, String message) {

                // Status 1 means message holds the JSON for LookEntity; any other status shows
                // message as a toast.
                if (status == 1) {

                    lookEntity = gson.fromJson(message, LookEntity.class);

                    commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
                    lookStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));

                } else {
                    CommunityGoods.this.showToast(message);
                }
            }
        };
        Map<String, String> map = new HashMap<String, String>();
        // Sends an empty parameter map; the counter key travels in the query string.
        mHottestHttpRequset.resqestCommunityList(map, "api/client/support/update_view_cnt?key=goods_list");
    }

    private void setListener() {
        weight_tv.setOnClickListener(this);
        volumn_tv.setOnClickListener(this);
        goodsQueryBtn.setOnClickListener(this);
        goodsType_tv.setOnClickListener(this);

        releaseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not logged in shows the login prompt; logged in without a phone shows the phone
                // prompt; otherwise the release screen opens at once. The prompts set the flags
                // that the LoginJump handler reads.
                if (!UserCenterByApp.getInstance().isLongin()) {
                    goToLogin = true;
                    ResQuestUtile.loginDialog(CommunityGoods.this);
                } else if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
                    goToPhone = true;
                    ResQuestUtile.badinPhoneDialog(CommunityGoods.this);
                } else {
                    startNext();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // pos indexes goodsLists, the list last passed to updateGoodsLists. A row whose
                // trade flag is "1" ignores taps, and an untraded row needs a login before its
                // detail opens.
                if (goodsLists.get(pos).getIsTrade().equals("1")) {

                } else {
                    if (UserCenterByApp.getInstance().isLongin()) {
                        Intent intent = new Intent(CommunityGoods.this, GoodsDetailyActivity.class);
                        intent.putExtra("title", titleStr);
                        intent.putExtra("goodsId", goodsLists.get(pos).getGoodsId());
                        startActivity(intent);
                    } else {
                        ResQuestUtile.loginDialog(CommunityGoods.this);
                    }
                }

            }
        });
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Lets the list take focus before its children whenever an item is selected.
                arg0.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

    }

    /**
     * Shared by every GoodsTypeDialog. It keeps the picked entity and shows its name, but
     * goodsType changes only on Search.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // 保存选中的货源类型
            goodstypeEn = goodsTypeDialog.getItem(arg2);
            goodsType_tv.setText(goodstypeEn.getGoodtypename());
            goodsTypeDialog.dissmiss();
        }
    };

    /**
     * 点击事件
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsType_tv:
                // A new dialog is built on each tap, so goodsTypeDialog always refers to the one
                // on screen.
                goodsTypeDialog = new GoodsTypeDialog(this, mOnItemClickListener);
                goodsTypeDialog.show();
                break;
            case R.id.activity_comsourch_btn:// 搜索
                CommunityGoodsBiz biz = new CommunityGoodsBiz(context);
                // Each search starts from an empty list and page 1. If no type has been picked,
                // goodsType keeps its current value: 0 at first and after a release reset.
                goodsALists = new ArrayList<GoodsInfoEntity>();
                if (goodstypeEn != null) {
                    goodsType = Integer.parseInt(goodstypeEn.getGoodstypecode());
                }

                setWeightMaxMin();
                setVolumnMaxMin();
                page = 1;
                rows = 10;
                biz.getqueryGoods(select_origin.getlocation(), select_destination.getlocation(), wMax, wMin, vMax,
                        vMin, page, rows, goodsType, goodsALists);
                // Runs right after the request is sent. The new rows appear when updateGoodsLists
                // builds a fresh adapter.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.weight_tv:
                List<String> lists = Arrays.asList(getResources().getStringArray(R.array.com_weight));
                // The text view's tag is read later by setWeightMaxMin as the chosen band index,
                // with -1 meaning all.
                DialogListUtil.getDialogList(this, lists, weight_tv, "全部");
                break;

            case R.id.volumn_tv:
                List<String> lists1 = Arrays.asList(getResources().getStringArray(R.array.com_volumn));
                DialogListUtil.getDialogList(this, lists1, volumn_tv, "全部");
                break;
        }
    }

    /**
     * 货源列表
     */
    private void setAdapter() {
        adapter = new GoodsInfoAdapter(this, goodsLists);
        mListView.setAdapter(adapter);

    }

    public void commandClick(View View1) {
        switch (View1.getId()) {
            case R.id.command_back:
                finish();
                break;
        }
    }


    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.command_title);
        // The same title is shown in both the command bar and the main heading.
        titleText.setText(titleStr);
        title1Text = (TextView) findViewById(R.id.activity_cominfo_tv_main1name);
        title1Text.setText(titleStr);

        commentStr_tv = (TextView) findViewById(R.id.commentStr_tv);
        lookStr_tv = (TextView) findViewById(R.id.lookStr_tv);

        select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
        select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
        select_origin.setHeard("始  发  地");
        select_destination.setHeard("目  的  地");

        goodsType_tv = (TextView) findViewById(R.id.goodsType_tv);

        weight_tv = (TextView) findViewById(R.id.weight_tv);
        volumn_tv = (TextView) findViewById(R.id.volumn_tv);
        goodsQueryBtn = (Button) findViewById(R.id.activity_comsourch_btn);

        // A tag of -1 means "all", so a search made before any band is chosen sends no bounds.
        weight_tv.setTag(-1);
        volumn_tv.setTag(-1);
        nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
        mListView = (MyListview) findViewById(R.id.mListView);// 列表
        mListView.setFocusable(false);
        releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);// 发布按钮

        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        refreshView.setOnFooterLoadListener(this);
        // Only footer loading is used; pull-down refresh is switched off.
        refreshView.setPullRefreshEnable(false);

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        CommunityGoodsBiz biz = new CommunityGoodsBiz(context);
        // The page is raised before the request; fail lowers it again if the load fails.
        page += 1;
        biz.getqueryGoods(select_origin.getlocation(), select_destination.getlocation(), wMax, wMin, vMax, vMin, page,
                rows, goodsType, goodsALists);
        if (adapter != null) {
            adapter.notifyDataSetChanged();

            refreshView.onFooterLoadFinish();
            // The size is read right after the request is sent. For example, with 7 items held the
            // all-loaded toast shows. Both this check and the footer finish need an existing
            // adapter.
            if (goodsALists.size() < 10) {
                AbToastUtil.showToast(CommunityGoods.this, "已加载完毕");
            }
        }
    }

    public void updateGoodsLists(ArrayList<GoodsInfoEntity> goodsLists) {
        this.goodsLists = goodsLists;
        // An empty result hides the list and turns off load-more; a non-empty one turns it back
        // on.
        if (goodsLists.size() == 0) {
            setVisible();
        } else {
            setVisible1();
        }
        setAdapter();

        refreshView.onFooterLoadFinish();
    }

    public void fail() {
        // The page raised for a failed footer load is put back, so the next load asks for it again.
        if (page > 1)
            page -= 1;
        // Finishes the footer only if a footer load is in progress, so a failed first or search
        // request leaves it alone.
        if (refreshView.ismPullLoading())
            refreshView.onFooterLoadFinish();
    }

    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Only a successful return from the release screen (code 102) resets every filter to its
        // default and reloads page 1.
        if (arg1 == RESULT_OK && goodsALists != null) {
            if (arg0 == 102) {

                setVisible1();
                goodsALists = new ArrayList<GoodsInfoEntity>();

                CommunityGoodsBiz biz = new CommunityGoodsBiz(this);
                // The location views are reset before getlocation is read below, so the query uses
                // the cleared locations.
                select_origin.initLocation();
                select_destination.initLocation();
                goodsType_tv.setText("全部");
                weight_tv.setText("全部");
                volumn_tv.setText("全部");
                weight_tv.setTag(-1);
                volumn_tv.setTag(-1);
                wMax = "-1";
                wMin = "-1";
                vMax = "-1";
                vMin = "-1";

                page = 1;
                rows = 10;
                goodstypeEn = null;
                goodsType = 0;
                biz.getqueryGoods(select_origin.getlocation(), select_destination.getlocation(), wMax, wMin, vMax,
                        vMin, page, rows, goodsType, goodsALists);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    public void setWeightMaxMin() {
        // The tag must be an Integer index. For example, 1 gives min 5 and max 10, and 3 gives min
        // 20 with no max. Any other value leaves the previous strings unchanged.
        int position = (Integer) weight_tv.getTag();
        if (position == -1) {
            wMax = "-1";
            wMin = "-1";
        } else if (position == 0) {
            wMax = "5";
            wMin = "-1";
        } else if (position == 1) {
            wMax = "10";
            wMin = "5";
        } else if (position == 2) {
            wMax = "20";
            wMin = "10";
        } else if (position == 3) {
            wMax = "-1";
            wMin = "20";
        }

    }

    public void setVolumnMaxMin() {
        // For example, 0 gives a max of 15 with no min, and 2 gives a min of 30 with no max.
        // Indexes above 2 keep the previous bounds.
        int volumn = (Integer) volumn_tv.getTag();
        if (volumn == -1) {
            vMax = "-1";
            vMin = "-1";
        } else if (volumn == 0) {
            vMax = "15";
            vMin = "-1";
        } else if (volumn == 1) {
            vMax = "30";
            vMin = "15";
        } else if (volumn == 2) {
            vMax = "-1";
            vMin = "30";
        }

    }

    /**
     * Shows the empty-data view in place of the list and stops footer loading; setVisible1 below
     * reverses all three changes.
     */
    public void setVisible() {
        nulldata_ll.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        refreshView.setLoadMoreEnable(false);
    }

    public void setVisible1() {
        nulldata_ll.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        refreshView.setLoadMoreEnable(true);
    }

}
