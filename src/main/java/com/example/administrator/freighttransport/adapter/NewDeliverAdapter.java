/*
 * Fills a RecyclerView of delivery orders from a list of DeliveBean.MsgBean rows, one item_tab02
 * layout per row. The list is given at construction, replaced by setData or grown by the two
 * addData methods, and each of these redraws the whole list. onBindViewHolder turns a row's
 * order_type, pay_type, publish, return flags, tsig, sig and tab strings into a label, the price
 * visibility and a colored status text. A tap either shows a cancelled toast or opens
 * OrderDeatilsActivity with the row's tid and the adapter's mType.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.activity.OrderDeatilsActivity;
import com.example.administrator.freighttransport.bean.DeliveBean;
import com.example.administrator.freighttransport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewDeliverAdapter extends RecyclerView.Adapter<NewDeliverAdapter.ViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it may be a list owned by the caller
     * (second constructor, setData).
     */
    private List<DeliveBean.MsgBean> mData;
    private Context mContext;
    private DeliveBean bean;

    /**
     * Appends the rows from bean.getMsg() to the current list; mData and getMsg() must both be
     * non-null, since addAll on a null list or with a null argument throws.
     */
    public void addData(DeliveBean bean) {
        mData.addAll(bean.getMsg());
        notifyDataSetChanged();

    }

    /**
     * Labels for order_type 1, 2 and 3 at indexes 0, 1 and 2; both constructors fill it.
     */
    private List<String> orderTypeLabels = new ArrayList<>();
    /**
     * Mode passed in by the creator: 0 lets rows with pay_type "2" show tvPrice, and the value
     * travels as the "type" extra when a row is opened.
     */
    private int mType = 0;

    /**
     * Starts with an empty list of its own, so rows arrive later through setData or addData.
     */
    public NewDeliverAdapter(Context context, int type) {
        mContext = context;
        mData = new ArrayList<>();
        this.mType = type;
        orderTypeLabels.clear();
        orderTypeLabels.add("同城极达");
        orderTypeLabels.add(context.getString(R.string.text_xzhc));
        orderTypeLabels.add("发物流");
    }

    /**
     * Changes the mode without notifying, so rows on screen keep their price visibility until
     * rebound; the click extra reads mType at tap time and so changes at once.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Keeps the caller's list itself as mData rather than a copy, so later addData calls grow that
     * same list.
     */
    public NewDeliverAdapter(Context context, int type, ArrayList<DeliveBean.MsgBean> bean) {
        mContext = context;
        mData = bean;
        mType = type;
        orderTypeLabels.clear();
        orderTypeLabels.add("同城极达");
        orderTypeLabels.add(context.getString(R.string.text_xzhc));
        orderTypeLabels.add("发物流");
    }

    /**
     * Swaps in the given list; null shows no rows, and addData(List) then skips while mData stays
     * null.
     */
    public void setData(List<DeliveBean.MsgBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Inserting at curSize appends at the end, e.g. 10 rows plus 5 gives rows 0 to 14; nothing
     * happens if either list is null.
     */
    public void addData(List<DeliveBean.MsgBean> data) {
        if (data != null && mData != null) {
            int curSize = mData.size();
            mData.addAll(curSize, data);
            notifyDataSetChanged();
        }
    }

    public List<DeliveBean.MsgBean> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab02, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DeliveBean.MsgBean bean = mData.get(position);
        // A row with no order_type is hidden, so a recycled holder shows nothing of the row it
        // showed before.
        holder.llMainTab02.setVisibility(bean.getOrder_type() == null ? View.GONE : View.VISIBLE);
        if (bean.getOrder_type() == null) {
            return;
        }
        // Only mode 0 can show the price, and only for pay_type "2"; pay_type must be non-null
        // here.
        if (mType == 0) {
            if(bean.getPay_type().equals("2")){
                holder.tvPrice.setVisibility(View.VISIBLE);
            }else {
                holder.tvPrice.setVisibility(View.GONE);
            }
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        // Types "4" and "5" clear tvZhida. Any other value must parse as 1 to 3, or the parse or
        // the lookup throws.
        if (bean.getOrder_type().equals("4") || bean.getOrder_type().equals("5")) {
            holder.tvZhida.setText("");
        } else {
            holder.tvZhida.setText(orderTypeLabels.get(Integer.parseInt(bean.getOrder_type()) - 1));
        }
        // order_type "1" shows a fixed label; other types join loading_date and hint with two
        // spaces.
        if (bean.getOrder_type().equals("1")) {
            holder.tvDaodaTime.setText("即时");
        } else {
            holder.tvDaodaTime.setText(bean.getLoading_date() + "  " + bean.getHint());
        }
        holder.tvTime.setText(bean.getPublish_time());
        holder.tvFrom.setText(bean.getBegin_city() + bean.getBegin_region());
        holder.tvDaoda.setText(bean.getEnd_city() + bean.getEnd_region());
        holder.tvName.setText(bean.getGoods_name());
        // For example weight "12" and bulk "3" read "12kg 3m³".
        holder.tvParameter.setText(bean.getWeight() + "kg " + bean.getBulk() + "m³");
        // The status checks run in order: publish "1" wins over every refund flag, and the refund
        // labels apply only when the two flags are not both "0".
        if (bean.getPublish().equals("1")) {
            holder.tvType.setText("已取消");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.hui));
        } else if (bean.getIs_return().equals("0") && bean.getAre_return().equals("0")) {
            if (bean.getTsig().equals("0")) {
                if (bean.getOrder_type().equals("1")) {
                    if (bean.getTab().equals("2")) {
                        holder.tvType.setText("已抢单");
                        holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                    } else {
                        holder.tvType.setText("派单中");
                        holder.tvType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    holder.tvType.setText("派单中");
                    holder.tvType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
            } else if (bean.getTsig().equals("1")) {
                holder.tvType.setText("待取货");
                holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
            } else if (bean.getTsig().equals("2")) {
                if (bean.getSig().equals("1")) {
                    holder.tvType.setText("待取货");
                    holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                } else {
                    holder.tvType.setText("待送达");
                    holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                }
            } else if (bean.getTsig().equals("3")) {
                if (bean.getSig().equals("2")) {
                    holder.tvType.setText("待送达");
                    holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
                } else {
                    holder.tvType.setText("已完成");
                    holder.tvType.setTextColor(mContext.getResources().getColor(R.color.hui));
                }
            }
        } else if (bean.getIs_return().equals("1")
                || bean.getAre_return().equals("1")) {
            holder.tvType.setText("申请退款中");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (bean.getIs_return().equals("2")
                || bean.getAre_return().equals("2")) {
            holder.tvType.setText("申请退款成功");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.a5edd8e));
        } else if (bean.getIs_return().equals("3")
                || bean.getAre_return().equals("3")) {
            holder.tvType.setText("申请退款失败");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // A new listener is set on every bind, replacing the one from the row this recycled holder
        // showed before; it reads bean from this bind.
        holder.llMainTab02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getPublish().equals("1")) {
                    ToastUtil.show(mContext, "订单已取消");
                } else {
                    Intent intent = new Intent(mContext, OrderDeatilsActivity.class);
                    intent.putExtra("tid", bean.getTid());
                    intent.putExtra("type", mType + "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_zhida)
        TextView tvZhida;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_zhuang)
        TextView tvZhuang;
        @Bind(R.id.tv_from)
        TextView tvFrom;
        @Bind(R.id.tv_daoda)
        TextView tvDaoda;
        @Bind(R.id.tv_xie)
        TextView tvXie;
        @Bind(R.id.iv_to)
        ImageView ivTo;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_daoda_time)
        TextView tvDaodaTime;
        @Bind(R.id.tv_parameter)
        TextView tvParameter;
        @Bind(R.id.ll_main_tab02)
        LinearLayout llMainTab02;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
