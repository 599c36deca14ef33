/*
 * Resets a user's password after the phone number is confirmed with an SMS code. Tapping the code
 * button checks the phone format, starts a 60-second countdown and asks SMSSDK to send a code.
 * Tapping the submit button validates the three inputs and submits the code. The EventHandler
 * registered in onCreate gets both SDK results and does its UI work through runOnUiThread; only a
 * confirmed code leads to forget(), which posts the phone and hashed password. On status 1,
 * forget() saves the returned login and opens LoginActivity. The handler must be unregistered in
 * onDestroy.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.LoginBean;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.CipherUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PhoneFormatCheckUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONObject;

public class ForgetActivity extends AppCompatActivity implements OnSendMessageHandler {


    @Bind(R.id.tb_forget)
    TopBar tbForget;
    @Bind(R.id.et_forget_name)
    EditText etForgetName;
    @Bind(R.id.et_forget_yan)
    EditText etForgetYan;
    @Bind(R.id.et_forget_pws)
    EditText etForgetPws;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.bt_forget)
    TextView btForget;
    @Bind(R.id.tv_register_yan)
    TextView tvRegisterYan;
    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private EventHandler eventHandler;
    /**
     * Read from the launching intent; "1" makes the back arrow open LoginActivity before
     * finishing, while any other value only finishes.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        tbForget.setTbCenterTv("忘记密码", R.color.white);

        tbForget.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AgainOnclik.canClick()) {
                    if (type.equals("1")) {
                        startActivity(new Intent(ForgetActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });

        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                // Any result other than RESULT_COMPLETE goes to the error branch, which treats
                // data as a Throwable whose message may hold JSON.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // A confirmed code submission is the only route into forget(), so the password
                    // change is not requested until the SMS code has been accepted.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // 处理成功的结果
                        // 提交验证码成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                forget();
                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // 获取验证码成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ForgetActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } else {
                    // 处理错误的结果
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parses the error message as JSON. With a positive status and a
                            // non-empty detail, the detail is shown without full-width periods,
                            // e.g. {"status":5,"detail":"abc。"} shows "abc". If parsing or the
                            // cast fails, a generic failure toast appears. A status of 0 or less,
                            // or an empty detail, shows nothing.
                            try {
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");//错误描述
                                int status = object.optInt("status");//错误代码
                                if (status > 0 && !TextUtils.isEmpty(des)) {
                                    des = des.replaceAll("。", "");
                                    Toast.makeText(ForgetActivity.this, des, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                                Toast.makeText(ForgetActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    ((Throwable) data).printStackTrace();

                }
            }
        };

        // 注册监听器
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Builds the request with the response handlers first, adds the parameters, and only then
     * calls clicent, so both parameters must be added before clicent runs.
     */
    private void forget() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.1/index.php/home/user/update_Pwd", ForgetActivity.this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(ForgetActivity.this, "请检查您的网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                // Status 1 saves the returned userid and token through MyApplication.saveLogin,
                // then replaces this screen with LoginActivity. Status 2 reports an unregistered
                // phone. Any other status shows nothing.
                if (bean.getStatus() == 1) {
                    Toast.makeText(ForgetActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    Login login = new Login();
                    login.setUserid(bean.getUserid());
                    login.setToken(bean.getToken());
                    MyApplication.saveLogin(login);
                    startActivity(new Intent(ForgetActivity.this, LoginActivity.class));
                    finish();
                } else if (bean.getStatus() == 2) {
                    Toast.makeText(ForgetActivity.this, "手机号没有注册", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The password goes through CipherUtils.md5 before being added as "pwd"; both fields are
        // read now, so edits made after submitting the code still change what is sent.
        httpUtils.addParam("mobile", etForgetName.getText().toString()).addParams("pwd", CipherUtils.md5(etForgetPws.getText().toString()));
        httpUtils.clicent();
    }

    /**
     * Whether etForgetPws masks its text; it starts true, so the first tap on the eye icon reveals
     * the password.
     */
    private boolean passwordHidden = true;

    @OnClick({R.id.tv_register_yan, R.id.iv_close, R.id.bt_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_yan:
                // The trimmed phone must pass isPhoneLegal; otherwise only a toast appears and the
                // code button stays enabled with no timer running.
                if (!PhoneFormatCheckUtils.isPhoneLegal(etForgetName.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入正确手机号");

                } else {
                    // Disabling first keeps further taps out until the timer's onFinish re-enables
                    // the button.
                    tvRegisterYan.setEnabled(false);
                    timer.start();
                    initMssage();
                }

                break;
            case R.id.iv_close:
                if (passwordHidden) {
                    ivClose.setImageResource(R.mipmap.ico_eye_open_dark);

                    etForgetPws.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    passwordHidden = false;
                } else {
                    ivClose.setImageResource(R.mipmap.ico_eye_close_dark);
                    passwordHidden = true;
                    etForgetPws.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());//隐藏密码
                }
                etForgetPws.setSelection(etForgetPws.getText().toString().length());//将光标移至文字末尾
                break;
            case R.id.bt_forget:
                if (AgainOnclik.canClick()) {
                    // Checks run in order: phone, password, code non-empty, then password length
                    // of at least 6, and only the first failure is reported. For example, a filled
                    // phone and code with password "12345" gets the "at least 6 characters" toast.
                    if (etForgetName.getText() == null || etForgetName.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    } else if (etForgetPws.getText() == null || etForgetPws.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
                    } else if (etForgetYan.getText() == null || etForgetYan.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的验证码", Toast.LENGTH_SHORT).show();
                    } else if (etForgetPws.getText().toString().length() < 6) {
                        Toast.makeText(this, "密码不得少于6位", Toast.LENGTH_SHORT).show();
                    } else {
                        checkCode();
                    }
                }
                break;
        }
    }

    private void initMssage() {
        // Sends the fixed zone "86" and the trimmed phone, passing this activity as the
        // OnSendMessageHandler; the result comes back through eventHandler.
        SMSSDK.getVerificationCode("86", etForgetName.getText().toString().trim(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    private void checkCode() {
        // Returns at once; the verdict arrives later in eventHandler, which calls forget() on
        // success.
        SMSSDK.submitVerificationCode("86", etForgetName.getText().toString().trim(), etForgetYan.getText().toString().trim());
    }

    @Override
    public boolean onSendMessage(String s, String s1) {
        return false;
    }

    private boolean istime;
    /**
     * Counts down 60 seconds in one-second ticks. onTick shows the whole seconds left, e.g. 42700
     * ms shows "42s", and greys the button. onFinish re-enables it, sets its label and restores a
     * white background.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvRegisterYan.setText((millisUntilFinished / 1000) + "s");
            tvRegisterYan.setBackgroundColor(Color.GRAY);
            istime = false;
        }

        @Override
        public void onFinish() {
            tvRegisterYan.setEnabled(true);
            if (istime) {
                tvRegisterYan.setText("获取验证码");
            } else {
                tvRegisterYan.setText("重新获取");
            }
            tvRegisterYan.setBackgroundColor(Color.WHITE);
        }
    };
}
