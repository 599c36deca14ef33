/*
 * Shows the signed-in user's wallet balance and deposit state, and lets the user pay the deposit
 * or get it back. Each time the screen resumes, initData posts the user id and token to a server
 * and fills in the balance, the deposit amount to pay and the running-order flag from the reply.
 * The deposit action either opens a payment dialog or opens a separate refund screen. The dialog's
 * confirm button asks the server for a payment order and hands it to the Alipay SDK on a worker
 * thread or to the WeChat SDK. A stored preference flag decides which action the label offers; a
 * successful Alipay result clears that flag and reloads, and the WeChat callback onGet reloads
 * after a one-second delay.
 */
package com.example.administrator.freighttransport.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.View.ZhifuDailog;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.WeixinBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PayResult;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.example.administrator.freighttransport.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Queren so that the WeChat result screen can call onGet on the instance registered in
 * onCreate.
 */
public class MyWalletActivity extends AppCompatActivity implements WXPayEntryActivity.Queren{
    @Bind(R.id.tb_wallet)
    TopBar tbWallet;
    @Bind(R.id.tv_wallet_details)
    TextView tvWalletDetails;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @Bind(R.id.tv_yajin_action)      //押金
    TextView tvYajinAction;
    @Bind(R.id.tv_money_yajin)
    TextView tvYaJinNum;
    @Bind(R.id.rl_yajin)
    RelativeLayout rlYaJin;

    /**
     * Taken at construction and taken again in onResume, just before initData runs.
     */
    private Login login = MyApplication.getLogin();
    /**
     * Balance string from the last reply, replaced by "0.00" when the reply's value is empty, and
     * passed unchanged to the withdrawals screen.
     */
    private String money = ""; //钱包钱数
    /**
     * Amount the payment dialog shows and the pay request sends; an empty reply value becomes "0".
     */
    private String deposit = ""; //需要付的钱数
    /**
     * 0 means no method is chosen, and confirm is refused while it is 0. The dialog's setLlWeixin
     * and setLlZhifubao return values set it; 1 sends the reply to Alipay, and any other nonzero
     * value sends it to WeChat.
     */
    private int sig; //支付方式
    private String cateFlag = "";
    /**
     * Comes from the launching intent's "deposite" extra, or 0.0 when that extra is absent; it is
     * only displayed, never sent.
     */
    private double yajin = 0;
    /**
     * Set from the reply's order field, true only when it is 1; while true, the refund action is
     * refused with a toast.
     */
    private boolean hasRuningOrder = false;

    /**
     * Created and registered in onCreate; weiXin sends the payment request through it.
     */
    private IWXAPI msgApi;


    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MyWalletActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this branch marks the deposit as paid locally and reloads; a
                        // failure leaves the flag and the label unchanged.
                        dealPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MyWalletActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet);
        // Must run before any of the annotated fields below are used, since they stay null until
        // binding.
        ButterKnife.bind(this);
        // Registers this instance for WeChat pay callbacks so that onGet fires when a WeChat
        // payment returns.
        WXPayEntryActivity.setQueren(this);

        yajin = getIntent().getDoubleExtra("deposite",0.00);

        tbWallet.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbWallet.setTbCenterTv("我的钱包",R.color.white);

        tvWalletDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyWalletActivity.this,WalletDeatilsActivity.class));
            }
        });

        tvWithdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this,WithdrawalsActivity.class);
                intent.putExtra("money",money);
                startActivity(intent);
            }
        });

        cateFlag = PreferencesUtil.getString(this,PreferencesUtil.KEY_CATE_FLAG);

        // Only the flag values "5" and "8" show the deposit row; any other value hides it.
        if(cateFlag.equals("5")||cateFlag.equals("8")){
            rlYaJin.setVisibility(View.VISIBLE);
        }else{
            rlYaJin.setVisibility(View.GONE);
        }

        // Passes true as the default, so a user with no stored flag is treated as still owing the
        // deposit and sees the pay label.
        if(PreferencesUtil.getBoolean(this,PreferencesUtil.KEY_NEED_DEPOSIT,true)){
            tvYajinAction.setText("缴纳押金");
            tvYaJinNum.setText("未缴纳");
            tvYaJinNum.setTextColor(Color.parseColor("#ff303030"));
        }else{
            tvYajinAction.setText("退押金");
            // Shows the intent figure without a prefix; initData later rewrites it as "¥ " plus
            // the same figure.
            tvYaJinNum.setText(""+yajin);
            tvYaJinNum.setTextColor(Color.parseColor("#FF8B00"));
        }
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        tvYajinAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler dispatches on the label text itself, so the label set in onCreate
                // and in initData is the state that chooses between paying and refunding.
                if(tvYajinAction.getText().toString().trim().equals("缴纳押金")){
                    payDeposit();
                }else if(tvYajinAction.getText().toString().trim().equals("退押金")){
                    // Reflects the last reply only; before the first reply arrives it is false,
                    // and the refund screen opens.
                    if(hasRuningOrder){
                        ToastUtil.show(MyWalletActivity.this,"有正在进行中的司机订单，暂时不能退押金");
                    }else{
                        cashDeposit();
                    }
                }
            }
        });
    }

    private void cashDeposit() {
        // The result of the refund screen is not read here; coming back triggers onResume, which
        // reloads the wallet data.
        startActivityForResult(new Intent(this,CashDepositActvity.class),17);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached login before each reload so it matches the current application
        // state.
        login = MyApplication.getLogin();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the user id and token, and on status 1 updates the running-order flag, the balance and
     * the deposit amount, then rewrites the deposit label from the stored preference. Other
     * statuses, network errors and bad JSON leave the screen unchanged.
     */
    private void initData() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.1/index.php/home/user/money", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("TAG", "====onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // getInt throws JSONException when order is missing; the catch below then
                        // skips the whole update, including the balance.
                        int order = jsonObject.getInt("order");
                        if(order == 1){
                            hasRuningOrder = true;
                        }else{
                            hasRuningOrder = false;
                        }
                        money = jsonObject.getString("money");
                        deposit = jsonObject.getString("deposit");
                        if(deposit.equals("")){
                            deposit = "0";
                        }
                        // An empty string would make Double.parseDouble throw, so it is replaced
                        // first; a non-numeric value would still throw NumberFormatException,
                        // which this catch does not cover.
                        if(money.equals("")){
                            money = "0.00";
                        }
                        DecimalFormat df   = new DecimalFormat("0.00");
                        // For example, "12.5" shows as "¥ 12.50" and "3" as "¥ 3.00".
                        tvMoney.setText("¥ "+df.format(Double.parseDouble(money)));

                        // Reads the flag again on every reload, so the change made by
                        // dealPaySuccess switches the label to refund here.
                        if(!PreferencesUtil.getBoolean(MyWalletActivity.this,PreferencesUtil.KEY_NEED_DEPOSIT)){
                            tvYaJinNum.setText("¥ "+yajin);
                            tvYaJinNum.setTextColor(Color.parseColor("#FF8B00"));
                            tvYajinAction.setText("退押金");
                        }else{
                            tvYajinAction.setText("缴纳押金");
                            tvYaJinNum.setTextColor(Color.parseColor("#ff303030"));
                            tvYaJinNum.setText("未缴纳");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("userid", ScUtils.getUserid(this)).addParams("token", ScUtils.getToken(this));
        httpUtils.clicent();
    }

    /**
     * Opens the deposit dialog, whose confirm button asks the server to create a payment for the
     * current deposit string and the chosen method.
     */
    public void payDeposit() {
        final ZhifuDailog dailog = new ZhifuDailog(MyWalletActivity.this, R.style.CustomDialog);
        dailog.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.setQueding(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero sig means neither box is checked nor row tapped, so no request is sent.
                if (sig == 0) {
                    ToastUtil.show(MyWalletActivity.this, "请选择支付方式");
                } else {
                    HttpUtils httpUtils = new HttpUtils("https://203.0.113.1/index.php/home/service/payDeposit", MyWalletActivity.this, MyWalletActivity.this) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(MyWalletActivity.this,"请检查您的网络连接");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                // Status 1 carries the payment order: for sig 1 the msg field is
                                // the order string given to Alipay, and otherwise the whole reply
                                // is parsed as a WeixinBean.
                                if (status == 1) {
                                    if (sig == 1) {
                                        String info = jsonObject.getString("msg");
                                        alipay(info);
                                    } else {
                                        WeixinBean bean = new Gson().fromJson(response, WeixinBean.class);
                                        weiXin(bean);
                                    }
                                    dailog.dismiss();
                                } else if(status==2){
                                    ToastUtil.show(MyWalletActivity.this, "您已经确认合作");
                                    initData();
                                    dailog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    httpUtils.addParam("token", ScUtils.getToken(MyWalletActivity.this)).addParams("userid", ScUtils.getUserid(MyWalletActivity.this))
                            .addParams("deposit ", deposit);
                    // sig is read when confirm is pressed, so the method last chosen in the dialog
                    // is the one sent.
                    httpUtils.addParam("sig", sig + "");
                    httpUtils.clicent();
                }
            }
        });
        dailog.show();
        // Shows the deposit string last loaded by initData, or the empty initial value if no reply
        // has arrived yet.
        dailog.setZhiFu(deposit);
        dailog.setTitle("押金");
        dailog.hideTop();
        // Unchecking one box sets sig to 0 only when the other box is also unchecked; otherwise
        // sig keeps its last value.
        dailog.getCheckBoxWechat().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sig = dailog.setLlWeixin();
                } else {
                    if (dailog.getCheckBoxAlipay().isChecked()) {

                    } else {
                        sig = 0;
                    }
                }
            }
        });
        dailog.getCheckBoxAlipay().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sig = dailog.setLlZhifubao();
                } else {
                    if (dailog.getCheckBoxWechat().isChecked()) {

                    } else {
                        sig = 0;
                    }
                }
            }
        });
        // Tapping a method's row sets sig in the same way as checking its box.
        dailog.getLlWeixin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sig = dailog.setLlWeixin();
            }
        });
        dailog.getLlZhifubao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sig = dailog.setLlZhifubao();
            }
        });
    }
    /**
     * Copies the server's prepay fields into a WeChat PayReq, turning the timestamp into a string
     * because that request field is a string. The payment result does not come back from this call
     * but later through onGet.
     */
    private void weiXin(WeixinBean bean) {
        final PayReq request = new PayReq();
        request.appId = bean.getMsg().getAppid();
        request.partnerId = bean.getMsg().getPartnerid();
        request.prepayId = bean.getMsg().getPrepayid();
        request.packageValue = bean.getMsg().getPackagestr();
        request.nonceStr = bean.getMsg().getNoncestr();
        request.timeStamp = bean.getMsg().getTimestamp() + "";
        request.sign = bean.getMsg().getSign();
        msgApi.sendReq(request);
    }



    /**
     * payV2 blocks until the payment screen finishes, so it runs on a new thread and the result
     * map is handed to mHandler for the main thread.
     */
    private void alipay(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWalletActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 处理支付结果
     */
    private void dealPaySuccess(){
        // Recording the paid state locally lets the following initData show the refund label at
        // once.
        PreferencesUtil.putBoolean(this,PreferencesUtil.KEY_NEED_DEPOSIT,false);
        initData();
    }

    @Override
    public void onGet() {
        // Reloads one second after the WeChat callback; runOnUiThread makes sure initData and its
        // view updates start from the main thread.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                MyWalletActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });

            }
        }, 1000);
    }
}
