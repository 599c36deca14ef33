/*
 * Drives a combined login and registration screen in which two panels share one layout, and the
 * tv_login and tv_register tabs show one panel and hide the other. Registration runs in three
 * asynchronous steps: a server check that the phone number is not yet registered, then an SMS code
 * sent through SMSSDK while a 60-second countdown runs, then submission of that code. When the
 * code verifies, eventHandler posts register() to the UI thread. Login checks that both fields are
 * filled, then posts the phone number and the CipherUtils.md5 of the password. On success both
 * flows store the user id, token, state and category flag in preferences and in MyApplication, set
 * a push alias and open the next screen.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.LoginBean;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.CipherUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PhoneFormatCheckUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//Android APP注册登录的进入页面
public class LoginActivity extends AppCompatActivity implements OnSendMessageHandler {

    //ImageView被绑定的控件
    @Bind(R.id.iv_login)
    ImageView ivLogin;
    //TextView被绑定的控件
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Tab labels: the selected tab is drawn in white and the other in ccc.
     */
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.ll_login_top)
    LinearLayout llLoginTop;
    @Bind(R.id.iv_login_fen)
    ImageView ivLoginFen;
    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.et_login_pws)
    EditText etLoginPws;
    @Bind(R.id.tv_login_forget)
    TextView tvLoginForget;
    @Bind(R.id.bt_login)
    TextView btLogin;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.et_register_name)
    EditText etRegisterName;
    @Bind(R.id.et_register_yan)
    EditText etRegisterYan;
    @Bind(R.id.et_register_pws)
    EditText etRegisterPws;
    //关闭明文密码
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * Must be ticked before a verification code can be requested. The register button itself does
     * not read it.
     */
    @Bind(R.id.cb_login)
    CheckBox cbLogin;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    //注册
    @Bind(R.id.bt_register)
    TextView btRegister;
    @Bind(R.id.ll_register)
    LinearLayout llRegister;
    /**
     * Serves both as the request-code button and as the countdown display. It is disabled while
     * the timer runs.
     */
    @Bind(R.id.tv_register_yan)
    TextView tvRegisterYan;
    //短信注册
    private EventHandler eventHandler;
    //判断登录的图标是没有打开的
    private boolean passwordHidden = true;
    //判断验证码是否还能获取，是或者否TV文字改变
    private boolean istime;
    /**
     * ButterKnife.bind must come after setContentView so the bound ids resolve. The SMS handler is
     * built before it is registered at the end.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        //视图绑定表示这是这个界面的监听
        ButterKnife.bind(this);
        //运行时权限
        MyApplication.get(this, Manifest.permission.READ_EXTERNAL_STORAGE, "请开启读取权限");
        // All UI work in afterEvent is posted with runOnUiThread, so views and toasts are touched
        // on the main thread whichever thread the SDK calls from.
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, final Object data) {
                // On a completed event, a verified code starts register() and a sent code only
                // shows a toast. Other completed event types are ignored.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if(event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //并进行注册
                                register();
                            }
                        });

                    }else if(event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this,"获取验证码成功",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                        // On failure, data is cast to Throwable and its message is parsed as JSON.
                        // The detail text is shown when status is positive and detail is not
                        // empty. If parsing or the cast fails inside run, the generic failure
                        // toast is shown instead. A JSON message with status 0 or an empty detail
                        // shows nothing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((Throwable) data).printStackTrace();
                                    Throwable throwable = (Throwable) data;

                                    JSONObject object = new JSONObject(throwable.getMessage());
                                    String des = object.optString("detail");
                                    int status = object.optInt("status");
                                    if (status > 0 && !TextUtils.isEmpty(des)) {

                                        // Removes every 。 from the detail before it is shown.
                                        des = des.replaceAll("。","");
                                        Toast.makeText(LoginActivity.this, des, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(LoginActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        });
                    ((Throwable) data).printStackTrace();


                }
            }
        };
        //注册监听器
        SMSSDK.registerEventHandler(eventHandler);
    }
    //设置监听控制登录注册页面
    @OnClick({R.id.bt_register, R.id.iv_close, R.id.tv_login, R.id.tv_register, R.id.tv_login_forget, R.id.bt_login, R.id.tv_xieyi, R.id.tv_register_yan})
    public void onViewClicked(View view) {
        // One handler serves all eight clickable views, told apart by id. Every case ends in
        // break, so each click runs exactly one action.
        switch (view.getId()) {
            // Requesting a code needs the agreement box ticked and a number that passes
            // PhoneFormatCheckUtils after trimming. Otherwise only a toast is shown.
            case R.id.tv_register_yan:
                //获取验证码
                if(!cbLogin.isChecked()){
                    Toast.makeText(LoginActivity.this,"请勾选app协议",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(PhoneFormatCheckUtils.isPhoneLegal(etRegisterName.getText().toString().trim())){
                    //判断手机号是否已注册，并调用短信SDK发送验证码
                    initMssage();
                }else{
                    ToastUtil.show(this,"请输入正确手机号");
                }
                break;
            case R.id.iv_close:
                // passwordHidden tracks the mask state: true means dots and the closed-eye icon.
                // Each tap flips the icon, the transformation method and the flag together.
                if (passwordHidden == true) {
                    ivClose.setImageResource(R.mipmap.ico_eye_open_white);
                    etRegisterPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                } else {
                    ivClose.setImageResource(R.mipmap.ico_eye_close_white);
                    passwordHidden = true;
                    etRegisterPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character, for example at index 8 for an
                // 8-character password, so typing continues at the end after the toggle.
                etRegisterPws.setSelection(etRegisterPws.getText().toString().length());
                break;
            // Switching tabs clears only the fields of the panel being shown. The hidden panel
            // keeps whatever was typed into it.
            case R.id.tv_login:
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
                tvLogin.setTextColor(getResources().getColor(R.color.white));
                tvRegister.setTextColor(getResources().getColor(R.color.ccc));
                etLoginName.setText("");
                etLoginPws.setText("");
                break;
            case R.id.tv_register:
                tvLogin.setTextColor(getResources().getColor(R.color.ccc));
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);
                etRegisterName.setText("");
                etRegisterPws.setText("");
                etRegisterYan.setText("");
                break;
            // Opens ForgetActivity with type "1" and finishes this screen. Like login and
            // registration, it is gated by AgainOnclik.canClick.
            case R.id.tv_login_forget://忘记密码
                if (AgainOnclik.canClick()) {
                    Intent intent = new Intent(this, ForgetActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.bt_login:
                //登录
                if (AgainOnclik.canClick()) {
                    login();
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, XieYiActivity.class));
                break;
            // The checks run in order, and the first one that fails shows its toast and stops:
            // phone, password, code, then a password length of at least 6, so 12345 is rejected.
            // Passing them only submits the code, and register() runs later from eventHandler once
            // SMSSDK confirms it.
            case R.id.bt_register:
                if (AgainOnclik.canClick()) {
                    if (etRegisterName.getText() == null || etRegisterName.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (etRegisterPws.getText() == null || etRegisterPws.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (etRegisterYan.getText() == null || etRegisterYan.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的验证码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (etRegisterPws.getText().toString().length() < 6) {
                        Toast.makeText(this, "密码不得少于6位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    checkCode();
                }

                break;
        }
    }
    
    /**
     * First registration step: asks the server whether the number is already taken before any SMS
     * goes out. Status 2 means registered. Any other status disables the code button, starts the
     * 60-second countdown and asks SMSSDK to text the trimmed number. A reply without an integer
     * status throws JSONException, which is only logged.
     */
    private void initMssage() {
        HttpUtils http=new HttpUtils("https://203.0.113.10/index.php/home/user/verify_rem",this,this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginActivity.this,"请检查网络连接",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    if(status==2){
                        Toast.makeText(LoginActivity.this,"您的手机号已被注册",Toast.LENGTH_SHORT).show();
                    }else{
                        tvRegisterYan.setEnabled(false);
                        timer.start();
                        // This activity is passed as the OnSendMessageHandler. checkCode later
                        // submits with the same "86" argument and the same trimmed number.
                        SMSSDK.getVerificationCode("86", etRegisterName.getText().toString().trim(),"14251749",LoginActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The number is trimmed here just as in the SMS call, so the number checked is the same
        // number that gets texted.
        http.addParam("mobile",etRegisterName.getText().toString().trim());
        http.clicent();

    }

    /**
     * Unregisters the handler added in onCreate so SMSSDK stops calling back into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Only submits the code. The outcome arrives as EVENT_SUBMIT_VERIFICATION_CODE in
     * eventHandler, which calls register() on success and shows the SDK's detail text otherwise.
     */
    private void checkCode(){
        SMSSDK.submitVerificationCode( "86", etRegisterName.getText().toString().trim(), etRegisterYan.getText().toString().trim());
    }
    //进行注册
    private void register() {
        HttpUtils http=new HttpUtils("https://203.0.113.10/index.php/home/user/register",this,this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(LoginActivity.this,"请检查您的网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                if(loginBean.getStatus()==1){
                    Toast.makeText(LoginActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                    Login login=new Login();
                    login.setUserid(loginBean.getUserid());
                    login.setToken(loginBean.getToken());
                    PreferencesUtil.putString(LoginActivity.this, PreferencesUtil.USER_ID,loginBean.getUserid());
                    PreferencesUtil.putString(LoginActivity.this,PreferencesUtil.KEY_TOKEN,loginBean.getToken());
                    PreferencesUtil.putInt(LoginActivity.this, PreferencesUtil.KEY_STATE,loginBean.getStatus());
                    PreferencesUtil.putString(LoginActivity.this,PreferencesUtil.KEY_CATE_FLAG,loginBean.getCate_flag());
                    MyApplication.saveLogin(login);
                    JPushInterface.setAlias(LoginActivity.this,Integer.parseInt(loginBean.getUserid()),  JPushInterface.getRegistrationID(LoginActivity.this));

                    Intent intent=new Intent(LoginActivity.this, FenXiangActivity.class);
                    startActivity(intent);
                }else if(loginBean.getStatus()==2){
                    Toast.makeText(LoginActivity.this,"已经注册，请直接登录",Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The password goes out as CipherUtils.md5 of the raw text, the same transform login
        // applies, together with the push registration id. Unlike the SMS steps, the mobile value
        // here is not trimmed.
        http.addParam("mobile",etRegisterName.getText().toString()).addParams("pwd",CipherUtils.md5(etRegisterPws.getText().toString())).addParams("registration_id", JPushInterface.getRegistrationID(this));
        http.clicent();
    }
    //进行登录
    private void login() {
        if (etLoginName.getText() == null || etLoginName.getText().toString().equals("")) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etLoginPws.getText() == null || etLoginPws.getText().toString().equals("")) {
            Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils http=new HttpUtils("https://203.0.113.10/index.php/home/user/login",this,this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(LoginActivity.this,"请检查您的网络连接");
            }

            @Override
            public void onStatusError(int status) {
                if(status==0){
                    ToastUtil.show(LoginActivity.this,"账号或密码错误");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                // Status 1 stores the same four preference values as registration and also copies
                // cate_flag into sig_flag on Login. Any other status that reaches onResponse shows
                // the 用户名或密码错误 toast.
                if(loginBean.getStatus()==1){
                    Toast.makeText(LoginActivity.this,"登陆成功",Toast.LENGTH_SHORT).show();
                    Login login=new Login();
                    login.setUserid(loginBean.getUserid());
                    login.setToken(loginBean.getToken());
                    login.setSig_flag(loginBean.getCate_flag());
                    PreferencesUtil.putString(LoginActivity.this, PreferencesUtil.USER_ID,loginBean.getUserid());
                    PreferencesUtil.putString(LoginActivity.this,PreferencesUtil.KEY_TOKEN,loginBean.getToken());
                    PreferencesUtil.putInt(LoginActivity.this, PreferencesUtil.KEY_STATE,loginBean.getStatus());
                    PreferencesUtil.putString(LoginActivity.this,PreferencesUtil.KEY_CATE_FLAG,loginBean.getCate_flag());
                    MyApplication.saveLogin(login);
                    JPushInterface.setAlias(LoginActivity.this,Integer.parseInt(loginBean.getUserid()),  JPushInterface.getRegistrationID(LoginActivity.this));
                    // An is_share of "0" stores KEY_SHARED as false and opens FenXiangActivity.
                    // Any other value stores true and opens MainTabActivity. is_share is compared
                    // by calling equals on it, so the reply must include it.
                    if(loginBean.getIs_share().equals("0")){
                        PreferencesUtil.putBoolean(LoginActivity.this, PreferencesUtil.KEY_SHARED,false);
                        Intent intent=new Intent(LoginActivity.this, FenXiangActivity.class);
                        startActivity(intent);

                    }else{
                        Intent intent=new Intent(LoginActivity.this,MainTabActivity.class);
                        startActivity(intent);
                        PreferencesUtil.putBoolean(LoginActivity.this, PreferencesUtil.KEY_SHARED,true);

                    }
                    // Finishes only on success, so after a failed login the screen stays for
                    // another try.
                    finish();
                }else{
                    Toast.makeText(LoginActivity.this,"用户名或密码错误",Toast.LENGTH_SHORT).show();
                }
            }
        };
        http.addParam("mobile",etLoginName.getText().toString()).addParams("pwd", CipherUtils.md5(etLoginPws.getText().toString())).addParams("registration_id", JPushInterface.getRegistrationID(this));
        http.clicent();


    }
    /**
     * Restores the code button to enabled, with a white background and a label chosen by istime.
     * These are the same steps as the timer's onFinish.
     */
    private void timeEnd(){
        tvRegisterYan.setEnabled(true);
        if (istime) {
            tvRegisterYan.setText("获取验证码");
        } else {
            tvRegisterYan.setText("重新获取");
        }
        tvRegisterYan.setBackgroundColor(Color.WHITE);
    }

    //获取验证码的60秒倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvRegisterYan.setText(millisUntilFinished / 1000 + "s");
            tvRegisterYan.setBackgroundColor(Color.GRAY);
            // Each tick clears istime, so once a countdown has ticked, onFinish labels the button
            // 重新获取.
            istime = false;
        }
        @Override
        public void onFinish() {
            // Re-enables the button that initMssage disabled before calling start().
            tvRegisterYan.setEnabled(true);
            if (istime) {
                tvRegisterYan.setText("获取验证码");
            } else {
                tvRegisterYan.setText("重新获取");
            }
            tvRegisterYan.setBackgroundColor(Color.WHITE);
        }
    };


    /**
     * Called through the handler argument of getVerificationCode, and it always returns false.
     */
    @Override
    public boolean onSendMessage(String s, String s1) {
        return false;
    }
}
