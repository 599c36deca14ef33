/*
 * Presents a menu of entries that each open another screen. onCreate inflates the layout and binds
 * the views, which fills the fields and attaches the click listeners. It then reads the string
 * extra "type" from the launching intent to decide whether tv_tiaoguo is shown, and sets up the
 * top bar. Clicks reach onViewClicked through the binder, and onDestroy unbinds.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.utils.AgainOnclik;

/**
 * 描述：实名认证
 */
public class AuthenticationActivity extends AppCompatActivity {

    /**
     * These fields are package-private so the binder can assign them. They are null before bind in
     * onCreate and again after unbind in onDestroy.
     */
    @Bind(R.id.tb_authentication)
    TopBar tbAuthentication;
    @Bind(R.id.fl_truck)
    FrameLayout flTruck;
    @Bind(R.id.fl_wuliu)
    FrameLayout flWuLiu;
    @Bind(R.id.fl_sijia)
    FrameLayout flSijia;
    @Bind(R.id.fl_personal)
    FrameLayout flPersonal;
    @Bind(R.id.fl_taxi)
    FrameLayout flTaxi;
    @Bind(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // This must follow setContentView, because the lookups search the inflated layout, and
        // must precede the field uses below.
        ButterKnife.bind(this);
        // Only the exact string "1" shows tv_tiaoguo and sets a left icon that finishes the
        // screen; any other value hides it.
        if (getIntent().getStringExtra("type").equals("1")) {
            tv_tiaoguo.setVisibility(View.VISIBLE);
            tbAuthentication.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tv_tiaoguo.setVisibility(View.GONE);
        }
        tbAuthentication.setTbCenterTv("实名认证", R.color.white);
        // This runs on both branches, giving the left icon a listener that calls onBackPressed.
        tbAuthentication.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // This clears the view fields bound in onCreate before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.fl_truck, R.id.fl_wuliu, R.id.fl_sijia, R.id.fl_personal, R.id.fl_taxi, R.id.tv_tiaoguo})
    public void onViewClicked(View view) {
        // The four entries that open TruckActivity differ only in the integer "type" extra:
        // fl_truck sends 2, fl_sijia 0, fl_taxi 1 and fl_personal 4.
        switch (view.getId()) {
            case R.id.fl_truck:


                // Only this entry is gated by AgainOnclik.canClick(). The others start their
                // screen on every click that reaches here.
                if (AgainOnclik.canClick()) {
                    Intent intent = new Intent(this, TruckActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }


                break;
            case R.id.fl_wuliu:
                // Unlike the TruckActivity entries, this one passes no extra.
                startActivity(new Intent(this, LogisticsActivity.class));
                break;
            case R.id.fl_sijia:
                Intent sijia = new Intent(this, TruckActivity.class);
                sijia.putExtra("type", 0);
                startActivity(sijia);
                break;
            case R.id.fl_taxi:
                Intent intent2 = new Intent(this, TruckActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.fl_personal:
                Intent intent1 = new Intent(this, TruckActivity.class);
                intent1.putExtra("type", 4);
                startActivity(intent1);
                break;
            case R.id.tv_tiaoguo:
                // This activity is not finished here, so it stays beneath MainTabActivity in the
                // back stack.
                startActivity(new Intent(this, MainTabActivity.class));
                break;
        }
    }
}
