/*
 * Builds and shows a reply dialog with a text box capped at 700 characters, an emoji picker paged
 * in a ViewPager, a location picker and, when id is "16", an anonymous-reply mode that fetches a
 * display name from the server. showDialog must run first, because it inflates the layout and
 * assigns the view fields that the listeners, getContext, setlcation and dismiss later read. The
 * caller's listener handles the submit button and can read the text with getContext and the chosen
 * place with getStreet. Location takes two taps. The first tap starts a lookup that stores the
 * street and a POI list. Later taps open LocationActivity with request code 102, and setlcation
 * takes the index picked there.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.baidu.location.Poi;
import com.zalbenor.emoji.facedemo.ChatEmoji;
import com.zalbenor.emoji.facedemo.FaceAdapter;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.emoji.facedemo.ViewPagerAdapter;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.model.MemberAnonymous;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.LocationUtil;
import com.zalbenor.truck.utils.TextWatcherUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReplyDialog {

    private Activity mactivity;
    private TextView canl;
    private View.OnClickListener listener;
    private TextView submit;
    /**
     * id selects the mode: "16" switches the dialog to anonymous reply in showDialog.
     */
    private String id, anonymous;
    private TextView city;
    private TextView faceButton;
    private View lcation;
    /**
     * Null until the first location callback arrives; getLcation uses null to choose between
     * starting a lookup and opening the picker.
     */
    private List<Poi> locationPoiList;
    /**
     * Street text shown in city; written by the location callback and by setlcation, and returned
     * by getStreet.
     */
    protected String locationStreet;
    private View layoutFace;
    private AbSampleDialogFragment dialog;
    private LinearLayout layout_point;
    private ViewPager vp_face;
    // 表情存放的集合
    protected List<List<ChatEmoji>> emojis;
    // 表情区域的gridview的数据源
    private ArrayList<FaceAdapter> faceAdapters;
    // 各表情区域的view集合
    private ArrayList<View> pageViews;
    /**
     * One dot per entry of pageViews, including the dots for the two blank outer pages, so a dot
     * index equals a pager position.
     */
    private ArrayList<ImageView> pointViews;
    private EditText contextText;


    // 表情区域滑动的当前item
    private int current;
    /**
     * Picker entries built by checkLcation: index 0 is the delete entry, then the POI names, then
     * the cancel entry, so an index from the picker maps straight into this list.
     */
    private ArrayList<String> street;
    private LinearLayout niming_ll;
    private Gson gson;
    /**
     * Filled by the setAnonymous callback when the request succeeds.
     */
    private MemberAnonymous memberAnonymous;
    private TextView your_Gigi,your_tip;
    private TextView watcherText;

    public ReplyDialog(Activity mactivity, View.OnClickListener listener, String id, String anonymous) {
        super();
        this.mactivity = mactivity;
        this.listener = listener;
        this.id = id;
        this.anonymous = anonymous;
        // Emoji groups come from the shared FaceConversionUtil instance; Init_viewPager builds one
        // grid page per inner list.
        emojis = FaceConversionUtil.getInstace().emojiLists;
    }

    public void showDialog() {
        View view = mactivity.getLayoutInflater().inflate(
                R.layout.community_replys_dialog, null);
        contextText = (EditText) view
                .findViewById(R.id.activity_comrelease_edt_content);

        // Tapping the text box closes the emoji panel so typing continues with the keyboard.
        contextText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutFace.setVisibility(View.GONE);
            }
        });
        niming_ll = (LinearLayout) view.findViewById(R.id.niming_ll);
        lcation = view.findViewById(R.id.lcation);
        faceButton = (TextView) view
                .findViewById(R.id.activity_comrelease_ibtn_face);
        canl = (TextView) view.findViewById(R.id.activity_comrelease_btn_canl);
        submit = (TextView) view
                .findViewById(R.id.activity_comrelease_btn_submit);
        city = (TextView) view.findViewById(R.id.activity_comrelease_tv_city);

        layout_point = (LinearLayout) view.findViewById(R.id.iv_image);
        vp_face = (ViewPager) view.findViewById(R.id.vp_contains);
        layoutFace = view.findViewById(R.id.ll_facechoose);

        your_Gigi = (TextView) view.findViewById(R.id.your_Gigi);
        your_tip = (TextView) view.findViewById(R.id.your_tip);

        watcherText = (TextView) view.findViewById(R.id.wacther_text);

        // Anonymous mode hides the location entry and shows the name and tip views; gson is
        // created before setAnonymous because its callback parses with it.
        if ("16".equals(id)) {
            lcation.setVisibility(View.GONE);
            your_Gigi.setVisibility(View.VISIBLE);
            your_tip.setVisibility(View.VISIBLE);
            niming_ll.setVisibility(View.VISIBLE);
            submit.setText("匿名回复");
            contextText.setHint("最多700字");
            gson=new Gson();
            setAnonymous();
        }
        // The 700-character counter writes into watcherText and applies in both modes.
        TextWatcherUtil mTextWatcherUtil = new TextWatcherUtil(contextText);
        mTextWatcherUtil.setMaxText(700);
        mTextWatcherUtil.setmText(watcherText);
        contextText.addTextChangedListener(mTextWatcherUtil);
        // setListener and initFace use the view fields found above, so they must come after the
        // findViewById calls.
        setListener();
        initFace();
        // The returned fragment is kept so the cancel button and dismiss can close it.
        dialog = AbDialogUtil.showDialog(view);
        dialog.getDialog();
    }

    /***
     * 获取网络匿名名字
     */

    public void setAnonymous() {
        JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(mactivity) {
            @Override
            public void dataBack(int status, String arg1) {
                // Status 1 is treated as success: the body is parsed into MemberAnonymous and its
                // name shown with a prefix; any other status shows a toast instead.
                if (status == 1) {
                    memberAnonymous = gson.fromJson(arg1, MemberAnonymous.class);
                    your_Gigi.setText("花名：" + memberAnonymous.getAnonymousName());
                } else {
                    AbToastUtil.showToast(mactivity, "获取花名失败");
                }

            }
        };
        // The user token is appended to the query string of the anonymous-name endpoint.
        mJoinCarsStatusHttpRequset.resqestCommunityList(null, "/api/client/member/anonymous?token="
                + UserCenterByApp.getInstance().getToken());
    }


    /**
     * 初始化表情
     */
    private void initFace() {
        // Order matters: Init_Point sizes the dots from pageViews, and Init_Data needs both
        // pageViews and pointViews.
        Init_viewPager();
        Init_Point();
        Init_Data();
    }

    /**
     * Returns true when the panel was visible and has been hidden, false when it has just been
     * shown, in which case the keyboard is hidden first.
     */
    public boolean hideOrShowFaceView() {
        boolean isFaceView = false;
        if (layoutFace.getVisibility() == View.VISIBLE) {
            layoutFace.setVisibility(View.GONE);
            isFaceView = true;
        } else {
            hideInput(mactivity);
            layoutFace.setVisibility(View.VISIBLE);
        }
        return isFaceView;
    }



    private void setListener() {
        // Submit goes to the caller's listener; location, cancel and emoji buttons go to the
        // internal listener l.
        lcation.setOnClickListener(l);
        submit.setOnClickListener(listener);
        canl.setOnClickListener(l);
        faceButton.setOnClickListener(l);
    }

    /**
     * Dispatches by view id; ids other than the three handled cases are ignored.
     */
    View.OnClickListener l = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lcation:
                    getLcation();
                    break;
                case R.id.activity_comrelease_ibtn_face:
                    hideOrShowFaceView();
                    break;
                case R.id.activity_comrelease_btn_canl:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The lookup starts only while no POI list has arrived. After the callback delivers a non-null
     * list, later taps open the picker of those places.
     */
    private void getLcation() {
        if (locationPoiList == null) {
            LocationUtil mLocationUtil = LocationUtil
                    .LocationGeter(mactivity);
            mLocationUtil.start(new LocationUtil.MyLocationListener() {

                @Override
                public void getlocation(String street,
                                        List<Poi> PoiList) {
                    locationStreet = street;
                    locationPoiList = PoiList;
                    city.setText(locationStreet);
                }
            });
        } else checkLcation();
    }

    /**
     * The picker result is delivered to the host activity's onActivityResult for request code 102,
     * not to this class.
     */
    private void checkLcation() {
        street = new ArrayList<String>();
        for (Poi mpoi : locationPoiList) {
            street.add(mpoi.getName());
        }
        // Inserting at 0 after the loop shifts the POI names to indices 1 to n: with three POIs
        // the list is delete, p1, p2, p3, cancel.
        street.add(0, "删除地址");
        street.add("取消");
        Intent intent = new Intent(mactivity, LocationActivity.class);
        intent.putExtra("location", street);
        mactivity.startActivityForResult(intent, 102);
    }

    // 隐藏键盘
    protected void hideInput(Activity context) {
        // The keyboard is hidden only when InputMethodManager reports active; it uses
        // contextText's window token, so showDialog must have run.
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            InputMethodManager imm = (InputMethodManager) ac
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            if (isOpen && ac != null) {
                InputMethodManager inmm = (InputMethodManager) ac
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inmm.hideSoftInputFromWindow(contextText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Pages are a blank view, one GridView per emoji group, then another blank view; with three
     * groups pageViews holds five entries at positions 0 to 4.
     */
    private void Init_viewPager() {
        pageViews = new ArrayList<View>();
        // left outer page
        View nullView1 = new View(mactivity);
        nullView1.setBackgroundColor(Color.parseColor("#ffffff"));
        pageViews.add(nullView1);

        // 中间添加表情页
        faceAdapters = new ArrayList<FaceAdapter>();
        for (int i = 0; i < emojis.size(); i++) {
            GridView view = new GridView(mactivity);
            FaceAdapter adapter = new FaceAdapter(mactivity, emojis.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(itemListener);
            // 显示页的表情个数
            view.setNumColumns(7);
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }

        // right outer page
        View nullView2 = new View(mactivity);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    // 初始化点

    private void Init_Point() {
        // The first and last dots are hidden because they belong to the blank outer pages; dot 1
        // starts selected because the pager opens on page 1.
        pointViews = new ArrayList<ImageView>();
        ImageView imageView;
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(mactivity);
            imageView.setBackgroundResource(R.drawable.d1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = 8;
            layoutParams.height = 8;
            layout_point.addView(imageView, layoutParams);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.d2);
            }
            pointViews.add(imageView);

        }
    }

    private void Init_Data() {
        vp_face.setAdapter(new ViewPagerAdapter(pageViews));

        // Opens on the first real page, so current starts at 0, the first adapter.
        vp_face.setCurrentItem(1);
        current = 0;
        vp_face.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Maps pager position to adapter index, e.g. position 2 selects faceAdapters index
                // 1.
                current = arg0 - 1;
                // 描绘分页点
                draw_Point(arg0);
                // 如果是第一屏或者是最后一屏禁止滑动
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    if (arg0 == 0) {
                        vp_face.setCurrentItem(arg0 + 1);
                        pointViews.get(1).setBackgroundResource(R.drawable.d2);
                    } else {
                        vp_face.setCurrentItem(arg0 - 1);
                        pointViews.get(arg0 - 1).setBackgroundResource(
                                R.drawable.d2);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    /**
     * 绘制表情索引小圆点
     */
    public void draw_Point(int index) {
        // Starts at 1 because dot 0 is the hidden dot of the left blank page.
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // current picks the adapter of the visible page, and position is the cell within that
            // grid.
            ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(
                    position);
            // Delete key. If the character before the cursor is "]", the text from the last "["
            // before it to the cursor is removed as one emoji tag. For example, "hi[ab]" with the
            // cursor at 6 becomes "hi". Otherwise one character before the cursor is removed.
            if (emoji.getId() == R.drawable.face_del_icon) {
                int selection = contextText.getSelectionStart();
                String text = contextText.getText().toString();
                if (selection > 0) {
                    String text2 = text.substring(selection - 1, selection);
                    // The search for "[" runs backward from the character before the cursor; if no
                    // "[" exists, the "]" is removed as a single character.
                    int start = text.lastIndexOf("[", selection - 1);
                    if ("]".equals(text2) && start >= 0) {
                        int end = selection;
                        contextText.getText().delete(start, end);

                        return;
                    }
                    contextText.getText().delete(selection - 1, selection);
                }
            }
            // Runs after the delete branch too; an emoji with an empty character inserts nothing,
            // and with the cursor at 0 a delete does nothing.
            if (!TextUtils.isEmpty(emoji.getCharacter())) {

                SpannableString spannableString = FaceConversionUtil
                        .getInstace().addFace(mactivity, emoji.getId(),
                                emoji.getCharacter());

                insert(contextText, spannableString);
            }
        }
    };

    /**
     * Null until a location callback or setlcation has set it.
     */
    public String getStreet() {
        return locationStreet;
    }

    public String getContext() {
        return contextText.getText().toString();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private int getseclec(EditText textView) {
        return textView.getSelectionStart();
    }

    /**
     * Inserts at the selection start; any selected text stays in place.
     */
    private void insert(EditText EDtext, SpannableString str) {
        int index = EDtext.getSelectionStart();
        Editable editable = EDtext.getText();
        editable.insert(index, str);

    }

    /**
     * Requires checkLcation to have built street. Index 0, the delete entry, clears the street;
     * any other index copies that entry into locationStreet and the city view.
     */
    public void setlcation(int index) {
        if (index == 0) {
            locationStreet = "";
            city.setText(locationStreet);
        } else {
            locationStreet = street.get(index);
            city.setText(locationStreet);
        }

    }
}
