/*
 * Shows a paged list of orders for one of two categories, chosen by the "type" argument: 0 uses
 * the goods_transit URL and any other value uses driver_transit. onActivityCreated picks the URL,
 * calls initView and then loads page 1. initView must run first because getData's callbacks use
 * mRefreshRecyclerView and mBaseAdapter. Refresh, load-more and the two filter frames all write
 * mPage (and the filters also mStatus) and then call getData. getData posts the token, the user
 * id, mStatus and the page to the server and feeds the parsed DeliveBean list into the adapter,
 * whose bind fills each row and opens OrderDeatilsActivity on click.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.bean.DeliveBean;
import com.example.administrator.freighttransport.utils.BaseAdapter;
import com.example.administrator.freighttransport.utils.BaseViewHolder;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.RefreshRecyclerView;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class NewTaB02ItemFragment extends Fragment {

    /**
     * Category chosen by the factory argument; 0 also allows the price view to show, and the value
     * is passed on to the detail screen as a string.
     */
    private int mType = 0;
    private Context mContext;
    /**
     * Row titles looked up by order_type minus one, so order_type "1" to "3" map to indexes 0 to
     * 2.
     */
    private String[] mTitleArray = new String[]{"同城极达", "寻找货车", "发物流"};
    private FrameLayout mEndFl, mRuningFl;
    private TextView mEndTv, mRuningTv;
    private RefreshRecyclerView mRefreshRecyclerView;
    /**
     * Page last requested; getData uses 1 to mean replace the list, and any other page appends to
     * it.
     */
    private int mPage = 1;
    private BaseAdapter mBaseAdapter;
    private RecyclerView mRecyclerView;
    private String httpUrl = "";
    /**
     * Sent as the "tab" parameter; the running frame sets it to 1 and the end frame sets it to 2,
     * starting at 1.
     */
    private int mStatus = 1;

    /**
     * Stores the pager position under "type", which onActivityCreated reads back; NewTab02 only
     * passes 0 or 1.
     */
    public static NewTaB02ItemFragment getInstance(int position) {
        Bundle bundle = new Bundle();
        NewTaB02ItemFragment mNewTaB02ItemFragment = new NewTaB02ItemFragment();
        bundle.putInt("type", position);
        mNewTaB02ItemFragment.setArguments(bundle);
        return mNewTaB02ItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tab02_item, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For example, position 1 from the pager falls into the else branch and loads
        // driver_transit.
        mType = getArguments().getInt("type");
        if (mType == 0)
            httpUrl = "https://203.0.113.10/index.php/home/service/goods_transit";
        else
            httpUrl = "https://203.0.113.10/index.php/home/service/driver_transit";

        // The order matters: the HTTP callbacks started by getData use the adapter and refresh
        // view that initView creates.
        initView(getView());
        getData(mPage);


    }

    /**
     * Builds a request against the current httpUrl, sending mStatus and pageNum as parameters;
     * pageNum is final so the callbacks can tell a first page from a later one.
     */
    private void getData(final int pageNum) {
        HttpUtils httpUtils = new HttpUtils(httpUrl, getActivity(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // endPage is called first in every callback so the refresh view stops its loading
                // state whether the request fails, succeeds or returns a bad status.
                mRefreshRecyclerView.endPage();
                ToastUtil.show(getActivity(), "获取数据失败");
                Log.e("newTab02", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mRefreshRecyclerView.endPage();
                DeliveBean mDeliveBean = new Gson().fromJson(response, DeliveBean.class);
                // Page 1 always calls setData, even with an empty list, so rows from an earlier
                // filter or refresh are cleared; an empty result also shows the no-more state.
                if (pageNum == 1) {
                    if (mDeliveBean.getMsg().size() > 0)
                        mBaseAdapter.setData(mDeliveBean.getMsg());
                    else {
                        mBaseAdapter.setData(mDeliveBean.getMsg());
                        mRefreshRecyclerView.showNoMore();
                    }
                } else {
                    // Later pages append their items at the end; an empty page only marks that
                    // there is nothing more to load and leaves the current rows as they are.
                    if (mDeliveBean.getMsg().size() > 0)

                        mBaseAdapter.addData(BaseAdapter.AddType.LASE, mDeliveBean.getMsg());
                    else {
                        mRefreshRecyclerView.showNoMore();
                    }
                }
            }

            @Override
            public void onStatusError(int status) {
                mRefreshRecyclerView.endPage();
                // Stops the loading state before handing the status to HttpUtils' own handling.
                super.onStatusError(status);
            }
        };
        // Token and user id come from stored preferences; tab and page_num come from the current
        // filter and the requested page.
        httpUtils.addParam("token", PreferencesUtil.getString(getActivity(), PreferencesUtil.KEY_TOKEN))
                .addParams("userid", PreferencesUtil.getString(getActivity(), PreferencesUtil.USER_ID))
                .addParams("tab", String.valueOf(mStatus))
                .addParams("page_num", String.valueOf(pageNum));
        httpUtils.clicent();

    }

    private void initView(View view) {
        mEndTv = (TextView) view.findViewById(R.id.tv_end);
        mRuningTv = (TextView) view.findViewById(R.id.tv_runing);
        mEndFl = (FrameLayout) view.findViewById(R.id.fl_end);
        mRuningFl = (FrameLayout) view.findViewById(R.id.fl_runing);

        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.mrecycler);
        // The layout manager and adapter are set on the inner RecyclerView that the refresh widget
        // wraps.
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContext = getActivity();


        // Refresh and load-more share the same handling: the widget supplies the page number, and
        // getData decides from it whether to replace or append.
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int pageNum) {
                mPage = pageNum;
                getData(mPage);
            }
        });
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int pageNum) {
                mPage = pageNum;
                getData(mPage);
            }
        });
        // Switching filters resets to page 1, so the response replaces the list instead of adding
        // the new filter's rows to the old ones.
        mRuningFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                mStatus = 1;
                getData(mPage);
            }
        });
        mEndFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                mStatus = 2;
                getData(mPage);
            }
        });

        // Every row uses item_tab02, and all the per-item work happens in bind; the item-click
        // callback is left empty because clicks are handled on ll_main_tab02 instead.
        mBaseAdapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_tab02, parent, false), new BaseViewHolder.Callbacks() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }

                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        TextView tv_zhida = (TextView) holder.getView(R.id.tv_zhida);
                        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
                        TextView tv_from = (TextView) holder.getView(R.id.tv_from);
                        TextView tv_daoda = (TextView) holder.getView(R.id.tv_daoda);
                        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                        TextView tv_daoda_time = (TextView) holder.getView(R.id.tv_daoda_time);
                        TextView tv_parameter = (TextView) holder.getView(R.id.tv_parameter);
                        LinearLayout ll_main_tab02 = (LinearLayout) holder.getView(R.id.ll_main_tab02);

                        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                        // Only MsgBean items with a non-null order_type are filled in; any other
                        // item leaves the recycled views as they are.
                        if (data instanceof DeliveBean.MsgBean) {
                            final DeliveBean.MsgBean msgBean = (DeliveBean.MsgBean) data;
                            if (msgBean.getOrder_type() != null) {
                                // The price is shown only for category 0 rows whose pay_type is
                                // "2"; category 1 always hides it.
                                if (mType == 0) {
                                    if (msgBean.getPay_type().equals("2"))
                                        tv_price.setVisibility(View.VISIBLE);
                                    else
                                        tv_price.setVisibility(View.GONE);
                                } else {
                                    tv_price.setVisibility(View.GONE);
                                }
                                // For order types "4" and "5", tv_zhida keeps whatever text it
                                // already has; for example, "3" sets the third title.
                                if (!msgBean.getOrder_type().equals("4") && !msgBean.getOrder_type().equals("5")) {
                                    tv_zhida.setText(mTitleArray[Integer.parseInt(msgBean.getOrder_type()) - 1]);
                                }
                                // Order type "1" gets the fixed label; every other type shows the
                                // loading date and the hint separated by two spaces.
                                if (msgBean.getOrder_type().equals("1")) {
                                    tv_daoda_time.setText("即时");
                                } else {
                                    tv_daoda_time.setText(msgBean.getLoading_date() + "  " + msgBean.getHint());
                                }
                                tv_time.setText(msgBean.getPublish_time());
                                tv_from.setText(msgBean.getBegin_city() + msgBean.getBegin_region());
                                tv_daoda.setText(msgBean.getEnd_city() + msgBean.getEnd_region());
                                tv_name.setText(msgBean.getGoods_name());
                                // Example: weight 20 and bulk 1.5 display as "20kg 1.5m³".
                                tv_parameter.setText(msgBean.getWeight() + "kg " + msgBean.getBulk() + "m³");

                                // A publish value of "1" takes precedence over every transit and
                                // refund state: the row gets the grey label and clicking it shows
                                // a toast instead of opening the details.
                                if (msgBean.getPublish().equals("1")) {
                                    tv_type.setText("已取消");
                                    tv_type.setTextColor(getActivity().getResources().getColor(R.color.hui));
                                } else {


                                    // no refund flags set: label by transit state, otherwise by refund state
                                    if (msgBean.getIs_return().equals("0") && msgBean.getAre_return().equals("0")) {
                                        // tsig picks the label. With "0", only order type "1" with
                                        // tab "2" gets the green label, and everything else gets
                                        // the primary-colour label. "1" and "2" with sig "1" share
                                        // one label. "2" with any other sig and "3" with sig "2"
                                        // share another. "3" with any other sig is grey. Any other
                                        // tsig leaves tv_type unchanged.
                                        if (msgBean.getTsig().equals("0")) {
                                            if (msgBean.getOrder_type().equals("1")) {

                                                if (msgBean.getTab().equals("2")) {
                                                    tv_type.setText("已抢单");
                                                    tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                                } else {
                                                    tv_type.setText("派单中");
                                                    tv_type.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                                }
                                            } else {

                                                tv_type.setText("派单中");
                                                tv_type.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                            }
                                        } else if (msgBean.getTsig().equals("1")) {
                                            tv_type.setText("待取货");
                                            tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                        } else if (msgBean.getTsig().equals("2")) {
                                            if (msgBean.getSig().equals("1")) {
                                                tv_type.setText("待取货");
                                                tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                            } else {
                                                tv_type.setText("待送达");
                                                tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                            }
                                        } else if (msgBean.getTsig().equals("3")) {
                                            if (msgBean.getSig().equals("2")) {
                                                tv_type.setText("待送达");
                                                tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                            } else {
                                                tv_type.setText("已完成");
                                                tv_type.setTextColor(mContext.getResources().getColor(R.color.hui));
                                            }

                                        }

                                    } else if (msgBean.getIs_return().equals("1") || msgBean.getAre_return().equals("1")) {
                                        tv_type.setText("申请退款中");
                                        tv_type.setTextColor(mContext.getResources().getColor(R.color.red));
                                    } else if (msgBean.getIs_return().equals("2") || msgBean.getAre_return().equals("2")) {
                                        tv_type.setText("申请退款成功");
                                        tv_type.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                                    } else if (msgBean.getIs_return().equals("3") || msgBean.getAre_return().equals("3")) {
                                        tv_type.setText("申请退款失败");
                                        tv_type.setTextColor(mContext.getResources().getColor(R.color.red));
                                    }
                                }
                                // A new listener is attached on each bind and captures this row's
                                // msgBean, so a recycled view always acts on the item it currently
                                // shows.
                                ll_main_tab02.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (msgBean.getPublish().equals("1")) {
                                            ToastUtil.show(mContext, "订单已取消");
                                        } else {
                                            Intent mIntent = new Intent(mContext, OrderDeatilsActivity.class);
                                            // The detail screen receives the order's tid, and the
                                            // category as a string ("0" or "1").
                                            mIntent.putExtra("tid", msgBean.getTid());
                                            mIntent.putExtra("type", mType + "");
                                            mContext.startActivity(mIntent);
                                        }
                                    }
                                });
                            }

                        }
                    }
                });
                return baseViewHolder;
            }
        };
        mRecyclerView.setAdapter(mBaseAdapter);

    }

}
