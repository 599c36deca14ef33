/*
 * Shows one freight order, fetched from the server by the tid passed in the intent, and lets the
 * current user quote on it or sign up for it. onCreate binds the views and reads tid, then
 * initData requests the order asynchronously, parses it into bean and hands off to setData, which
 * fills the views. The quote button checks a stored account flag against the order type, then
 * opens a dialog through showYes or showNo. In showYes the isBaojia check and the baojia
 * submission both update the shared isbao flag and the dialog's text. Until the order response
 * arrives, bean is null and the click handlers do nothing.
 */
package com.example.administrator.freighttransport.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.BaojiaDailog;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.TaskDetailsAdapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.TransitInfoBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailsActivity extends AppCompatActivity {

    @Bind(R.id.tb_task_details)
    TopBar tbTaskDetails;
    @Bind(R.id.iv_from)
    ImageView ivFrom;
    @Bind(R.id.iv_take_details_from)
    ImageView ivTakeDetailsFrom;
    @Bind(R.id.rl_task_details_from)
    RelativeLayout rlTaskDetailsFrom;
    @Bind(R.id.iv_xie)
    ImageView ivXie;
    @Bind(R.id.rl_task_details_xie)
    RelativeLayout rlTaskDetailsXie;
    @Bind(R.id.tv_task_details_juli)
    TextView tvTaskDetailsJuli;
    @Bind(R.id.tv_task_details_express)
    TextView tvTaskDetailsExpress;
    @Bind(R.id.tv_task_time)
    TextView tvTaskTime;
    @Bind(R.id.tv_task_describe)
    TextView tvTaskDescribe;
    @Bind(R.id.tv_task_parameter)
    TextView tvTaskParameter;
    @Bind(R.id.tv_task_remarks)
    TextView tvTaskRemarks;
    @Bind(R.id.rv_task_details_image)
    RecyclerView rvTaskDetailsImage;
    @Bind(R.id.civ_task_details)
    CircleImageView civTaskDetails;
    @Bind(R.id.tv_task_details_name)
    TextView tvTaskDetailsName;
    @Bind(R.id.rb_pingjia)
    RatingBar rbPingjia;
    @Bind(R.id.tv_task_details_fadan)
    TextView tvTaskDetailsFadan;
    @Bind(R.id.tv_task_details_jiedan)
    TextView tvTaskDetailsJiedan;
    @Bind(R.id.tv_task_details_weiyue)
    TextView tvTaskDetailsWeiyue;
    @Bind(R.id.tv_task_details_baojia)
    TextView tvTaskDetailsBaojia;
    /**
     * The insertion order in onCreate is the lookup table for setData: order_type "1" reads index
     * 0, "2" index 1, "3" index 2.
     */
    private List<String> orderTypeTitles=new ArrayList<>();
    /**
     * Read once from the intent extra "tid" and sent with every request this screen makes.
     */
    private String tid;
    /**
     * Stays null until the transit_info response is parsed; every click path checks or relies on
     * it being set.
     */
    private TransitInfoBean bean;
    private Login login= MyApplication.getLogin();
    /**
     * When true, the dialog's confirm button submits a quote; when false it only dismisses. It
     * starts true, and isBaojia and baojia flip it according to server status codes. Because it is
     * a field, the last response also carries over into the next dialog.
     */
    private boolean isbao=true;
    @Bind(R.id.tv_task_details_from)
    TextView tvTaskDetailsFrom;
    @Bind(R.id.tv_task_details_to)
    TextView tvTaskDetailsTo;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    /**
     * Height in pixels of the star image, used to size the rating bar. It stays 0 if decoding
     * fails, and then setData leaves the bar's size alone.
     */
    private int scroeHeight;
    /**
     * Decoded only to measure its height; recycled in onDestroy.
     */
    Bitmap bmp;
    @Bind(R.id.iv_task_details_xie)
    ImageView ivTaskDetailsXie;
    @Bind(R.id.rl_task_time)
    RelativeLayout rlTaskTime;
    @Bind(R.id.tv_task_baochou)
    TextView tvTaskBaochou;
    @Bind(R.id.rl_baochou)
    RelativeLayout rlBaochou;
    @Bind(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    private PopupWindow window;
    private boolean baojia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        // Must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);
        //初始化顶部bar
        tbTaskDetails.setTbCenterTv("货源详情",R.color.white);
        tbTaskDetails.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailsActivity.this.finish();
            }
        });
        // getStringExtra returns null when the extra is missing.
        tid=getIntent().getStringExtra("tid");
        orderTypeTitles.add("同城极达");
        orderTypeTitles.add(getString(R.string.text_xzhc));
        orderTypeTitles.add("发物流");
        // If decodeResource returns null, getHeight throws, the catch swallows it and scroeHeight
        // keeps 0.
        try {
            bmp= BitmapFactory.decodeResource(getResources(),R.mipmap.star1);
            scroeHeight=bmp.getHeight();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Asynchronous: bean is filled and setData runs only when the response arrives, so the
        // button listener below can fire while bean is still null.
        initData();
        tvTaskDetailsBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (bean == null) {
                   return;
               }
               // Decision on the stored flag. Null or "0" shows the not-verified toast, "1" shows
               // the in-progress toast and "2" shows the rejected toast. Any other value is
               // matched against the order type. For example, order type "1" with flag "8" and
               // KEY_NEED_DEPOSIT true shows the deposit toast, while flag "9" opens showYes
               // directly.
               String cateFlag=PreferencesUtil.getString(TaskDetailsActivity.this,PreferencesUtil.KEY_CATE_FLAG);
                if (cateFlag!=null&&!cateFlag.equals("0")){
                    if (cateFlag.equals("1")){
                        ToastUtil.show(TaskDetailsActivity.this,"您正在实名认证中...");
                    }else if (cateFlag.equals("2")){
                        ToastUtil.show(TaskDetailsActivity.this,"您的实名认证未通过");
                    }else {

                        // Order type "1" accepts flags "5", "8" and "9". Only "5" and "8" also
                        // need the deposit preference to be false.
                        if (bean.getMsg().getOrder_type().equals("1")){
                            if (cateFlag.equals("5")||cateFlag.equals("8")||cateFlag.equals("9")){
                                if (cateFlag.equals("5")||cateFlag.equals("8")){
                                    if (PreferencesUtil.getBoolean(TaskDetailsActivity.this,PreferencesUtil.KEY_NEED_DEPOSIT)){
                                        ToastUtil.show(TaskDetailsActivity.this,"请先去我的钱包缴纳押金，然后抢单");
                                    }else {
                                       showYes();
                                    }
                                }else {
                                    showYes();
                                }
                            }else {
                                showNo();
                            }
                        }else if (bean.getMsg().getOrder_type().equals("2")){
                            if (cateFlag.equals("3")){
                                showYes();
                            }else {
                                showNo();
                            }
                        }else if(bean.getMsg().getOrder_type().equals("4")){
                            if (cateFlag.equals("6")){
                                showYes();
                            }else {
                                showNo();
                            }
                        }else if(bean.getMsg().getOrder_type().equals("5")){
                            if (cateFlag.equals("7")){
                                showYes();
                            }else {
                                showNo();
                            }
                        }else if (bean.getMsg().getOrder_type().equals("3")){
                            if (cateFlag.equals("7")){
                                showYes();
                            }else {
                                showNo();
                            }
                        }

                    }
                }else {
                    ToastUtil.show(TaskDetailsActivity.this,"您还没有实名认证");
                }
            }
        });
    }

    /**
     * Builds a fresh dialog for each tap. isBaojia is started before the confirm handler is
     * attached and the dialog shown, and its response changes the dialog's text and the isbao flag
     * later. Confirming while isbao is still true, before that response, submits a quote.
     */
    private void showYes() {
        final BaojiaDailog dailog=new BaojiaDailog(this,R.style.CustomDialog);
        dailog.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
        isBaojia(dailog);
        dailog.setQueding(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isbao){
                    // Order type "1" has no entered price: it submits the order's fixed tprice as
                    // the quote.
                    if (bean.getMsg().getOrder_type().equals("1")){
                        baojia(bean.getMsg().getTprice(), dailog);
                    }else {
                        if (bean.getMsg().getOrder_type().equals("3")){
                            // isSM must be set before baojia runs, because baojia reads it while
                            // building the pickup parameter.
                            if (dailog.getCB().isChecked()){
                                isSM=true;
                            }else {
                                isSM=false;
                            }
                        }
                        // An empty field shows a toast and leaves the dialog open, so the user can
                        // enter a price and confirm again.
                        if (dailog.getEtBaojia().getText()!=null&&!dailog.getEtBaojia().getText().toString().equals("")){
                            baojia(dailog.getEtBaojia().getText().toString(), dailog);
                        }else {
                            Toast.makeText(TaskDetailsActivity.this,"请填写报价",Toast.LENGTH_SHORT).show();
                        }
                    }

                }else {
                    dailog.dismiss();
                }

            }
        });
        dailog.show();
        // The pickup checkbox is only shown for order type "3", after show(). Any isBaojia status
        // other than 0 hides it again, so it stays visible only for status 0 or when no response
        // has come back yet.
        if(bean.getMsg().getOrder_type().equals("3")){
            dailog.getCB().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when the account flag does not fit the order type: both buttons just dismiss, and no
     * request is made.
     */
    private void showNo() {
        final BaojiaDailog dailog=new BaojiaDailog(this,R.style.CustomDialog);
        dailog.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
        dailog.setQueding(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
        dailog.show();
        dailog.setTvBaojia("对不起，您不符合此订单承运人类型！");
    }

    /**
     * 判断 报价 还是 抢单
     */
    public void isBaojia(final BaojiaDailog dailog) {
        // Maps the verify_quote status to the dialog's state. Status 0 shows the price entry and 2
        // asks to confirm signing up; both keep isbao true. Statuses 1, 3, 4 and 5 show a final
        // message and set isbao false, so confirm just closes the dialog. Any other status, and
        // any network error, leaves the dialog and isbao as they were.
        HttpUtils httpUtils=new HttpUtils("https://203.0.113.10/index.php/home/service/verify_quote",this,this) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json=new JSONObject(response);
                    int status=json.getInt("status");
                    if (status==1){
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                        dailog.setTvBaojia("您已报价!");
                    }else if(status==0){
                        isbao=true;
                        dailog.getEtBaojia().setVisibility(View.VISIBLE);
                    }else if(status==2){
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=true;
                        dailog.setTvBaojia("确定报名抢单?");
                    }else if(status==3){
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                        dailog.setTvBaojia("您已抢到订单!");
                    }else if(status==4){
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                        dailog.setTvBaojia("订单已被抢!");
                    }else if(status==5){
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                        dailog.setTvBaojia("报价人数已满!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatusError(int status) {
                super.onStatusError(status);
                // A status error of 0 is treated like a successful status 0, so the price entry
                // still appears.
                if(status==0){
                  isbao=true;
                  dailog.getEtBaojia().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        // The token and user id come from saved preferences; tid identifies the order being
        // checked.
        httpUtils.addParam("token",PreferencesUtil.getString(this,PreferencesUtil.KEY_TOKEN))
                .addParams("userid",PreferencesUtil.getString(this,PreferencesUtil.USER_ID))
                .addParams("tid",tid);
        httpUtils.clicent();
    }

    /**
     * Pickup choice for order type "3", copied from the dialog checkbox at confirm time and sent
     * by baojia as pickup "1" or "0".
     */
    private boolean isSM=false;
    /**
     * 报价
     */
    private void baojia(String quote, final BaojiaDailog dailog) {
        // Submits the quote. Status 1 shows a success message that differs for order type "1",
        // status 2 reports an existing quote and status 3 reports a missing deposit. All three set
        // isbao false, so the next confirm only dismisses. Other statuses and network errors
        // change nothing, so the user can confirm again.
        HttpUtils httpUtils=new HttpUtils("https://203.0.113.10/index.php/home/service/receiv_order",this,TaskDetailsActivity.this) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json=new JSONObject(response);
                    int status=json.getInt("status");
                    if (status==1){
                        if (bean.getMsg().getOrder_type().equals("1")){
                            dailog.getCB().setVisibility(View.GONE);
                            dailog.setTvBaojia("已抢单成功，等待货主付款!");
                        }else {
                            dailog.setTvBaojia("报价成功!");
                            dailog.getCB().setVisibility(View.GONE);
                        }
                        isbao=false;
                    }else if(status==2){
                        dailog.setTvBaojia("您已报价!");
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                    }
                    else if(status==3){
                        dailog.setTvBaojia("您未交付押金!请前往个人中心->钱包交付押金");
                        dailog.getCB().setVisibility(View.GONE);
                        isbao=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        httpUtils.addParam("userid",PreferencesUtil.getString(this,PreferencesUtil.USER_ID))
                .addParams("token",PreferencesUtil.getString(this,PreferencesUtil.KEY_TOKEN))
                .addParams("quote",quote)
                .addParams("tid",tid);
        // The pickup parameter is only added for order type "3"; other types send just userid,
        // token, quote and tid.
        if (bean.getMsg().getOrder_type().equals("3")){
            if (isSM){
                httpUtils.addParam("pickup",String.valueOf(1));
            }else {
                httpUtils.addParam("pickup",String.valueOf(0));
            }
        }

        httpUtils.clicent();
    }

    private void initData() {
        // Parses the whole response into bean before setData reads it. On a network error only a
        // toast appears and bean stays null, which keeps the click handlers inert.
        HttpUtils httpUtils=new HttpUtils("https://203.0.113.10/index.php/home/service/transit_info", this,this) {
            @Override
            public void onResponse(String response, int id) {
                bean = new Gson().fromJson(response, TransitInfoBean.class);
                setData();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(TaskDetailsActivity.this, "请检查网络连接");
            }
        };
        httpUtils.addParam("tid",tid);
        httpUtils.clicent();
    }

    private void setData() {
        // Skipped when the start latitude is empty. Otherwise both coordinate pairs are parsed and
        // their straight-line distance in metres is shown in kilometres to three decimals, e.g.
        // 12345.6 m gives "12.346".
        if (!bean.getMsg().getStart_latitude().equals("")){
            LatLng start=new LatLng(Double.parseDouble(bean.getMsg().getStart_latitude()),Double.parseDouble(bean.getMsg().getStart_longitude()));
            LatLng end=new LatLng(Double.parseDouble(bean.getMsg().getEnd_latitude()),Double.parseDouble(bean.getMsg().getEnd_longitude()));
            float distance = AMapUtils.calculateLineDistance(start, end);
            DecimalFormat df = new DecimalFormat("0.000");
            String juli=df.format(distance/1000.0);
            tvTaskDetailsJuli.setText("运货里程约"+juli+"公里");
        }

        // Order type "1" has a fixed reward: it shows the price row, relabels the button for
        // signing up and hides the time row. Other types hide the reward and show the time.
        if (bean.getMsg().getOrder_type().equals("1")){
            rlBaochou.setVisibility(View.VISIBLE);
            tvTaskBaochou.setText("¥  "+bean.getMsg().getTprice());
            tvTaskDetailsBaojia.setText("报名抢单");
            rlTaskTime.setVisibility(View.GONE);
        }else {
            rlBaochou.setVisibility(View.GONE);
            rlTaskTime.setVisibility(View.VISIBLE);
        }

        if (bean.getMsg().getOrder_type().equals("1")){
            rlPayType.setVisibility(View.GONE);
            tvTaskDetailsFrom.setText(bean.getMsg().getBegin_address());
            // The marquee only scrolls when the text is single-line and the view is selected; the
            // focus settings follow the same pattern for both address views.
            tvTaskDetailsFrom.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTaskDetailsFrom.setSingleLine(true);
            tvTaskDetailsFrom.setSelected(true);
            tvTaskDetailsFrom.setFocusable(true);
            tvTaskDetailsFrom.setFocusableInTouchMode(true);

            tvTaskDetailsTo.setText(bean.getMsg().getEnd_address());
            tvTaskDetailsTo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTaskDetailsTo.setSingleLine(true);
            tvTaskDetailsTo.setSelected(true);
            tvTaskDetailsTo.setFocusable(true);
            tvTaskDetailsTo.setFocusableInTouchMode(true);

            tvTaskTime.setVisibility(View.GONE);
        }else {
            rlPayType.setVisibility(View.VISIBLE);
            // Only a pay_type of "1" shows the platform-payment label; every other value shows
            // cash on delivery.
            if (bean.getMsg().getPay_type().equals("1")){
                tvPayType.setText("付平台");
            }else {
                tvPayType.setText("货到付款");
            }
            tvTaskDetailsFrom.setText(bean.getMsg().getBegin_address());
            tvTaskDetailsFrom.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTaskDetailsFrom.setSingleLine(true);
            tvTaskDetailsFrom.setSelected(true);
            tvTaskDetailsFrom.setFocusable(true);
            tvTaskDetailsFrom.setFocusableInTouchMode(true);

            tvTaskDetailsTo.setText(bean.getMsg().getEnd_address());
            tvTaskDetailsTo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTaskDetailsTo.setSingleLine(true);
            tvTaskDetailsTo.setSelected(true);
            tvTaskDetailsTo.setFocusable(true);
            tvTaskDetailsTo.setFocusableInTouchMode(true);
            tvTaskTime.setText(bean.getMsg().getLoading_date()+"    "+bean.getMsg().getHint());
        }
        // Float.parseFloat throws if evaluanum is not numeric; the result is passed through
        // ScUtils.getStar before it reaches the bar.
        float rating = Float.parseFloat(bean.getGoods_user().getEvaluanum());
        // Forces the rating bar's height to the star image height measured in onCreate, with width
        // wrapping its content; skipped when that measurement failed.
        if (scroeHeight!=0){
            RelativeLayout.LayoutParams llp= (RelativeLayout.LayoutParams) rbPingjia.getLayoutParams();
            llp.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            llp.height=scroeHeight;
            rbPingjia.setLayoutParams(llp);
        }

        rbPingjia.setRating(ScUtils.getStar(rating));
        tvTaskDescribe.setText(bean.getMsg().getGoods_name());
        tvTaskParameter.setText(bean.getMsg().getWeight()+"kg" +"   "+bean.getMsg().getBulk()+"m³");
        // Subtracting 1 turns order_type into a list index, e.g. "2" selects index 1, the
        // R.string.text_xzhc title. Only "1" to "3" have entries.
        tvTaskDetailsExpress.setText(orderTypeTitles.get(Integer.parseInt(bean.getMsg().getOrder_type())-1));
        GlideUtils.load(this, bean.getGoods_user().getHead_photo(),  civTaskDetails, GlideUtils.Shape.Rectangle);
        tvTaskDetailsName.setText(bean.getGoods_user().getUsername());
        tvTaskDetailsFadan.setText("发单"+bean.getGoods_user().getPushiordernum()+"次");
        tvTaskDetailsWeiyue.setText("违约"+bean.getGoods_user().getWeiyuenum()+"次");
        tvTaskDetailsJiedan.setText("接单"+bean.getGoods_user().getOrdernum()+"次");
        tvTaskRemarks.setText(bean.getMsg().getRemark());
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTaskDetailsImage.setLayoutManager(manager);
        // The order's pictures are shown in a horizontally scrolling list.
        rvTaskDetailsImage.setAdapter(new TaskDetailsAdapter(this,bean.getMsg().getPic()));
        // Tapping the poster's avatar opens that user's profile by the order's userid.
        civTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScUtils.seePersonalInfo(TaskDetailsActivity.this,bean.getMsg().getUserid());
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory at once; clearing the reference stops later use of the
        // recycled bitmap.
        if (bmp!=null){
            bmp.recycle();
        }
        bmp=null;
    }

    /**
     * Handles both address rows wired by the binder. It passes the shown address text and the
     * matching start or end coordinates to the map app. The null check is needed because the
     * coordinates come from bean.
     */
    @OnClick({R.id.rl_task_details_from, R.id.rl_task_details_xie})
    public void onViewClicked(View view) {
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_task_details_from:
                ScUtils.openMapAppOnPhone(this,tvTaskDetailsFrom.getText().toString().trim(),bean.getMsg().getStart_latitude(),bean.getMsg().getStart_longitude());
                break;
            case R.id.rl_task_details_xie:
                ScUtils.openMapAppOnPhone(this,tvTaskDetailsTo.getText().toString().trim(),bean.getMsg().getEnd_latitude(),bean.getMsg().getEnd_longitude());
                break;
        }
    }



}
