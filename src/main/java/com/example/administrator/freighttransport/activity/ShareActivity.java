/*
 * Shows a registration-success screen whose button shares a fixed title, text and link to WeChat
 * Moments through ShareSDK. ShareSDK reports the result to a listener, which forwards completion
 * or cancellation to myHandler as message codes. On completion the handler shows a toast, opens
 * AuthenticationActivity with type "1" and closes this screen. On cancellation it only shows a
 * toast, and an error is only logged.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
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
import com.example.administrator.freighttransport.utils.ToastUtil;

import java.util.HashMap;

public class ShareActivity extends AppCompatActivity {

    //topBar
    private TopBar tb_fenxiang;

    private TextView bt_fenxiang;

    private PopupWindow popWindow;

    /**
     * Created with no Looper argument while the activity is being constructed, so it binds to the
     * main thread and its toast and navigation run there. It expects what = 1 for success and what
     * = 2 for cancel, and ignores other codes.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.show(ShareActivity.this, "分享成功");
                Intent intent = new Intent(ShareActivity.this, AuthenticationActivity.class);
                intent.putExtra("type", "1");
                ShareActivity.this.startActivity(intent);
                // Finishing here removes this screen from the back stack, so going back from
                // AuthenticationActivity does not return to the share page.
                ShareActivity.this.finish();
            } else if (msg.what == 2) {
                ToastUtil.show(ShareActivity.this, "分享取消");
            }
            super.handleMessage(msg);
        }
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
            public void onClick(View v) {
                showFenXiang();
            }
        });
    }

    //初始化topBar
    private void initTopBar() {
        tb_fenxiang.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb_fenxiang.setTbCenterTv("注册成功", R.color.white);
    }

    /**
     * Builds share parameters for the named platform, attaches a listener that reports the
     * outcome, then starts the share. The result arrives later through the listener, not as a
     * return value.
     */
    private void fenXiang(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(this.getString(R.string.share_title));
        sp.setTitleUrl("http://shouji.baidu.com/software/23360171.html");
        sp.setText(this.getString(R.string.share_content));

        // QQ takes its image by URL. Every other platform gets a link, share type SHARE_WEBPAGE and the
        // bundled logo decoded as a bitmap.
        if (platformName.equals(QQ.NAME)){
            sp.setImageUrl("http://203.0.113.10:8008/public/a3043.png");
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl("http://shouji.baidu.com/software/23360171.html");
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ico_logo_512_yuan));
        }

        // A new listener is set on each call, so only the latest call's listener receives that
        // platform's callbacks.
        Platform sharePlatform = ShareSDK.getPlatform(platformName);
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The callback hands the result to myHandler instead of touching views directly,
                // so the UI work runs on the handler's main thread.
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
                Log.i("fenxiang", "onComplete: " + platform.getName());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Unlike the other outcomes, nothing is sent to the handler, so the user sees no
                // toast and stays on this screen.
                Log.i("fenxiang", "onError: " + platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
                Log.i("fenxiang", "onCancel: " + platform.getName());
            }
        });
        sharePlatform.share(sp);
    }

    //显示分享
    private void showFenXiang() {
        // Always uses WeChat Moments, so the QQ branch in fenXiang is not taken from here.
        fenXiang(WechatMoments.NAME);
    }

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
