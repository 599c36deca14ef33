/*
 * Shows the verification details of the signed-in user, fetched from a server. onCreate sets the
 * layout, binds the view fields, starts the request and makes the top bar's left icon close the
 * screen. initData shows a loading overlay, sends the stored user id and token through an
 * HttpUtils subclass, and hides the overlay in each of its three callbacks. On a reply whose
 * status is 1, it picks one of seven bean types by result.cate_flag and parses the whole reply
 * with Gson. It then fills the text fields, loads images with GlideUtils, sets the title, and
 * hides the rows and images that category does not use.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.bean.KuaidiBean;
import com.example.administrator.freighttransport.bean.PassGeRen;
import com.example.administrator.freighttransport.bean.PassTaxi;
import com.example.administrator.freighttransport.bean.PassTruck;
import com.example.administrator.freighttransport.bean.SijiaBean;
import com.example.administrator.freighttransport.bean.TezhongBean;
import com.example.administrator.freighttransport.bean.WuliuBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationDetailsActivity extends AppCompatActivity {

    /**
     * Top bar whose centre text is set per category in the response handler and whose left icon
     * finishes the activity.
     */
    @Bind(R.id.tb_huoche)
    TopBar tbHuoche;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.et_shenfen)
    TextView etShenfen;
    @Bind(R.id.rl_shenfen)
    RelativeLayout rlShenfen;
    /**
     * The five image views share slots across categories: which ones get an image and which are
     * hidden depends on cate_flag in the response.
     */
    @Bind(R.id.iv_xingshi)
    ImageView ivXingshi;
    @Bind(R.id.iv_jiashi)
    ImageView ivJiashi;
    @Bind(R.id.iv_shouchi)
    ImageView ivShouchi;
    @Bind(R.id.iv_geren)
    ImageView ivGeren;
    @Bind(R.id.iv_cheshen)
    ImageView ivCheshen;
    @Bind(R.id.et_gingsi)
    TextView etGingsi;
    @Bind(R.id.rl_gongsi)
    RelativeLayout rlGongsi;
    @Bind(R.id.et_fanwei)
    TextView etFanwei;
    @Bind(R.id.rl_fanwei)
    RelativeLayout rlFanwei;
    /**
     * Overlay shown while the request is in flight and hidden by whichever callback ends it.
     */
    @Bind(R.id.fl_loading)
    FrameLayout flLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_details);
        // Must follow setContentView, because the views are looked up in the layout just set. It
        // must also precede initData, which reads flLoading at once.
        ButterKnife.bind(this);
        initData();
        tbHuoche.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds and sends the details request. All screen updates happen in the overridden callbacks
     * of the anonymous HttpUtils subclass.
     */
    private void initData() {
        flLoading.setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/passdata", this, this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed call the overlay is hidden and nothing else changes, so the fields
                // keep whatever the layout gives them.
                flLoading.setVisibility(View.GONE);
            }
            @Override
            public void onStatusError(int status) {
                // The base class handles a bad status first, then the overlay is hidden.
                super.onStatusError(status);
                flLoading.setVisibility(View.GONE);
            }
            @Override
            public void onResponse(String response, int id) {
                flLoading.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: "+response);
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws JSONException when status is missing or not a number, and the
                    // catch below ends handling with the overlay already hidden.
                    int status = json.getInt("status");
                    // Any status other than 1 leaves every field and visibility as the layout set
                    // them.
                    if (status==1){
                        JSONObject result = json.getJSONObject("result");
                        // The category string picks the branch. Values are compared as exact
                        // strings, so "6" matches but " 6" falls through to the final else.
                        String cateFlag = result.getString("cate_flag");
                        if (cateFlag.equals("6")) {
                            Gson gson = new Gson();
                            // The full response, not just result, is parsed again into the bean.
                            // get(0) reads only the first msg entry, and an empty list throws
                            // IndexOutOfBoundsException, which the JSONException handler does not
                            // catch.
                            KuaidiBean kuaidiBean = gson.fromJson(response, KuaidiBean.class);
                            etName.setText(kuaidiBean.getMsg().get(0).getName());
                            etShenfen.setText(kuaidiBean.getMsg().get(0).getIdcard());
                            etGingsi.setText(kuaidiBean.getMsg().get(0).getCompany());
                            // In this category the single image goes into ivCheshen. The other
                            // four image views and the scope row are hidden, while the company row
                            // stays.
                            GlideUtils.load(AuthenticationDetailsActivity.this, kuaidiBean.getMsg().get(0).getImg(), ivCheshen, GlideUtils.Shape.Square);
                            tbHuoche.setTbCenterTv("快递公司", R.color.white);
                            ivGeren.setVisibility(View.GONE);
                            ivJiashi.setVisibility(View.GONE);
                            ivShouchi.setVisibility(View.GONE);
                            ivXingshi.setVisibility(View.GONE);
                            rlFanwei.setVisibility(View.GONE);
                        }else if (cateFlag.equals("7")){
                            Gson gson = new Gson();
                            WuliuBean wuliuBean = gson.fromJson(response, WuliuBean.class);
                            etName.setText(wuliuBean.getMsg().get(0).getName());
                            etShenfen.setText(wuliuBean.getMsg().get(0).getIdcard());
                            etGingsi.setText(wuliuBean.getMsg().get(0).getCompany());
                            GlideUtils.load(AuthenticationDetailsActivity.this, wuliuBean.getMsg().get(0).getJimg(), ivCheshen, GlideUtils.Shape.Square);
                            // This category uses two images: getJimg fills ivCheshen and getYimg
                            // fills ivGeren. The company and scope rows stay visible.
                            GlideUtils.load(AuthenticationDetailsActivity.this, wuliuBean.getMsg().get(0).getYimg(), ivGeren, GlideUtils.Shape.Square);
                            tbHuoche.setTbCenterTv("物流公司", R.color.white);
                            etFanwei.setText(wuliuBean.getMsg().get(0).getFanwei());
                            // The address row is set visible only in this branch. In the other
                            // categories it keeps the layout's visibility and tvAddress is never
                            // filled.
                            rlAddress.setVisibility(View.VISIBLE);
                            tvAddress.setText(wuliuBean.getMsg().get(0).getAddress());
                            ivJiashi.setVisibility(View.GONE);
                            ivShouchi.setVisibility(View.GONE);
                            ivXingshi.setVisibility(View.GONE);
                        }else if (cateFlag.equals("9")) {
                            Gson gson = new Gson();
                            PassTaxi passTaxi = gson.fromJson(response, PassTaxi.class);
                            tbHuoche.setTbCenterTv("出租车司机", R.color.white);
                            etName.setText(passTaxi.getMsg().get(0).getName());
                            etShenfen.setText(passTaxi.getMsg().get(0).getIdcard());
                            // Taxi-style entries hide both the company and scope rows. Three
                            // images fill the xingshi, jiashi and shouchi slots, and the other two
                            // image views are hidden.
                            rlFanwei.setVisibility(View.GONE);
                            rlGongsi.setVisibility(View.GONE);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTaxi.getMsg().get(0).getGoimg(), ivXingshi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTaxi.getMsg().get(0).getDriveimg(), ivJiashi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTaxi.getMsg().get(0).getWorkimg(), ivShouchi, GlideUtils.Shape.Square);
                            ivGeren.setVisibility(View.GONE);
                            ivCheshen.setVisibility(View.GONE);
                        }else if (cateFlag.equals("3")){
                            tbHuoche.setTbCenterTv("货车司机", R.color.white);
                            Gson gson = new Gson();
                            PassTruck passTruck = gson.fromJson(response, PassTruck.class);
                            etName.setText(passTruck.getMsg().get(0).getName());
                            etShenfen.setText(passTruck.getMsg().get(0).getIdcard());
                            // This category fills four image slots and hides only ivGeren, along
                            // with the scope and company rows.
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTruck.getMsg().get(0).getGoimg(),ivXingshi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTruck.getMsg().get(0).getDriveimg(), ivJiashi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTruck.getMsg().get(0).getHandcardimg(), ivShouchi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, passTruck.getMsg().get(0).getCarimg(), ivCheshen, GlideUtils.Shape.Square);
                            rlFanwei.setVisibility(View.GONE);
                            rlGongsi.setVisibility(View.GONE);
                            ivGeren.setVisibility(View.GONE);
                        }else if (cateFlag.equals("8")) {
                            Gson gson = new Gson();
                            PassGeRen passGeRen = gson.fromJson(response, PassGeRen.class);
                            tbHuoche.setTbCenterTv("个人司机", R.color.white);
                            etName.setText(passGeRen.getMsg().get(0).getName());
                            etShenfen.setText(passGeRen.getMsg().get(0).getIdcard());
                            rlFanwei.setVisibility(View.GONE);
                            rlGongsi.setVisibility(View.GONE);
                            // Only one image is shown here: getHandcardimg goes into the ivXingshi
                            // slot, not ivShouchi as in the other branches, and the remaining four
                            // image views are hidden.
                            GlideUtils.load(AuthenticationDetailsActivity.this, passGeRen.getMsg().get(0).getHandcardimg(), ivXingshi, GlideUtils.Shape.Square);
                            ivGeren.setVisibility(View.GONE);
                            ivCheshen.setVisibility(View.GONE);
                            ivJiashi.setVisibility(View.GONE);
                            ivShouchi.setVisibility(View.GONE);
                        }else if (cateFlag.equals("5")){
                            Gson gson = new Gson();
                            SijiaBean sijia = gson.fromJson(response, SijiaBean.class);
                            tbHuoche.setTbCenterTv("私家车主", R.color.white);
                            etName.setText(sijia.getMsg().get(0).getName());
                            etShenfen.setText(sijia.getMsg().get(0).getIdcard());
                            rlFanwei.setVisibility(View.GONE);
                            rlGongsi.setVisibility(View.GONE);
                            // The same slots as the "9" branch are used, but the third image comes
                            // from getHandcardimg instead of getWorkimg.
                            GlideUtils.load(AuthenticationDetailsActivity.this, sijia.getMsg().get(0).getGoimg(), ivXingshi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, sijia.getMsg().get(0).getDriveimg(), ivJiashi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, sijia.getMsg().get(0).getHandcardimg(), ivShouchi, GlideUtils.Shape.Square);
                            ivGeren.setVisibility(View.GONE);
                            ivCheshen.setVisibility(View.GONE);
                        }else {
                            Gson gson = new Gson();
                            TezhongBean tezhongBean = gson.fromJson(response, TezhongBean.class);
                            tbHuoche.setTbCenterTv("特种车司机", R.color.white);
                            etName.setText(tezhongBean.getMsg().get(0).getName());
                            etShenfen.setText(tezhongBean.getMsg().get(0).getIdcard());
                            GlideUtils.load(AuthenticationDetailsActivity.this, tezhongBean.getMsg().get(0).getGoimg(), ivXingshi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, tezhongBean.getMsg().get(0).getDriveimg(), ivJiashi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, tezhongBean.getMsg().get(0).getHandcardimg(), ivShouchi, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, tezhongBean.getMsg().get(0).getBigheadimg(), ivGeren, GlideUtils.Shape.Square);
                            GlideUtils.load(AuthenticationDetailsActivity.this, tezhongBean.getMsg().get(0).getCarimg(), ivCheshen, GlideUtils.Shape.Square);
                            rlFanwei.setVisibility(View.GONE);
                            rlGongsi.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };
        // Both parameters are read from ScUtils with this activity as context. They must be added
        // before clicent sends the request.
        httpUtils.addParam("userid",ScUtils.getUserid(this)).addParams("token",ScUtils.getToken(this));
        httpUtils.clicent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so a view read after this point finds null.
        ButterKnife.unbind(this);
    }
}
