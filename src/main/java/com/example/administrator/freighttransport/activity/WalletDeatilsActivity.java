/*
 * Shows a paged list of wallet transactions fetched from a server, with pull-to-refresh and
 * load-more handled by a BGARefreshLayout whose delegate is this activity. The page counter num is
 * shared state: the refresh callback resets it to 1, load-more increments it, and both then call
 * initData. initData posts the current page and either replaces the adapter (page 1) or appends to
 * it. A failed request rolls the counter back so the same page is asked for next time.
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
import com.example.administrator.freighttransport.adapter.WalletDeatilsAdapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.MoneyBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.RefreshLayoutTheme;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class WalletDeatilsActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @Bind(R.id.rv_wallet_details)
    RecyclerView rvWalletDetails;
    @Bind(R.id.bga_wallet_details)
    BGARefreshLayout bgaWalletDetails;
    @Bind(R.id.tb_wallet_deatils)
    TopBar tbWalletDeatils;

    private Login login= MyApplication.getLogin();
    private MoneyBean bean;
    /**
     * Current page number, starting at 1; it is sent as page_num and decides in onResponse whether
     * results replace or extend the list.
     */
    private int num=1;
    private WalletDeatilsAdapter adapter;
    @Override
    protected void onResume() {
        super.onResume();
        login=MyApplication.getLogin();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_details);
        // Binding must happen before any of the view fields below are touched, or they are still
        // null.
        ButterKnife.bind(this);
        initData();
        tbWalletDeatils.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbWalletDeatils.setTbCenterTv("交易明细",R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWalletDetails.setLayoutManager(manager);
        bgaWalletDetails.setDelegate(this);
        RefreshLayoutTheme.getRefreshLayoutTheme(this, bgaWalletDetails);
    }

    private void initData() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/moneymingxi",this,this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bgaWalletDetails.endRefreshing();
                bgaWalletDetails.endLoadingMore();
                // Undoes the increment made by load-more, e.g. num 3 fails and goes back to 2, so
                // the next load-more asks for page 3 again; page 1 is never decremented.
                if (num > 1) {
                    num--;
                }
                ToastUtil.show(WalletDeatilsActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                bean=new Gson().fromJson(response,MoneyBean.class);
                // Page 1 means a fresh load or refresh, so a new adapter replaces the old list;
                // later pages are appended with addData.
                if (num==1){
                    bgaWalletDetails.endRefreshing();
                    adapter = new WalletDeatilsAdapter(WalletDeatilsActivity.this,bean);
                    rvWalletDetails.setAdapter(adapter);
                }else {
                    bgaWalletDetails.endLoadingMore();
                    adapter.addData(bean);
                }
            }
        };
        httpUtils.addParam("userid", ScUtils.getUserid(this))
                .addParams("token",ScUtils.getToken(this))
                .addParams("page_num",num+"");
        httpUtils.clicent();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num=1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        num=num+1;
        initData();
        // Returning true tells the refresh layout that a load-more is in progress, which is then
        // ended in onResponse or onError.
        return true;
    }
}
