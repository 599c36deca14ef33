/*
 * Shows a list of freight orders from a DeliveBean as RecyclerView rows and opens an order's
 * details when one is tapped. onCreateViewHolder inflates item_tab02, and the ViewHolder binds its
 * views through ButterKnife. onBindViewHolder then reads the entry at the row's position from
 * bean.getMsg() and sets route, goods, time, a type label taken from data, and a status text and
 * colour worked out from the order's flags. addData appends a further page to the same list, and
 * getItemCount reports its size, counting a null bean or list as zero rows.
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

/**
 * 发布的货源适配器
 */
public class DeliverAdapter extends RecyclerView.Adapter<DeliverAdapter.ViewHolder> {

    /**
     * Used to inflate rows, resolve status colours and start the details activity.
     */
    private Context context;
    private DeliveBean bean = null;
    /**
     * Labels for order_type, read at index order_type minus 1; for example, "2" gives index 1,
     * 寻找货车.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Forwarded unchanged, as a String, in the "type" extra of every details Intent.
     */
    private int type = 0;

    public DeliverAdapter(Context context, DeliveBean bean, int type) {
        this.context = context;
        this.bean = bean;
        this.type = type;

        data.add("同城极达");
        data.add("寻找货车");
        data.add("发物流");
    }

    /**
     * Requires a non-null bean with a non-null msg list. The page is appended in place, and
     * notifyDataSetChanged rebinds every visible row, not only the new ones.
     */
    public void addData(DeliveBean addData) {
        bean.getMsg().addAll(addData.getMsg());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab02, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row with no order_type is hidden, so it shows nothing of the row this holder showed last.
        holder.llMainTab02.setVisibility(bean.getMsg().get(position).getOrder_type() == null ? View.GONE : View.VISIBLE);
        if (bean.getMsg().get(position).getOrder_type() == null)
            return;
        // Only visibility changes here; this adapter never sets tvPrice's text.
        if (bean.getMsg().get(position).getPay_type().equals("2"))
            holder.tvPrice.setVisibility(View.VISIBLE);
        else
            holder.tvPrice.setVisibility(View.GONE);
        // Only order types 1 to 3 have a label in data; "4" and "5" clear tvZhida, and any other
        // value must parse to 1..3.
        if (!bean.getMsg().get(position).getOrder_type().equals("4") && !bean.getMsg().get(position).getOrder_type().equals("5"))
            holder.tvZhida.setText(data.get(Integer.parseInt(bean.getMsg().get(position).getOrder_type()) - 1));
        else
            holder.tvZhida.setText("");
        // Type "1" shows 即时 instead of a date; other types show loading_date and hint separated by
        // two spaces.
        if (bean.getMsg().get(position).getOrder_type().equals("1")) {
            holder.tvDaodaTime.setText("即时");
        } else {
            holder.tvDaodaTime.setText(bean.getMsg().get(position).getLoading_date() + "  " + bean.getMsg().get(position).getHint());
        }
        holder.tvTime.setText(bean.getMsg().get(position).getPublish_time());
        holder.tvFrom.setText(bean.getMsg().get(position).getBegin_city() + bean.getMsg().get(position).getBegin_region());
        holder.tvDaoda.setText(bean.getMsg().get(position).getEnd_city() + bean.getMsg().get(position).getEnd_region());
        holder.tvName.setText(bean.getMsg().get(position).getGoods_name());
        // For example, weight 500 and bulk 2 give "500kg 2m³".
        holder.tvParameter.setText(bean.getMsg().get(position).getWeight() + "kg " + bean.getMsg().get(position).getBulk() + "m³");
        // Cancelled (publish "1") takes priority over every delivery and refund flag.
        if (bean.getMsg().get(position).getPublish().equals("1")) {
            holder.tvType.setText("已取消");
            holder.tvType.setTextColor(context.getResources().getColor(R.color.hui));
        }else {
            // With no refund on either flag, tsig picks the stage. "0" gives 已抢单 only for type "1"
            // with tab "2", and 派单中 otherwise. "1" gives 待取货. "2" gives 待取货 when sig is "1", else
            // 待送达. "3" gives 待送达 when sig is "2", else 已完成.
            if (bean.getMsg().get(position).getIs_return().equals("0") && bean.getMsg().get(position).getAre_return().equals("0")) {
                if (bean.getMsg().get(position).getTsig().equals("0")) {
                    if (bean.getMsg().get(position).getOrder_type().equals("1")) {
                        if (bean.getMsg().get(position).getTab().equals("2")) {
                            holder.tvType.setText("已抢单");
                            holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
                        } else {
                            holder.tvType.setText("派单中");
                            holder.tvType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                    } else {
                        holder.tvType.setText("派单中");
                        holder.tvType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                } else if (bean.getMsg().get(position).getTsig().equals("1")) {
                    holder.tvType.setText("待取货");
                    holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
                } else if (bean.getMsg().get(position).getTsig().equals("2")) {
                    if (bean.getMsg().get(position).getSig().equals("1")) {
                        holder.tvType.setText("待取货");
                        holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
                    } else {
                        holder.tvType.setText("待送达");
                        holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
                    }
                } else if (bean.getMsg().get(position).getTsig().equals("3")) {
                    if (bean.getMsg().get(position).getSig().equals("2")) {
                        holder.tvType.setText("待送达");
                        holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
                    } else {
                        holder.tvType.setText("已完成");
                        holder.tvType.setTextColor(context.getResources().getColor(R.color.hui));
                    }
                }
            } else if (bean.getMsg().get(position).getIs_return().equals("1") || bean.getMsg().get(position).getAre_return().equals("1")) {
                holder.tvType.setText("申请退款中");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.red));
            } else if (bean.getMsg().get(position).getIs_return().equals("2") || bean.getMsg().get(position).getAre_return().equals("2")) {
                holder.tvType.setText("申请退款成功");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.a5edd8e));
            } else if (bean.getMsg().get(position).getIs_return().equals("3") || bean.getMsg().get(position).getAre_return().equals("3")) {
                holder.tvType.setText("申请退款失败");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.red));
            }
        }

        // A new listener replaces the old one on each bind. It reads the entry at the captured
        // position when tapped, so the list must still hold that index then.
        holder.llMainTab02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancelled order only shows a toast; any other opens OrderDeatilsActivity with
                // its tid and this adapter's type.
                if (bean.getMsg().get(position).getPublish().equals("1"))
                    ToastUtil.show(context, "订单已取消");
                else {
                    Intent i = new Intent(context, OrderDeatilsActivity.class);
                    i.putExtra("tid", bean.getMsg().get(position).getTid());
                    i.putExtra("type", type + "");
                    context.startActivity(i);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Guards against a null bean or msg, so an adapter built without data shows no rows
        // instead of throwing.
        if (bean == null || bean.getMsg() == null || bean.getMsg().size() == 0)
            return 0;
        else
            return bean.getMsg().size();
    }

    /**
     * Fields are package-private so the binder class can assign them; ButterKnife.bind in the
     * constructor fills them all before onBindViewHolder uses them.
     */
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
