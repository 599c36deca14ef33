/*
 * Adds a withdrawal account for the logged-in user: an Alipay account when the intent extra "sig"
 * is "1", otherwise a bank card, with the labels and hints switched to match. Confirming sends the
 * entered name and number, plus "sig" as the state and the stored user id and token, to the
 * addcard endpoint. A response with status 1 records the account in the cached Login, saves it
 * through MyApplication, and closes both ChooseActivity's instance and this screen. Any other
 * status shows a failure toast, and a network error asks the user to check the connection.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends AppCompatActivity {
    @Bind(R.id.tb_add)
    TopBar tbAdd;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_cardnum)
    EditText etCardnum;
    @Bind(R.id.tv_queding)
    TextView tvQueding;
    @Bind(R.id.tv_cardnum)
    TextView tvCardnum;
    /**
     * Taken once at construction and refreshed in onResume, so add() writes into the most recently
     * stored login rather than a stale copy.
     */
    private Login login = MyApplication.getLogin();
    private String sig;

    @Override
    protected void onResume() {
        super.onResume();
        login = MyApplication.getLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        ButterKnife.bind(this);
        tbAdd.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be supplied; without it sig is null and the equals call throws, ending
        // the activity's creation.
        sig = getIntent().getStringExtra("sig");
        if (sig.equals("1")) {
            tbAdd.setTbCenterTv("添加支付宝", R.color.white);
            tvCardnum.setText("账号");
            etCardnum.setHint("请输入支付宝账号");
        } else {
            tbAdd.setTbCenterTv("添加银行卡", R.color.white);
            tvCardnum.setText("卡号");
            etCardnum.setHint("请输入卡号");
        }
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add() runs only when AgainOnclik.canClick returns true; otherwise the tap is
                // ignored.
                if (AgainOnclik.canClick()) {
                    add();
                }
            }
        });

    }


    private void add() {
        // The request object overrides both callbacks inline, so the response handler can reach
        // this activity's fields and views directly.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/addcard", this, AddActivity.this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AddActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        // The flag records which kind of account was saved, using the same "1" or
                        // other value that chose the screen's wording.
                        login.setFlag(sig);
                        login.setWithdrawalsName(etName.getText().toString().trim());
                        // The name and number are read from the inputs again when the response
                        // arrives, so edits made while the request was pending would be saved
                        // locally instead of the values that were sent.
                        login.setWithdrawals(etCardnum.getText().toString().trim());
                        MyApplication.saveLogin(login);
                        Toast.makeText(AddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        // ChooseActivity's instance is reached through a static field and finished
                        // along with this one, so back navigation skips past it.
                        ChooseActivity.activity.finish();
                        AddActivity.this.finish();
                    } else {
                        Toast.makeText(AddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks a status field, is only logged;
                    // the user gets no toast.
                    e.printStackTrace();
                }

            }
        };
        // The first call is addParam and the rest are chained addParams; together they set the
        // five form fields sent with the request.
        httpUtils.addParam("userid", ScUtils.getUserid(this)).addParams("token", ScUtils.getToken(this))
                           .addParams("name", etName.getText().toString().trim())
                           .addParams("card", etCardnum.getText().toString().trim())
                           .addParams("state", sig);
        // The request is sent only here, after all parameters are attached.
        httpUtils.clicent();

    }


}
