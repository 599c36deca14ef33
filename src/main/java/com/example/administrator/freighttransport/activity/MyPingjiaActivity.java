/*
 * Shows the user's evaluations, received and given, in two swipeable tabs, each backed by a
 * PingjiaFragment created with 1 or 2. onCreate inflates the layout, binds the views, makes the
 * top bar's back arrow finish the activity, and builds paired title and fragment lists for
 * TabFragmentAdapter, which feeds a ViewPager linked to a TabLayout.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.TabFragmentAdapter;
import com.example.administrator.freighttransport.fragment.PingjiaFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPingjiaActivity extends AppCompatActivity {

    @Bind(R.id.tb_mypingjia)
    TopBar tbMypingjia;
    @Bind(R.id.tl_main_tab02)
    TabLayout tlMainTab02;
    @Bind(R.id.vp_main_tab02)
    ViewPager vpMainTab02;
    private TabFragmentAdapter adapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private PingjiaFragment pingjiaFragment;
    private PingjiaFragment pingjiaFragment1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pingjia);
        // Binding has to follow setContentView so the annotated fields find their views, and the
        // top bar is used right after.
        ButterKnife.bind(this);
        tbMypingjia.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbMypingjia.setTbCenterTv("我的评价",R.color.white);
        //初始化标签标题
        mTitles.add("收到的评价");
        mTitles.add("我的评价");
        //初始化Fragment
        pingjiaFragment=PingjiaFragment.NewInve(1);
        pingjiaFragment1=PingjiaFragment.NewInve(2);
        //加入数据
        mFragments.add(pingjiaFragment);
        // Titles and fragments are matched by list position, so the first title pairs with the
        // fragment built from 1 and the second with the one built from 2.
        mFragments.add(pingjiaFragment1);
        adapter=new TabFragmentAdapter(getSupportFragmentManager(),mFragments,mTitles);

        vpMainTab02.setAdapter(adapter);//绑定Adapter
        // With the limit equal to the tab count of 2, both fragments stay loaded when switching
        // tabs instead of being rebuilt.
        vpMainTab02.setOffscreenPageLimit(mTitles.size());//多少个水平导航卡
        // This has to come after the adapter is set, so the tabs are built from the pager's pages.
        tlMainTab02.setupWithViewPager(vpMainTab02); //给TabLayout绑定ViewPager
    }
}
