/*
 * Shows a full-screen guide of four swipeable pages, then opens LoginActivity and closes itself.
 * onCreate fills the views list, and MyAdapter serves that list to the ViewPager by position.
 * Tapping tv_yindao and reaching the fourth page take the same exit: saveData(2), start
 * LoginActivity, finish. Last, onCreate asks at runtime for any listed permission not yet granted.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends AppCompatActivity {

    @Bind(R.id.vp_yindao)
    ViewPager vpYindao;
    @Bind(R.id.tv_yindao)
    TextView tvYindao;
    /**
     * Page views in pager order, filled once in onCreate and read by MyAdapter, so its size sets
     * the page count.
     */
    private List<View> views = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView or the window rejects it;
        // with the full-screen flag, this hides both the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_yin_dao);
        // Binding has to follow setContentView so that vp_yindao and tv_yindao exist in the
        // inflated layout.
        ButterKnife.bind(this);
        // Builds four pages, but only indexes 0 to 2 get an image, so the fourth page is an empty
        // ImageView whose selection ends the guide.
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.yd1);
            } else if (i == 1) {
                imageView.setImageResource(R.mipmap.yd2);
            } else if (i == 2) {
                imageView.setImageResource(R.mipmap.yd3);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }
        vpYindao.setAdapter(new MyAdapter());
        tvYindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping stores the same value 2 as swiping to the end, so both exits leave the
                // same preferences behind.
                saveData(2);
                startActivity(new Intent(YinDaoActivity.this, LoginActivity.class));
                finish();
            }
        });
        vpYindao.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four pages; the activity leaves as soon as it is
                // selected, so the user never stays on it.
                if (position == 3) {
                    saveData(2);
                    startActivity(new Intent(YinDaoActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        checkPermission();
    }

    /**
     * Stores guideState under key "name" in the private "userInfo" preferences; commit() writes
     * synchronously and returns whether it worked, and neither caller reads that result.
     */
    public boolean saveData(int guideState) {

        SharedPreferences preferences = getSharedPreferences("userInfo",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("name", guideState);
        return editor.commit();
    }

    /**
     * Each page object is the view itself, taken from views by position, which is why
     * isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {  //得到显示对象的个数
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position)); //移除position位置的对象
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the same view it adds, so the key that later reaches isViewFromObject and
            // destroyItem is that view.
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }

    private final int REQUEST_PHONE_PERMISSIONS = 1;
    /**
     * Runs only on API 23 and above. It collects each listed permission that is not yet granted
     * and requests them all at once with code 1. It requests nothing when the list stays empty.
     */
    public void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

}
