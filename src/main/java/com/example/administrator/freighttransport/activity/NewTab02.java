/*
 * Hosts a two-page ViewPager of NewTaB02ItemFragment (positions 0 and 1), driven by a RadioGroup.
 * Checking a radio button moves the pager to the button's index and shows the quote link only on
 * pages other than the first; tapping that link opens BaojiaActiivty.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

public class NewTab02 extends Fragment {

    private RadioGroup mRadioGroup;
    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    private TextView mBaojia;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_new_tab02, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRadioGroup = (RadioGroup) getView().findViewById(R.id.rg_tab02);
        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mBaojia = (TextView) getView().findViewById(R.id.tv_my_qoute);
        mBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BaojiaActiivty.class));
            }
        });
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);

        // There are only two pages, so a limit of 2 keeps both item fragments loaded and avoids
        // rebuilding them, and reloading their lists, when the user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The index is the checked button's position among the group's children, so the
                // radio buttons must be direct children laid out in the same order as the pages.
                int checkedIndex = group.indexOfChild(group.findViewById(checkedId));
                if (checkedIndex == 0) {
                    mBaojia.setVisibility(View.GONE);
                } else {
                    mBaojia.setVisibility(View.VISIBLE);
                }
                mViewPager.setCurrentItem(checkedIndex);

            }
        });
    }

    /**
     * getItem passes the position through as the item fragment's type, so page 0 loads
     * goods_transit and page 1 loads driver_transit.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return NewTaB02ItemFragment.getInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
