/*
 * A fragment that shows a two-page pager of DeliverFragment lists under a tab layout, with two
 * toggle buttons and a third action button. onCreateView binds the views, builds both pages with
 * the current type, and connects the adapter to the pager and the tab layout. onViewClicked
 * switches type between 0 and 1, restyles the toggles, reloads both pages with the new type, and
 * shows or hides the third button. The third button reads type to pick which activity to start, so
 * type is the state the toggles and that button share.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.adapter.TabFragmentAdapter;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.fragment.DeliverFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTab02 extends BaseFragment {


    @Bind(R.id.tl_main_tab02)
    TabLayout tlMainTab02;
    @Bind(R.id.vp_main_tab02)
    ViewPager vpMainTab02;
    @Bind(R.id.tv_mian_tab02_huo)
    TextView tvMianTab02Huo;
    @Bind(R.id.tv_mian_tab02_siji)
    TextView tvMianTab02Siji;
    @Bind(R.id.tv_mian_tab02_fadan)
    TextView tvMianTab02Fadan;
    /**
     * mFragments and mTitles are parallel lists: the title at index i labels page i, and the
     * adapter receives both.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private DeliverFragment ongoingFragment;
    private DeliverFragment finishedFragment;
    private TabFragmentAdapter adapter;
    /**
     * Holds 0 or 1, set only by the toggles; it is passed to the pages when they are built and
     * reloaded. Its starting value of 0 matches the third button being hidden in onCreateView.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_02;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the first use of any @Bind field below; onDestroyView undoes
        // it.
        ButterKnife.bind(this, view);
        mTitles.add("进行中");
        mTitles.add("已完成");
        // Both pages are built with the current type, which is 0 the first time, and they differ
        // only in their first argument (1 and 2).
        ongoingFragment = DeliverFragment.NewInve(1, type);
        finishedFragment = DeliverFragment.NewInve(2, type);
        mFragments.add(ongoingFragment);
        mFragments.add(finishedFragment);
        adapter = new TabFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        // the pages the pager shows: after a recreation, those the manager restored
        ongoingFragment = (DeliverFragment) adapter.instantiateItem(vpMainTab02, 0);
        finishedFragment = (DeliverFragment) adapter.instantiateItem(vpMainTab02, 1);
        // This closes the update pass that the two instantiateItem calls opened, before the pager
        // is given the adapter.
        adapter.finishUpdate(vpMainTab02);
        vpMainTab02.setAdapter(adapter);
        // The limit equals the page count (2), so both pages stay attached off screen while the
        // toggles reload them through the references held above.
        vpMainTab02.setOffscreenPageLimit(mTitles.size());
        tlMainTab02.setupWithViewPager(vpMainTab02);
        // The button starts hidden because type starts at 0, and the first toggle hides it as
        // well.
        tvMianTab02Fadan.setVisibility(View.GONE);

        return view;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void main() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_mian_tab02_huo, R.id.tv_mian_tab02_siji, R.id.tv_mian_tab02_fadan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mian_tab02_huo:
                type = 0;

                // Below API 16, setBackground is unavailable, so the whole restyle, including the
                // text colours, is skipped, but the pages are still reloaded below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvMianTab02Huo.setBackground(getResources().getDrawable(R.drawable.bg_login_lan));
                    tvMianTab02Huo.setTextColor(getResources().getColor(R.color.white));

                    tvMianTab02Siji.setBackground(getResources().getDrawable(R.drawable.bg_login_bai));
                    tvMianTab02Siji.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                // Each page first gets setNum(1) and then initData with the new type, so the
                // in-progress and finished lists switch together.
                ongoingFragment.setNum(1);
                finishedFragment.setNum(1);
                ongoingFragment.initData(type);
                finishedFragment.initData(type);
                tvMianTab02Fadan.setVisibility(View.GONE);
                break;

            case R.id.tv_mian_tab02_siji:
                type = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvMianTab02Siji.setBackground(getResources().getDrawable(R.drawable.bg_login_lan));
                    tvMianTab02Siji.setTextColor(getResources().getColor(R.color.white));

                    tvMianTab02Huo.setBackground(getResources().getDrawable(R.drawable.bg_login_bai));
                    tvMianTab02Huo.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                ongoingFragment.setNum(1);
                finishedFragment.setNum(1);
                ongoingFragment.initData(type);
                finishedFragment.initData(type);
                // Only type 1 shows the third button, and its label is set at that moment.
                tvMianTab02Fadan.setVisibility(View.VISIBLE);
                tvMianTab02Fadan.setText("我的报价");
                break;

            case R.id.tv_mian_tab02_fadan:
                // Type 0 opens BillingActivity; any other value opens BaojiaActiivty.
                if (type == 0) {
                    startActivity(new Intent(getContext(), BillingActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BaojiaActiivty.class));

                }
                break;
        }
    }
}
