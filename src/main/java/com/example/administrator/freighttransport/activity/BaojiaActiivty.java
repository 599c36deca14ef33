/*
 * Shows a paged list of the user's offers loaded from the server, refreshed by pulling down and
 * extended by pulling up. onCreate binds the views and fires the request for page 1, then sets up
 * the top bar, a vertical list and the refresh delegate. The refresh callbacks change the page
 * counter num and call initData again. initData's response handler either installs a new adapter
 * for page 1 or appends to the existing one, so num must still match the page being loaded when
 * the response arrives.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.BaojiaAdapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.BaojiaBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.RefreshLayoutTheme;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class BaojiaActiivty extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.rv_baojia)
    RecyclerView rvBaojia;
    @Bind(R.id.tb_baojia)
    TopBar tbBaojia;
    private BaojiaAdapter adapter;
    private Login login = MyApplication.getLogin();
    @Bind(R.id.bga_baojia)
    BGARefreshLayout bgaBaojia;
    /**
     * Page number sent as page_num. A value of 1 means refresh and replace the list, and any
     * higher value means append.
     */
    private int num = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baojia);
        ButterKnife.bind(this);
        // The first request goes out before the delegate is set. The adapter only exists once a
        // response arrives, so load-more is refused until then.
        initData();
        tbBaojia.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbBaojia.setTbCenterTv("报价", R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBaojia.setLayoutManager(manager);
        RefreshLayoutTheme.getRefreshLayoutTheme(this, bgaBaojia);
        bgaBaojia.setDelegate(this);
    }

    private void initData() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/my_offer", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bgaBaojia.endRefreshing();
                bgaBaojia.endLoadingMore();
                // A failed load-more rolls the counter back. For example, a failed request for
                // page 3 leaves num at 2, so the next pull-up asks for page 3 again. Page 1 is
                // never decremented.
                if (num > 1) {
                    num--;
                }
                ToastUtil.show(BaojiaActiivty.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                BaojiaBean bean = new Gson().fromJson(response, BaojiaBean.class);
                // drop offers whose order type is above 3
                for (int i = 0; i < bean.getMsg().size(); i++) {
                    int orderType = Integer.parseInt(bean.getMsg().get(i).getOrder_type());
                    if (orderType > 3) {
                        bean.getMsg().remove(i);
                        i--;
                    }
                }
                if (num == 1) {
                    bgaBaojia.endRefreshing();
                    adapter = new BaojiaAdapter(BaojiaActiivty.this, bean, BaojiaActiivty.this);
                    rvBaojia.setAdapter(adapter);
                } else {
                    bgaBaojia.endLoadingMore();
                    adapter.addData(bean);
                }
            }
        };
        httpUtils.addParam("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN))
                .addParams("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID))
                .addParams("page_num", num + "");
        httpUtils.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        login = MyApplication.getLogin();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no adapter there is nothing to append to, so returning false tells the layout not
        // to start loading more and num stays unchanged.
        if (adapter == null) {
            return false;
        }
        num++;
        initData();
        return true;
    }
}
