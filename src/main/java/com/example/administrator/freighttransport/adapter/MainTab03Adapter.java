/*
 * Lists the entries of a MessegeBean as message rows showing the message text and a place line,
 * and routes a tap by the entry's typetpl value. Types "1" and "4" open OrderDeatilsActivity with
 * the entry's tid and a type extra of "0" or "1". Type "2" opens MyWalletActivity, and "3" places
 * a phone call. Any other value does nothing. AddBean appends further entries to the shared list
 * and redraws.
 */
package com.example.administrator.freighttransport.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.activity.MyWalletActivity;
import com.example.administrator.freighttransport.activity.OrderDeatilsActivity;
import com.example.administrator.freighttransport.bean.MessegeBean;

public class MainTab03Adapter extends RecyclerView.Adapter<MainTab03Adapter.ViewHolder> {
    private MessegeBean bean;
    private Context context;

    public MainTab03Adapter(Context context, MessegeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Needs bean and its list to be non-null. New entries follow the existing ones, and every row
     * is rebound.
     */
    public void AddBean(MessegeBean addBean) {
        bean.getMsg().addAll(addBean.getMsg());
        notifyDataSetChanged();
    }

    @Override
    public MainTab03Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.main_tab03_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvMainTab03Name.setText(bean.getMsg().get(position).getMsg());
        holder.tvMainTab03Details.setText(bean.getMsg().get(position).getSeplace());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getMsg().get(position).getTypetpl().equals("1")){
                    Intent intent=new Intent(context, OrderDeatilsActivity.class);
                    intent.putExtra("tid",bean.getMsg().get(position).getTid());
                    // The type extra is the only difference between typetpl "1" and "4": "0" for
                    // the first and "1" for the second.
                    intent.putExtra("type","0");
                    context.startActivity(intent);
                }else if(bean.getMsg().get(position).getTypetpl().equals("2")){
                    Intent intent=new Intent(context,MyWalletActivity.class);
                    context.startActivity(intent);
                }else if(bean.getMsg().get(position).getTypetpl().equals("3")){
                    // ACTION_CALL dials without showing the dialer, so it needs CALL_PHONE. The
                    // check below starts the call only when that permission is granted; otherwise
                    // the tap does nothing and the permission is not requested.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
                    int isGrantedPermission = ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.CALL_PHONE);
                    if (isGrantedPermission == PackageManager.PERMISSION_GRANTED) {
                        context.startActivity(intent);
                    }
                }else if(bean.getMsg().get(position).getTypetpl().equals("4")){
                    Intent intent=new Intent(context,OrderDeatilsActivity.class);
                    intent.putExtra("tid",bean.getMsg().get(position).getTid());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean, a null list and an empty list all give zero rows, so onBindViewHolder never
        // reads from an empty list.
        return bean == null || bean.getMsg() == null ||bean.getMsg().size() == 0 ? 0 : bean.getMsg().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_main_tab03_name)
        TextView tvMainTab03Name;
        @Bind(R.id.tv_main_tab03_details)
        TextView tvMainTab03Details;
        @Bind(R.id.ll_msg)
        LinearLayout linearLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
