/*
 * Shows a registration-success screen whose button shares the app through ShareSDK to
 * WechatMoments. fenXiang() builds the share parameters and registers a listener; completion and
 * cancellation become Messages for myHandler, while errors are only logged. On completion the
 * handler stores the shared flag, opens AuthenticationActivity with type "1" and finishes.
 * upShreLog() reports the share to the server at the same time and ignores the reply.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class FenXiangActivity extends AppCompatActivity {

    private TextView bt_fenxiang;
    private TopBar tb_fenxiang;
    private Bitmap mbitmap;
    private PopupWindow popWindow;
    /**
     * Messages from the share listener are handled on the looper of the thread that created the
     * activity, so the toasts and navigation run there. A what of 1 means completion and 2 means
     * cancellation; any other value is ignored.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                PreferencesUtil.putBoolean(FenXiangActivity.this, PreferencesUtil.KEY_SHARED,true);
                ToastUtil.show(FenXiangActivity.this,"分享成功");
                Intent intent =new Intent(FenXiangActivity.this,AuthenticationActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {
                ToastUtil.show(FenXiangActivity.this,"分享取消");
            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_xiang);
        tb_fenxiang = (TopBar) findViewById(R.id.tb_fenxiang);
        bt_fenxiang = (TextView) findViewById(R.id.bt_fenxiang);
        initTopBar();
        bt_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFenXiang();
            }
        });
    }

    private void initTopBar() {
        tb_fenxiang.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tb_fenxiang.setTbCenterTv("注册成功", R.color.white);
    }
    private void fenXiang(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.share_title));
        sp.setTitleUrl("http://shouji.baidu.com/software/23360171.html");
        sp.setText(getString(R.string.share_content));
        // For QQ only the title, link, text and icon image are set. Any other platform, including
        // the WechatMoments name that showFenXiang passes, gets a webpage share with the link as
        // its URL. Both branches decode the same icon into mbitmap, which onDestroy recycles.
        if (platformName.equals(QQ.NAME)) {
            mbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tubiao);
            sp.setImageData(mbitmap);
        }else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl("http://shouji.baidu.com/software/23360171.html");
            mbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tubiao);
            sp.setImageData(mbitmap);
        }
        Platform sharePlatform = ShareSDK.getPlatform(platformName);
        // onError neither sends a message nor shows a toast, so a failed share leaves the screen
        // unchanged and only writes a log line.
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("fenxiang", "onError: "+platform.getName());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
                // The share-log upload starts right after the message is posted and does not wait
                // for the handler to navigate away.
                upShreLog();
                Log.i("fenxiang", "onComplete: "+platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
                Log.i("fenxiang", "onCancel: "+platform.getName());
            }
        });
        sharePlatform.share(sp);
    }
    private void upShreLog() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/public/share_log", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // 分享成功的跳转已由 onComplete 触发
            }
        };

        // The user id and token come from PreferencesUtil here, not from a Login object; sig is
        // always the string "1".
        httpUtils.addParam("userid", PreferencesUtil.getString(FenXiangActivity.this, PreferencesUtil.USER_ID))
                .addParams("token", PreferencesUtil.getString(FenXiangActivity.this, PreferencesUtil.KEY_TOKEN))
                .addParams("sig", String.valueOf(1));
        httpUtils.clicent();
    }

    private void showFenXiang() {
        fenXiang(WechatMoments.NAME);
    }
    /**
     * 设置窗口背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // The alpha applies to the whole window and takes effect only once the changed attributes
        // are passed back through setAttributes; 1.0 is fully opaque and 0.0 is fully transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the icon bitmap's pixel memory, and clearing the field avoids calling
        // recycle() on a bitmap that was already recycled.
        if (mbitmap != null){
            mbitmap.recycle();
            mbitmap = null;
        }
        System.gc();
    }
}
