/*
 * Shows the current user's account and security screen, with the user code, bound phone and
 * password state all read from the UserCenterByApp singleton. Taps on the phone, third-party and
 * password rows lead to other screens. onCreate looks up the views and registers the activity
 * itself as each row's click listener, so every tap arrives in onClick. onResume refreshes the
 * phone and password rows each time the screen returns to the front.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.user.UserCenterByApp;

public class AccountSafeAty extends RegisterActivity{

    private TextView title, zkId, phone, threedId, passWord ;
    private View phoneLyt, threeLyt, passWordLyt, passWordrig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_account);
        initView();
        setlistener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The phone and password rows are refreshed here rather than in onCreate. The binding and
        // password screens started from this one can change the phone and password flag before the
        // user comes back.
        lytPhone();
        lytMiMa();
    }

    private void initView(){
        title = (TextView)findViewById(R.id.command_title);
        title.setText("账户与安全");
        zkId = (TextView)findViewById(R.id.zhong_ka_id);
        zkId.setText(UserCenterByApp.getInstance().getUserCode());
        phone = (TextView)findViewById(R.id.myphone);
        threedId = (TextView) findViewById(R.id.three_id);
        passWord = (TextView)findViewById(R.id.pass_word);
        passWordrig = findViewById(R.id.pass_word_rig);
        phoneLyt = findViewById(R.id.myphone_lyt);
        threeLyt = findViewById(R.id.three_id_lyt);
        passWordLyt = findViewById(R.id.pass_word_lyt);
    }
    private void lytPhone(){
        if(!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
            phone.setText(UserCenterByApp.getInstance().getMobilePhone());
        }else{
            phone.setText("未绑定");
        }
    }
    /**
     * Picks one of three password-row states. With no phone bound, the arrow is hidden and the row
     * asks the user to bind a phone first. With a phone but no password, the row reports that none
     * is set. Otherwise the text is cleared.
     */
    private void lytMiMa(){
        if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
            passWordrig.setVisibility(View.INVISIBLE);
            passWord.setText("请先绑定手机号码");
        }else if(!UserCenterByApp.getInstance().isHasPassWord()){
            passWordrig.setVisibility(View.VISIBLE);
            passWord.setText("未设置");
        }else if(UserCenterByApp.getInstance().isHasPassWord()){
            passWordrig.setVisibility(View.VISIBLE);
            passWord.setText("");
            passWordLyt.setOnClickListener(this);
        }
    }

    private void setlistener(){
        phoneLyt.setOnClickListener(this);
        threeLyt.setOnClickListener(this);
        passWordLyt.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch(vId){
            case R.id.myphone_lyt:
                Intent intent = new Intent(this, BandingAty.class);
                // The Bandin_code extra tells BandingAty which mode to run in. This screen passes
                // 103, while AuthCodeAty passes 104.
                intent.putExtra("Bandin_code", 103);
                startActivity(intent);
                break;
            case R.id.three_id_lyt:
                intent = new Intent(this, ThreeAty.class);
                startActivity(intent);
                break;
            case R.id.pass_word_lyt:
                clickPassWord();
                break;
            default:
                break;

        }
    }
    /**
     * Does nothing when no phone is bound, which matches the row's prompt to bind one first. With
     * a phone, it opens InputPassWordAty with password_code 105 to set a first password, or
     * changPassWordAty to change an existing one.
     */
    private void clickPassWord(){
        if(!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
            if(!UserCenterByApp.getInstance().isHasPassWord()){
                Intent intent = new Intent(this, InputPassWordAty.class);
                intent.putExtra("phone", UserCenterByApp.getInstance().getMobilePhone());
                intent.putExtra("password_code", 105);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, changPassWordAty.class);
                startActivity(intent);
            }
        }
    }
}
