/*
 * Withdrawal form that shows the balance passed in as the money extra and the payout account taken
 * from the app's Login, then submits an amount to the tixian endpoint. onResume fills or hides the
 * account section and sets flag to 1 or 2 from the account kind. onViewClicked checks the amount
 * against the displayed balance and checks that an account number is shown. It then calls
 * withdrawals, which sends userid, token, account name, card number, amount and flag. A successful
 * reply (status 1) closes the screen.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivity extends AppCompatActivity {

    @Bind(R.id.tb_withdrawals)
    TopBar tbWithdrawals;
    @Bind(R.id.iv_zhanghu)
    ImageView ivZhanghu;
    @Bind(R.id.tv_zhanghu_name)
    TextView tvZhanghuName;
    @Bind(R.id.rl_zhanghu)
    RelativeLayout rlZhanghu;
    @Bind(R.id.tv_yue1)
    TextView tvYue1;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_yue2)
    TextView tvYue2;
    @Bind(R.id.tv_quanbu)
    TextView tvQuanbu;
    @Bind(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @Bind(R.id.et_withdrawals)
    EditText etWithdrawals;
    @Bind(R.id.tv_zhanghu_cardnum)
    TextView tvZhanghuCardnum;
    @Bind(R.id.tv_tianjia)
    TextView tvTianjia;

    private Login login = MyApplication.getLogin();
    /**
     * flag stays 0 until onResume finds an account; it is sent as the sig parameter.
     */
    private String money,flag="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        tbWithdrawals.setTbCenterTv("提现",R.color.white);
        tbWithdrawals.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        money = getIntent().getStringExtra("money");
        // A missing or empty extra shows 0, so the balance check later has a number to parse when
        // no extra was given.
        if (money!=null&&!money.equals("")){
            tvYue.setText(money);
        }else {
            tvYue.setText("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is fetched again on every resume, so the account section reflects its current
        // values each time the screen returns to the front, for example after the account row has
        // opened ChooseActivity.
        login = MyApplication.getLogin();
        if (login.getWithdrawalsName()!=null&&!login.getWithdrawalsName().equals("")){
            tvTianjia.setVisibility(View.GONE);
            ivZhanghu.setVisibility(View.VISIBLE);
            tvZhanghuName.setVisibility(View.VISIBLE);
            tvZhanghuCardnum.setVisibility(View.VISIBLE);
            // A flag of 1 shows the alipay icon and sends 1; any other value shows the bank icon
            // and sends 2.
            if (login.getFlag().equals("1")){
                flag="1";
                ivZhanghu.setImageResource(R.mipmap.alipay);
            }else {
                flag="2";
                ivZhanghu.setImageResource(R.mipmap.icon_bank);
            }
            tvZhanghuName.setText(login.getWithdrawalsName());
            tvZhanghuCardnum.setText(login.getWithdrawals());
        }else {
            tvTianjia.setVisibility(View.VISIBLE);
            ivZhanghu.setVisibility(View.GONE);
            tvZhanghuName.setVisibility(View.GONE);
            tvZhanghuCardnum.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.rl_zhanghu, R.id.tv_quanbu, R.id.tv_withdrawals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhanghu:
                startActivity(new Intent(this, ChooseActivity.class));
                break;
            case R.id.tv_quanbu:
                // Copies the whole displayed balance into the amount field.
                etWithdrawals.setText(tvYue.getText().toString().trim());
                break;
            case R.id.tv_withdrawals:
                //提交申请
                try {
                    // Empty, zero or negative amounts are rejected; a non-numeric entry throws
                    // NumberFormatException and reaches the same message in the catch below.
                    if (etWithdrawals.getText().toString().trim().equals("")||Double.parseDouble(etWithdrawals.getText().toString().trim())<=0){
                        Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // the shown balance is "0" when no amount was passed in
                    if (Double.parseDouble(etWithdrawals.getText().toString().trim())>Double.parseDouble(tvYue.getText().toString().trim())){
                        Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty card number blocks submission; it is set only in onResume when Login
                // has an account name.
                if (tvZhanghuCardnum.getText().toString().equals("")){
                    Toast.makeText(this, "请选择提现账户", Toast.LENGTH_SHORT).show();
                    return;
                }
                withdrawals();
                break;
        }
    }

    private void withdrawals() {
        HttpUtils http = new HttpUtils("https://203.0.113.10/index.php/home/user/tixian",this,this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(WithdrawalsActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success and closes the screen; any other status, or
                    // a failed request, shows the failure toast and leaves the form open. A reply
                    // that is not valid JSON or lacks status only prints the stack trace.
                    if (status==1){
                        Toast.makeText(WithdrawalsActivity.this, getString(R.string.with_draw_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(WithdrawalsActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Name and card number are read from the labels that onResume filled, and the amount is
        // sent as typed, not as the parsed number.
        http.addParam("userid",ScUtils.getUserid(this))
                .addParams("token",ScUtils.getToken(this))
                .addParams("name",tvZhanghuName.getText().toString())
                .addParams("cardnum",tvZhanghuCardnum.getText().toString())
                .addParams("money",etWithdrawals.getText().toString())
                .addParams("sig",flag);
        http.clicent();

    }
}
