/*
 * Shows a list of ratings as RecyclerView rows, one per entry in the list returned by the
 * PingjiaBean's getMsg. Each row is inflated from pinglun_item and gets its views through
 * ButterKnife. onBindViewHolder fills it with route, time and text, and with three rows of five
 * images whose star pictures follow the speed, state and manner scores. Tapping a row opens
 * OrderDeatilsActivity with the entry's tid and a type flag chosen from the constructor's type.
 * The adapter keeps the bean reference and reads it on each call, so rows reflect what getMsg
 * holds whenever RecyclerView asks.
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
import com.example.administrator.freighttransport.View.MarqueeText;
import com.example.administrator.freighttransport.activity.OrderDeatilsActivity;
import com.example.administrator.freighttransport.bean.PingjiaBean;

public class PingjiaAdapter extends RecyclerView.Adapter<PingjiaAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the detail activity when a row is tapped.
     */
    private Context context;
    /**
     * Source of all row data; may be null, which getItemCount treats as an empty list.
     */
    private PingjiaBean bean;
    /**
     * Read only on a row tap: 1 sends type "1" to the detail screen, and any other value sends
     * "0".
     */
    private int type;

    public PingjiaAdapter(Context context, PingjiaBean bean, int type) {
        this.context = context;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.pinglun_item, parent, false);
        // The holder constructor binds all the row's views at once, so onBindViewHolder can use
        // the fields directly.
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is below getItemCount, which equals the list size, so this get stays in range
        // while the list is unchanged.
        PingjiaBean.MsgBean msgBean = bean.getMsg().get(position);
        // City and region are joined with no separator; for example "X" and "Y" give "XY".
        holder.tvFrom.setText(msgBean.getBegin_city() + msgBean.getBegin_region());
        holder.tvTo.setText(msgBean.getEnd_city() + msgBean.getEnd_region());
        holder.tvDetails.setText(msgBean.getAppraise());
        holder.tvTime.setText(msgBean.getPublish_time());

        // Each score string is parsed again for every comparison and checked for exact equality
        // with 1 to 5. A score of n shows star2 on the first n images and star1 on the rest. For
        // example, "3" parses to 3.0, matches the third branch and shows star2 on images 1 to 3. A
        // fractional score such as "2.5", or one outside 1 to 5, matches no branch, so the images
        // keep what an earlier bind of this recycled holder set. A null or non-numeric string
        // makes parseFloat throw.
        if (Float.parseFloat(msgBean.getSpeed_star()) == 1) {
            holder.ivSonghuo1.setImageResource(R.mipmap.star2);
            holder.ivSonghuo2.setImageResource(R.mipmap.star1);
            holder.ivSonghuo3.setImageResource(R.mipmap.star1);
            holder.ivSonghuo4.setImageResource(R.mipmap.star1);
            holder.ivSonghuo5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getSpeed_star()) == 2) {
            holder.ivSonghuo1.setImageResource(R.mipmap.star2);
            holder.ivSonghuo2.setImageResource(R.mipmap.star2);
            holder.ivSonghuo3.setImageResource(R.mipmap.star1);
            holder.ivSonghuo4.setImageResource(R.mipmap.star1);
            holder.ivSonghuo5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getSpeed_star()) == 3) {
            holder.ivSonghuo1.setImageResource(R.mipmap.star2);
            holder.ivSonghuo2.setImageResource(R.mipmap.star2);
            holder.ivSonghuo3.setImageResource(R.mipmap.star2);
            holder.ivSonghuo4.setImageResource(R.mipmap.star1);
            holder.ivSonghuo5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getSpeed_star()) == 4) {
            holder.ivSonghuo1.setImageResource(R.mipmap.star2);
            holder.ivSonghuo2.setImageResource(R.mipmap.star2);
            holder.ivSonghuo3.setImageResource(R.mipmap.star2);
            holder.ivSonghuo4.setImageResource(R.mipmap.star2);
            holder.ivSonghuo5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getSpeed_star()) == 5) {
            holder.ivSonghuo1.setImageResource(R.mipmap.star2);
            holder.ivSonghuo2.setImageResource(R.mipmap.star2);
            holder.ivSonghuo3.setImageResource(R.mipmap.star2);
            holder.ivSonghuo4.setImageResource(R.mipmap.star2);
            holder.ivSonghuo5.setImageResource(R.mipmap.star2);
        }

        // Same rule as the speed score, applied to the state score and the
        // ivZhuangkuang/ivZhangkuang images.
        if (Float.parseFloat(msgBean.getState_star()) == 1) {
            holder.ivZhuangkuang1.setImageResource(R.mipmap.star2);
            holder.ivZhangkuang2.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang3.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang4.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getState_star()) == 2) {
            holder.ivZhuangkuang1.setImageResource(R.mipmap.star2);
            holder.ivZhangkuang2.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang3.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang4.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getState_star()) == 3) {
            holder.ivZhuangkuang1.setImageResource(R.mipmap.star2);
            holder.ivZhangkuang2.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang3.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang4.setImageResource(R.mipmap.star1);
            holder.ivZhuangkuang5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getState_star()) == 4) {
            holder.ivZhuangkuang1.setImageResource(R.mipmap.star2);
            holder.ivZhangkuang2.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang3.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang4.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getState_star()) == 5) {
            holder.ivZhuangkuang1.setImageResource(R.mipmap.star2);
            holder.ivZhangkuang2.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang3.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang4.setImageResource(R.mipmap.star2);
            holder.ivZhuangkuang5.setImageResource(R.mipmap.star2);
        }

        // Same rule again for the manner score on the ivTaidu images.
        if (Float.parseFloat(msgBean.getManner_star()) == 1) {
            holder.ivTaidu1.setImageResource(R.mipmap.star2);
            holder.ivTaidu2.setImageResource(R.mipmap.star1);
            holder.ivTaidu3.setImageResource(R.mipmap.star1);
            holder.ivTaidu4.setImageResource(R.mipmap.star1);
            holder.ivTaidu5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getManner_star()) == 2) {
            holder.ivTaidu1.setImageResource(R.mipmap.star2);
            holder.ivTaidu2.setImageResource(R.mipmap.star2);
            holder.ivTaidu3.setImageResource(R.mipmap.star1);
            holder.ivTaidu4.setImageResource(R.mipmap.star1);
            holder.ivTaidu5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getManner_star()) == 3) {
            holder.ivTaidu1.setImageResource(R.mipmap.star2);
            holder.ivTaidu2.setImageResource(R.mipmap.star2);
            holder.ivTaidu3.setImageResource(R.mipmap.star2);
            holder.ivTaidu4.setImageResource(R.mipmap.star1);
            holder.ivTaidu5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getManner_star()) == 4) {
            holder.ivTaidu1.setImageResource(R.mipmap.star2);
            holder.ivTaidu2.setImageResource(R.mipmap.star2);
            holder.ivTaidu3.setImageResource(R.mipmap.star2);
            holder.ivTaidu4.setImageResource(R.mipmap.star2);
            holder.ivTaidu5.setImageResource(R.mipmap.star1);
        } else if (Float.parseFloat(msgBean.getManner_star()) == 5) {
            holder.ivTaidu1.setImageResource(R.mipmap.star2);
            holder.ivTaidu2.setImageResource(R.mipmap.star2);
            holder.ivTaidu3.setImageResource(R.mipmap.star2);
            holder.ivTaidu4.setImageResource(R.mipmap.star2);
            holder.ivTaidu5.setImageResource(R.mipmap.star2);
        }
        // A new listener replaces the previous one on every bind, so a recycled holder does not
        // open the entry it showed before.
        holder.llPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDeatilsActivity.class);
                // The entry is fetched again at tap time using the position captured when the row
                // was bound, not through msgBean. If the list changed since binding, this reads
                // whatever now sits at that index.
                intent.putExtra("tid", bean.getMsg().get(position).getTid());
                // The flag is stored as a String extra ("1" or "0"), not as an int.
                if (type == 1) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "0");
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean, a null list and an empty list all give 0 rows, so getMsg is never
        // dereferenced when it is missing.
        if (bean == null || bean.getMsg() == null || bean.getMsg().size() == 0) {
            return 0;
        } else {
            return bean.getMsg().size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_from)
        TextView tvFrom;
        @Bind(R.id.iv_ge)
        ImageView ivGe;
        /**
         * Declared as MarqueeText rather than TextView, so the tv_to view in the layout must be of
         * that class.
         */
        @Bind(R.id.tv_to)
        MarqueeText tvTo;
        @Bind(R.id.iv_songhuo1)
        ImageView ivSonghuo1;
        @Bind(R.id.iv_songhuo2)
        ImageView ivSonghuo2;
        @Bind(R.id.iv_songhuo3)
        ImageView ivSonghuo3;
        @Bind(R.id.iv_songhuo4)
        ImageView ivSonghuo4;
        @Bind(R.id.iv_songhuo5)
        ImageView ivSonghuo5;
        @Bind(R.id.ll_songhuo)
        LinearLayout llSonghuo;
        @Bind(R.id.iv_zhuangkuang1)
        ImageView ivZhuangkuang1;
        @Bind(R.id.iv_zhangkuang2)
        ImageView ivZhangkuang2;
        @Bind(R.id.iv_zhuangkuang3)
        ImageView ivZhuangkuang3;
        @Bind(R.id.iv_zhuangkuang4)
        ImageView ivZhuangkuang4;
        @Bind(R.id.iv_zhuangkuang5)
        ImageView ivZhuangkuang5;
        @Bind(R.id.ll_huowu)
        LinearLayout llHuowu;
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
        @Bind(R.id.ll_fuwu)
        LinearLayout llFuwu;
        @Bind(R.id.tv_details)
        TextView tvDetails;
        @Bind(R.id.ll_neirong)
        LinearLayout llNeirong;
        @Bind(R.id.ll_pingjia)
        LinearLayout llPingjia;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
