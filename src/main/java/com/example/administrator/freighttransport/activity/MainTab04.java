/*
 * Shows the signed-in user's profile tab: name, avatar, order and breach counts, a five-slot
 * rating and menu entries for verification, wallet, ratings, search, support call and settings.
 * Each time the fragment resumes with a stored user id, initData(0) posts the token and user id to
 * the server. The JSON reply updates the shared Login object and stored preferences, then fills
 * the views. The verification entry calls initData(1) instead and routes to a screen chosen by the
 * returned verification flag. Views are bound in onCreateView and unbound in onDestroyView, so
 * responses that arrive later are ignored.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.UserBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class MainTab04 extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.civ_me)
    CircleImageView civMe;
    @Bind(R.id.tv_me_name)
    TextView tvMeName;
    @Bind(R.id.tv_me_jiedan)
    TextView tvMeJiedan;
    @Bind(R.id.tv_me_fadan)
    TextView tvMeFadan;
    @Bind(R.id.tv_me_weiyue)
    TextView tvMeWeiyue;
    @Bind(R.id.tv_shiming)
    TextView tvShiming;
    @Bind(R.id.tv_qianbao)
    TextView tvQianbao;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.tv_wuliu)
    TextView tvWuliu;
    @Bind(R.id.tv_kefu)
    TextView tvKefu;
    @Bind(R.id.tv_shezhi)
    TextView tvShezhi;
    @Bind(R.id.iv_taidu1)
    ImageView ivTaidu1;
    @Bind(R.id.iv_taidu2)
    ImageView ivTaidu2;
    @Bind(R.id.iv_taidu3)
    ImageView ivTaidu3;
    @Bind(R.id.iv_taidu4)
    ImageView ivTaidu4;
    @Bind(R.id.iv_taidu5)
    ImageView ivTaidu5;
    /**
     * Taken once when the fragment is created; initData writes the new profile values into this
     * same object and saves it through MyApplication.saveLogin.
     */
    private Login login = MyApplication.getLogin();
    /**
     * Stays 0.00 until a successful response parses the deposit; the wallet entry passes whatever
     * value is here at click time.
     */
    private double deposit = 0.00;

    @Override
    protected void findViewById() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_04;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void main() {

    }

    /**
     * Click handling for the menu goes through onViewClicked instead; this switch has no cases.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile data is only requested when a user id is stored, so a logged-out user sees the
        // layout's default text and images.
        if (!TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
            initData(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment's onCreateView supplies the view; ButterKnife.bind must run before the
        // listener below, since civMe is null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        civMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the shared Login object at click time, not from the last
                // response.
                seePersonalInfo(getActivity(), String.valueOf(login.getUserid()));
            }
        });
        return view;
    }

    /**
     * type 0 refreshes the profile views; any other value, as passed by the verification entry,
     * skips the view updates and opens a screen chosen by the returned verification flag. The
     * shared Login object and preferences are updated in both cases.
     */
    private void initData(final int type) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/myself", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The request is asynchronous; if onDestroyView has already unbound the views,
                // tvMeName is null and the response is dropped before it touches Login or
                // preferences.
                if (tvMeName == null) {
                    return;
                }
                UserBean bean = new Gson().fromJson(response, UserBean.class);
                // Any status other than 1 leaves Login, preferences and the views unchanged.
                if (bean.getStatus() == 1) {
                    login.setEvaluanum(bean.getMsg().getEvaluanum());
                    login.setHead(bean.getMsg().getHead_photo());
                    login.setNikeName(bean.getMsg().getUsername());
                    login.setOrdernum(bean.getMsg().getOrdernum());
                    login.setPushiordernum(bean.getMsg().getPushiordernum());
                    login.setWeiyuenum(bean.getMsg().getWeiyuenum());
                    login.setSig_flag(bean.getMsg().getCate_flag());
                    MyApplication.saveLogin(login);
                    deposit = Double.parseDouble(bean.getMsg().getDeposit());
                    PreferencesUtil.putString(getActivity(), PreferencesUtil.KEY_CATE_FLAG, bean.getMsg().getCate_flag());
                    // The need-deposit flag is only written for verification flags 5 and 8: for
                    // example a deposit of "0.00" parses to 0, which is not above 0, so it stores
                    // true. Other flags keep the stored value.
                    if (bean.getMsg().getCate_flag().equals("5") || bean.getMsg().getCate_flag().equals("8")) {
                        if (Double.parseDouble(bean.getMsg().getDeposit()) > 0) {
                            PreferencesUtil.putBoolean(getActivity(), PreferencesUtil.KEY_NEED_DEPOSIT, false);
                        } else {
                            PreferencesUtil.putBoolean(getActivity(), PreferencesUtil.KEY_NEED_DEPOSIT, true);
                        }
                    }
                    if (type == 0) {
                        tvMeFadan.setText("发单" + bean.getMsg().getPushiordernum() + "次");
                        tvMeJiedan.setText("接单" + bean.getMsg().getOrdernum() + "次");
                        tvMeWeiyue.setText("违约" + bean.getMsg().getWeiyuenum() + "次");
                        // The rating is read as a float and passed to ScUtils.getStar; the chain
                        // below matches only the ten half steps from 0.5 to 5, which are exact in
                        // binary, so == compares reliably, and any other value leaves the five
                        // images unchanged.
                        float star = Float.parseFloat("" + bean.getMsg().getEvaluanum());
                        star = ScUtils.getStar(star);
                        // Whole steps fill that many slots with star2 and the rest with star1; a
                        // half step adds one star6 after them: for 3.5, slots 1 to 3 get star2,
                        // slot 4 gets star6 and slot 5 gets star1.
                        if (star == 0.5) {
                            ivTaidu1.setImageResource(R.mipmap.star6);
                            ivTaidu2.setImageResource(R.mipmap.star1);
                            ivTaidu3.setImageResource(R.mipmap.star1);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 1) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star1);
                            ivTaidu3.setImageResource(R.mipmap.star1);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 1.5) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star6);
                            ivTaidu3.setImageResource(R.mipmap.star1);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 2) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star1);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 2.5) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star6);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 3) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star2);
                            ivTaidu4.setImageResource(R.mipmap.star1);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 3.5) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star2);
                            ivTaidu4.setImageResource(R.mipmap.star6);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 4) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star2);
                            ivTaidu4.setImageResource(R.mipmap.star2);
                            ivTaidu5.setImageResource(R.mipmap.star1);
                        } else if (star == 4.5) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star2);
                            ivTaidu4.setImageResource(R.mipmap.star2);
                            ivTaidu5.setImageResource(R.mipmap.star6);
                        } else if (star == 5) {
                            ivTaidu1.setImageResource(R.mipmap.star2);
                            ivTaidu2.setImageResource(R.mipmap.star2);
                            ivTaidu3.setImageResource(R.mipmap.star2);
                            ivTaidu4.setImageResource(R.mipmap.star2);
                            ivTaidu5.setImageResource(R.mipmap.star2);
                        }
                        // The head photo address from the response goes to civMe through
                        // GlideUtils with the Square shape.
                        GlideUtils.load(getContext(), bean.getMsg().getHead_photo(), civMe, GlideUtils.Shape.Square);
                        tvMeName.setText(bean.getMsg().getUsername());
                    } else if (bean.getMsg().getCate_flag().equals("0")) {
                        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else if (bean.getMsg().getCate_flag().equals("1")) {
                        ToastUtil.show(getContext(), "认证中");
                    } else if (bean.getMsg().getCate_flag().equals("2")) {
                        //已认证 不成功
                        ToastUtil.show(getContext(), "您的认证未通过");
                        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        //认证成功
                        startActivity(new Intent(getContext(), AuthSuccessActivity.class));
                    }
                }
            }
        };
        // Both parameters are read from ScUtils at send time; callers check the user id first, the
        // token is not checked here.
        httpUtils.addParam("token", ScUtils.getToken(getActivity())).addParams("userid", ScUtils.getUserid(getActivity()));
        // Sends the request; onResponse or onError is called when it completes.
        httpUtils.clicent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, nulling the view fields that the pending-response check above
        // relies on.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_shiming, R.id.tv_qianbao, R.id.tv_pingjia, R.id.tv_wuliu, R.id.tv_kefu,
            R.id.tv_shezhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //认证
            case R.id.tv_shiming:
                //先查询用户信息
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                // Verification status is fetched fresh instead of read from Login, so the screen
                // chosen matches the server's current flag.
                initData(1);
                break;
            //钱包
            case R.id.tv_qianbao:
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                Intent intent = new Intent(getContext(), MyWalletActivity.class);
                // The extra key is "deposite"; the receiving activity must read that exact key to
                // get the value.
                intent.putExtra("deposite", deposit);
                startActivity(intent);
                break;
            //评价
            case R.id.tv_pingjia:
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                startActivity(new Intent(getContext(), MyPingjiaActivity.class));
                break;
            //物流圈
            case R.id.tv_wuliu:
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            //客服
            case R.id.tv_kefu:
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                // The number is dialed directly with ACTION_CALL, which needs the CALL_PHONE
                // permission checked below.
                Intent intent2 = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:10000000000"));
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager
                        .PERMISSION_GRANTED) {
                    // Without the permission, MyApplication.get is called with the permission and
                    // a prompt, and the method returns without calling; the user has to tap again
                    // once it is granted.
                    MyApplication.get(getActivity(), Manifest.permission.CALL_PHONE, "是否开启打电话权限");
                    return;
                }
                startActivity(intent2);
                break;
            case R.id.tv_shezhi:
                if (TextUtils.isEmpty(ScUtils.getUserid(getActivity()))) {
                    ToastUtil.show(getContext(), "请登录");
                    return;
                }
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
        }
    }
}
