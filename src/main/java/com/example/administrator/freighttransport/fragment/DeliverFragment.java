/*
 * Shows a paged list of shipments in a RecyclerView inside a pull-to-refresh layout, fetching each
 * page from one of two server endpoints chosen by type. The page counter num drives the flow:
 * refresh and onResume reset it to 1, a pull-up raises it, and initData sends it as page_num. A
 * reply for page 1 replaces the adapter's data, while a reply for any later page is appended.
 * Views are bound in onCreateView and unbound in onDestroyView, and each callback returns early
 * when bgaDeliver is null, so a reply that arrives after unbinding does nothing.
 */
package com.example.administrator.freighttransport.fragment;

import android.graphics.Color;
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
import com.example.administrator.freighttransport.adapter.NewDeliverAdapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.DeliveBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.RefreshLayoutTheme;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import okhttp3.Call;

/*
* 发货管理
* */
public class DeliverFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.rv_deliver)
    RecyclerView rvDeliver;
    @Bind(R.id.bga_deliver)
    BGARefreshLayout bgaDeliver;
    /**
     * Sent to the server as the tab parameter; it is read from the arguments in onCreate.
     */
    public int page;
    public int type;      //管理类型
    private NewDeliverAdapter deliverAdapter;
    /**
     * Page number sent as page_num: 1 means the reply replaces the list, and anything above 1
     * means the reply is appended to it.
     */
    private int num = 1;
    private String url = "";
    /**
     * Read when the fragment is created and again in every onResume; while it is null, initData
     * shows a login toast and sends no request.
     */
    private Login login = MyApplication.getLogin();
    private ZLoadingDialog dialog;

    /**
     * The next initData call sends this value, and the reply then replaces the list (1) or is
     * appended to it (any other value).
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * onCreate reads page and type from these arguments, so the fragment must be created here;
     * without them getArguments() is null in onCreate.
     */
    public static DeliverFragment NewInve(int page, int type) {
        DeliverFragment fragment = new DeliverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deliver_fragment;
    }

    @Override
    protected void findViewById() {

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

    @Override
    public void onResume() {
        super.onResume();
        // Reading it again lets a login made elsewhere take effect when the user returns to this
        // screen.
        login = MyApplication.getLogin();
        // a pull-up that is still loading keeps its page: its answer ends it
        if (!bgaDeliver.isLoadingMore()) {
            num = 1;
            initData(type);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  type = 0  货主， type = 1 车主
        page = getArguments().getInt("page");
        type = getArguments().getInt("type");
        // The adapter is built before the view exists, so onCreateView can attach it and the
        // request started just below can fill it.
        deliverAdapter = new NewDeliverAdapter(getActivity(), type);
        initData(type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDeliver.setLayoutManager(manager);
        bgaDeliver.setDelegate(this);
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaDeliver);
        rvDeliver.setAdapter(deliverAdapter);
        return view;
    }

    public void initData(int state) {
        //loading
        if (dialog == null) {
            // The dialog is built and shown only on the first call; later calls reuse it without
            // showing it again, and the callbacks only dismiss it.
            dialog = new ZLoadingDialog(getContext());
            dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                    .setLoadingColor(Color.BLACK)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .show();
        }
        // Stored so that the callbacks and later refreshes use the same endpoint and filter.
        type = state;
        if (login == null) {
            dialog.dismiss();
            ToastUtil.show(getContext(), "请登录");
        } else {
            //如果type == 0 　为发货　　　type == 1　　为运输
            if (state == 0) {
                url = "https://203.0.113.10/index.php/home/service/goods_transit";
            } else {
                url = "https://203.0.113.10/index.php/home/service/driver_transit";

            }
            HttpUtils httpUtils = new HttpUtils(url, getContext(), getActivity()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // After onDestroyView, ButterKnife has set bgaDeliver to null, and a late
                    // reply must not touch the views.
                    if (bgaDeliver == null) {
                        return;
                    }
                    dialog.dismiss();
                    if (num == 1) {
                        bgaDeliver.endRefreshing();
                    } else {
                        // A failed pull-up rolls the page back: num 3 fails and becomes 2, so the
                        // next pull-up asks for page 3 again.
                        num--;
                        bgaDeliver.endLoadingMore();
                    }
                    ToastUtil.show(getContext(), "请检查网络连接");
                }

                @Override
                public void onResponse(String response, int id) {
                    if (bgaDeliver == null) {
                        return;
                    }
                    dialog.dismiss();
                    Gson gson = new Gson();
                    DeliveBean deliveBean = gson.fromJson(response, DeliveBean.class);
                    if (type == 1) {
                        // For type 1, entries whose tsig is "0" are dropped. The i-- after remove
                        // rechecks the slot the next item shifted into: removing index 1 of
                        // [a,b,c] moves c to index 1, which is then checked.
                        for (int i = 0; i < deliveBean.getMsg().size(); i++) {

                            if (deliveBean.getMsg().get(i).getTsig().equals("0")) {
                                deliveBean.getMsg().remove(i);
                                i--;
                            }
                        }

                    }


                    if (num == 1) {
                        bgaDeliver.endRefreshing();
                        // On a refresh the list is replaced only when status is 1; the append
                        // branch below does not check status.
                        if (deliveBean.getStatus() == 1) {
                            deliverAdapter.setType(type);
                            deliverAdapter.setData(deliveBean.getMsg());
                        }
                    } else {
                        bgaDeliver.endLoadingMore();
                        deliverAdapter.addData(deliveBean.getMsg());
                    }
                }

                @Override
                public void onStatusError(int status) {
                    if (bgaDeliver == null) {
                        return;
                    }
                    super.onStatusError(status);
                    // Only the refresh indicator is ended after the base handling, and num is left
                    // unchanged.
                    bgaDeliver.endRefreshing();
                }
            };
            // Token and user id come from stored preferences, tab comes from page, and page_num
            // comes from num at the moment of the call.
            httpUtils.addParam("token", PreferencesUtil.getString(getActivity(), PreferencesUtil.KEY_TOKEN))
                    .addParams("userid", PreferencesUtil.getString(getActivity(), PreferencesUtil.USER_ID))
                    .addParams("tab", page + "")
                    .addParams("page_num", num + "");
            httpUtils.clicent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null, which is what the HTTP callbacks check before touching
        // them.
        ButterKnife.unbind(this);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always starts again from page 1, so its reply replaces the list.
        num = 1;
        initData(type);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        num++;
        initData(type);
        // Returning true keeps the layout in its loading-more state until a callback calls
        // endLoadingMore.
        return true;
    }
}
