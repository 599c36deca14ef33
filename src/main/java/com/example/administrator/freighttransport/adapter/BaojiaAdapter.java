/*
 * Lists the user's quotes in a RecyclerView and lets each one be withdrawn or, for non-instant
 * orders, re-priced. Rows read from the msg list of the BaojiaBean. addData extends that list, and
 * the network callbacks edit it in place before redrawing the whole list. Withdraw opens a
 * confirmation dialog whose confirm calls chexiao, and modify opens a price dialog whose confirm
 * calls xiugai. Both dialogs are kept in fields, so requests and callbacks work with the dialog
 * opened most recently.
 */
package com.example.administrator.freighttransport.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.BaojiaDailog;
import com.example.administrator.freighttransport.View.QuXiaoFaDan;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.BaojiaBean;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaojiaAdapter extends RecyclerView.Adapter<BaojiaAdapter.ViewHolder> {

    private BaojiaBean bean;
    private Context context;
    /**
     * Order-type labels indexed by order_type minus one, so the order of the adds in the
     * constructor must match order_type values "1" to "3".
     */
    private List<String> data = new ArrayList<>();
    private QuXiaoFaDan quXiaoFaDan;
    private Activity activity;
    private Login login = MyApplication.getLogin();

    /**
     * Appends the new items onto the existing msg list, so bean must already be non-null; then the
     * whole list is redrawn.
     */
    public void addData(BaojiaBean add) {
        bean.getMsg().addAll(add.getMsg());
        notifyDataSetChanged();
    }

    public BaojiaAdapter(Context context, BaojiaBean bean, Activity activity) {
        this.context = context;
        this.bean = bean;
        data.add("同城极达");
        data.add("寻找货车");
        data.add("发物流");
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.baojia_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // order_type is parsed and shifted to a zero-based index, e.g. "2" gives 1 and the second
        // label; a value outside "1" to "3" makes data.get throw.
        holder.tvZhida.setText(data.get(Integer.parseInt(bean.getMsg().get(position).getOrder_type()) - 1));
        holder.tvTime.setText(bean.getMsg().get(position).getPublish_time());
        holder.tvFrom.setText(bean.getMsg().get(position).getBegin_city() + bean.getMsg().get(position).getBegin_region());
        holder.tvDaoda.setText(bean.getMsg().get(position).getEnd_city() + bean.getMsg().get(position).getEnd_region());
        holder.tvName.setText(bean.getMsg().get(position).getGoods_name());
        // Shows weight and volume with units, e.g. weight 500 and bulk 2 display as "500kg 2m³".
        holder.tvParameter.setText(bean.getMsg().get(position).getWeight() + "kg "+bean.getMsg().get(position).getBulk()+"m³");
        holder.tvType.setText("¥ "+bean.getMsg().get(position).getQuote());
        // Type "1" is instant: it hides the modify button and shows a fixed label in place of a
        // loading date. Every other type shows modify, plus the loading date followed by the hint.
        // Both branches set the visibility, so a recycled row never keeps the previous row's
        // state.
        if (bean.getMsg().get(position).getOrder_type().equals("1")){
            holder.tvXiugai.setVisibility(View.GONE);
            holder.tvDaodaTime.setText("即时");
        }else {
            holder.tvXiugai.setVisibility(View.VISIBLE);
            holder.tvDaodaTime.setText(bean.getMsg().get(position).getLoading_date()+"  "+bean.getMsg().get(position).getHint());
        }
        holder.tvChexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quXiaoFaDan = new QuXiaoFaDan(context, R.style.CustomDialog);
                quXiaoFaDan.setQueding(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // chexiao runs only when canClick() returns true, which gates repeated
                        // confirms.
                        if (AgainOnclik.canClick()){
                            chexiao(position);
                        }
                    }
                });
                quXiaoFaDan.setFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quXiaoFaDan.dismiss();
                    }
                });
                quXiaoFaDan.show();
                quXiaoFaDan.getTvBaojia().setText("是否确定撤销？");
            }
        });
        holder.tvXiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigns the shared dailog field; xiugai later reads it both for the request
                // parameter and for the new quote in its success callback.
                dailog = new BaojiaDailog(context, R.style.CustomDialog);
                dailog.setFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                dailog.setQueding(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty price only shows a prompt and leaves the dialog open; any
                        // non-empty text is sent as it is.
                        if (dailog.getEtBaojia().getText()==null||dailog.getEtBaojia().getText().toString().equals("")){
                            Toast.makeText(context, "请填写报价", Toast.LENGTH_SHORT).show();
                        }else {
                            xiugai(position);
                        }
                    }
                });
                dailog.show();
                dailog.getEtBaojia().setVisibility(View.VISIBLE);
            }
        });
    }

    private BaojiaDailog dailog;

    /**
     * Sends the edited quote for the row's hid, with the stored token and user id. On status 1 it
     * writes the same text into the row and closes the dialog. On any other status or a network
     * error, the dialog stays open and a toast is shown. A reply that is not JSON is only logged.
     */
    private void xiugai(final int position) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/modify_myoffer", context, activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (new JSONObject(response).getInt("status") == 1) {
                        ToastUtil.show(context, "修改成功");
                        // The local item takes the dialog text, not a value from the response, so
                        // the row shows what was sent.
                        bean.getMsg().get(position).setQuote(dailog.getEtBaojia().getText().toString());
                        notifyDataSetChanged();
                        dailog.dismiss();
                    } else {
                        ToastUtil.show(context, "修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("token", ScUtils.getToken(context))
                .addParams("userid", ScUtils.getUserid(context))
                .addParams("hid", bean.getMsg().get(position).getHid())
                .addParams("quote", dailog.getEtBaojia().getText().toString());
        httpUtils.clicent();
    }

    /**
     * Withdraws the row's quote by hid. Both callbacks dismiss the confirmation dialog first. On
     * status 1 the item is removed from the local list and every row is redrawn.
     */
    private void chexiao(final int position) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/cancel_myorder", context, activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                quXiaoFaDan.dismiss();
                ToastUtil.show(context, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                quXiaoFaDan.dismiss();
                try {
                    if (new JSONObject(response).getInt("status") == 1) {
                        ToastUtil.show(context, "撤销成功");
                        // Removes by the position captured at bind time; notifyDataSetChanged then
                        // rebinds every row, so later rows pick up their shifted positions.
                        bean.getMsg().remove(position);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, "撤销失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("token", ScUtils.getToken(context))
                .addParams("userid", ScUtils.getUserid(context))
                .addParams("hid", bean.getMsg().get(position).getHid());
        httpUtils.clicent();
    }

    @Override
    public int getItemCount() {
        // A null bean, a null msg list and an empty list all count as zero rows.
        return bean == null || bean.getMsg() == null || bean.getMsg().size() == 0 ? 0 : bean.getMsg().size();
    }

    /**
     * One baojia_item row; ButterKnife fills its fields in the constructor, so they can be used as
     * soon as the holder exists.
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
        @Bind(R.id.tv_chexiao)
        TextView tvChexiao;
        @Bind(R.id.tv_xiugai)
        TextView tvXiugai;
        @Bind(R.id.ll_main_tab02)
        LinearLayout llMainTab02;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
