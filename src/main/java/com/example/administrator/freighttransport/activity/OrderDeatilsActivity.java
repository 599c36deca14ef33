/*
 * Shows one freight order, loaded by the "tid" extra, and lets either party act on it. initData
 * posts tid to the transit_info endpoint, checks the reply, parses it into the bean field and
 * calls setData. setData rebuilds the whole screen from the bean, the caller's "type" extra ("0"
 * or "1"), the order's return state, its tsig step, the first help entry's sig step and its
 * order_type. Each action (cancel, return, confirm pickup or delivery, rate, refuse or accept a
 * quote and pay) posts to its own endpoint and calls initData again on success to redraw. Payment
 * goes either through the Alipay PayTask on a worker thread, with the result coming back through
 * mHandler, or through a WeChat PayReq, whose completion comes back later through onGet.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.ActionItem;
import com.example.administrator.freighttransport.View.BaojiaDailog;
import com.example.administrator.freighttransport.View.PinglunDailog;
import com.example.administrator.freighttransport.View.QuXiaoFaDan;
import com.example.administrator.freighttransport.View.TitlePopup;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.OrderDetailsAdapter;
import com.example.administrator.freighttransport.adapter.TaskDetailsAdapter;
import com.example.administrator.freighttransport.bean.TransitInfoBean;
import com.example.administrator.freighttransport.bean.WeixinBean;
import com.example.administrator.freighttransport.dialog.PayDialog;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.OrderDetailsOnclick;
import com.example.administrator.freighttransport.utils.PayResult;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.example.administrator.freighttransport.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WXPayEntryActivity.Queren so that onGet can be called here; the instance is handed
 * over through the static setQueren call in onCreate.
 */
public class OrderDeatilsActivity extends AppCompatActivity implements WXPayEntryActivity.Queren {
    /**
     * The step labels under the four-step tracker in rlImage. setData colours them colorPrimary
     * for steps already reached and black for steps still ahead.
     */
    @Bind(R.id.tv_daiquhuo)
    TextView tvDaiquhuo;
    @Bind(R.id.tv_daisongda)
    TextView tvDaisongda;
    @Bind(R.id.tv_yiwancheng)
    TextView tvYiwancheng;
    /**
     * The step icons of the four-step tracker. setData sets each one to R.mipmap.finish once its
     * step is reached, or to R.mipmap.load otherwise.
     */
    @Bind(R.id.paidan)
    ImageView paidan;
    @Bind(R.id.quhuo)
    ImageView quhuo;
    @Bind(R.id.songda)
    ImageView songda;
    @Bind(R.id.wancheng)
    ImageView wancheng;
    @Bind(R.id.tv_peidanzhong)
    TextView tvPeidanzhong;
    /**
     * The coloured progress bar of the four-step tracker. Its layout width is rewritten in setData
     * to show how far the order has come.
     */
    @Bind(R.id.iv_order_speed)
    ImageView ivOrderSpeed;
    @Bind(R.id.tb_order)
    TopBar tbOrder;
    @Bind(R.id.civ_order_details)
    CircleImageView civOrderDetails;
    @Bind(R.id.civ_call)
    CircleImageView civCall;
    @Bind(R.id.tv_order_details_name)
    TextView tvOrderDetailsName;
    @Bind(R.id.tv_order_details_weiyue)
    TextView tvOrderDetailsWeiyue;
    @Bind(R.id.tv_order_details_jiedan)
    TextView tvOrderDetailsJiedan;
    @Bind(R.id.tv_order_details_fadan)
    TextView tvOrderDetailsFadan;
    @Bind(R.id.rb_pingjia)
    RatingBar rbPingjia;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_jie_time)
    TextView tvOrderJieTime;
    @Bind(R.id.tv_order_qu_time)
    TextView tvOrderQuTime;
    @Bind(R.id.tv_order_song_time)
    TextView tvOrderSongTime;
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.tv_order_start)
    TextView tvOrderStart;
    @Bind(R.id.tv_order_xie)
    TextView tvOrderXie;
    @Bind(R.id.tv_order_mobile)
    TextView tvOrderMobile;
    @Bind(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @Bind(R.id.tv_order_parameter)
    TextView tvOrderParameter;
    @Bind(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_location)
    TextView tvOrderLocation;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @Bind(R.id.rl_order_location)
    RelativeLayout rlOrderLocation;
    @Bind(R.id.rl_Waybill)
    RelativeLayout rlWaybill;
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    /**
     * The contact row. setData hides it for type "1" once both tsig and the first help entry's sig
     * are "3".
     */
    @Bind(R.id.rl_lianxi)
    RelativeLayout rl_phone;
    @Bind(R.id.tv_order_juli)
    TextView tvOrderJuli;
    @Bind(R.id.tv_zhida)
    TextView tvZhida;
    @Bind(R.id.rv_order_baojia)
    RecyclerView rvOrderBaojia;
    @Bind(R.id.tv_baojialeibiao)
    TextView tvBaojialeibiao;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    @Bind(R.id.ll_queding)
    LinearLayout llQueding;
    @Bind(R.id.ll_text)
    LinearLayout llText;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_order_baochou)
    TextView tvOrderBaochou;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.rl_baochou)
    RelativeLayout rlBaochou;
    @Bind(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @Bind(R.id.rl_quhuo_time)
    RelativeLayout rlQuhuoTime;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.rl_songda_time)
    RelativeLayout rlSongdaTime;
    /**
     * The top-bar overflow popup. Its only item runs cancelOrder.
     */
    private TitlePopup titlePopup;
    /**
     * Order id taken from the launching intent. initData, tuiDan (type "0"), shouhuo (type "0"),
     * cancelOrder and the cancel-reason screen for type "0" all send it.
     */
    private String tid;
    /**
     * Last parsed transit_info response. It stays null until the first successful initData reply,
     * and every click handler that reads it depends on that reply having arrived.
     */
    private TransitInfoBean bean;
    /**
     * Pixel height of the star bitmap, used to give the rating bar a matching height. It stays 0
     * if decoding fails, and then the rating bar keeps its layout height.
     */
    private int scroeHeight;
    /**
     * Role extra, compared against "0" and "1" throughout. With "1" the screen shows the goods
     * user's profile and acts on the help entry's hid; with "0" it shows the first help entry's
     * profile and acts on tid. A missing extra makes every type.equals call throw.
     */
    private String type;
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Views with a trailing 1 belong to the same-city tracker in rlTongcheng. It has an extra
     * qiangdan step between paidan1 and quhuo1, and setData uses it instead of rlImage when
     * order_type is "1".
     */
    @Bind(R.id.quhuo1)
    ImageView quhuo1;
    @Bind(R.id.songda1)
    ImageView songda1;
    @Bind(R.id.wancheng1)
    ImageView wancheng1;
    @Bind(R.id.tv_paidanzhong1)
    TextView tvPaidanzhong1;
    @Bind(R.id.qiangdan1)
    ImageView qiangdan1;
    @Bind(R.id.tv_yiqiangdan)
    TextView tvYiqiangdan;
    @Bind(R.id.tv_daiquhuo1)
    TextView tvDaiquhuo1;
    @Bind(R.id.tv_daisongda1)
    TextView tvDaisongda1;
    @Bind(R.id.tv_yiwancheng1)
    TextView tvYiwancheng1;
    @Bind(R.id.iv_order_speed1)
    ImageView ivOrderSpeed1;
    @Bind(R.id.tv_tuidan)
    TextView tvTuidan;
    @Bind(R.id.rl_textview)
    RelativeLayout rlTextview;
    @Bind(R.id.iv_qiangdan1)
    ImageView ivQiangdan1;
    @Bind(R.id.paidan1)
    ImageView paidan1;
    @Bind(R.id.rl_tongcheng)
    RelativeLayout rlTongcheng;
    @Bind(R.id.rl_image)
    RelativeLayout rlImage;
    @Bind(R.id.ll_order_speed1)
    LinearLayout llOrderSpeed1;
    @Bind(R.id.ll_order_speed)
    LinearLayout llOrderSpeed;
    @Bind(R.id.iv_quhuo)
    ImageView ivQuhuo;
    @Bind(R.id.iv_quhuo1)
    ImageView ivQuhuo1;
    @Bind(R.id.iv_songda1)
    ImageView ivSongda;
    @Bind(R.id.iv_songda11)
    ImageView ivSongda11;
    @Bind(R.id.iv_wancheng)
    ImageView ivWancheng;
    @Bind(R.id.iv_wancheng1)
    ImageView ivWancheng1;
    @Bind(R.id.ll_tongcheng)
    LinearLayout llTongcheng;
    /**
     * Gate for the main tvOrder button and for the confirm button of the shouhuo dialog. setData
     * sets it to false only in the states whose button reads as waiting for the other side.
     */
    private boolean isOnclick = true;
    /**
     * Passed to OrderDetailsAdapter as its last argument. It becomes 1 only when setData sees tsig
     * "0" with type "1", and nothing sets it back to 0.
     */
    private int isH = 0;
    /**
     * Payment channel chosen in PayDialog, sent to set_help as "sig". When the set_help reply is
     * read, 1 selects Alipay and any other value selects WeChat.
     */
    private int sig;

    /**
     * Runs on the main thread and receives the Alipay result map that alipay() posts from its
     * worker thread. Only messages whose what is SDK_PAY_FLAG are handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Status code read from the result map. Only "9000" counts as success here;
                    // every other status, including user cancel, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDeatilsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Reloads the order after a successful payment so the screen moves past
                        // the quote list.
                        initData();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(OrderDeatilsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deatils);
        // Must run before any bound view is touched; everything below reads fields that
        // ButterKnife fills in here.
        ButterKnife.bind(this);
        // Registers this instance as the payment-completion listener. onGet then refreshes the
        // order two seconds after being called.
        WXPayEntryActivity.setQueren(this);
        // Both extras are read once. initData then needs tid, and setData needs type.
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");

        tbOrder.setTbCenterTv("订单详情", R.color.white);
        tbOrder.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the overflow menu with a single "cancel order" item. The right-hand top-bar icon
        // opens it, and setData later shows or hides that icon.
        titlePopup = new TitlePopup(this, getResources().getDimensionPixelSize(R.dimen.title_pop_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, "取消发单"));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {
                // The position is ignored because the popup has only one action.
                cancelOrder();
            }
        });
        //设置右边菜单
        tbOrder.setTbRightIv(R.mipmap.menu_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titlePopup != null) {
                    //选择弹出位置
                    titlePopup.show(tbOrder.getTbRightIv());
                }
            }
        });
        //调整评分框的大小一致
        try {
            // decodeResource can return null. The resulting NullPointerException on getHeight is
            // caught by the generic catch, leaving scroeHeight at 0.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.star1);
            scroeHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Vertical scrolling is switched off for the quote list, so it does not scroll on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderBaojia.setLayoutManager(manager);
        // Starts the first load. bean is still null until its reply arrives, so the click
        // listeners below must not be used before then.
        initData();
        // The WeChat API object is created after initData starts. weiXin only runs after a
        // set_help reply triggered by a user tap, so msgApi is set by then.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        tvOrderStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map at the pickup point, passing "latitude,longitude" and view type
                // "1". The drop-off handler below does the same with "2".
                Intent intent = new Intent(OrderDeatilsActivity.this, LocationActivity.class);
                intent.putExtra("location", bean.getMsg().getStart_latitude() + "," + bean.getMsg().getStart_longitude());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        tvOrderXie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDeatilsActivity.this, LocationActivity.class);
                intent.putExtra("location", bean.getMsg().getEnd_latitude() + "," + bean.getMsg().getEnd_longitude());
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        // The location row asks the server for the current position of this order number; search
        // opens the map with type "4" if a position comes back.
        rlOrderLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        civCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "1" a finished order (tsig "3") blocks the call. Otherwise the
                // CALL_PHONE permission is checked; if it is missing it is requested with request
                // code 1, and onRequestPermissionsResult continues the call.
                if (type.equals("1") && bean.getMsg().getTsig().equals("3")) {
                    Toast.makeText(OrderDeatilsActivity.this, "订单已完成，不能拨打电话", Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat.checkSelfPermission(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When the system says a rationale should be shown, a dialog explains the
                    // request first. Its confirm button asks for the permission; dismissing it
                    // asks nothing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE)) {
                        new AlertDialog.Builder(OrderDeatilsActivity.this).setMessage("是否开启打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(OrderDeatilsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }).show();
                    } else {
                        ActivityCompat.requestPermissions(OrderDeatilsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    // The number dialled depends on role: type "1" calls the goods user's mobile,
                    // type "0" calls the first help entry's mobile. ACTION_CALL starts the call
                    // directly, which is why the permission is required.
                    if (type.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getGoods_user().getMobile()));
                        // The permission is checked again right before startActivity.
                        if (ActivityCompat.checkSelfPermission(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getHelp().get(0).getMobile()));
                        if (ActivityCompat.checkSelfPermission(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        tvOrderNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(tvOrderNum.getText().toString().trim());
                ToastUtil.show(OrderDeatilsActivity.this, "已复制到粘贴板");
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run after the copy.
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the only code this screen uses, from the call button. A grant repeats the same
        // role-based dial; a denial or an empty result array only shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (type.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getGoods_user().getMobile()));
                        if (ActivityCompat.checkSelfPermission(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getHelp().get(0).getMobile()));
                        if (ActivityCompat.checkSelfPermission(OrderDeatilsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(this, "您需要开启权限才能打电话", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void search() {
        // Looks up the live location for the order number shown in tvOrderNum. That text is filled
        // in by setData only when tsig is not "0"; before that, the request sends whatever the
        // layout holds.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/coor/search_location", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(OrderDeatilsActivity.this, "暂无订单信息");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "msg" object makes getJSONObject throw. The exception is
                    // only printed, so no map opens and no toast appears.
                    JSONObject msg = jsonObject.getJSONObject("msg");
                    if (msg == null) {
                        ToastUtil.show(OrderDeatilsActivity.this, "暂无订单信息");
                    } else {
                        String latitude = msg.getString("latitude");
                        String longitude = msg.getString("longitude");
                        Intent intent = new Intent(OrderDeatilsActivity.this, LocationActivity.class);
                        intent.putExtra("location", latitude + "," + longitude);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The order number is read from the screen text, not from bean.
        httpUtils.addParam("order_num", tvOrderNum.getText().toString());
        httpUtils.clicent();

    }

    private void initData() {
        // Loads the order, and is the single refresh path that every successful action calls
        // again. A network error only shows a toast and keeps the current screen and bean.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/transit_info", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(OrderDeatilsActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Checks the reply first with org.json. If "msg" is missing or not an object,
                    // or has no "tid", a JSONException is thrown; the screen then says the order
                    // was cancelled and closes itself before bean is touched.
                    JSONObject msg = jsonObject.getJSONObject("msg");
                    // 没有 tid 时视为订单已取消
                    msg.getString("tid");

                } catch (JSONException e) {
                    ToastUtil.show(OrderDeatilsActivity.this, "该订单已取消");
                    finish();
                    return;
                }

                // The same response text is parsed a second time with Gson into the typed bean
                // once it has passed the check, and setData redraws from it.
                bean = new Gson().fromJson(response, TransitInfoBean.class);
                setData();

            }
        };
        httpUtils.addParam("tid", tid);
        httpUtils.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setData() {

        // Return (refund) states are checked first and win over every normal step. && binds
        // tighter than ||, so each test reads as is_return equals X or (help exists and is
        // non-empty and help[0].are_return equals X). The values are tried in order "1", "2", "3":
        // is_return "0" with are_return "2" lands in the second branch, while is_return "1" always
        // takes the first.
        if (bean.getMsg().getIs_return().equals("1") || bean.getHelp() != null && bean.getHelp().size() != 0 && bean.getHelp().get(0).getAre_return().equals("1")) {
            rlTongcheng.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
            rlTextview.setVisibility(View.VISIBLE);
            llQueding.setVisibility(View.GONE);
            rlUser.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlWaybill.setVisibility(View.VISIBLE);
            rlOrderLocation.setVisibility(View.GONE);
            tvBaojialeibiao.setVisibility(View.GONE);
            rvOrderBaojia.setVisibility(View.GONE);
            tvQuxiao.setVisibility(View.VISIBLE);
            rlQuhuoTime.setVisibility(View.GONE);
            rlSongdaTime.setVisibility(View.GONE);
        } else if (bean.getMsg().getIs_return().equals("2") || bean.getHelp() != null && bean.getHelp().size() != 0 && bean.getHelp().get(0).getAre_return().equals("2")) {
            rlTongcheng.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
            rlTextview.setVisibility(View.VISIBLE);
            llQueding.setVisibility(View.GONE);
            // Branch "2" shows a notice that the return succeeded and points to the wallet; branch
            // "3" shows that it failed. Branch "1" leaves tvTuidan with whatever text it already
            // has.
            tvTuidan.setText("退单申请成功，如有退款请至我的钱包中查看");
            rlUser.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlWaybill.setVisibility(View.VISIBLE);
            rlOrderLocation.setVisibility(View.GONE);
            tvBaojialeibiao.setVisibility(View.GONE);
            rvOrderBaojia.setVisibility(View.GONE);
            tvQuxiao.setVisibility(View.VISIBLE);
            rlQuhuoTime.setVisibility(View.GONE);
            rlSongdaTime.setVisibility(View.GONE);
        } else if (bean.getMsg().getIs_return().equals("3") || bean.getHelp() != null && bean.getHelp().size() != 0 && bean.getHelp().get(0).getAre_return().equals("3")) {
            rlTongcheng.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
            rlTextview.setVisibility(View.VISIBLE);
            llQueding.setVisibility(View.GONE);
            tvTuidan.setText("退单申请失败，如有异议请联系客服解决");
            rlUser.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlWaybill.setVisibility(View.VISIBLE);
            rlOrderLocation.setVisibility(View.GONE);
            tvBaojialeibiao.setVisibility(View.GONE);
            rvOrderBaojia.setVisibility(View.GONE);
            tvQuxiao.setVisibility(View.VISIBLE);
            rlQuhuoTime.setVisibility(View.GONE);
            rlSongdaTime.setVisibility(View.GONE);
        } else {
            // Because of short-circuiting, help[0] is only read when tsig is "3". When tsig, sig
            // and type line up as "3", "3", "1", the contact row is hidden.
            if (bean.getMsg().getTsig().equals("3") && bean.getHelp().get(0).getSig().equals("3") && type.equals("1")) {
                rl_phone.setVisibility(View.GONE);
            }
            // The top-bar menu icon is passed false only when the order is still at tsig "0" and
            // type is "0"; every other state in this branch passes true.
            if (bean.getMsg().getTsig().equals("0") && type.equals("0")) {
                tbOrder.setTbRightIvV(false);
            } else {
                tbOrder.setTbRightIvV(true);
            }
            rlImage.setVisibility(View.VISIBLE);
            rlTextview.setVisibility(View.GONE);
            llQueding.setVisibility(View.VISIBLE);
            // Space the progress bars span: screen width minus 20sp of padding on each side. On a
            // 1080px screen with scaledDensity 3, sp2px(20) is 60, so widthPixels is 1080 - 60 -
            // 60 = 960. The bars below are sized in units of widthPixels / 6.6, which is double
            // division, so 960 / 6.6 gives about 145.45px per unit.
            int widthPixels = getResources().getDisplayMetrics().widthPixels - sp2px(20) - sp2px(20);
            // tsig "0": the order is waiting for quotes. The tracker shows only its first step or
            // steps, the quote list is shown, and the user, time, waybill and location rows are
            // hidden.
            if (bean.getMsg().getTsig().equals("0")) {
                if (bean.getMsg().getOrder_type().equals("1")) {//同城极达
                    rlImage.setVisibility(View.GONE);
                    rlTongcheng.setVisibility(View.VISIBLE);
                    // In the same-city tracker, tab "1" marks only the first step done, with a bar
                    // of 1.5 units (960 / 6.6 * 1.5 = 218px). Any other tab also marks qiangdan1
                    // done and widens the bar to 2.8 units (407px).
                    if (bean.getMsg().getTab().equals("1")) {
                        paidan1.setImageResource(R.mipmap.finish);
                        tvPaidanzhong1.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvYiqiangdan.setTextColor(getResources().getColor(R.color.black));
                        tvDaiquhuo1.setTextColor(getResources().getColor(R.color.black));
                        tvDaisongda1.setTextColor(getResources().getColor(R.color.black));
                        tvYiwancheng1.setTextColor(getResources().getColor(R.color.black));
                        qiangdan1.setImageResource(R.mipmap.load);
                        quhuo1.setImageResource(R.mipmap.load);
                        songda1.setImageResource(R.mipmap.load);
                        wancheng1.setImageResource(R.mipmap.load);
                        ViewGroup.LayoutParams layoutParams = ivOrderSpeed1.getLayoutParams();
                        layoutParams.width = (int) ((widthPixels / 6.6) * 1.5);
                        ivOrderSpeed1.setLayoutParams(layoutParams);
                    } else {
                        paidan1.setImageResource(R.mipmap.finish);
                        qiangdan1.setImageResource(R.mipmap.finish);
                        tvPaidanzhong1.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvYiqiangdan.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvDaiquhuo1.setTextColor(getResources().getColor(R.color.black));
                        tvDaisongda1.setTextColor(getResources().getColor(R.color.black));
                        tvYiwancheng1.setTextColor(getResources().getColor(R.color.black));
                        quhuo1.setImageResource(R.mipmap.load);
                        songda1.setImageResource(R.mipmap.load);
                        wancheng1.setImageResource(R.mipmap.load);
                        ViewGroup.LayoutParams layoutParams = ivOrderSpeed1.getLayoutParams();
                        layoutParams.width = (int) ((widthPixels / 6.6) * 2.8);
                        ivOrderSpeed1.setLayoutParams(layoutParams);
                    }
                } else {
                    rlImage.setVisibility(View.VISIBLE);
                    rlTongcheng.setVisibility(View.GONE);
                    paidan.setImageResource(R.mipmap.finish);
                    tvPeidanzhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo.setTextColor(getResources().getColor(R.color.black));
                    tvDaisongda.setTextColor(getResources().getColor(R.color.black));
                    tvYiwancheng.setTextColor(getResources().getColor(R.color.black));
                    quhuo.setImageResource(R.mipmap.load);
                    songda.setImageResource(R.mipmap.load);
                    wancheng.setImageResource(R.mipmap.load);
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed.getLayoutParams();

                    layoutParams.width = (int) ((widthPixels / 6.6) * 1.5);
                    ivOrderSpeed.setLayoutParams(layoutParams);

                }
                rlUser.setVisibility(View.GONE);
                rlTime.setVisibility(View.GONE);
                rlWaybill.setVisibility(View.GONE);
                rlOrderLocation.setVisibility(View.GONE);
                tvBaojialeibiao.setVisibility(View.VISIBLE);
                rvOrderBaojia.setVisibility(View.VISIBLE);
                tvQuxiao.setVisibility(View.GONE);
                rlQuhuoTime.setVisibility(View.GONE);
                rlSongdaTime.setVisibility(View.GONE);
                // For type "1" at this step, isH is set to 1 before the quote adapter is built at
                // the end of setData. Either way tvOrder ends up hidden because of the line that
                // follows.
                if (type.equals("1")) {
                    tvOrder.setVisibility(View.GONE);
                    isH = 1;
                }
                tvOrder.setVisibility(View.GONE);
            } else if (bean.getMsg().getTsig().equals("1")) {
                // tsig "1": the pickup step. The button text and whether it can be tapped depend
                // on type and help[0].sig. Where that sig is neither "1" nor "2", the button keeps
                // the text, background and isOnclick value from the previous setData.
                tvOrder.setVisibility(View.VISIBLE);
                if (type.equals("0")) {
                    // For type "0" both sig "1" and sig "2" allow confirming pickup; sig "2" adds
                    // a note that the other side has already confirmed.
                    if (bean.getHelp().get(0).getSig().equals("1")) {
                        tvOrder.setText("确认取货");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    } else if (bean.getHelp().get(0).getSig().equals("2")) {
                        tvOrder.setText("确认取货（对方已确认）");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    }
                } else {
                    if (bean.getHelp().get(0).getSig().equals("1")) {
                        tvOrder.setText("确认取货");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    } else if (bean.getHelp().get(0).getSig().equals("2")) {
                        // For type "1", sig "2" means this side has already confirmed. The button
                        // turns grey (R.color.DBDFB) and isOnclick is cleared, so taps do nothing
                        // until the next refresh.
                        tvOrder.setText("等待对方确认取货...");

                        isOnclick=false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.DBDFB));
                        }
                    }

                }
                if (bean.getMsg().getOrder_type().equals("1")) {
                    rlTongcheng.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    paidan1.setImageResource(R.mipmap.finish);
                    qiangdan1.setImageResource(R.mipmap.finish);
                    quhuo1.setImageResource(R.mipmap.finish);
                    tvPaidanzhong1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvYiqiangdan.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaisongda1.setTextColor(getResources().getColor(R.color.black));
                    tvYiwancheng1.setTextColor(getResources().getColor(R.color.black));
                    songda1.setImageResource(R.mipmap.load);
                    wancheng1.setImageResource(R.mipmap.load);
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed1.getLayoutParams();
                    // The bar width is only set for sig "1" (4 units, about 581px on the 960px
                    // example). For any other sig the same LayoutParams are applied unchanged, so
                    // the bar keeps the width from the layout or from the previous setData on this
                    // view.
                    if (bean.getHelp().get(0).getSig().equals("1")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 4);
                    }
                    ivOrderSpeed1.setLayoutParams(layoutParams);
                } else {
                    rlTongcheng.setVisibility(View.GONE);
                    rlImage.setVisibility(View.VISIBLE);
                    paidan.setImageResource(R.mipmap.finish);
                    quhuo.setImageResource(R.mipmap.finish);
                    tvPeidanzhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaisongda.setTextColor(getResources().getColor(R.color.black));
                    tvYiwancheng.setTextColor(getResources().getColor(R.color.black));
                    songda.setImageResource(R.mipmap.load);
                    wancheng.setImageResource(R.mipmap.load);
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed.getLayoutParams();
                    if (bean.getHelp().get(0).getSig().equals("1")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 2.8);
                    }
                    ivOrderSpeed.setLayoutParams(layoutParams);
                }


                rlUser.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                rlWaybill.setVisibility(View.VISIBLE);
                rlOrderLocation.setVisibility(View.VISIBLE);
                tvBaojialeibiao.setVisibility(View.GONE);
                rvOrderBaojia.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.VISIBLE);
                rlQuhuoTime.setVisibility(View.GONE);
                rlSongdaTime.setVisibility(View.GONE);
            } else if (bean.getMsg().getTsig().equals("2")) {
                // tsig "2": the delivery step. The songda step and bar length depend on
                // help[0].sig: "2" or "3" mark it done at 5.2 units for same-city (756px in the
                // example) or 4.5 units otherwise (654px); "1" leaves it pending at 4 or 2.8
                // units.
                tvOrder.setVisibility(View.VISIBLE);
                if (bean.getMsg().getOrder_type().equals("1")) {
                    rlTongcheng.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    paidan1.setImageResource(R.mipmap.finish);
                    qiangdan1.setImageResource(R.mipmap.finish);
                    quhuo1.setImageResource(R.mipmap.finish);
                    tvPaidanzhong1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvYiqiangdan.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvYiwancheng1.setTextColor(getResources().getColor(R.color.black));
                    wancheng1.setImageResource(R.mipmap.load);
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed1.getLayoutParams();
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 5.2);
                        songda1.setImageResource(R.mipmap.finish);
                        tvDaisongda1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (bean.getHelp().get(0).getSig().equals("1")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 4);
                        songda1.setImageResource(R.mipmap.load);
                        tvDaisongda1.setTextColor(getResources().getColor(R.color.black));
                    } else if (bean.getHelp().get(0).getSig().equals("3")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 5.2);
                        songda1.setImageResource(R.mipmap.finish);
                        tvDaisongda1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    ivOrderSpeed1.setLayoutParams(layoutParams);
                } else {
                    rlImage.setVisibility(View.VISIBLE);
                    rlTongcheng.setVisibility(View.GONE);
                    paidan.setImageResource(R.mipmap.finish);
                    quhuo.setImageResource(R.mipmap.finish);
                    tvPeidanzhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvYiwancheng.setTextColor(getResources().getColor(R.color.black));
                    wancheng.setImageResource(R.mipmap.load);
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed.getLayoutParams();
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 4.5);
                        songda.setImageResource(R.mipmap.finish);
                        tvDaisongda.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (bean.getHelp().get(0).getSig().equals("1")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 2.8);
                        songda.setImageResource(R.mipmap.load);
                        tvDaisongda.setTextColor(getResources().getColor(R.color.black));
                    } else if (bean.getHelp().get(0).getSig().equals("3")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 4.5);
                        songda.setImageResource(R.mipmap.finish);
                        tvDaisongda.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    ivOrderSpeed.setLayoutParams(layoutParams);

                }
                rlUser.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                rlWaybill.setVisibility(View.VISIBLE);
                tvBaojialeibiao.setVisibility(View.GONE);
                rvOrderBaojia.setVisibility(View.GONE);
                rlOrderLocation.setVisibility(View.VISIBLE);
                tvQuxiao.setVisibility(View.VISIBLE);
                rlSongdaTime.setVisibility(View.GONE);

                // Button for type "0" at the delivery step: sig "2" lets them confirm delivery,
                // sig "3" does the same with a note that the other side has confirmed, and sig "1"
                // disables the button with a wait for the other side's pickup confirmation. The
                // pickup-time row is shown only when pickup is already recorded, that is sig "2"
                // or "3".
                if (type.equals("0")) {

                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        rlQuhuoTime.setVisibility(View.VISIBLE);
                        tvOrder.setText("确认送达");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    } else if (bean.getHelp().get(0).getSig().equals("3")) {
                        rlQuhuoTime.setVisibility(View.VISIBLE);
                        tvOrder.setText("确认送达（对方已确认）");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    } else if (bean.getHelp().get(0).getSig().equals("1")) {
                        rlQuhuoTime.setVisibility(View.GONE);
                        // The grey background and the cleared isOnclick go together. The tvOrder
                        // listener and the shouhuo confirm button both check isOnclick, so neither
                        // sends anything in this state.
                        tvOrder.setText("等待对方确认取货...");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.DBDFB));
                        }
                        isOnclick=false;
                    }
                } else {
                    // Button for type "1" at the delivery step: sig "2" confirms delivery, sig "3"
                    // is waiting for the other side and is disabled, and sig "1" still offers the
                    // pickup confirmation, noting that the other side has confirmed.
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        rlQuhuoTime.setVisibility(View.VISIBLE);
                        tvOrder.setText("确认送达");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    } else if (bean.getHelp().get(0).getSig().equals("3")) {
                        rlQuhuoTime.setVisibility(View.VISIBLE);
                        tvOrder.setText("等待对方确认送达...");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.DBDFB));
                        }
                        isOnclick=false;
                    } else if (bean.getHelp().get(0).getSig().equals("1")) {
                        rlQuhuoTime.setVisibility(View.GONE);
                        tvOrder.setText("确认取货（对方已确认）");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;
                    }
                }

            } else if (bean.getMsg().getTsig().equals("3")) {
                // tsig "3": the finished step. Only help[0].sig "2" leaves the last step pending
                // and keeps the location row. Any other sig fills the bar to the full widthPixels
                // and hides the location row.
                if (bean.getMsg().getOrder_type().equals("1")) {
                    rlTongcheng.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    paidan1.setImageResource(R.mipmap.finish);
                    qiangdan1.setImageResource(R.mipmap.finish);
                    quhuo1.setImageResource(R.mipmap.finish);
                    songda1.setImageResource(R.mipmap.finish);
                    tvPaidanzhong1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvYiqiangdan.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaisongda1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed1.getLayoutParams();
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 5.2);
                        wancheng1.setImageResource(R.mipmap.load);
                        rlOrderLocation.setVisibility(View.VISIBLE);
                        tvYiwancheng1.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        rlOrderLocation.setVisibility(View.GONE);
                        // Full width here equals the whole padded span (960px in the example), not
                        // a multiple of the 6.6-unit scale.
                        layoutParams.width = widthPixels;
                        wancheng1.setImageResource(R.mipmap.finish);
                        tvYiwancheng1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    ivOrderSpeed1.setLayoutParams(layoutParams);
                } else {
                    rlImage.setVisibility(View.VISIBLE);
                    rlTongcheng.setVisibility(View.GONE);
                    paidan.setImageResource(R.mipmap.finish);
                    quhuo.setImageResource(R.mipmap.finish);
                    wancheng.setImageResource(R.mipmap.finish);
                    tvPeidanzhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaiquhuo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvDaisongda.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ViewGroup.LayoutParams layoutParams = ivOrderSpeed.getLayoutParams();
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        layoutParams.width = (int) ((widthPixels / 6.6) * 4.5);
                        songda.setImageResource(R.mipmap.load);
                        tvYiwancheng.setTextColor(getResources().getColor(R.color.black));
                        rlOrderLocation.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams.width = widthPixels;
                        songda.setImageResource(R.mipmap.finish);
                        tvYiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rlOrderLocation.setVisibility(View.GONE);
                    }
                    ivOrderSpeed.setLayoutParams(layoutParams);
                }
                rlUser.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                rlWaybill.setVisibility(View.VISIBLE);
                tvBaojialeibiao.setVisibility(View.GONE);
                rvOrderBaojia.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.GONE);
                rlQuhuoTime.setVisibility(View.VISIBLE);
                // Type "0" at tsig "3": sig "2" still waits for the other side's delivery
                // confirmation, while sig "3" turns the button into "rate the order taker". That
                // label is what the tvOrder listener's last branch answers with the rating dialog.
                if (type.equals("0")) {
                    if (bean.getHelp().get(0).getSig().equals("2")) {
                        rlSongdaTime.setVisibility(View.GONE);
                        tvQuxiao.setVisibility(View.VISIBLE);
                        tvOrder.setText("等待对方确认送达...");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.DBDFB));
                        }
                        isOnclick=false;
                    } else if (bean.getHelp().get(0).getSig().equals("3")) {//已到达
                        rlSongdaTime.setVisibility(View.VISIBLE);
                        // isOnclick is not changed in this case.
                        tvOrder.setText("评价接单人");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }

                    }
                    // When the help entry has is_appraise "1", the whole action bar is hidden, so
                    // the rating button cannot be reached again.
                    if (bean.getHelp().get(0).getIs_appraise().equals("1")) {
                        llQueding.setVisibility(View.GONE);

                    }

                } else {
                    // Type "1" at tsig "3": sig "2" lets them confirm delivery, with a note that
                    // the other side already confirmed. Sig "3" hides the action bar entirely.
                    if (bean.getHelp().get(0).getSig().equals("2")) {


                        rlSongdaTime.setVisibility(View.GONE);
                        tvQuxiao.setVisibility(View.VISIBLE);
                        tvOrder.setText("确认送达（对方已确认）");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                        isOnclick=true;


                    } else if (bean.getHelp().get(0).getSig().equals("3")) {
                        rlSongdaTime.setVisibility(View.VISIBLE);
                        llQueding.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvOrder.setBackground(getResources().getDrawable(R.color.white));
                        }
                    }
                }


            }
        }

        // Same-city orders have no payment-type row. For other orders, pay_type "1" shows "pay
        // platform" and every other value, including an unexpected one, shows "cash on delivery".
        if (bean.getMsg().getOrder_type().equals("1")) {
            rlPayType.setVisibility(View.GONE);

        } else {
            rlPayType.setVisibility(View.VISIBLE);
            if (bean.getMsg().getPay_type().equals("1")) {
                tvPayType.setText("付平台");

            } else {
                tvPayType.setText("货到付款");

            }
        }

        // Everything past the quote stage fills the price, the counterpart's profile and the
        // timeline from help[0]. This also runs for orders in a return state, so help must be
        // non-empty whenever tsig is not "0".
        if (!bean.getMsg().getTsig().equals("0")) {
            tvBaojialeibiao.setVisibility(View.GONE);
            rvOrderBaojia.setVisibility(View.GONE);
            if (bean.getMsg().getOrder_type().equals("1")) {
                // Same-city orders show the order's own price (Tprice). Other orders show the
                // chosen helper's quote instead.
                tvOrderBaochou.setText("¥  " + bean.getMsg().getTprice());
                tvOrderMoney.setVisibility(View.GONE);
            } else {
                tvOrderMoney.setVisibility(View.VISIBLE);
                tvOrderMoney.setText("¥  " + bean.getHelp().get(0).getQuote());
            }

            // Type "1" sees the goods user's profile and never the live-location row, whatever the
            // state branches above set.
            if (type.equals("1")) {

                rlOrderLocation.setVisibility(View.GONE);
                tvOrderDetailsName.setText(bean.getGoods_user().getUsername());
                GlideUtils.load(this, bean.getGoods_user().getHead_photo(), civOrderDetails, GlideUtils.Shape.Rectangle);
                tvOrderDetailsWeiyue.setText("违约" + bean.getGoods_user().getWeiyuenum() + "次");
                tvOrderDetailsJiedan.setText("接单" + bean.getGoods_user().getOrdernum() + "次");
                tvOrderDetailsFadan.setText("发单" + bean.getGoods_user().getPushiordernum() + "次");
                // Float.parseFloat throws on a null or non-numeric evaluanum. ScUtils.getStar
                // converts the parsed score into the value given to the rating bar.
                float rating = Float.parseFloat(bean.getGoods_user().getEvaluanum());
                // The rating bar height is forced to the star bitmap's height only when that
                // bitmap was decoded. The cast requires rbPingjia's parent to be a RelativeLayout.
                if (scroeHeight != 0) {
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rbPingjia.getLayoutParams();
                    llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llp.height = scroeHeight;
                    rbPingjia.setLayoutParams(llp);
                }
                rbPingjia.setRating(ScUtils.getStar(rating));
                // Order number, then the taken, pickup and delivery times from the help entry.
                // tvOrderNum is also what search() and the long-press copy read.
                tvOrderNum.setText(bean.getMsg().getOrder_num());
                tvOrderJieTime.setText(bean.getHelp().get(0).getRedate());
                tvOrderQuTime.setText(bean.getHelp().get(0).getGoods_date());
                tvOrderSongTime.setText(bean.getHelp().get(0).getSuccess_date());
            } else {
                // Type "0" sees the first help entry's profile, with the same counters, rating and
                // times as the branch above.
                GlideUtils.load(this, bean.getHelp().get(0).getHead_photo(), civOrderDetails, GlideUtils.Shape.Rectangle);
                tvOrderDetailsName.setText(bean.getHelp().get(0).getUsername());
                tvOrderDetailsWeiyue.setText("违约" + bean.getHelp().get(0).getWeiyuenum() + "次");
                tvOrderDetailsJiedan.setText("接单" + bean.getHelp().get(0).getOrdernum() + "次");
                tvOrderDetailsFadan.setText("发单" + bean.getHelp().get(0).getPushiordernum() + "次");
                float rating = Float.parseFloat(bean.getHelp().get(0).getEvaluanum());
                if (scroeHeight != 0) {
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rbPingjia.getLayoutParams();
                    llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llp.height = scroeHeight;
                    rbPingjia.setLayoutParams(llp);
                }
                rbPingjia.setRating(ScUtils.getStar(rating));
                tvOrderNum.setText(bean.getMsg().getOrder_num());
                tvOrderJieTime.setText(bean.getHelp().get(0).getRedate());
                tvOrderQuTime.setText(bean.getHelp().get(0).getGoods_date());
                tvOrderSongTime.setText(bean.getHelp().get(0).getSuccess_date());
            }
        }
        // Listeners are set again on every setData. setOnClickListener replaces the old one, so
        // repeated refreshes do not stack handlers.
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While pickup is still pending (help[0].sig "1" or tsig "1") a simple confirm
                // dialog leads to tuiDan. Later states go to CancenlReasonActivity to collect a
                // reason instead. help[0] is read first, so this needs a non-empty help list even
                // at tsig "1".
                if (bean.getHelp().get(0).getSig().equals("1") || bean.getMsg().getTsig().equals("1")) {
                    new AlertDialog.Builder(OrderDeatilsActivity.this).setMessage("确定退单？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tuiDan();
                        }
                    }).create().show();
                } else {
                    // The reason screen gets the same role. Type "1" passes the help entry's hid
                    // under the "tid" key, and type "0" passes the order tid.
                    Intent intent = new Intent(OrderDeatilsActivity.this, CancenlReasonActivity.class);
                    intent.putExtra("type", type);
                    if (type.equals("1")) {
                        intent.putExtra("tid", bean.getHelp().get(0).getHid());
                    } else {
                        intent.putExtra("tid", tid);
                    }
                    // Request code 100 is matched in onActivityResult, which reloads the order
                    // only on RESULT_OK.
                    startActivityForResult(intent, 100);
                }

            }
        });
        // The main button only acts when isOnclick is true and tsig is not "0". The first matching
        // branch wins.
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnclick) {
                    if (!bean.getMsg().getTsig().equals("0")) {
                        // The branches mix order-level and help-level steps by role: type "0" is
                        // keyed on tsig, type "1" on help[0].sig. Example: type "1" with tsig "3"
                        // and sig "2" fails the first three tests and matches the fourth, so it
                        // opens "confirm delivery?" with flag "2". Type "0" with tsig "2" and sig
                        // "1" never reaches here, because setData cleared isOnclick.
                        if (bean.getMsg().getTsig().equals("1") && type.equals("0")) {
                            shouhuo("确认取货？", "1");
                        } else if (bean.getHelp().get(0).getSig().equals("1") && type.equals("1")) {
                            shouhuo("确认取货？", "1");
                        } else if (bean.getMsg().getTsig().equals("2") && type.equals("0")) {
                            shouhuo("确认送达？", "2");
                        } else if (bean.getHelp().get(0).getSig().equals("2") && type.equals("1")) {
                            shouhuo("确认送达？", "2");
                        } else if (bean.getHelp().get(0).getSig().equals("3") && type.equals("0")) {
                            // Rating dialog for type "0" once help[0].sig is "3". It cannot be
                            // closed by touching outside; its confirm button calls pingLun, which
                            // checks the text and closes the dialog only after a successful
                            // upload.
                            final PinglunDailog dailog = new PinglunDailog(OrderDeatilsActivity.this, R.style.CustomDialog);
                            dailog.setCanceledOnTouchOutside(false);
                            dailog.setFinish(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dailog.dismiss();
                                }
                            });
                            dailog.setQueding(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pingLun(dailog);
                                }
                            });
                            dailog.show();
                        }
                    }
                }

            }
        });
        //订单信息
        if (bean.getMsg().getOrder_type().equals("1")) {
            // Both order kinds show start and end addresses as scrolling single lines.
            tvOrderStart.setText(bean.getMsg().getBegin_address());
            tvOrderStart.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯效果
            tvOrderStart.setSingleLine(true);
            // A marquee TextView only scrolls while it is selected or focused, so
            // setSelected(true) and focusability are needed together with the single-line
            // ellipsize.
            tvOrderStart.setSelected(true);
            tvOrderStart.setFocusable(true);
            tvOrderStart.setFocusableInTouchMode(true);
            tvOrderXie.setText(bean.getMsg().getEnd_address());
            tvOrderXie.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯效果
            tvOrderXie.setSingleLine(true);
            tvOrderXie.setSelected(true);
            tvOrderXie.setFocusable(true);
            tvOrderXie.setFocusableInTouchMode(true);
            // Same-city orders show their reward row and label the quote list as order grabbers.
            // They have no loading-time row.
            rlBaochou.setVisibility(View.VISIBLE);
            tvOrderBaochou.setText("¥  " + bean.getMsg().getTprice());
            tvBaojialeibiao.setText("抢单人");
            rlOrderTime.setVisibility(View.GONE);
        } else {
            rlOrderTime.setVisibility(View.VISIBLE);
            rlBaochou.setVisibility(View.GONE);
            tvOrderStart.setText(bean.getMsg().getBegin_address());
            tvOrderStart.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯效果
            tvOrderStart.setSingleLine(true);
            tvOrderStart.setSelected(true);
            tvOrderStart.setFocusable(true);
            tvOrderStart.setFocusableInTouchMode(true);
            tvOrderXie.setText(bean.getMsg().getEnd_address());
            tvOrderXie.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯效果
            tvOrderXie.setSingleLine(true);
            tvOrderXie.setSelected(true);
            tvOrderXie.setFocusable(true);
            tvOrderXie.setFocusableInTouchMode(true);
            // Other orders show the loading date followed by the hint text, separated by three
            // spaces.
            tvOrderTime.setText(bean.getMsg().getLoading_date() + "   " + bean.getMsg().getHint());

        }
        // The receiver text is both shown and used as the number to dial.
        tvOrderMobile.setText(bean.getMsg().getReceiver());
        tvOrderMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvOrderMobile.getText().toString().trim()));
                // ACTION_DIAL only opens the dialer with the number filled in, so unlike the call
                // button it needs no CALL_PHONE permission.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        //货物信息
        tvOrderDescribe.setText(bean.getMsg().getGoods_name());
        // Shown as "<weight>kg   <bulk>m³" with the server's strings as they are.
        tvOrderParameter.setText(bean.getMsg().getWeight() + "kg   " + bean.getMsg().getBulk() + "m³");
        tvOrderRemarks.setText(bean.getMsg().getRemark());


        // Only the start latitude is tested for emptiness. Once it passes, all four coordinates go
        // through Double.parseDouble, which throws on a null or non-numeric value.
        if (!bean.getMsg().getStart_latitude().equals("")) {
            LatLng start = new LatLng(Double.parseDouble(bean.getMsg().getStart_latitude()), Double.parseDouble(bean.getMsg().getStart_longitude()));
            LatLng end = new LatLng(Double.parseDouble(bean.getMsg().getEnd_latitude()), Double.parseDouble(bean.getMsg().getEnd_longitude()));
            // calculateLineDistance gives the straight-line distance in metres, not the road
            // distance.
            float distance = AMapUtils.calculateLineDistance(start, end);
            // Metres are converted to kilometres with three decimals: 12345.6 m becomes 12.3456,
            // shown as "12.346".
            String juli = new DecimalFormat("0.000").format(distance / 1000.0);
            tvOrderJuli.setText("送货距离约" + juli + "公里");
        }
        // Picks the service label from order_type "1", "2" or "3". Any other value leaves the
        // label unchanged.
        if (bean.getMsg().getOrder_type().equals("1")) {
            tvZhida.setText("同城极达");
        } else if (bean.getMsg().getOrder_type().equals("2")) {
            tvZhida.setText(getString(R.string.text_xzhc));
        } else if (bean.getMsg().getOrder_type().equals("3")) {
            tvZhida.setText("发物流");
        }

        //照片属性
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The photo strip scrolls horizontally and gets a new layout manager and adapter on every
        // refresh.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrder.setLayoutManager(manager);
        rvOrder.setAdapter(new TaskDetailsAdapter(this, bean.getMsg().getPic()));
        //适配器
        orderDetailsAdapter = new OrderDetailsAdapter(this, bean, new OrderDetailsOnclick() {
            // The quote adapter receives bean, this callback and isH, and calls back with a row
            // position into bean.getHelp(). setjujue refuses the quote at that position after
            // asking for a reason.
            @Override
            public void setjujue(final int position) {
                final BaojiaDailog dailog = new BaojiaDailog(OrderDeatilsActivity.this, R.style.CustomDialog);
                dailog.setQueding(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reason stops the request and keeps the dialog open.
                        if (dailog.getEtBaojia().getText() == null || dailog.getEtBaojia().getText().toString().equals("")) {
                            ToastUtil.show(OrderDeatilsActivity.this, "请输入您的拒绝理由");
                        } else {
                            // Posts the refusal for help[position]. Status 1 closes the dialog and
                            // reloads the order; any other status leaves the dialog open with a
                            // failure toast.
                            HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/refuse_help", OrderDeatilsActivity.this, OrderDeatilsActivity.this) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtil.show(OrderDeatilsActivity.this, "操作失败");

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int status = jsonObject.getInt("status");
                                        if (status == 1) {
                                            ToastUtil.show(OrderDeatilsActivity.this, "拒绝成功");
                                            dailog.dismiss();
                                            initData();
                                        } else {
                                            ToastUtil.show(OrderDeatilsActivity.this, "拒绝失败");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // The help id comes from the position the adapter passed in, not from
                            // help[0], so the refusal targets the tapped quote.
                            httpUtils.addParam("token", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.KEY_TOKEN)).addParams("userid", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.USER_ID)).
                                    addParams("hid", bean.getHelp().get(position).getHid()).addParams("detail", dailog.getEtBaojia().getText().toString().trim());
                            httpUtils.clicent();

                        }

                    }
                });
                dailog.setFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                dailog.show();
                // The dialog's edit box is shown and switched to a plain-text reason field after
                // show().
                dailog.getEtBaojia().setVisibility(View.VISIBLE);
                dailog.getEtBaojia().setHint("请输入拒绝理由");
                dailog.getEtBaojia().setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // setqueding accepts the quote at the given position by opening PayDialog. A chosen
            // channel then flows through sig into setHelp.
            @Override
            public void setqueding(final int position) {
                PayDialog payDialog = new PayDialog(bean, position, new PayDialog.payCallBack() {
                    @Override
                    public void onPay(int payType) {
                        // sig is written before the check, so a payType of 0 also stores 0 even
                        // though no request is sent.
                        sig = payType;
                        if (payType == 0) {
                            ToastUtil.show(OrderDeatilsActivity.this, "请选择支付方式");
                        } else {
                            sig = payType;
                            setHelp(position);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Shown through the fragment manager under the tag "PayDialog".
                payDialog.show(getSupportFragmentManager(), "PayDialog");
            }
        }, isH);
        // The new adapter replaces the previous one on every setData.
        rvOrderBaojia.setAdapter(orderDetailsAdapter);
    }

    /**
     * Asks to return (cancel) an order while pickup is pending. The endpoint and id depend on
     * role: type "1" posts the help entry's hid to driver_order, and type "0" posts tid to
     * return_order.
     */
    private void tuiDan() {
        String url;
        if (type.equals("1")) {
            url = "https://203.0.113.10/index.php/home/service/driver_order";
        } else {
            url = "https://203.0.113.10/index.php/home/service/return_order";
        }
        HttpUtils httpUtils = new HttpUtils(url, this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(OrderDeatilsActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 shows a toast and reloads. Other statuses and network errors
                    // leave the screen as it was, apart from the error toast.
                    if (status == 1) {
                        ToastUtil.show(OrderDeatilsActivity.this, "申请成功");
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The token and user id come from stored preferences. Only the identifier key differs by
        // role: hid for type "1", tid for type "0".
        if (type.equals("1")) {
            httpUtils.addParam("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN)).
                    addParams("hid", bean.getHelp().get(0).getHid()).addParams("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID));
        } else {
            httpUtils.addParam("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN)).
                    addParams("tid", tid).addParams("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID));
        }
        httpUtils.clicent();
    }

    /**
     * Confirms cooperation with help[position] and asks the server to open a payment on channel
     * sig.
     */
    private void setHelp(int position) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/set_help", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(OrderDeatilsActivity.this, "请检查您的网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // The sig field is read when the reply arrives, not when the request was
                        // sent. With 1 the "msg" string is passed to Alipay as the order info; any
                        // other value parses the whole reply as WeixinBean for a WeChat request.
                        if(sig==1){
                            String info = jsonObject.getString("msg");
                            alipay(info);
                        }else {
                            // This local bean shadows the order field only inside this branch.
                            WeixinBean bean = new Gson().fromJson(response, WeixinBean.class);
                            weiXin(bean);
                        }
                    } else if (status == 2) {
                        // Status 2 means the help was already confirmed. The order is just
                        // reloaded with no payment.
                        ToastUtil.show(OrderDeatilsActivity.this, "您已经确认合作");
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN))
                .addParams("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID)).addParams("hid", bean.getHelp().get(position).getHid());
        // Sent as text, for example "2" for sig 2.
        httpUtils.addParam("sig", sig + "");
        httpUtils.clicent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cancel-reason screen (request code 100) returning RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 100) {
            initData();
        }
    }

    /**
     * Uploads a rating for the first help entry and reloads on success.
     */
    private void pingLun(final PinglunDailog dailog) {
        // A blank or whitespace-only comment is rejected before any request. The text that is sent
        // is not trimmed.
        if (dailog.getEtPinglun().getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
        } else {
            HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/evaluate", this, this) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(OrderDeatilsActivity.this, "请检查网络连接");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            ToastUtil.show(OrderDeatilsActivity.this, "评论成功");
                            dailog.dismiss();
                            initData();
                        } else {
                            ToastUtil.show(OrderDeatilsActivity.this, "评论失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The three star values come from the dialog as numbers and are sent as strings,
            // together with the comment and help[0]'s hid. Here the token and user id are taken
            // from ScUtils rather than PreferencesUtil.
            httpUtils.addParam("token", ScUtils.getToken(this)).addParams("userid", ScUtils.getUserid(this)).addParams("speed_star", dailog.getSonghuo() + "")
                    .addParams("state_star", dailog.getZhuangkuang() + "").addParams("manner_star", dailog.getTaidu() + "").addParams("appraise", dailog.getEtPinglun().getText().toString()).
                    addParams("hid", bean.getHelp().get(0).getHid());
            httpUtils.clicent();
        }

    }

    /**
     * Shows a confirm dialog with the given prompt and, on confirm, reports pickup (flag "1") or
     * delivery (flag "2") to affirm_type.
     */
    private void shouhuo(String prompt, final String flag) {
        final QuXiaoFaDan shouhuo = new QuXiaoFaDan(OrderDeatilsActivity.this, R.style.CustomDialog);
        shouhuo.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouhuo.dismiss();
            }
        });
        shouhuo.setQueding(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOnclick is read when the confirm button is tapped, not when the dialog opened.
                if (isOnclick) {
                    HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/affirm_type", OrderDeatilsActivity.this, OrderDeatilsActivity.this) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(OrderDeatilsActivity.this, "请检查网络连接");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    ToastUtil.show(OrderDeatilsActivity.this, "确定成功");
                                } else {
                                    ToastUtil.show(OrderDeatilsActivity.this, "确定失败");
                                }
                                // The dialog is closed and the order reloaded whether the status
                                // was 1 or not. Only a reply that fails JSON parsing leaves both
                                // untouched.
                                shouhuo.dismiss();
                                initData();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    httpUtils.addParam("token", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.KEY_TOKEN)).addParams("userid", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.USER_ID))
                            .addParams("flag", flag);
                    // Role is sent as judge: type "0" sends judge "2" with tid, and type "1" sends
                    // judge "1" with the help entry's hid.
                    if (type.equals("0")) {
                        httpUtils.addParam("judge", "2").addParams("tid", tid);
                    } else {
                        httpUtils.addParam("judge", "1").addParams("hid", bean.getHelp().get(0).getHid());
                    }
                    httpUtils.clicent();
                }

            }
        });
        shouhuo.show();
        // The prompt is written into the dialog after show().
        shouhuo.getTvBaojia().setText(prompt);
    }

    /**
     * Cancels the order after confirmation. Status 1 (cancelled) and status 2 (already cancelled)
     * both close this screen; any other status only closes the dialog.
     */
    public void cancelOrder() {
        final QuXiaoFaDan dan = new QuXiaoFaDan(OrderDeatilsActivity.this, R.style.CustomDialog);
        dan.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dan.dismiss();
            }
        });
        dan.setQueding(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/cancel_order", OrderDeatilsActivity.this, OrderDeatilsActivity.this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(OrderDeatilsActivity.this, "请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                ToastUtil.show(OrderDeatilsActivity.this, "取消成功");
                                dan.dismiss();
                                finish();
                            } else if (status == 2) {
                                ToastUtil.show(OrderDeatilsActivity.this, "订单已取消");
                                dan.dismiss();
                                finish();
                            } else {
                                ToastUtil.show(OrderDeatilsActivity.this, "取消失败");
                                dan.dismiss();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                // Cancellation always uses the order tid, whatever the role.
                httpUtils.addParam("token", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.KEY_TOKEN))
                        .addParams("tid", tid)
                        .addParams("userid", PreferencesUtil.getString(OrderDeatilsActivity.this, PreferencesUtil.USER_ID));
                httpUtils.clicent();
            }
        });
        dan.show();
    }

    /**
     * WeChat API handle created in onCreate; weiXin sends payment requests through it.
     */
    private IWXAPI msgApi;

    /**
     * Copies the server-signed prepay fields one by one into a PayReq and hands it to WeChat.
     * Nothing is signed on the device.
     */
    private void weiXin(WeixinBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getMsg().getAppid();
        request.partnerId = bean.getMsg().getPartnerid();
        request.prepayId = bean.getMsg().getPrepayid();
        request.packageValue = bean.getMsg().getPackagestr();
        request.nonceStr = bean.getMsg().getNoncestr();
        // The timestamp is turned into a string by concatenation because PayReq.timeStamp is a
        // String field.
        request.timeStamp = "" + bean.getMsg().getTimestamp();
        request.sign = bean.getMsg().getSign();
        // The result does not come back here. WXPayEntryActivity calls onGet on the registered
        // listener, and that triggers the delayed reload.
        msgApi.sendReq(request);
    }

    /**
     * payV2 blocks until the payment screen returns, so it runs on a new thread, and its result
     * map is posted to mHandler to be shown on the main thread.
     */
    private void alipay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDeatilsActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // what is set to SDK_PAY_FLAG, the only case mHandler handles.
                mHandler.sendMessage(msg);
            }
        };
        // A plain new thread per payment; no other code holds on to it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code shared by alipay() and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Converts sp to pixels with the font scale and rounds half up: 20sp at scaledDensity 2.75
     * gives (int) (55 + 0.5) = 55, and at 3.0 gives 60.
     */
    public int sp2px(float spValue) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Called through the Queren interface after a WeChat payment. It reloads the order 2000 ms
     * later.
     */
    @Override
    public void onGet() {
        // new Handler() attaches to the looper of the thread that calls onGet, so that thread must
        // have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread makes sure initData, and the view updates its reply drives, run on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        }, 2000);

    }

    /**
     * Releases the ButterKnife bindings after the activity itself is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
