/*
 * Shows the user's real-name verification result. On creation it binds its views, then initView
 * shows a loading dialog and requests the passdata endpoint with the stored user id and token. The
 * response is parsed with Gson into a PassDataBean, and setUI turns its cate_flag into a label and
 * shows the first record's name and ID number. The re-verify button opens AuthenticationActivity
 * with type "0", except that for a stored category of "5" or "8" whose deposit flag is false it
 * asks the user to refund the deposit first. The details button opens
 * AuthenticationDetailsActivity.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.bean.PassDataBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import okhttp3.Call;

public class AuthSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    private TopBar topBar;
    /**
     * Indexed directly by cate_flag: indices 0 to 2 are verification states and 3 to 9 are user
     * types, so a flag of "5" displays "私家车主". A value outside 0 to 9 throws when indexed.
     */
    private String[] cate = {"未认证", "认证中", "不通过","货车司机", "特种车辆", "私家车主", "快递公司", "物流公司", "个人车主", "出租车"};
    private ZLoadingDialog dialog;
    private TextView authTypeTv;
    private TextView nameTv;
    private TextView IDtv;
    private TextView reAuthTv;
    private TextView detailTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authsuccess);
        reAuthTv = (TextView) findViewById(R.id.tv_reauth);
        authTypeTv = (TextView) findViewById(R.id.tv_auth_type);
        nameTv = (TextView) findViewById(R.id.tv_name);
        IDtv = (TextView) findViewById(R.id.tv_id);
        detailTv = (TextView) findViewById(R.id.tv_details);
        reAuthTv.setOnClickListener(this);
        detailTv.setOnClickListener(this);
        topBar = (TopBar) findViewById(R.id.tb_auth_success);
        topBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setTbCenterTv("实名认证", R.color.white);
        initView();
    }

    private void initView() {
        // The loading dialog is built and styled only once; later calls just show the existing one
        // again.
        if (dialog == null) {
            dialog = new ZLoadingDialog(this);
            dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                    .setLoadingColor(Color.BLACK)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .show();
        } else {
            dialog.show();
        }
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/passdata", AuthSuccessActivity.this, AuthSuccessActivity.this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                AuthSuccessActivity.this.dialog.dismiss();
                ToastUtil.show(AuthSuccessActivity.this, "获取认证信息失败");

            }

            @Override
            public void onResponse(String response, int id) {
                // The loading dialog is dismissed before parsing, so it closes even if parsing or
                // setUI then throws.
                AuthSuccessActivity.this.dialog.dismiss();
                PassDataBean bean = new Gson().fromJson(response, PassDataBean.class);
                setUI(bean);


            }
        };
        httpUtils.addParam("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID))
                .addParams("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN));
        httpUtils.clicent();
    }

    private void setUI(PassDataBean bean) {
        // cate_flag arrives as a string; a non-numeric value makes parseInt throw before any text
        // is set.
        int cateFlag = Integer.parseInt(bean.getResult().getCate_flag());
        authTypeTv.setText(cate[cateFlag]);
        // Only the first msg entry is used, and an empty list makes get(0) throw.
        IDtv.setText("身份证号：" + bean.getMsg().get(0).getIdcard());
        nameTv.setText("姓名：" + bean.getMsg().get(0).getName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reauth:
                // The category here comes from stored preferences, not from the passdata response
                // shown on screen.
                String cate = PreferencesUtil.getString(this, PreferencesUtil.KEY_CATE_FLAG);
                // Categories "5" and "8" block re-verification while KEY_NEED_DEPOSIT is false.
                // For example, "5" with false shows the refund toast and stops, while "5" with
                // true, or "3" with either value, goes on to the verification screen.
                if ((cate.equals("5") || cate.equals("8")) && !PreferencesUtil.getBoolean(this, PreferencesUtil.KEY_NEED_DEPOSIT)) {
                    ToastUtil.show(this, "请先到我的钱包退回押金，然后重新认证");
                    break;
                }
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.tv_details:
                startActivity(new Intent(this,AuthenticationDetailsActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }
}
