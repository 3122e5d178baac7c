/*
 * Form screen for publishing a goods listing with pictures. onCreate builds the views, asks for
 * the account data that later prefills the contact and company fields and the phone suggestions,
 * then wires listeners. Submitting reads every field and the uuids of uploaded pictures, runs one
 * validation per field in form order, and stops at the first failure; only if every check passes
 * is a GoodsInfoEntity handed to CommunityGoodsBiz. Pictures come back from a picker screen, are
 * compressed, then uploaded, and the results go into the list the grid adapter shows. The two type
 * pickers share one item-click listener, and the field item tells it which dialog is open.
 */
package com.zalbenor.truck.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityGoodsBiz;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.EditNumberWatcher;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.zalbenor.truck.utils.location.GoodsTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class GoodsReleaseActivity extends AbActivity {
    private TextView titleText;
    private String titleStr;
    private LocationSelectedView select_origin, select_destination;
    private Context context;

    private AutoCompleteTextView  goodsContactNum_et;
    private EditText goodsName_et, goodsWeight_et, goodsVo_et, goodsCarLength_et, goodsMess_et, goodsContact_et,  goodsFixNum_et, goodsDepName_et, goodsDepAddr_et;
    private GoodsTypeEntity goodstypeEn, CartypeEn;
    private TextView goodsCarType_tv, goodsType_tv;
    private Button goodsSubmit;
    /**
     * Set to 1 for the goods type dialog or 2 for the car type dialog just before it opens, so the
     * shared item listener knows which dialog the clicked position belongs to.
     */
    private int item;
    private GoodsTypeDialog goodsTypeDialog;
    private CarTypeDialog carsTypeDialog;
    private GridView carsimage;
    /**
     * Grid contents and upload results together; it starts with a single add placeholder, and
     * uploads are inserted at the front, so the placeholder stays last.
     */
    private ArrayList<CarPicture> piclist;
    private PicAdater ad;
    private ArrayList<String> list;
    private AbRefreshDialogFragment dialog;
    private int success;
    /**
     * Stays null until the account request answers with action 1; the three fill methods are only
     * called after it is assigned there.
     */
    private MyAllInfo mMyAllInfo;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_release);
        // Shown in the header after a fixed prefix; a missing extra leaves the prefix followed by
        // the text null.
        titleStr = getIntent().getStringExtra("title");
        context = this;
        initView();
        // Creates the Gson instance before sending the request, because the answer is parsed with
        // it in dataListenr.
        setData();
        setListener();
    }

    private void setData() {
        gson=new Gson();
        MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr, this);
        // Sends the account request with the current token; the answer arrives asynchronously
        // through dataListenr.
        myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());
    }
    private void setowner(){
        // Without a member section the contact fields keep whatever is already in them.
        if (mMyAllInfo.getMember()!=null){
            goodsContact_et.setText(mMyAllInfo.getMember().getMemberName());
            goodsContactNum_et.setText(mMyAllInfo.getMember().getMemberPhone());
        }

    }
    /**
     * Collects the GOODS_PHONE value of each returned map into a suggestion list for the contact
     * number field; with a threshold of 1, suggestions appear after the first typed character.
     */
    protected void setPhoneAdapter() {
        if (mMyAllInfo.getGoodsPhone()!=null){
            ArrayList<Map<String,String>> phoneList=mMyAllInfo.getGoodsPhone();
        ArrayList<String> phonelist=new ArrayList<>();
        for (Map<String,String> map:phoneList){
            phonelist.add( map.get("GOODS_PHONE"));
         }
            goodsContactNum_et.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phonelist));
      }
    }
    private void setCompany(){
        // Without a goods-owner section the fixed phone and company fields stay untouched.
        if (mMyAllInfo.getGoodsOwner()!=null){
            goodsFixNum_et.setText(mMyAllInfo.getGoodsOwner().getGoodsOwnerFixedPhone1());
            goodsDepName_et.setText(mMyAllInfo.getGoodsOwner().getCompanyName());
            goodsDepAddr_et.setText(mMyAllInfo.getGoodsOwner().getCompanyAddress());
        }

    }
    /**
     * Only action 1 is handled: the payload is taken as a JSON string and parsed into MyAllInfo;
     * any other action is ignored, so the form simply stays empty.
     */
    MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {
        @Override
        public void dataBack(int action, Object objext) {
            if (action == 1) {
                mMyAllInfo = gson.fromJson((String) objext, MyAllInfo.class);
                setCompany();
                setowner();
                setPhoneAdapter();
            }

        }
    };

    private void setListener() {

        goodsWeight_et.addTextChangedListener(new EditNumberWatcher(goodsWeight_et, 8));
        goodsVo_et.addTextChangedListener(new EditNumberWatcher(goodsVo_et, 8));
        goodsCarLength_et.addTextChangedListener(new EditNumberWatcher(goodsCarLength_et, 2));
        // One listener serves both type fields and tells them apart by view id.
        goodsCarType_tv.setOnClickListener(l);
        goodsType_tv.setOnClickListener(l);
        goodsSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity takes destinations as an array, so the single chosen destination is
                // wrapped in a one-element array.
                String[] provinceEnds = new String[1];
                provinceEnds[0] = select_destination.getlocation();
                String goodsName = goodsName_et.getText().toString();
                String goodsWeight = goodsWeight_et.getText().toString();
                String goodsVo = goodsVo_et.getText().toString();
                String goodsCarLength = goodsCarLength_et.getText().toString();
                // These codes are sent when the user picks no type; a selection made through a
                // dialog replaces them with that entity's code.
                String goodsType = "10";
                String goodsCarType = "3";

                if (goodstypeEn != null) {
                    goodsType = goodstypeEn.getGoodstypecode();
                }
                if (CartypeEn != null) {
                    goodsCarType = CartypeEn.getGoodstypecode();
                }
                String goodsMess = goodsMess_et.getText().toString();
                String goodsContact = goodsContact_et.getText().toString();
                String goodsContactNum = goodsContactNum_et.getText().toString();
                String goodsFixNum = goodsFixNum_et.getText().toString();
                String goodsDepName = goodsDepName_et.getText().toString();
                String goodsDepAddr = goodsDepAddr_et.getText().toString();
                // Only pictures with a non-empty uuid are sent, so any entry that was not uploaded
                // adds nothing to the request.
                ArrayList<String> listpic = new ArrayList<String>();
                if (piclist != null) {
                    for (int i = 0; i < piclist.size(); i++) {

                        if (!TextUtils.isEmpty(piclist.get(i).getUuid()))
                            listpic.add(piclist.get(i).getUuid());
                    }
                }
                // Each check runs on the raw text and returns early on the first failing field;
                // nothing is sent unless every check passes, and any message the user sees comes
                // from RegexUtil.
                if (!RegexUtil.checkStart(select_origin.getlocation())) {
                    return;
                }
                if (!RegexUtil.checkEnd(select_destination.getlocation())) {
                    return;
                }
                if (!RegexUtil.checkName(goodsName)) {
                    return;
                }
                if (!RegexUtil.checkGoodsType(goodsType)) {
                    return;
                }
                // Weight and volume are validated together in one call rather than separately.
                if (!RegexUtil.checkWeight(goodsWeight, goodsVo)) {
                    return;
                }
                if (!RegexUtil.checkCarType(goodsCarType)) {
                    return;
                }
                if (!RegexUtil.checkcarLength(goodsCarLength)) {
                    return;
                }
                if (!RegexUtil.checkRemark(goodsMess)) {
                    return;
                }
                if (!RegexUtil.checkContactName(goodsContact)) {
                    return;
                }
                if (!RegexUtil.checkContactNumber(goodsContactNum)) {
                    return;
                }
                if (!RegexUtil.checkFixNumber(goodsFixNum)) {
                    return;
                }
                if (!RegexUtil.checkDepartment(goodsDepName)) {
                    return;
                }
                if (!RegexUtil.checkDepartmentAddr(goodsDepAddr)) {
                    return;
                }
                // A new biz object is built on each submit; the activity itself is passed along
                // with the entity, and the origin is read from its view again at this point.
                CommunityGoodsBiz biz=new CommunityGoodsBiz(context);
                biz.saveGoodsInfo(GoodsReleaseActivity.this, new GoodsInfoEntity(goodsCarLength,goodsCarType,goodsDepAddr,goodsDepName,goodsContact,goodsContactNum,provinceEnds,goodsFixNum,goodsName,"0",select_origin.getlocation(),listpic,goodsMess, UserCenterByApp.getInstance().getToken(),goodsVo,goodsWeight,goodsType));



            }
        });
    }

    /**
     * Sets the OK result before finishing, so the screen that started this one sees a successful
     * result.
     */
    public void finishAc() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only the back button id is handled; clicks from any other view do nothing.
     */
    public void commandClick(View view) {
        switch (view.getId()) {
            case R.id.command_back:
                finish();
                break;
        }
    }

    /**
     * Each click creates a fresh dialog and stores it, so the item listener always reads from the
     * most recently opened one.
     */
    View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goodsType_tv:
                    item = 1;
                    goodsTypeDialog = new GoodsTypeDialog(GoodsReleaseActivity.this, mOnItemClickListener);
                    goodsTypeDialog.show();
                    break;
                case R.id.goodsCarType_tv:
                    item = 2;
                    carsTypeDialog = new CarTypeDialog(GoodsReleaseActivity.this, mOnItemClickListener);
                    carsTypeDialog.show();
                    break;
            }
        }
    };

    private void initView() {
        titleText = (TextView) findViewById(R.id.command_title);
        titleText.setText("发布" + titleStr);
        select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
        select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
        select_origin.setHeardSmall("始  发  地");
        select_destination.setHeardSmall("目  的  地");
        goodsName_et = (EditText) findViewById(R.id.goodsName_et);
        goodsWeight_et = (EditText) findViewById(R.id.goodsWeight_et);
        goodsVo_et = (EditText) findViewById(R.id.goodsVo_et);
        goodsCarLength_et = (EditText) findViewById(R.id.goodsCarLength_et);
        goodsCarType_tv = (TextView) findViewById(R.id.goodsCarType_tv);
        goodsType_tv = (TextView) findViewById(R.id.goodsType_tv);
        goodsMess_et = (EditText) findViewById(R.id.goodsMess_et);
        goodsContact_et = (EditText) findViewById(R.id.goodsContact_et);
        goodsContactNum_et = (AutoCompleteTextView) findViewById(R.id.goodsContactNum_et);
        goodsContactNum_et.setThreshold(1);
        goodsFixNum_et = (EditText) findViewById(R.id.goodsFixNum_et);
        goodsDepName_et = (EditText) findViewById(R.id.goodsDepName_et);
        goodsDepAddr_et = (EditText) findViewById(R.id.goodsDepAddr_et);
        goodsSubmit = (Button) findViewById(R.id.activity_comrelease_btn_submit);
        carsimage = (GridView) findViewById(R.id.activity_Account_comrelease_gv_carsimage);
        piclist = new ArrayList<CarPicture>();
        CarPicture pic = new CarPicture();
        pic.setAdd(true);
        piclist.add(pic);
        ad = new PicAdater(this, piclist);
        ad.setmMyClickListener(new PicAdater.MyClickListener() {
            @Override
            public void del(int positon) {
                // Removes the entry at the given grid position and redraws; positions index
                // piclist directly, placeholder included.
                piclist.remove(positon);
                ad.notifyDataSetChanged();
            }

            @Override
            public void add() {
                Intent intent = new Intent(GoodsReleaseActivity.this, SelectImagseActivity.class);
                // The picker limit is 9 minus the current entries, placeholder included: with 3
                // uploaded pictures plus the placeholder the list holds 4, so 5 more may be
                // picked.
                intent.putExtra("lenth",9-piclist.size());
                startActivityForResult(intent, 1001);
            }
        });
        carsimage.setAdapter(ad);
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Uses item to choose which dialog to read the clicked entry from; any other value of
            // item leaves both selections unchanged.
            switch (item) {
                case 1:
                    goodstypeEn = goodsTypeDialog.getItem(position);
                    goodsType_tv.setText(goodstypeEn.getGoodtypename());
                    goodsTypeDialog.dissmiss();
                    break;
                case 2:
                    CartypeEn = carsTypeDialog.getItem(position);
                    goodsCarType_tv.setText(CartypeEn.getGoodtypename());
                    carsTypeDialog.dissmiss();
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for request 1001 whose index extra is 3 is handled; a missing
        // index reads as -1 and falls to default.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                int index = data.getIntExtra("index", -1);
                switch (index) {
                    case 3:
                        list = data.getStringArrayListExtra("data");
                        // An empty selection is skipped, so no loading panel or upload starts.
                        if (list.size() > 0) {
                            updatImages(list);
                        }
                        break;

                    default:
                        break;
                }

            }
        }
    }

    /**
     * Runs compression and then upload, with the loading panel open for the whole chain; a new
     * panel is shown only when none is currently visible.
     */
    private void updatImages(ArrayList<String> listiamge) {
        success = 0;
        if (dialog == null || !dialog.isVisible())
            dialog = AbDialogUtil.showRefreshPanel(this, R.drawable.progress_loading, "数据加载");
        CompressThred mCompressThred = new CompressThred(new CompressThred.CompressListener() {

            @Override
            public void complete(ArrayList<String> path) {
                UplistImage uplistImage = new UplistImage(GoodsReleaseActivity.this, new UplistImage.UpListener() {

                    @Override
                    public void complete(ArrayList<CarPicture> picInfo) {
                        // Results are kept only while the panel is still visible; each is inserted
                        // at index 0, so a batch [a, b] turns [x, add] into [b, a, x, add],
                        // reversing the batch order and leaving the placeholder last.
                        if (dialog.isVisible()) {
                            for (CarPicture mCarPicture : picInfo) {
                                piclist.add(0, mCarPicture);

                            }
                        }
                        // The grid is redrawn and the panel closed whether or not pictures were
                        // added.
                        ad.notifyDataSetChanged();
                        dialog.dismiss();

                    }

                    @Override
                    public void fail() {
                        // On upload failure the panel closes and a toast is shown, and piclist is
                        // left as it was.
                        dialog.dismiss();
                        showToast("上传失败~请检查网络是否畅通");
                    }
                });
                uplistImage.startaUp(path);
            }
        });
        // Starts compression on the picked paths; the compressed paths are handed to the upload in
        // the complete callback.
        mCompressThred.execute(listiamge);

    }

}
