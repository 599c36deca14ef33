/*
 * Shows published freight listings from a TransitBean as RecyclerView rows, each with the poster's
 * avatar, route, goods, load time and price note. onBindViewHolder reads the entry at its position
 * from bean.getMsg() and fills the item_find_truck row. Tapping the row opens TaskDetailsActivity
 * for the entry's tid unless the signed-in user posted it, and tapping the avatar opens that
 * poster's profile. The signed-in user is read once, when the adapter is built, and addData grows
 * the same list in place.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.activity.TaskDetailsActivity;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.TransitBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找货源
 */
public class FindTruckAdapter extends RecyclerView.Adapter<FindTruckAdapter.ViewHolder> {

    private Context context;
    private TransitBean bean;
    private List<String> data = new ArrayList<>();
    /**
     * Read once at construction; if it is null, the own-listing check is skipped and every row tap
     * opens the details.
     */
    private Login login = MyApplication.getLogin();

    public FindTruckAdapter(Context context, TransitBean bean) {
        this.context = context;
        this.bean = bean;
        // data holds labels for order_type "1" to "3" at index type minus 1; the second comes from
        // a string resource, so it follows the app's locale.
        data.add("同城极达");
        data.add(context.getString(R.string.text_xzhc));
        data.add("发物流");
    }

    /**
     * Appends the page to the current msg list and does not replace the bean; msg must be
     * non-null.
     */
    public void addData(TransitBean addData) {
        bean.getMsg().addAll(addData.getMsg());
        // Rebinds every visible row, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_truck, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the cities are shown here, without the regions.
        holder.tvFrom.setText(bean.getMsg().get(position).getBegin_city());
        holder.tvDaoda.setText(bean.getMsg().get(position).getEnd_city());
        // Only order types 1 to 3 have a label; "4" and "5" clear tvZhida.
        if (!bean.getMsg().get(position).getOrder_type().equals("4") && !bean.getMsg().get(position).getOrder_type().equals("5"))
            holder.tvZhida.setText(data.get(Integer.parseInt(bean.getMsg().get(position).getOrder_type()) - 1));
        else
            holder.tvZhida.setText("");
        // Type "1" hides tvPrice but still writes the tprice text into it, and shows 即时 for the
        // time.
        if (bean.getMsg().get(position).getOrder_type().equals("1")) {
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvPrice.setText("\u00a5  " + bean.getMsg().get(position).getTprice());
            holder.tvMianTab01Time.setText("即时");
        } else {
            // For other types the price field shows 货到付款 only for pay_type "2", and the loading
            // date and hint are joined with no separator.
            if (bean.getMsg().get(position).getPay_type().equals("2")) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("货到付款");
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
            holder.tvMianTab01Time.setText(bean.getMsg().get(position).getLoading_date() + bean.getMsg().get(position).getHint());
        }
        holder.tvTime.setText(bean.getMsg().get(position).getPublish_time());
        // Loads head_photo into civHead with the Rectangle shape option of GlideUtils.
        GlideUtils.load(context, bean.getMsg().get(position).getHead_photo(), holder.civHead, GlideUtils.Shape.Rectangle);
        holder.tvMianTab01Type.setText(bean.getMsg().get(position).getGoods_name());
        // For example, weight 500 and bulk 2 give "500kg  2m³", with two spaces after kg.
        holder.tvMianTab01Parameter.setText(bean.getMsg().get(position).getWeight() + "kg  " + bean.getMsg().get(position).getBulk() + "m³");
        // Both listeners capture position and read the entry when tapped, so that index must still
        // exist in the list then; a new listener replaces the old one on each bind.
        holder.llMainTab01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A poster's own listing only shows a toast. For other listings the Intent carries
                // just the tid, with no type extra.
                if (login != null && bean.getMsg().get(position).getUserid().equals(login.getUserid())){
                    ToastUtil.show(context,"您不能点击自己的货源");
                }else{
                    Intent intent = new Intent(context, TaskDetailsActivity.class);
                    intent.putExtra("tid", bean.getMsg().get(position).getTid());
                    context.startActivity(intent);
                }
            }
        });
        holder.civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the poster's userid to ScUtils.seePersonalInfo; unlike the row tap, this
                // works for one's own listings too.
                ScUtils.seePersonalInfo(context, bean.getMsg().get(position).getUserid());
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
     * Package-private fields let the binder class assign them; ButterKnife.bind sets them all
     * before the first onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_head)
        CircleImageView civHead;
        @Bind(R.id.tv_zhida)
        TextView tvZhida;
        @Bind(R.id.tv_from)
        TextView tvFrom;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_daoda)
        TextView tvDaoda;
        @Bind(R.id.tv_mian_tab01_type)
        TextView tvMianTab01Type;
        @Bind(R.id.tv_mian_tab01_time)
        TextView tvMianTab01Time;
        @Bind(R.id.tv_mian_tab01_parameter)
        TextView tvMianTab01Parameter;
        @Bind(R.id.ll_main_tab01)
        LinearLayout llMainTab01;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
