/*
 * Runs the SMS verification step for several flows, chosen by the integer input_code extra. On
 * start it shows the target phone, starts a 120-second resend countdown and requests a code. A
 * six-character entry enables submit, and checkCode sends the code to a check, bind or
 * change-phone endpoint picked by the same integer. Replies arrive in response: a failure shows
 * the server message in a dialog, and success on any request except the code send runs
 * clickAction. Dialog buttons come back to onClick by the ids btu_dlg_lelft and btu_dlg_right.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.ActivityStack;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.register.assist.BindMobileDomain;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.register.assist.SmsCodeDomain;
import com.zalbenor.truck.register.assist.WxBandPhone;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

import de.greenrobot.event.EventBus;

/**
 * 输入验证码界面
 */

public class AuthCodeAty extends RegisterActivity {
    private TextView tickPhone, timeTick, codeTitle;
    private EditText editText;
    private String phoneNumber;
    private Button comitSub;
    private View clear, cantCode;
    /**
     * Flow selector read from the input_code extra, and 0 when the extra is absent. It picks the
     * type string sent, the endpoint used, the submit label and the action taken after success.
     */
    private int code;
    private Intent intent;
    /**
     * True only while the trimmed input is exactly six characters. The submit click is ignored
     * otherwise.
     */
    protected boolean iscode;
    /**
     * Last parsed server reply. onClick reads it so that the right dialog button only dismisses
     * the dialog after a failed request.
     */
    private com.zalbenor.truck.register.assist.ResponseLongin mResponseLongin;
    private RegisterDialog dialog, myTickDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acth_code);
        Intent intent = getIntent();
        getpreData(intent);
        InitView();
        setOnCLickListener();
        setTickText();
        getCode();
    }

    private void getpreData(Intent intent) {
        phoneNumber = intent.getStringExtra("phone");
        // When input_code is missing, code is 0, which matches no case in sendRes, checkCode or
        // clickAction. No request or follow-up action happens in that case.
        code = intent.getIntExtra("input_code", 0);
    }

    /**
     * 设置提示文字图文
     */
    private void setTickText() {
        tickPhone.setText("已向手机号码");
        SpannableString sp = new SpannableString(phoneNumber);
        // The span runs from 0 to the number's length, so only the phone digits inside the
        // sentence are coloured. phoneNumber must be non-null here, or length() throws.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#226ad4")), 0, phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tickPhone.append(sp);
        tickPhone.append("发送了一条验证信息");
    }

    private void InitView() {
        tickPhone = (TextView) findViewById(R.id.tick_phone);
        clear = findViewById(R.id.btn_clear);
        codeTitle = (TextView) findViewById(R.id.code_input);
        editText = (EditText) findViewById(R.id.login_phone);
        timeTick = (TextView) findViewById(R.id.time_tick);
        comitSub = (Button) findViewById(R.id.btn_login);
        setBtnText();
        cantCode = findViewById(R.id.cant_code);
        if (code == 102 || code == 104) {
            codeTitle.setText("验证您的身份信息");
        }
        //自动弹出输入框
        ResQuestUtile.setAutoPop(editText);
    }

    private void setBtnText(){
        // These three codes get a different submit label from the layout's default.
        if (code == 204 || code == 103 || code == 111) {
            comitSub.setText("完成");
        }
    }
    private void setOnCLickListener() {
        clear.setOnClickListener(this);
        timeTick.setOnClickListener(this);
        comitSub.setOnClickListener(this);
        cantCode.setOnClickListener(this);
        editText.addTextChangedListener(myTextWatcher);
    }

    public boolean isGeting;//是否正在获取验证码

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                editText.setText("");
                break;
            case R.id.time_tick:
                // isGeting stays true until the countdown finishes. This makes taps on the
                // countdown text do nothing for the whole 120 seconds.
                if (!isGeting) {
                    getCode();
                }
                break;
            case R.id.cant_code:
                // The help dialog's title is left-aligned after showSingleDialog returns it.
                myTickDlg = showSingleDialog(getResources().getString(R.string.cant_get_code), "知道了");
                myTickDlg.getTextTitle().setGravity(Gravity.LEFT);
                break;
            case R.id.btn_login:
                if (iscode) {
                    checkCode();
                }
                break;
            case R.id.btu_dlg_lelft:
                // In flow 103, the left button calls popupUnRelatedActivitys with AccountSafeAty's
                // class name and opens BandingAty with Bandin_code 104. Every flow then dismisses
                // the dialog.
                if (code == 103) {
                    ActivityStack.getInstance().popupUnRelatedActivitys(AccountSafeAty.class.getName());
                    intent = new Intent(this, BandingAty.class);
                    intent.putExtra("Bandin_code", 104);
                    startActivity(intent);
                }
                dismissDialog();
                break;
            case R.id.btu_dlg_right:
                // The order of checks matters. The help dialog is checked first, then a failed
                // reply, so that neither is treated as the success dialog whose right button moves
                // the flow on.
                if (myTickDlg != null && myTickDlg.isShowing()) {
                    myTickDlg.dismiss();
                    break;
                }
                if(mResponseLongin != null && mResponseLongin.getSuccess() != 1){
                    dismissDialog();
                    break;
                }
                // After a successful bind in flow 103 or 109, the right button opens
                // InputPassWordAty to set a password. It passes the same code as password_code.
                if((code == 103 || code == 109)){
                    intent = new Intent(this, InputPassWordAty.class);
                    intent.putExtra("phone", phoneNumber);
                    intent.putExtra("password_code", code);
                    startActivity(intent);
                }else if(204 == code){
                    ActivityStack.getInstance().popupUnRelatedActivitys(AccountSafeAty.class.getName());
                    this.intent = new Intent(this.getApplicationContext(), BandingAty.class);
                    intent.putExtra("Bandin_code", 104);
                    startActivity(this.intent);
                }
                dismissDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Runs only after a successful reply that is not the code send. Codes 101 and 102 continue to
     * InputPassWordAty. Code 104 opens InputPhoneAty with input_phoen 204 and finishes this
     * screen, so Back skips it. Codes 109 and 204 show dialogs that cannot be cancelled, so the
     * user must press a button.
     */
    private void clickAction(){

        switch (code) {
            case 101:
                intent = new Intent(this, InputPassWordAty.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("password_code", code);
                startActivity(intent);
                break;
            case 102:
                intent = new Intent(this, InputPassWordAty.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("password_code", code);
                startActivity(intent);
                break;
            case 103:
                // The phone is stored before the dialog appears, so AccountSafeAty shows the new
                // number in onResume.
                UserCenterByApp.getInstance().setMobilePhone(phoneNumber);
                EventBus.getDefault().post(new LoginJump());
                showDialog("绑定成功!", "暂时不了", "去设置密码").setDlgContext("为您的账户设置密码便可用手机号码+密码的形式登录众卡");
                break;
            case 104:
                intent = new Intent(this, InputPhoneAty.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("input_phoen", 204);
                startActivity(intent);
                finish();
                break;
            case 109:
                RegisterDialog dialog = showDialog("绑定成功!", "暂时不了", "去设置密码");
                dialog.setCancelable(false);
                dialog.setDlgContext("为您的账户设置密码便可用手机号码+密码的形式登录众卡");
                break;
            case 204:
                UserCenterByApp.getInstance().setMobilePhone(phoneNumber);
                dialog = showSingleDialog("换绑成功!", "知道了");
                dialog.setCancelable(false);
                dialog.setDlgContext("若您为您的账号设置了密码，以后请使用新的手机号码+密码进行登录众卡，旧的手机号将不能登录众卡");
                break;
            default:
                break;
        }
    }


    /**
     * Greys the countdown text, starts a 120000 ms timer that ticks every 1000 ms, and sends the
     * request. For example, with 45000 ms left the text shows 45.
     */
    private void getCode() {
        timeTick.setTextColor(getResources().getColor(R.color.register_cfcfcf));
        timeTick.setBackgroundResource(android.R.color.transparent);
        timeTick.setText("发送中(120)");
        myCountDownTimer = new MyCountDownTimer(120000, 1000);
        myCountDownTimer.start();
        isGeting = true;
        sendRes();
    }

    private MyCountDownTimer myCountDownTimer;

    @Override
    public void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    TextWatcher myTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            RegisteTool.viOrGone(editText, clear);
            // Length is counted after trimming, so six characters with spaces around them still
            // enable submit. Any other length disables the button and clears iscode.
            if (editText.getText().toString().trim().length() == 6) {
                iscode = true;
                comitSub.setBackgroundResource(R.drawable.register_corner_bg);
                comitSub.setEnabled(true);
            } else {
                iscode = false;
                comitSub.setEnabled(false);
                comitSub.setBackgroundResource(R.drawable.register_corner_cfcfcf_bg);
            }
        }
    };

    /**
     * Each flow sends its own type string with the phone to AUTH_CODE. Codes without a case, 0
     * included, send nothing, although the countdown started in getCode still runs.
     */
    private void sendRes() {
        switch (code) {
            case 101:
                requestData(new SmsCodeDomain(phoneNumber, "1"), RegtUri.AUTH_CODE);
                break;
            case 102:
                requestData(new SmsCodeDomain(phoneNumber, "3"), RegtUri.AUTH_CODE);
                break;
            case 103:
                requestData(new SmsCodeDomain(phoneNumber, "2"), RegtUri.AUTH_CODE);
                break;
            case 104:
                requestData(new SmsCodeDomain(phoneNumber, "4"), RegtUri.AUTH_CODE);
                break;
            case 204:
                requestData(new SmsCodeDomain(phoneNumber, "7"), RegtUri.AUTH_CODE);
                break;
        }
    }

    @Override
    public void response(String str, RegtUri mRegtUri) {
        // The reply is kept in a field before branching so that onClick can see whether it failed.
        // A success on AUTH_CODE only confirms the SMS was sent and triggers nothing further.
        mResponseLongin = RegisteTool.getObject(str, com.zalbenor.truck.register.assist.ResponseLongin.class);
        if (mResponseLongin.getSuccess() != 1) {
            showSingleDialog(mResponseLongin.getMessage(), "知道了");
        }else if(!RegtUri.AUTH_CODE.equals(mRegtUri)){
            clickAction();
        }

    }

    private void checkCode() {
        // The text is sent untrimmed, even though the six-character check in afterTextChanged
        // trims it.
        String smsCode = editText.getText().toString();
        switch (code) {
            // Codes 101, 102 and 104 check the code at CHECK_AUTH_CODE, using the same type string
            // used to send it. Code 103 binds the phone and 204 changes it, and both set type
            // first.
            case 101:
                requestData(new SmsCodeDomain(phoneNumber, "1", smsCode), RegtUri.CHECK_AUTH_CODE);
                break;
            case 102:
                requestData(new SmsCodeDomain(phoneNumber, "3", smsCode), RegtUri.CHECK_AUTH_CODE);
                break;
            case 103:
                type = 1;
                bundlingPhone(smsCode);
                break;
            case 104:
                requestData(new SmsCodeDomain(phoneNumber, "4", smsCode), RegtUri.CHECK_AUTH_CODE);
                break;
            case 204:
                type = 2;
                changePhone(smsCode);
                break;

        }
    }

    /**
     * A user with a password changes the phone through CHANGE_PHONE with type "7", the same string
     * sendRes used for 204. A user without one goes through WX_CHANGE_PHONE with "2".
     */
    private void changePhone(String code){
        if(UserCenterByApp.getInstance().isHasPassWord()){
            String token = UserCenterByApp.getInstance().getToken();
            requestData(new BindMobileDomain(phoneNumber, token, code, "7"), RegtUri.CHANGE_PHONE);
        }else{
            changePhoneNoPsw(code);
        }
    }

    private void changePhoneNoPsw(String code){
        String token = UserCenterByApp.getInstance().getToken();
        requestData(new WxBandPhone(phoneNumber, token, "2", code), RegtUri.WX_CHANGE_PHONE);
    }
    private int type;
    private void bundlingPhone(String code){
        String token = UserCenterByApp.getInstance().getToken();
        // Uses type "1" at BANDING_PHONE. On success, response leads clickAction into case 103.
        requestData(new WxBandPhone(phoneNumber, token, "1", code), RegtUri.BANDING_PHONE);
    }

    /**
     * Drives the resend countdown by writing to timeTick and isGeting on the main thread's timer
     * callbacks.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting isGeting again on every tick keeps resend locked for the whole countdown.
            isGeting = true;
            timeTick.setText("发送中(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            // Unlocks resend and restyles the countdown text as an orange button inviting another
            // request.
            isGeting = false;
            timeTick.setBackgroundResource(R.drawable.register_corner_ff7d20_bg);
            timeTick.setText("重新获取验证码");
            timeTick.setTextColor(Color.parseColor("#ff7d20"));
        }
    }
}
