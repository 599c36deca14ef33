/*
 * Shows a TransitBean's freight listings in a RecyclerView, one row per entry of bean.getMsg(),
 * with route, order kind, timing, goods, weight and volume, price and the poster's photo.
 * onBindViewHolder fills each row from the entry at its position and sets two listeners. Tapping
 * the row opens TaskDetailsActivity with the entry's tid unless the entry belongs to the logged-in
 * user. Tapping the photo calls ScUtils.seePersonalInfo for the poster. addData appends another
 * batch to the same list and redraws, so the bean passed in is grown in place.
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

public class MainTab01Adapter extends RecyclerView.Adapter<MainTab01Adapter.ViewHolder> {
    private TransitBean bean;
    private Context context;
    /**
     * Labels indexed by order type minus one: index 0 for type "1", 1 for "2" and 2 for "3".
     */
    private List<String> data=new ArrayList<>();
    /**
     * Read once when the adapter is built, so a later login change is not seen by the click check.
     */
    private Login login= MyApplication.getLogin();
    public MainTab01Adapter(Context context, TransitBean bean) {
        this.context = context;
        this.bean = bean;
        data.add("同城极达");
        data.add(context.getString(R.string.text_xzhc));
        data.add("发物流");
    }

    /**
     * Needs the constructor's bean and its list to be non-null. The new entries go after the
     * existing ones, and notifyDataSetChanged rebinds every row.
     */
    public void addData(TransitBean addData){
        bean.getMsg().addAll(addData.getMsg());
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_tab01, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvFrom.setText(bean.getMsg().get(position).getBegin_address());
        holder.tvDaoda.setText(bean.getMsg().get(position).getEnd_address());
        // Types "4" and "5" have no label, so tvZhida is cleared for them. Any other type must
        // parse to 1, 2 or 3 for the lookup to succeed. For example, "2" gives data.get(1), the
        // text_xzhc string.
        if(!bean.getMsg().get(position).getOrder_type().equals("4")&&!bean.getMsg().get(position).getOrder_type().equals("5")){
            holder.tvZhida.setText(data.get(Integer.parseInt(bean.getMsg().get(position).getOrder_type())-1));
        }else{
            holder.tvZhida.setText("");
        }
        // Only type "1" shows the price, prefixed with a currency sign, and a fixed time label.
        // Every other type hides the price and shows the loading date directly followed by the
        // hint, with no separator.
        if(bean.getMsg().get(position).getOrder_type().equals("1")){
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("¥  "+bean.getMsg().get(position).getTprice());
            holder.tvMianTab01Time.setText("即时");
        }else{
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvMianTab01Time.setText(bean.getMsg().get(position).getLoading_date()+bean.getMsg().get(position).getHint());
        }
        holder.tvTime.setText(bean.getMsg().get(position).getPublish_time());
        // GlideUtils loads the head photo with the Rectangle shape into the circular image view.
        GlideUtils.load(context, bean.getMsg().get(position).getHead_photo(), holder.civHead, GlideUtils.Shape.Rectangle);
        holder.tvMianTab01Type.setText(bean.getMsg().get(position).getGoods_name());
        // With weight "12" and bulk "3" the row shows "12kg  3m³".
        holder.tvMianTab01Parameter.setText(bean.getMsg().get(position).getWeight()  + "kg  " + bean.getMsg().get(position).getBulk() + "m³");
        holder.llMainTab01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When login is null the check is skipped and any row opens details. Otherwise a
                // row whose userid equals the logged-in userid only shows a toast.
                if(login!=null&&bean.getMsg().get(position).getUserid().equals(login.getUserid())){
                    ToastUtil.show(context,"您不能点击自己的货源");
                }else {
                    Intent intent = new Intent(context, TaskDetailsActivity.class);
                    intent.putExtra("tid", bean.getMsg().get(position).getTid());
                    context.startActivity(intent);
                }
            }
        });
        //查看个人信息
        holder.civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScUtils.seePersonalInfo(context,bean.getMsg().get(position).getUserid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean, a null list or an empty list gives zero rows.
        return bean == null || bean.getMsg() == null || bean.getMsg().size() == 0 ? 0 : bean.getMsg().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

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
