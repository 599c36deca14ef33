/*
 * Hosts the four-tab bottom navigation screen and, while a login is present, posts the device's
 * coordinates to a server each time the map location client reports a fix. onCreate configures the
 * bar through the inherited setters, picks the starting tab from the "index" extra, and creates
 * and starts the location client only if coarse location permission is already granted. Each fix
 * goes to initData, which builds an HttpUtils request carrying user id, token, latitude and
 * longitude. onResume refreshes the login so a later sign-in enables reporting, and onDestroy
 * tears the client down.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bases.BottomBarUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends BottomBarUtils{
    private int noClickImg01 = R.mipmap.home;
    private int noClickImg02 = R.mipmap.ico_order_nagi;
    private int noClickImg03 = R.mipmap.mes;
    private int noClickImg04 = R.mipmap.me;

    private int clickImg01 = R.mipmap.home1;
    private int clickImg02 = R.mipmap.ico_order;
    private int clickImg03 = R.mipmap.mes1;
    private int clickImg04 = R.mipmap.me1;
    /**
     * Set to the running instance in onCreate so other code can reach this screen statically.
     */
    public static MainTabActivity activity;
    /**
     * Location fixes are only sent while this is non-null; it is read once at construction and
     * again on every resume.
     */
    private Login login = MyApplication.getLogin();
    //声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (login != null) initData(aMapLocation);
        }
    };

    /**
     * Latitude and longitude are sent as their default decimal strings through string
     * concatenation.
     */
    private void initData(final AMapLocation aMapLocation) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/coor/coordinate",this,this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A status of 0 sends the same fix again by calling initData with the captured
                    // location, and this repeats for as long as the server answers 0; any other
                    // status, a network error or unparsable JSON ends the exchange without further
                    // action.
                    switch (status){
                        case 0:
                            initData(aMapLocation);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("userid", ScUtils.getUserid(MainTabActivity.this)).addParams("token",ScUtils.getToken(MainTabActivity.this))
                .addParams("latitude", aMapLocation.getLatitude()+"").addParams("longitude",aMapLocation.getLongitude()+"");
        httpUtils.clicent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When a running instance receives a new intent, its "index" extra chooses the tab again,
        // and a missing extra falls back to tab 0.
        int index = intent.getIntExtra("index",0);
        setTabSelection(index);
        super.onNewIntent(intent);
    }

    /**
     * The permission check runs right after the request is made, so if coarse location is not yet
     * granted at that moment no client is created and nothing is reported for this instance. The
     * interval of 300000 ms means one fix every five minutes, and the network timeout of 600000 ms
     * is ten minutes.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //申请定位权限
        MyApplication.get(this, Manifest.permission.ACCESS_COARSE_LOCATION, "是否开启定位权限");
        //底部导航栏的背景颜色
        setBgColor(getResources().getColor(R.color.white));
        //底部导航栏的文字
        setMenuText("首页","订单","信息","我的");
        //底部导航栏的文字大小
        setMenuTextSize(12);
        //底部导航栏的点击时的图片
        setClickImg(clickImg01,clickImg02,clickImg03,clickImg04);
        //底部导航栏的不可点击时的图片
        setNoClickImg(noClickImg01,noClickImg02, noClickImg03,noClickImg04);
        setClickTextColor(getResources().getColor(R.color.colorPrimary));//可点击的颜色
        setNoClickTextColor(getResources().getColor(R.color.gray)); //不可点击的颜色
        //默认初始化的选择
        int index = getIntent().getIntExtra("index",0);
        setTabSelection(index);
        //启动定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //设置定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(300000);
            //设置联网超时时间,单位毫秒
            mLocationOption.setHttpTimeOut(600000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onResume() {
        // Refreshing here lets a login made on another screen take effect for the next location
        // callback.
        login = MyApplication.getLogin();
        super.onResume();
    }

    /**
     * The client exists only when permission was granted in onCreate, hence the null check before
     * destroying it.
     */
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if(mLocationClient != null) mLocationClient.onDestroy();
        System.gc();
    }
}
