/*
 * Lets a logged-in user fill in and submit a volunteer form: personal details, sex, an optional
 * post, two service areas, and two picture grids for identity and driving-licence images. onCreate
 * builds the views and listeners, then asks the server for the user's existing record; if one
 * comes back, setData pre-fills every field and the pictures. Picked images go through
 * onActivityResult, are compressed by CompressThred and uploaded by UplistImage, and the returned
 * CarPicture entries are added to piclist or piclist1. The submit button checks the inputs with
 * RegexUtil, builds a JoinCarsFixEntity and posts it with the SMS code typed by the user.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.community.biz.JoinCarsHttpRequset;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.biz.MessCodeHttp;
import com.zalbenor.truck.model.CareerEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.JoinCarDrivers;
import com.zalbenor.truck.model.JoinCarFriendEntity;
import com.zalbenor.truck.model.JoinCarsFixEntity;
import com.zalbenor.truck.model.JoinCarsStatusEntity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.tools.TimeCountUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.utils.location.ProfessionTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each screen instance keeps its form state in the fields below, and the network and upload
 * callbacks change them on the UI objects directly.
 */
public class BecomeVolunteerActivity extends AbActivity {
    private TextView    postTv;
    private TextView    titleText;
    private String      titleStr;

    private Button      beVolunBtn;
    private Button      joincarMessCodeBtn;
    private TimeCountUtil timeCountUtil;
    private GridView    identity_gv;
    private GridView    driving_gv;
    private TextView    helpBtn;
    private Gson        gson;
    private EditText    beName_et;
    private EditText    beNumber_et;
    private EditText    beCheck_et;
    private RadioButton joincar_male_rb;
    private RadioButton joincar_female_rb;
    private CheckBox    agree_rb;

    private EditText    beWx_et;

    private CheckBox    openId_cb;

    private EditText    beAge_et;
    private EditText    beIdentity_et;
    private EditText    beDriving_et;
    private EditText    beSelfDesc_et;

    /**
     * Sex code sent with the form, 1 for male and 2 for female, kept in step with the radio
     * buttons by setSex and by setData.
     */
    private int         joincarSexCode        = 1;
    /**
     * Passed as-is into the JoinCarFriendEntity built on submit.
     */
    private int         BecomeID              = 2;

    private ArrayList<String> list;

    private ArrayList<String> list1;

    private PicAdater                   ad;

    private PicAdater                   ad1;

    /**
     * Identity pictures behind ad and identity_gv; new items are inserted at index 0, so the add
     * placeholder from initView stays last.
     */
    private ArrayList<CarPicture>       piclist;

    /**
     * Driving-licence pictures behind ad1 and driving_gv, kept in the same order as piclist.
     */
    private ArrayList<CarPicture>       piclist1;

    private ProfessionTypeDialog        postTypeDialog;

    /**
     * Selected post; set either by the dialog's item click or by setData from the saved career,
     * and read on submit for its code.
     */
    private GoodsTypeEntity             postTypeEn;

    private JoinCarsFixEntity              joincarFixEntity;

    private String postType = "";
    private CareerEntity career;
    /**
     * SMS code read on submit and appended to the submit URL by sendBeVolunHttp.
     */
    private String                                 beCheck;
    private LocationSelectedView service1;
    private LocationSelectedView service2;
    /**
     * Progress panel shared by both upload paths; a new one is shown only when none is visible.
     */
    private AbRefreshDialogFragment dialog;
    
    private int success;
    private JoinCarsStatusEntity joinCarsStatusEntity;
    private ArrayList<JoinCarDrivers> identitys;
    private ArrayList<JoinCarDrivers> drivers;
    private JoinCarFriendEntity joincarsEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setListener and sendCarFriendStatus, because both use the
        // views, lists and adapters it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_becomevolunteer);
        titleStr = getIntent().getStringExtra("title");
        initView();
        setListener();
        sendCarFriendStatus();
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown so it no longer updates the button after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    protected void sendCarFriendStatus() {
        // The callback parses the reply into joinCarsStatusEntity, and it fills the form only when
        // a motorist record exists, so a user with no record keeps an empty form.
        JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(this) {
            @Override
            public void dataBack(int success, String data) {
                if (success == 1) {
                    gson = new Gson();
                    joinCarsStatusEntity = gson.fromJson(data, JoinCarsStatusEntity.class);
                    if (joinCarsStatusEntity.getMotorist() != null) {
                        setData();
                    }
                }
            }
        };
        
        // The map stays empty; the token travels in the query string instead.
        Map<String, String> map = new HashMap<String, String>();
        // Without a token no request is made and only a toast is shown, so the form stays blank.
        if(UserCenterByApp.getInstance().getToken()!=null){
            mJoinCarsStatusHttpRequset.resqestCommunityList(map,
                    "api/client/car_friend/view?token="+UserCenterByApp.getInstance().getToken());
        }else {
            AbToastUtil.showToast(this, "请先登录哦");
        }
        
    }

    protected void sendMessCodeHttp() {
        // The String callback shows the server's reply as a toast; the int callback does nothing.
        MessCodeHttp mMessCodeHttp = new MessCodeHttp(this) {
            @Override
            public void dataBack(String success, String data) {
                showToast(data);
            }

            @Override
            public void dataBack(int success, String url) {
            }
        };
        Map<String, String> map = new HashMap<String, String>();
        // Sends whatever is in the phone field; the click handler has already checked it with
        // checkContactNumber before calling this.
        map.put("mobile", beNumber_et.getText().toString());
        map.put("functionId", "6");
        mMessCodeHttp.resqestCommunityList(map, "/api/client/smsAPI/getSmsCode");
    }

    protected void setData() {
        // Career is optional; when present, postTypeEn is rebuilt from its name and code so a
        // resubmit sends the saved post even if the dialog is never opened.
        if (joinCarsStatusEntity.getCareer() != null) {
            career = joinCarsStatusEntity.getCareer();
            postTv.setText(career.getCodeTableItemName());
            postTypeEn = new GoodsTypeEntity(career.getCodeTableItemName(), career.getCodeTableItemCode());
        }
       joincarsEntity = joinCarsStatusEntity.getMotorist();
        beName_et.setText(joincarsEntity.getMotoristName());
        beNumber_et.setText(joincarsEntity.getMotoristPhone());
        beWx_et.setText(joincarsEntity.getMotoristWeixin());
        // Any sex value other than 1 selects female, and any phone-open value other than 0 ticks
        // the box.
        if(joincarsEntity.getMotoristSex()==1){
            joincar_male_rb.setChecked(true);
        }else{
            joincar_female_rb.setChecked(true);
        }
        if(joincarsEntity.getMotoristPhoneOpen()==0){
            openId_cb.setChecked(false);
        }else{
            openId_cb.setChecked(true);
        }
        beAge_et.setText(joincarsEntity.getMotoristAge());
        beIdentity_et.setText(joincarsEntity.getMotoristIdCard());
        beDriving_et.setText(joincarsEntity.getMotoristDrivingLicense());
        beSelfDesc_et.setText(joincarsEntity.getMotoristDesc());
        drivers = joinCarsStatusEntity.getDrivers();
        identitys = joinCarsStatusEntity.getIdentitys();
        // Each image is inserted at index 0, which reverses the server order ahead of the
        // placeholder: identitys [A, B] gives piclist [B, A, add].
        for(int i=0;i<identitys.size();i++){
            CarPicture pic1 = new CarPicture();
            pic1.setAdd(false);
            pic1.setUrl(identitys.get(i).getPictureRelativePath());
            piclist.add(0, pic1);
        }
        for(int i=0;i<drivers.size();i++){
            
            CarPicture pic1 = new CarPicture();
            pic1.setAdd(false);
            pic1.setUrl(drivers.get(i).getPictureRelativePath());
            piclist1.add(0, pic1);
        }
        
        // Both grids are refreshed only after both lists are filled, and the submit button is
        // relabelled to show the record is being edited.
        ad.notifyDataSetChanged();
        ad1.notifyDataSetChanged();
        beVolunBtn.setText("修改");
    }

    protected void sendBeVolunHttp() {
        JoinCarsHttpRequset mJoinCarsHttpRequset = new JoinCarsHttpRequset(
                this) {
            // Success code 1 closes the screen; the returned text is shown as a toast in every
            // case.
            @Override
            public void dataBack(int success, String url) {
                if (success == 1) {
                    finish();
                }
                showToast(url);
            }
        };
        // joincarFixEntity and beCheck must already be set by the submit handler; the token and
        // the code are joined onto Cst.BE_VOLUNTEER as query text.
        mJoinCarsHttpRequset.resqestCommunityList(joincarFixEntity, Cst.BE_VOLUNTEER+UserCenterByApp.getInstance().getToken()+"&verifyCode="+beCheck);
    }

    /**
     * Shared click handler for the post picker, the help link and the SMS-code button.
     */
    View.OnClickListener l = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.post_sp:
                // A new dialog is created on each click; mOnItemClickListener later reads the
                // chosen item from this same instance.
                postTypeDialog = new ProfessionTypeDialog(
                        BecomeVolunteerActivity.this, mOnItemClickListener);
                postTypeDialog.show();
                break;
            case R.id.helpBtn:
                Intent i = new Intent(BecomeVolunteerActivity.this,
                        CarWebViewActivity.class);
                i.putExtra("title", "常见问题");
                i.putExtra("data", "http://help.example:903/webview/club_faq.jsp");
                startActivity(i);
                break;
            case R.id.joincarMessCode_btn:
                // An invalid number does nothing here, so no countdown starts and no request goes
                // out.
                if(RegexUtil.checkContactNumber(beNumber_et.getText().toString())){
                    //计时2mins                    
                    timeCountUtil = new TimeCountUtil(BecomeVolunteerActivity.this, 120000, 1000,joincarMessCodeBtn);
                    // The 120000 ms countdown with 1000 ms ticks is handed the code button, so 120
                    // ticks pass before the next request can be made.
                    timeCountUtil.start();
                    //发送验证码接口
                    sendMessCodeHttp();
                }
            default:
                break;
            }
        }
    };

    private void setListener() {
        postTv.setOnClickListener(l);
        helpBtn.setOnClickListener(l);
        joincarMessCodeBtn.setOnClickListener(l);
        beVolunBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
                 // Only entries with a non-empty URL are sent, so items with no URL are left out
                 // of both lists.
                 ArrayList<String> drivers = new ArrayList<String>();
                if (piclist1 != null) {
                     int i = 0;
                    for (i = 0; i < piclist1.size(); i++) {
                        if (!TextUtils.isEmpty(piclist1.get(i).getUrl())) {
                            drivers.add(piclist1.get(i).getUrl());
                        }
                    }
                }
                ArrayList<String> identitys = new ArrayList<String>();
                if (piclist != null) {
                    int i = 0;
                   for (i = 0; i < piclist.size(); i++) {
                       if (!TextUtils.isEmpty(piclist.get(i).getUrl())) {
                           identitys.add(piclist.get(i).getUrl());
                       }
                   }
                }
                String joincarPost = "";
                // The post picked in the dialog, or the career loaded by setData.
                if(postTypeEn!= null){
                    joincarPost = postTypeEn.getGoodstypecode();
                }
                // Syncs joincarSexCode with the radio buttons before the entity is built.
                setSex();
                int isAgree = 0;
                if(agree_rb.isChecked()){
                    isAgree = 1;
                }
                int openId = 0;
                if(openId_cb.isChecked()){
                    openId = 1;
                }
                String beName = beName_et.getText().toString();
                String beNumber = beNumber_et.getText().toString();
                beCheck = beCheck_et.getText().toString();
                String beWx = beWx_et.getText().toString();
                String beAge = beAge_et.getText().toString();
                String beIdentity = beIdentity_et.getText().toString();
                String beDriving = beDriving_et.getText().toString();
                String beSelfDesc = beSelfDesc_et.getText().toString();
                    
                    // The checks short-circuit in this order, and if any fails nothing is built or
                    // sent; the WeChat field and the description are not checked.
                    if(RegexUtil.checkFriendName(beName)&&
                            RegexUtil.checkContactNumber(beNumber)&&
                            RegexUtil.checkCheckCode(beCheck)&&
                            RegexUtil.checkJobsAge(beAge)&&
                            RegexUtil.checkIdentity(beIdentity)&&
                            RegexUtil.checkDriver(beDriving)&&
                            RegexUtil.checkIsAgree(isAgree)){
                        // The two service areas come from the location views at submit time, and
                        // the member id comes from the logged-in user.
                        joincarFixEntity = new JoinCarsFixEntity(drivers, identitys, new JoinCarFriendEntity(UserCenterByApp.getInstance().getMemberId(), beAge, joincarPost, beSelfDesc, beDriving, beIdentity, BecomeID, service1.getlocation(), beName, openId, beNumber, joincarSexCode, service2.getlocation(), beWx));
                        sendBeVolunHttp();
                    }
            }
        });
    }

    /**
     * Only the back button is handled, and it closes the screen.
     */
    public void commandClick(View v) {
        switch (v.getId()) {
        case R.id.command_back:
            finish();
            break;

        default:
            break;
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                long arg3) {

            // arg2 is the clicked position in the dialog's list; the chosen name is shown in
            // postTv and its code is kept for submit.
            postTypeEn = postTypeDialog.getItem(arg2);
            postTv.setText(postTypeEn.getGoodtypename());
            postTypeDialog.dissmiss();
        }
    };

    /**
     * If neither button is checked, the previous code stays, which is 1 at start.
     */
    public void setSex() {
        if (joincar_male_rb.isChecked()) {
                joincarSexCode = 1;
        }else if(joincar_female_rb.isChecked()){
                joincarSexCode = 2;
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.command_title);
        titleText.setText(titleStr);
        beName_et = (EditText)findViewById(R.id.beName_et);
        beNumber_et = (EditText)findViewById(R.id.beNumber_et);
        beCheck_et = (EditText)findViewById(R.id.beCheck_et);
        
        joincar_male_rb = (RadioButton)findViewById(R.id.joincar_male_rb);
        joincar_female_rb = (RadioButton)findViewById(R.id.joincar_female_rb);
        agree_rb = (CheckBox)findViewById(R.id.agree_rb);
        
        openId_cb = (CheckBox)findViewById(R.id.openId_cb);
        
        beWx_et = (EditText)findViewById(R.id.beWx_et);
        beAge_et = (EditText)findViewById(R.id.beAge_et);
        beIdentity_et = (EditText)findViewById(R.id.beIdentity_et);
        beDriving_et = (EditText)findViewById(R.id.beDriving_et);
        beSelfDesc_et = (EditText)findViewById(R.id.beSelfDesc_et);
        
        beVolunBtn = (Button)findViewById(R.id.activity_comrelease_btn_submit);
        joincarMessCodeBtn = (Button)findViewById(R.id.joincarMessCode_btn);
        
        // The two location pickers supply the first and second service areas used on submit.
        service1 = (LocationSelectedView)findViewById(R.id.service1);
        service2 = (LocationSelectedView)findViewById(R.id.service2);
        service1.setHeardSmall("志愿服务区域一");
        service2.setHeardSmall("志愿服务区域二");
        
        identity_gv = (GridView) findViewById(R.id.identity_gv);
        driving_gv = (GridView) findViewById(R.id.driving_gv);
        
        postTv = (TextView) findViewById(R.id.post_sp);
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        
        joincarMessCodeBtn = (Button)findViewById(R.id.joincarMessCode_btn);
        
        // Each list starts with one placeholder flagged as add, and the adapter is capped at 2
        // pictures.
        piclist = new ArrayList<CarPicture>();
        CarPicture pic = new CarPicture();
        pic.setAdd(true);
        piclist.add(pic);
        ad = new PicAdater(this,piclist);
        ad.setMaxPIC(2);
        ad.setmMyClickListener(new PicAdater.MyClickListener() {
            
            @Override
            public void del(int positon) {
                // positon is the adapter index, which matches the list index because the adapter
                // wraps this same list.
                piclist.remove(positon);
                ad.notifyDataSetChanged();
            }

            @Override
            public void add() {
                Intent intent = new Intent(
                        BecomeVolunteerActivity.this,
                        SelectImagseActivity.class);
                // Asks the picker for 3 minus the current size: with only the placeholder that is
                // 2, and after one upload it is 1. Request code 1001 routes the result to the
                // identity list.
                intent.putExtra("lenth",  3 - piclist.size());
                startActivityForResult(intent, 1001);
            }
        });
        
        piclist1 = new ArrayList<CarPicture>();
        CarPicture pic1 = new CarPicture();
        pic1.setAdd(true);
        piclist1.add(pic1);
        ad1 = new PicAdater(this,piclist1);
        ad1.setMaxPIC(2);
        ad1.setmMyClickListener(new PicAdater.MyClickListener() {
            
            @Override
            public void del(int positon) {
                piclist1.remove(positon);
                ad1.notifyDataSetChanged();
            }

            @Override
            public void add() {
                Intent intent = new Intent(
                        BecomeVolunteerActivity.this,
                        SelectImagseActivity.class);
                // Same rule as the identity grid, with request code 1002 routing the result to the
                // driving list.
                intent.putExtra("lenth",  3 - piclist1.size());
                startActivityForResult(intent, 1002);
            }
        });
        identity_gv.setAdapter(ad);
        driving_gv.setAdapter(ad1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK with an index extra of 3 is handled, and an empty path list is ignored;
        // the request code picks which list the upload goes into.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            int index = data.getIntExtra("index", -1);
            switch (index) {
            case 3:
                list = data.getStringArrayListExtra("data");
                if (list.size() > 0) {
                    updatImages(list);

                }

                break;
            }
        }else if(resultCode == RESULT_OK && requestCode == 1002){
                int index = data.getIntExtra("index", -1);
                switch (index) {
                case 3:
                    list1 = data.getStringArrayListExtra("data");
                    if (list1.size() > 0) {
                        updatImages1(list1);
                    }
                    break;
                }
        }
    }

    private void updatImages(ArrayList<String> listiamge) {
        // An existing visible panel is reused, so two uploads running at once share one dialog.
        success = 0;
        if (dialog == null
                || !dialog.isVisible()) {
            dialog = AbDialogUtil.showRefreshPanel(
                    BecomeVolunteerActivity.this,
                    R.drawable.progress_loading, "数据加载");
        }
        // Compression runs first; its complete callback starts the upload with the compressed
        // paths, and the upload's callbacks run last.
        CompressThred mCompressThred = new CompressThred(new CompressThred.CompressListener() {

            @Override
            public void complete(ArrayList<String> newpath) {
                UplistImage uplistImage = new UplistImage(
                        BecomeVolunteerActivity.this,
                        new UplistImage.UpListener() {

                            @Override
                            public void complete(ArrayList<CarPicture> path) {
                                // Pictures are added only while the panel is still showing; if it
                                // was dismissed first, the returned pictures are not added to the
                                // list.
                                if (dialog.isVisible()) {
                                    for (CarPicture mCarPicture : path) {
                                        piclist.add(0,mCarPicture);
                                    }
                                }
                                ad.notifyDataSetChanged();
                                dialog.dismiss();
                            }

                            @Override
                            public void fail() {
                                // A failed upload leaves piclist unchanged and just closes the
                                // panel with a network-error toast.
                                dialog.dismiss();
                                showToast("上传失败~请检查网络是否畅通");
                            }
                        });
                uplistImage.startaUp(newpath);
            }

        });
        mCompressThred.execute(listiamge);
    }
    
    /**
     * Mirrors updatImages but fills piclist1 and refreshes ad1 for the driving-licence grid.
     */
    private void updatImages1(ArrayList<String> listiamge) {
        success = 0;
        if (dialog == null
                || !dialog.isVisible()) {
            dialog = AbDialogUtil.showRefreshPanel(
                    BecomeVolunteerActivity.this,
                    R.drawable.progress_loading, "数据加载");
        }
        CompressThred mCompressThred = new CompressThred(new CompressThred.CompressListener() {

            @Override
            public void complete(ArrayList<String> newpath) {
                UplistImage uplistImage = new UplistImage(
                        BecomeVolunteerActivity.this,
                        new UplistImage.UpListener() {

                            @Override
                            public void complete(ArrayList<CarPicture> path) {
                                // As with the identity grid, results are added only while the
                                // shared panel is visible.
                                if (dialog.isVisible()) {
                                    for (CarPicture mCarPicture : path) {
                                        piclist1.add(0,mCarPicture);
                                    }
                                }
                                ad1.notifyDataSetChanged();
                                dialog.dismiss();
                            }

                            @Override
                            public void fail() {
                                dialog.dismiss();
                                showToast("上传失败~请检查网络是否畅通");
                            }
                        });
                uplistImage.startaUp(newpath);
            }

        });
        // Compression starts here; nothing touches piclist1 until the upload callback runs.
        mCompressThred.execute(listiamge);
    }
}
