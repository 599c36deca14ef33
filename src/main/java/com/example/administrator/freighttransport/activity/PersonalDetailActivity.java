/*
 * Shows one user's profile and the evaluations other users left for them, in a single paged list.
 * The user id comes from the launching intent. initNetData posts it with a page number and the
 * stored token. The response's profile object becomes the first row, and its evaluation array is
 * appended after it. The adapter picks the header layout or the evaluation layout by the class of
 * each row object, so the header has to stay at index 0. Pull-to-refresh and load-more both go
 * through the same page field and the same request method.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.bean.PersonalBean;
import com.example.administrator.freighttransport.utils.BaseAdapter;
import com.example.administrator.freighttransport.utils.BaseViewHolder;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.RefreshRecyclerView;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonalDetailActivity extends AppCompatActivity {

    private TopBar mTopBar;
    /**
     * Page of the latest request. The refresh widget's callbacks set it, and onResponse reads it
     * to decide whether the list is rebuilt from the header. It starts at 1, which is what the
     * first request in onCreate sends.
     */
    private int page = 1;
    /**
     * Id of the user being shown, sent as the userid parameter. It is empty until onCreate reads
     * the intent extra.
     */
    private String mUserid = "";
    /**
     * Holds only the header bean. It is cleared and handed to the adapter each time a page-1
     * response arrives.
     */
    private List mList = new ArrayList<>();
    private BaseAdapter mBaseAdapter;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    /**
     * Pixel height of the star1 image, used to size the header's RatingBar. It stays 0 if decoding
     * fails, and then the bar keeps the size from its layout.
     */
    private int scroeHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);

        // A missing or undecodable image gives a null bitmap, and getHeight then throws inside the
        // try. The catch leaves scroeHeight at 0 instead of stopping the screen from opening.
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.star1);
            scroeHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refreshRecycle);
        // Refresh and load-more share one body. The widget supplies the page to fetch, and that
        // page is stored before the request so onResponse can tell a first page from a later one.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int pageNum) {
                page = pageNum;
                initNetData(page);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int pageNum) {
                page = pageNum;
                initNetData(page);
            }
        });
        // The inner RecyclerView is taken from the wrapper so the layout manager and adapter can
        // be set on it further down.
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();

        mTopBar = (TopBar) findViewById(R.id.toolbar);
        // Read before the first request at the end of onCreate. If the intent has no such extra,
        // this is null.
        mUserid = getIntent().getStringExtra("userid");
        mTopBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTopBar.setTbCenterTv("个人信息", R.color.white);
        // Anonymous adapter with two view types. Each holder gets a Callbacks object whose bind
        // fills the row from its data object; onItemClick is empty for both types.
        mBaseAdapter = new BaseAdapter(PersonalDetailActivity.this) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                // Type 0 is what getItemViewType returns for the profile header row.
                if (viewType == 0) {
                    holder = new BaseViewHolder(LayoutInflater.from(PersonalDetailActivity.this).inflate(R.layout.item_top, parent, false), new BaseViewHolder.Callbacks() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // The instanceof check makes bind ignore any data that is not the
                            // header bean.
                            if (data instanceof PersonalBean.MsgBean) {
                                PersonalBean.MsgBean bean = (PersonalBean.MsgBean) data;
                                ImageView head = holder.getView(R.id.iv_head);
                                RatingBar ratingBar = holder.getView(R.id.rb_pingjia);
                                GlideUtils.load(PersonalDetailActivity.this, bean.getHead_photo(), head, GlideUtils.Shape.Square);

                                // The score is turned into a String and parsed, so any value whose
                                // text is numeric works. Text that is not a number throws
                                // NumberFormatException here.
                                float rating = Float.parseFloat(bean.getEvaluanum() + "");
                                // The bar is resized only when the star image height was measured.
                                // The cast assumes the bar's parent is a RelativeLayout; for
                                // example, a measured height of 40 sets the bar to wrap_content by
                                // 40 px.
                                if (scroeHeight != 0) {
                                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
                                    llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    llp.height = scroeHeight;
                                    ratingBar.setLayoutParams(llp);
                                }
                                // The raw score goes through ScUtils.getStar before the bar shows
                                // it.
                                ratingBar.setRating(ScUtils.getStar(rating));
                                // The three counters are joined with fixed text, so a value such
                                // as 12 appears inside the label as 12.
                                holder.setText(R.id.tv_tab1, "发单" + bean.getPushiordernum() + "次");
                                holder.setText(R.id.tv_tab2, "违约" + bean.getWeiyuenum() + "次");
                                holder.setText(R.id.tv_tab3, "接单" + bean.getOrdernum() + "次");
                                holder.setText(R.id.tv_name, bean.getUsername());
                                TextView tvAuthType = holder.getView(R.id.tv_auth_type);
                                TextView tvCompanyName = holder.getView(R.id.tv_company_name);
                                TextView tvCompanyAddress = holder.getView(R.id.tv_company_address);
                                LinearLayout view = holder.getView(R.id.ll_auth);
                                // cate_flag chooses the auth label and which company fields show.
                                // Values 0 to 2 hide both the name and the address. Values 3, 5, 8
                                // and 9 show the personal name and hide the address. Value 7 shows
                                // the company name, the address and a map link. Values 4 and 6,
                                // and any other value, change nothing, so the views keep what the
                                // layout or an earlier bind set.
                                switch (bean.getCate_flag()) {
                                    case "0":
                                        tvAuthType.setText("未认证");
                                        tvCompanyName.setVisibility(View.GONE);
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        tvAuthType.setText("认证中");
                                        tvCompanyName.setVisibility(View.GONE);
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "2":
                                        tvAuthType.setText("不通过");
                                        tvCompanyName.setVisibility(View.GONE);
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "3":
                                        tvAuthType.setText("货车司机");
                                        tvCompanyName.setText(bean.getName());
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "4":
                                        break;
                                    case "5":
                                        tvAuthType.setText("私家车主");
                                        tvCompanyName.setText(bean.getName());
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "6":
                                        break;
                                    case "7":
                                        tvAuthType.setText("物流公司");
                                        // Joining with an empty string makes the value a String; a
                                        // null company appears as the text null.
                                        tvCompanyName.setText(bean.getCompany() + "");
                                        tvCompanyAddress.setVisibility(View.VISIBLE);
                                        tvCompanyAddress.setText(bean.getAddress());
                                        // Tapping the address opens LocationActivity with the
                                        // company coordinates and type 4. SearchActivity opens the
                                        // same screen with type 0.
                                        tvCompanyAddress.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(PersonalDetailActivity.this, LocationActivity.class);
                                                // The coordinates travel as one comma-joined string.
                                                // For latitude 30.5 and longitude 114.3, the extra
                                                // is "30.5,114.3".
                                                intent.putExtra("location", bean.getCompany_latitude() + "," + bean.getCompany_longitude());
                                                intent.putExtra("type", "4");
                                                startActivity(intent);
                                            }
                                        });
                                        break;
                                    case "8":
                                        tvAuthType.setText("个人车主");
                                        tvCompanyName.setText(bean.getName());
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                    case "9":
                                        tvAuthType.setText("出租车");
                                        tvCompanyName.setText(bean.getName());
                                        tvCompanyAddress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                } else {
                    // Every view type other than 0 uses the evaluation row layout.
                    holder = new BaseViewHolder(LayoutInflater.from(PersonalDetailActivity.this).inflate(R.layout.item_pingjia, parent, false), new BaseViewHolder.Callbacks() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            if (data instanceof PersonalBean.EvaluateBean) {
                                PersonalBean.EvaluateBean bean = (PersonalBean.EvaluateBean) data;
                                // Index 1 is the first evaluation after the header, so only that
                                // row makes the section title visible.
                                if (mBaseAdapter.getData().indexOf(bean) == 1) {
                                    TextView tv_title = holder.getView(R.id.tv_title);
                                    tv_title.setVisibility(View.VISIBLE);
                                }
                                // City and region are joined without a separator. The same is done
                                // for the destination on the next line.
                                holder.setText(R.id.tv_from, bean.getBegin_city() + bean.getBegin_region());
                                holder.setText(R.id.tv_to, bean.getEnd_city() + bean.getEnd_region());
                                holder.setText(R.id.tv_details, bean.getAppraise());
                                holder.setText(R.id.tv_time, bean.getAppraise_time());
                                // Each of the three scores lights that many of five images.
                                // Positions up to the score get star2 and the rest get star1, so a
                                // speed score of 3 sets images 1 to 3 to star2 and images 4 and 5
                                // to star1. A score that is not exactly 1 to 5, such as 0 or 2.5,
                                // matches no branch and leaves the images as they were. A
                                // non-numeric string throws.
                                if (Float.parseFloat(bean.getSpeed_star()) == 1) {
                                    holder.setImageResource(R.id.iv_songhuo1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo2, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getSpeed_star()) == 2) {
                                    holder.setImageResource(R.id.iv_songhuo1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getSpeed_star()) == 3) {
                                    holder.setImageResource(R.id.iv_songhuo1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_songhuo5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getSpeed_star()) == 4) {
                                    holder.setImageResource(R.id.iv_songhuo1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getSpeed_star()) == 5) {
                                    holder.setImageResource(R.id.iv_songhuo1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_songhuo5, R.mipmap.star2);
                                }

                                // getState_star uses the same mapping, applied to the
                                // iv_zhuangkuang row.
                                if (Float.parseFloat(bean.getState_star()) == 1) {
                                    holder.setImageResource(R.id.iv_zhuangkuang1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang2, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getState_star()) == 2) {
                                    holder.setImageResource(R.id.iv_zhuangkuang1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getState_star()) == 3) {
                                    holder.setImageResource(R.id.iv_zhuangkuang1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_zhuangkuang5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getState_star()) == 4) {
                                    holder.setImageResource(R.id.iv_zhuangkuang1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getState_star()) == 5) {
                                    holder.setImageResource(R.id.iv_zhuangkuang1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_zhuangkuang5, R.mipmap.star2);
                                }

                                // getManner_star uses the same mapping again, applied to the
                                // iv_taidu row.
                                if (Float.parseFloat(bean.getManner_star()) == 1) {
                                    holder.setImageResource(R.id.iv_taidu1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu2, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getManner_star()) == 2) {
                                    holder.setImageResource(R.id.iv_taidu1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu3, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getManner_star()) == 3) {
                                    holder.setImageResource(R.id.iv_taidu1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu4, R.mipmap.star1);
                                    holder.setImageResource(R.id.iv_taidu5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getManner_star()) == 4) {
                                    holder.setImageResource(R.id.iv_taidu1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu5, R.mipmap.star1);
                                } else if (Float.parseFloat(bean.getManner_star()) == 5) {
                                    holder.setImageResource(R.id.iv_taidu1, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu2, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu3, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu4, R.mipmap.star2);
                                    holder.setImageResource(R.id.iv_taidu5, R.mipmap.star2);
                                }
                            }
                        }

                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                }
                // Both branches assign holder, so getViewHolder returns a holder for each of the
                // two types getItemViewType produces.
                return holder;
            }

            // Reads the adapter's own data, so the type follows whichever object sits at that
            // position, whether header or evaluation.
            @Override
            public int getItemViewType(int position) {
                // the profile header is type 0, evaluations are type 1
                return mBaseAdapter.getData().get(position) instanceof PersonalBean.MsgBean ? 0 : 1;
            }
        };

        // Vertical list, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseAdapter);

        // The first load asks for page 1, the initial value of the page field.
        initNetData(page);

    }

    /**
     * Fetches one page from the profile endpoint and merges it into the list. pageNum is the value
     * sent to the server, while the page field decides in onResponse whether the list is reset.
     * The two are equal for every call made from onCreate or the refresh callbacks.
     */
    private void initNetData(final int pageNum) {

        // HttpUtils is subclassed inline. Its two callbacks receive the outcome, and the request
        // starts only when clicent is called at the end of this method.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/myself", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Shows the exception message as a toast. The list and the refresh widget are left
                // unchanged.
                ToastUtil.show(PersonalDetailActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson maps the whole body to PersonalBean. A body whose JSON does not fit that
                // shape throws from this line.
                PersonalBean bean = new Gson().fromJson(response, PersonalBean.class);
                // On the first page the list is rebuilt with just the header. A refresh therefore
                // drops the evaluations loaded before, and the new ones are added after the header
                // below.
                if (page == 1) {
                    mList.clear();
                    mList.add(bean.getMsg());
                    mBaseAdapter.setData(mList);
                }
                // An empty evaluation array shows the no-more state. Otherwise the evaluations go
                // to the end of the adapter, and showNextMore receives the page that was just
                // loaded.
                if (bean.getEvaluate().size() == 0) {
                    mRefreshRecyclerView.showNoMore();
                } else {
                    mBaseAdapter.addData(BaseAdapter.AddType.LASE, bean.getEvaluate());
                    mRefreshRecyclerView.showNextMore(pageNum);
                }
            }
        };
        // Three form parameters are sent: page_num, the viewed user's id, and the login token
        // saved in preferences.
        httpUtils.addParam("page_num", String.valueOf(pageNum))
                .addParams("userid", mUserid)
                .addParams("token", PreferencesUtil.getString(PersonalDetailActivity.this, PreferencesUtil.KEY_TOKEN));
        // Sends the request. The result arrives later in onResponse or onError above.
        httpUtils.clicent();
    }

}
