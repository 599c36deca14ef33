/*
 * Loads the user's ratings once and shows them in a RecyclerView, with the type stored by NewInve
 * choosing between two endpoints. findViewById reads that type, sets a vertical layout manager on
 * the bound list and sends the request, so it depends on the views already being bound. Each
 * successful reply builds a fresh adapter from the whole parsed bean, and there is no paging. The
 * callbacks return early once onDestroyView has unbound the views.
 */
package com.example.administrator.freighttransport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.adapter.PingjiaAdapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.PingjiaBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class PingjiaFragment extends BaseFragment {


    private Login login = MyApplication.getLogin();
    private String url;
    private int type;
    private PingjiaAdapter adapter;
    @Bind(R.id.rv_pingjia)
    RecyclerView rvPingjia;
    @Bind(R.id.bga_pingjia)
    BGARefreshLayout bgaPingjia;

    /**
     * findViewById reads type from these arguments, so the fragment must be created through this
     * method.
     */
    public static PingjiaFragment NewInve(int type) {
        PingjiaFragment pingjiaFragment = new PingjiaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        pingjiaFragment.setArguments(bundle);
        return pingjiaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pingjia;
    }

    @Override
    protected void findViewById() {
        type = getArguments().getInt("type");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPingjia.setLayoutManager(manager);
        initData();

    }

    private void initData() {
        // Type 1 uses the getpingjia endpoint, and any other value, 0 included, uses setpingjia.
        if (type == 1) {
            url = "https://203.0.113.10/index.php/home/user/getpingjia";
        } else {
            url = "https://203.0.113.10/index.php/home/user/setpingjia";
        }

        HttpUtils httpUtils = new HttpUtils(url, getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A reply after unbinding finds rvPingjia null and is ignored.
                if (rvPingjia == null) {
                    return;
                }
                ToastUtil.show(getContext(), "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                if (rvPingjia == null) {
                    return;
                }
                Gson gson = new Gson();
                PingjiaBean pingjiaBean = gson.fromJson(response, PingjiaBean.class);
                // When status is not 1, the list is left as it was and no message is shown.
                if (pingjiaBean.getStatus() == 1) {
                    // A new adapter is created on each successful reply, receiving the whole bean
                    // and the type rather than a list.
                    adapter = new PingjiaAdapter(PingjiaFragment.this.getContext(), pingjiaBean, type);
                    rvPingjia.setAdapter(adapter);
                }
            }
        };
        // User id and token come from ScUtils and are added before clicent() is called.
        httpUtils.addParam("userid", ScUtils.getUserid(getActivity())).addParams("token", ScUtils.getToken(getActivity()));
        httpUtils.clicent();
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void main() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
