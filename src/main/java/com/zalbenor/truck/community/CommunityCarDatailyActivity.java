/*
 * Shows one vehicle listing fetched by the id extra. onCreate builds the views and calls getData,
 * which sends a GET to api/client/cars/view and parses the response into a CommunityCarDetaily
 * that setData spreads over the text fields and a picture grid. The top-right button stays
 * disabled until a parse succeeds; it then opens a drop-down that either sets a status value and
 * calls removeActivity, or opens a share panel. A completed share sends a follow-up request with
 * the user token and the chosen target number, and may show a dialog.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityCarDetaily;
import com.zalbenor.truck.community.biz.NvitationHttpRes;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.mine.ImageShowActivity;
import com.zalbenor.truck.minebiz.DetailyContext;
import com.zalbenor.truck.network.BaseData;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.JsonUtil;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.Shareder;
import com.zalbenor.truck.utils.image.PicShowAdater;
import com.zalbenor.truck.utils.image.SharePopupWindow;
import com.zalbenor.truck.utils.location.AddPopWindow;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车辆详情活动
 */
public class CommunityCarDatailyActivity extends AbActivity {
    /**
     * Taken from the "title" extra and shown in the header with the suffix 详情 appended.
     */
    private String titleStr;
    private TextView car_star_lcation, end_lcation, car_length, car_type, car_remark, car_number;
    private TextView client_people, phonemunber, callphone;
    private LinearLayout content_ll;
    /**
     * Taken from the "id" extra and sent as the only request parameter; if the extra is absent,
     * null is put into the map.
     */
    private String id;
    private LoadingLayout loading;
    private Gson gson;
    /**
     * Null until a response parses; setData, the dial listener and the share option all read it.
     */
    protected CommunityCarDetaily mCommunityCarDetaily;
    private RelativeLayout command_right1;// 顶标加号下拉
    private TextView titleText;//顶标题
    private GridView picView;
    /**
     * Starts as an empty ShareContext and is replaced by the listing's own share context when the
     * share option is picked.
     */
    private ShareContext ShareData;// 分享 数据实体
    private SharePopupWindow menuWindow;// 分享面板
    /**
     * Set to 1 for friends or 2 for moments, then appended to the shareInfo path once a share
     * completes.
     */
    private int sharedTag;// 分享到哪里
    private AddPopWindow addPopWindow;// 顶标加号下拉框；

    /**
     * gson and the views must exist before getData runs, because the response callback uses both.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detatily);
        ShareData = new ShareContext();
        Intent intent = getIntent();
        titleStr = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        gson = new Gson();
        initView();
        getData();
    }

    /**
     * Called from every onResponse, so a retry sets the same listeners again on the same views.
     */
    private void setlistener() {
        callphone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // 拨号：激活系统的拨号组件
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The stored phone string is used as-is after "tel:"; ACTION_DIAL only opens the
                // dialer with the number filled in and does not place the call.
                Uri data = Uri.parse("tel:" + mCommunityCarDetaily.getCARS_PHONE());
                intent.setData(data);
                startActivity(intent);
            }
        });

        command_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new drop-down is built on each click, and the field keeps the latest one so
                // reportListener can dismiss it.
                addPopWindow = new AddPopWindow(CommunityCarDatailyActivity.this, reportListener);
                addPopWindow.showPopupWindow(command_right1);
            }
        });

    }

    @Override
    public void removeActivity() {
        super.removeActivity();

    }

    private void initView() {
        loading = (LoadingLayout) findViewById(R.id.loading);// 加载状态布局
        titleText = (TextView) findViewById(R.id.command_title);
        command_right1 = (RelativeLayout) findViewById(R.id.command_right1);// 添加按钮
        command_right1.setVisibility(View.VISIBLE);
        command_right1.setEnabled(false);
        titleText.setText(titleStr + "详情");
        content_ll = (LinearLayout) findViewById(R.id.content_ll);
        // The vehicle layout is inflated into content_ll, and every field below is looked up
        // inside that container.
        content_ll.addView(View.inflate(CommunityCarDatailyActivity.this, R.layout.view_cars_desc, null));
        car_star_lcation = (TextView) content_ll.findViewById(R.id.goods_desc_start);
        end_lcation = (TextView) content_ll.findViewById(R.id.end_lcation);
        car_length = (TextView) content_ll.findViewById(R.id.car_length);

        client_people = (TextView) content_ll.findViewById(R.id.client_people);
        car_number = (TextView) content_ll.findViewById(R.id.car_number);
        phonemunber = (TextView) content_ll.findViewById(R.id.phonemunber);
        callphone = (TextView) content_ll.findViewById(R.id.callphone);// 联系他
        car_type = (TextView) content_ll.findViewById(R.id.car_type);
        car_remark = (TextView) content_ll.findViewById(R.id.car_remark);
        picView = (GridView) content_ll.findViewById(R.id.activity_Account_comrelease_gv_carsimage);
        // 加载失败后点击重新请求
        loading.setOnrequestListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 响应数据请求
                getData();
                // The request is asynchronous, so the loading state is shown after the call starts
                // and is later replaced by finsh or fail.
                loading.loading();
            }
        });
    }

    public void getData() {
        ResponseWrapper res = new ResponseWrapper();
        res.setAction("api/client/cars/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        res.setParams(map);
        // Every response path ends in either loading.finsh() or loading.fail().
        HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

            @Override
            public void onResponse(String response) {
                // The listeners are set before parsing, so they are in place even if parsing or
                // setData fails.
                String data = JsonUtil.fordata(response);
                setlistener();
                try {
                    // An exception from either parsing or setData lands in the catch block, which
                    // marks the load as failed and leaves the top-right button disabled.
                    mCommunityCarDetaily = gson.fromJson(data, CommunityCarDetaily.class);
                    setData();
                    command_right1.setEnabled(true);
                    loading.finsh();
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    loading.fail();
                }
            }

            @Override
            public void onErrorResponse(String failMsg) {
                loading.fail();
            }
        });
    }

    /**
     * Fills the text views directly from the parsed fields; the picture grid is built only when
     * CAR_PICTURE is non-empty.
     */
    public void setData() {
        car_star_lcation.setText(mCommunityCarDetaily.getCARS_ORIGIN_NAME());
        end_lcation.setText(mCommunityCarDetaily.getCARS_DESTINATION_NAME());
        car_length.setText(mCommunityCarDetaily.getCARS_LENGTH());
        client_people.setText(mCommunityCarDetaily.getCARS_CONTACT());
        phonemunber.setText(mCommunityCarDetaily.getCARS_PHONE());
        car_number.setText(mCommunityCarDetaily.getCARS_CARNO());
        car_type.setText(mCommunityCarDetaily.getCAR_TYPE_NAME());
        car_remark.setText(mCommunityCarDetaily.getCARS_REMARK());
        // 车的照片处理
        if (!TextUtils.isEmpty(mCommunityCarDetaily.getCAR_PICTURE())) {
            // Comma-separated URLs, e.g. "a.jpg,b.jpg" gives two CarPicture items; split drops
            // trailing empty strings, so "a.jpg," gives one, and since split never returns null
            // the block below always runs.
            String[] piclist = mCommunityCarDetaily.getCAR_PICTURE().split(",");
            final ArrayList<CarPicture> list = new ArrayList<CarPicture>();
            if (piclist != null) {
                for (String str : piclist) {
                    CarPicture picitem = new CarPicture();
                    picitem.setUrl(str);
                    list.add(picitem);
                }
                PicShowAdater mAdater = new PicShowAdater(CommunityCarDatailyActivity.this, list);
                // A tap passes the whole picture list and the tapped position, so the viewer can
                // open at that image.
                picView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        Intent intent = new Intent(CommunityCarDatailyActivity.this, ImageShowActivity.class);
                        intent.putExtra("data", list);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
                picView.setAdapter(mAdater);
            }
        }
    }

    /**
     * Handles clicks from the shared title bar; only the back button is acted on, and it closes
     * this screen.
     */
    public void commandClick(View View) {
        switch (View.getId()) {
            case R.id.command_back:
                finish();
                break;
        }
    }

    // 顶标加号下拉框监听
    View.OnClickListener reportListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.topItem_home:
                    /**
                     * 去到首页
                     */
                    ToastUtil.setStatuActivity(1);
                    addPopWindow.dismiss();
                    removeActivity();
                    break;
                case R.id.topItem_commun:
                    /**
                     * 回到天网
                     */
                    ToastUtil.setStatuActivity(2);
                    addPopWindow.dismiss();
                    removeActivity();
                    break;
                case R.id.topItem_share:
                    /**
                     * 分享
                     */
                    addPopWindow.dismiss();
                    // The listing's share context replaces the default, and the Shareder built on
                    // the next line is not kept.
                    ShareData = mCommunityCarDetaily.getmShareContext();
                    new Shareder(CommunityCarDatailyActivity.this);
                    showShare();
                    break;
            }
        }
    };

    /**
     * Builds a new panel on each call; both targets set sharedTag first, so the completion
     * callback knows which one was used.
     */
    private void showShare() {
        menuWindow = new SharePopupWindow(CommunityCarDatailyActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 分享接口
                 */
                switch (v.getId()) {
                    case R.id.shere_id_pyq:
                        // 朋友圈
                        sharedTag = 2;
                        ToastUtil.isInstall(CommunityCarDatailyActivity.this);
                        Shareder mShareder = new Shareder(CommunityCarDatailyActivity.this);
                        mShareder.sharePY1(sharedTag, ShareData, shareCallBack);
                        menuWindow.dismiss();
                        break;

                    case R.id.shere_id_py:
                        // 朋友
                        sharedTag = 1;
                        ToastUtil.isInstall(CommunityCarDatailyActivity.this);
                        Shareder mShareder1 = new Shareder(CommunityCarDatailyActivity.this);
                        mShareder1.sharePY1(sharedTag, ShareData, shareCallBack);
                        menuWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // 显示窗口
        menuWindow.showAtLocation((View) CommunityCarDatailyActivity.this.findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        /**
         * 关闭时恢复窗口背景透明度
         */
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha is applied to the whole activity window through its layout attributes; 1f
        // means fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Only onComplete does any work; a cancelled or failed share is ignored.
     */
    PlatformActionListener shareCallBack = new PlatformActionListener() {
        @Override
        public void onCancel(Platform arg0, int arg1) {

        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            // 分享成功后到后台 进行 逻辑处理
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(CommunityCarDatailyActivity.this) {

                        private DetailyContext detial;

                        @Override
                        public void dataBack(int tag, String data) {
                            // Only a response with tag 5 is handled, and the dialog appears only
                            // when success is 1 and extra is non-null.
                            if (tag == 5) {
                                Gson gson = new Gson();
                                BaseData baseData = gson.fromJson(data, BaseData.class);
                                if (baseData.getExtra() != null && baseData.getSuccess() == 1) {
                                    ResQuestUtile.ShowBeansDialog(baseData.getExtra(),
                                            CommunityCarDatailyActivity.this);
                                }
                            }
                        }
                    };
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("token", UserCenterByApp.getInstance().getToken());
                    // sharedTag is read when this runs, so the path ends with the last target
                    // chosen, e.g. shareInfo/2 for moments.
                    mNvitationHttpRes.shared2(map, "api/client/community/info/shareInfo/" + sharedTag);
                }
            });

        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
        }
    };
}
