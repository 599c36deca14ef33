package com.example.administrator.freighttransport.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.freighttransport.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives the WeChat Pay result (the SDK starts <package>.wxapi.WXPayEntryActivity). A successful
 * payment is passed to the screen registered with setQueren, which reloads its data; otherwise the
 * result is shown in a toast. The activity then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static Queren queren;
    private IWXAPI api;

    public interface Queren {
        void onGet();
    }

    /**
     * The last screen that registers receives the next successful payment.
     */
    public static void setQueren(Queren q) {
        queren = q;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Not started by WeChat: there is no result to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (queren != null) {
                    queren.onGet();
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show(this, "支付已取消");
            } else {
                ToastUtil.show(this, "支付失败");
            }
        }
        finish();
    }
}
