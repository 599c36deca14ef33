/*
 * Offers two payout methods, Alipay and bank, and opens AddActivity with the choice passed as the
 * sig extra. Row clicks reach onViewClicked through the generated binder. onViewClicked builds the
 * intent and starts it only when a choice was recorded. The static activity field holds the most
 * recently created instance.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.utils.AgainOnclik;

public class ChooseActivity extends AppCompatActivity {

    @Bind(R.id.tb_choose)
    TopBar tbChoose;
    @Bind(R.id.iv_choose_alipay)
    ImageView ivChooseAlipay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.iv_choose_bank)
    ImageView ivChooseBank;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    public static ChooseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.bind(this);
        activity = this;
        tbChoose.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbChoose.setTbCenterTv("选择提现方式", R.color.white);
    }


    @OnClick({R.id.rl_alipay, R.id.rl_bank})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, AddActivity.class);
        switch (view.getId()) {
            case R.id.rl_alipay:
                // When AgainOnclik.canClick returns false no sig is added, and the hasExtra check
                // below then drops the click.
                if (AgainOnclik.canClick()) {
                    // "1" marks Alipay and "2" marks bank, the same codes CashDepositActvity uses
                    // for its flag.
                    intent.putExtra("sig", "1");
                }
                break;
            case R.id.rl_bank:
                if (AgainOnclik.canClick()) {
                    intent.putExtra("sig", "2");
                }
                break;
        }
        // A click from any other id also leaves the intent without sig, so nothing is started.
        if (intent.hasExtra("sig")) {
            startActivity(intent);
        }
    }
}
