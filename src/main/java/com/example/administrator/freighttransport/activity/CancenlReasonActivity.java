/*
 * Collects a reason from the user and sends a cancel request for one order, choosing the endpoint
 * and the id parameter from the intent. onCreate reads the tid and type extras and picks cancelUrl
 * once. It lets doNet run only when the trimmed reason is non-empty. doNet posts the token, user
 * id, reason and the order id under hid or tid, again keyed by type. On status 1 the screen
 * returns RESULT_OK to its caller and closes, and any other status leaves it open with no message.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CancenlReasonActivity extends AppCompatActivity {
    private TopBar mTopBar;
    private EditText mReason;
    private TextView mCommit;
    private String tid;
    private String cancelUrl;
    private String type;
    private Login login = MyApplication.getLogin();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        mTopBar = (TopBar) findViewById(R.id.topBar);
        mReason = (EditText) findViewById(R.id.et_reason);
        mCommit = (TextView) findViewById(R.id.tv_cancel_order);
        mTopBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTopBar.setTbCenterTv("退单", R.color.white);
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        // A type of "1" selects the driver_order endpoint and any other value selects
        // return_order. doNet repeats this test to name the id parameter, so the two tests must
        // stay in step.
        if(type.equals("1")){
            cancelUrl = "https://203.0.113.10/index.php/home/service/driver_order";
        }else{
            cancelUrl = "https://203.0.113.10/index.php/home/service/return_order";
        }
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so a blank reason is never sent.
                if (TextUtils.isEmpty(mReason.getText().toString().trim())){
                    ToastUtil.show(CancenlReasonActivity.this,"请输入退单原因");
                }else{
                    doNet();
                }
            }
        });
        
    }

    private void doNet() {
        HttpUtils httpUtils = new HttpUtils(cancelUrl, this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(CancenlReasonActivity.this,"退单失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A reply that is not JSON or has no status field is caught and only printed,
                    // and the user sees no toast.
                    if(status == 1){
                        ToastUtil.show(CancenlReasonActivity.this,"申请成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The same tid extra is sent as hid for type "1" and as tid otherwise. The reason is
        // trimmed the same way as in the check before the call.
        if(type.equals("1")){
            httpUtils.addParam("token", PreferencesUtil.getString(this,PreferencesUtil.KEY_TOKEN))
                    .addParams("hid",tid)
                    .addParams("userid", PreferencesUtil.getString(this,PreferencesUtil.USER_ID))
                    .addParams("intro", mReason.getText().toString().trim());
        }else{
            httpUtils.addParam("token", PreferencesUtil.getString(this,PreferencesUtil.KEY_TOKEN))
                    .addParams("tid",tid)
                    .addParams("userid", PreferencesUtil.getString(this,PreferencesUtil.USER_ID))
                    .addParams("intro", mReason.getText().toString().trim());
        }
        httpUtils.clicent();
    }
}
