/*
 * Shows one order_baojia row for each entry of bean.getHelp(), with that entry's photo, name,
 * counts, quote, pickup mark and star rating. The confirm and reject buttons hand the row position
 * to the OrderDetailsOnclick given at construction, and the photo opens ScUtils.seePersonalInfo
 * for the entry's userid. An isH of 1 hides both buttons, and bean.getMsg().getOrder_type()
 * decides whether the quote is shown and how the confirm button reads.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.bean.TransitInfoBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.OrderDetailsOnclick;
import com.example.administrator.freighttransport.utils.ScUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    private TransitInfoBean bean;
    private Context context;
    private OrderDetailsOnclick orderDetailsOnclick;
    private int isH;

    public OrderDetailsAdapter(Context context, TransitInfoBean bean, OrderDetailsOnclick orderDetailsOnclick, int isH) {
        this.context = context;
        this.bean = bean;
        this.orderDetailsOnclick = orderDetailsOnclick;
        this.isH = isH;
        // Measures the star1 image so the rating bar can be sized to it, then recycles the bitmap,
        // since only its height is kept. If decoding throws or returns null, the exception is
        // caught and scroeHeight keeps the 39 from its initializer, which runs before this
        // constructor body.
        try {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.star1);
            scroeHeight = bmp.getHeight();
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_baojia, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With isH 1 both buttons are hidden; nothing later makes tvOrderQueding visible, and
        // tvOrderJujue is hidden again below.
        if (isH == 1) {
            holder.tvOrderQueding.setVisibility(View.GONE);
            holder.tvOrderJujue.setVisibility(View.GONE);
        }
        // pickup must be non-null; "1" shows the tvPickUp mark.
        if(bean.getHelp().get(position).getPickup().equals("1")){
            holder.tvPickUp.setVisibility(View.VISIBLE);
        }else {
            holder.tvPickUp.setVisibility(View.GONE);
        }
        GlideUtils.load(context, bean.getHelp().get(position).getHead_photo(), holder.civOrderDetails, GlideUtils.Shape.Square);
        holder.tvOrderDetailsName.setText(bean.getHelp().get(position).getUsername());
        // For example weiyuenum 2 gives "违约2次"; the next lines follow the same pattern, e.g. quote
        // 12 gives "¥12元".
        holder.tvOrderDetailsWeiyue.setText("违约" + bean.getHelp().get(position).getWeiyuenum() + "次");
        holder.tvOrderDetailsJiedan.setText("接单" + bean.getHelp().get(position).getOrdernum() + "次");
        holder.tvOrderDetailsFadan.setText("发单" + bean.getHelp().get(position).getPushiordernum() + "次");
        holder.tvOrderBaojia.setText("¥" + bean.getHelp().get(position).getQuote() + "元");

        // The cast needs rbPingjia's parent to be a RelativeLayout; with a height of 0 the
        // layout's own size is kept.
        if (scroeHeight != 0) {//设置评价星星大小
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) holder.rbPingjia.getLayoutParams();
            llp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            llp.height = scroeHeight;
            holder.rbPingjia.setLayoutParams(llp);
        }
        // evaluanum must parse as a float, e.g. "4.5", or parseFloat throws NumberFormatException.
        holder.rbPingjia.setRating(ScUtils.getStar(Float.parseFloat(bean.getHelp().get(position).getEvaluanum())));

        // order_type "1" rows relabel the confirm button and hide both quote views; other rows
        // show them and keep the button's layout text.
        if (bean.getMsg().getOrder_type().equals("1")) {
            holder.tvOrderJujue.setVisibility(isH == 1 ? View.GONE : View.VISIBLE);
            holder.tvOrderQueding.setText("去支付");
            holder.tvBaojia.setVisibility(View.GONE); //报价
            holder.tvOrderBaojia.setVisibility(View.GONE);
        } else {
            holder.tvOrderJujue.setVisibility(isH == 1 ? View.GONE : View.VISIBLE);
            holder.tvBaojia.setVisibility(View.VISIBLE);
            holder.tvOrderBaojia.setVisibility(View.VISIBLE);
        }
        // The listeners capture the position from this bind, so a click reports that index even if
        // rows move before a rebind.
        holder.tvOrderQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDetailsOnclick.setqueding(position);
            }
        });

        holder.tvOrderJujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDetailsOnclick.setjujue(position);
            }
        });
        holder.civOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScUtils.seePersonalInfo(context,bean.getHelp().get(position).getUserid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when bean or its help list is null; an empty list also gives 0.
        return bean != null && bean.getHelp() != null && bean.getHelp().size() != 0 ? bean.getHelp().size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_order_details)
        CircleImageView civOrderDetails;
        @Bind(R.id.tv_order_details_name)
        TextView tvOrderDetailsName;
        @Bind(R.id.rb_pingjia)
        RatingBar rbPingjia;
        @Bind(R.id.tv_order_details_fadan)
        TextView tvOrderDetailsFadan;
        @Bind(R.id.tv_order_details_jiedan)
        TextView tvOrderDetailsJiedan;
        @Bind(R.id.tv_order_details_weiyue)
        TextView tvOrderDetailsWeiyue;
        @Bind(R.id.tv_order_queding)
        TextView tvOrderQueding;
        @Bind(R.id.tv_order_jujue)
        TextView tvOrderJujue;
        @Bind(R.id.tv_order_baojia)
        TextView tvOrderBaojia;  //报价
        @Bind(R.id.tv_baojia)
        TextView tvBaojia;
        @Bind(R.id.pick_up)
        TextView tvPickUp;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Star height in pixels for rbPingjia; it stays 39 unless the constructor measures star1.
     */
    private int scroeHeight = 39;
}
