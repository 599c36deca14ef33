/*
 * Shows a wallet transaction list in a RecyclerView backed by the getMsg() list of a single
 * MoneyBean. The constructor keeps that bean, and addData appends another page's records onto the
 * same list and redraws every row. onBindViewHolder turns each record's state, sig and flag codes
 * into label text and an amount color.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.bean.MoneyBean;

public class WalletDeatilsAdapter extends RecyclerView.Adapter<WalletDeatilsAdapter.ViewHolder>   {
    private Context context;
    private MoneyBean bean;

    public WalletDeatilsAdapter(Context context, MoneyBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Appends into the list owned by the bean given to the constructor, so that bean and its list
     * must be non-null here even though getItemCount tolerates null; notifyDataSetChanged then
     * rebinds all rows.
     */
    public void addData(MoneyBean addbean){
        bean.getMsg().addAll(addbean.getMsg());
        notifyDataSetChanged();
    }
    @Override
    public WalletDeatilsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.wallet_deatils_adapter,parent,false);
       ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // State picks the first label: "1" gives the withdrawal text, "2" the refund text, and any
        // other value the income text.
        if (bean.getMsg().get(position).getState().equals("1")) {
            holder.tvTixian.setText("提现");
        }else if (bean.getMsg().get(position).getState().equals("2")){
            holder.tvTixian.setText("退款");
        }else {
            holder.tvTixian.setText("收入");
        }

        // Sig picks the payment channel label for "0", "1" and "2"; for any other value tvType is
        // not set here and keeps whatever text the reused holder already had.
        if (bean.getMsg().get(position).getSig().equals("0")){
            holder.tvType.setText("余额  |  ");
        }else if (bean.getMsg().get(position).getSig().equals("1")){
            holder.tvType.setText("支付宝  |  ");
        }else if (bean.getMsg().get(position).getSig().equals("2")){
            holder.tvType.setText("银联  |  ");
        }


        holder.tvTime.setText(bean.getMsg().get(position).getAddtime());
        // Flag is checked before state, so a pending ("1") or failed ("3") review shows a status
        // text instead of the amount. Only otherwise does state "1" show money 50 as "- ¥50" in
        // red; every other state shows "+ ¥50".
        if (bean.getMsg().get(position).getFlag().equals("1")){
            holder.tvMoney.setText("审核中");
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.ecaa23));
        }else if (bean.getMsg().get(position).getFlag().equals("3")){
            holder.tvMoney.setText("审核失败");
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.hui9));
        }else if (bean.getMsg().get(position).getState().equals("1")){
            holder.tvMoney.setText("- ¥"+bean.getMsg().get(position).getMoney());
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.tvMoney.setText("+ ¥"+bean.getMsg().get(position).getMoney());
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.lv5ed));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the bean or its list is null, so an adapter built with a null bean
        // renders empty instead of failing.
        return (bean!=null&&bean.getMsg()!=null&&bean.getMsg().size()!=0)?bean.getMsg().size():0;
    }

    class  ViewHolder  extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_tixian)
        TextView tvTixian;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.rl_money)
        RelativeLayout rlMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
