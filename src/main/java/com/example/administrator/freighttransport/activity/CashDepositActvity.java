/*
 * Lets the user request a refund of their deposit to a saved Alipay or bank account. onResume
 * reads the current Login each time the screen comes to the front, so account details changed on
 * another screen appear on return. It fills the account views and sets flag. The submit button
 * calls withdrawals, which refuses to send when no card number is shown. Otherwise it posts the
 * user id, token, account name, card number and flag. Status 1 returns RESULT_OK and closes,
 * status 2 reports an order in progress, and any other status reports failure.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CashDepositActvity extends AppCompatActivity {

    @Bind(R.id.tb_withdrawals)
    TopBar tbWithdrawals;
    @Bind(R.id.iv_zhanghu)
    ImageView ivZhanghu;
    @Bind(R.id.tv_zhanghu_name)
    TextView tvZhanghuName;
    @Bind(R.id.rl_zhanghu)
    RelativeLayout rlZhanghu;
    @Bind(R.id.tv_zhanghu_cardnum)
    TextView tvZhanghuCardnum;
    @Bind(R.id.tv_tianjia)
    TextView tvTianjia;
    @Bind(R.id.tv_back)
    TextView mCommit;
    private Login login = MyApplication.getLogin();
    /**
     * Account kind sent as sig: "1" means Alipay and "2" means bank. onResume sets it from
     * login.getFlag.
     */
    private String flag = "1";
    private boolean suo = false;
    private String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_deposit);
        ButterKnife.bind(this);
        tbWithdrawals.setTbCenterTv("退押金", R.color.white);
        tbWithdrawals.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawals();
            }
        });
        rlZhanghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CashDepositActvity.this, ChooseActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        login = MyApplication.getLogin();
        // A non-empty account name decides which views show. With a name, the add prompt hides and
        // the icon, name and number appear. Without one, only the add prompt is visible.
        if (login.getWithdrawalsName() != null && !login.getWithdrawalsName().equals("")) {
            tvTianjia.setVisibility(View.GONE);
            ivZhanghu.setVisibility(View.VISIBLE);
            tvZhanghuName.setVisibility(View.VISIBLE);
            tvZhanghuCardnum.setVisibility(View.VISIBLE);
            // Any flag other than "1", for example "2", is treated as a bank account and gives the
            // bank icon and flag "2".
            if (login.getFlag().equals("1")) {
                ivZhanghu.setImageResource(R.mipmap.alipay);
                flag = "1";
            } else {
                ivZhanghu.setImageResource(R.mipmap.icon_bank);
                flag = "2";
            }
            tvZhanghuName.setText(login.getWithdrawalsName());
            tvZhanghuCardnum.setText(login.getWithdrawals());
        } else {
            tvTianjia.setVisibility(View.VISIBLE);
            ivZhanghu.setVisibility(View.GONE);
            tvZhanghuName.setVisibility(View.GONE);
            tvZhanghuCardnum.setVisibility(View.GONE);
        }

    }

    private void withdrawals() {
        // The card number text serves as the check for a saved account, because onResume sets it
        // only when a saved account name exists.
        if (TextUtils.isEmpty(tvZhanghuCardnum.getText().toString().trim())) {
            ToastUtil.show(this, "请先添加账户");
        } else {
            HttpUtils http = new HttpUtils("https://203.0.113.10/index.php/home/user/cashDeposit", this, this) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(CashDepositActvity.this, "申请失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply that is not JSON or has no status field is caught and printed,
                        // and no toast is shown.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            Toast.makeText(CashDepositActvity.this, getString(R.string.with_draw_success), Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (status == 2){
                            ToastUtil.show(CashDepositActvity.this, "有进行中的订单，暂不能退押金");
                        }else {
                            Toast.makeText(CashDepositActvity.this, "申请失败", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The request sends the values as displayed, so it carries the account shown by the
            // last onResume together with its flag.
            http.addParam("userid", ScUtils.getUserid(this))
                    .addParams("token", ScUtils.getToken(this))
                    .addParams("name", tvZhanghuName.getText().toString())
                    .addParams("cardnum", tvZhanghuCardnum.getText().toString())
                    .addParams("sig", flag);
            http.clicent();
        }
    }
}
