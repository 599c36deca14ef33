/*
 * Collects a freight order and posts it as a multipart request with photos. Start and end
 * locations come back from a search activity through onActivityResult, and photos come from the
 * image picker, where large ones are compressed into a cache folder. The view list and the upload
 * file list are kept in step as photos are added or removed. The submit click checks each required
 * field in a fixed order and then calls fadan, which sends every field and photo to the server.
 * The intent's type extra decides which fields are shown, which checks apply and which parameters
 * are sent.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TimeDailog;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.dialog.ChoosePayTypeDialog;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ImageLoaderUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns all order state as fields; onCreate wires the views, and later callbacks fill the location,
 * time and photo fields that the submit check reads.
 */
public class BillingActivity extends AppCompatActivity {

    @Bind(R.id.tb_billing)
    TopBar tbBilling;
    @Bind(R.id.iv_billing_zhuang)
    ImageView ivBillingZhuang;
    @Bind(R.id.tv_billing_start)
    TextView tvBillingStart;
    @Bind(R.id.rl_billing_start)
    RelativeLayout rlBillingStart;
    @Bind(R.id.iv_billing_xie)
    ImageView ivBillingXie;
    @Bind(R.id.tv_billing_xie)
    TextView tvBillingXie;
    @Bind(R.id.rl_billing_xie)
    RelativeLayout rlBillingXie;
    @Bind(R.id.tv_billing_time)
    TextView tvBillingTime;
    @Bind(R.id.rl_billing_time)
    RelativeLayout rlBillingTime;
    @Bind(R.id.et_billing_mobile)
    EditText etBillingMobile;
    @Bind(R.id.rl_billing_mobile)
    RelativeLayout rlBillingMobile;
    @Bind(R.id.et_billing_name)
    EditText etBillingName;
    @Bind(R.id.rl_billing_name)
    RelativeLayout rlBillingName;
    @Bind(R.id.et_billing_zhong)
    EditText etBillingZhong;
    @Bind(R.id.et_billing_tiji)
    EditText etBillingTiji;
    @Bind(R.id.ll_billing_zhong)
    LinearLayout llBillingZhong;
    @Bind(R.id.rv_billing_image)
    RecyclerView rvBillingImage;
    @Bind(R.id.et_billing_beizhu)
    EditText etBillingBeizhu;
    @Bind(R.id.tv_billing_fadan)
    TextView tvBillingFadan;
    /**
     * Holds only the most recent batch the picker returned; the photos kept across batches are in
     * list and pictures.
     */
    private ArrayList<ImageItem> images;
    private MyAdapter adapter;
    /**
     * Request code that onActivityResult matches to recognise picker results.
     */
    private static final int IMAGE_PICKER = 1000;
    private ImagePicker imagePicker;
    @Bind(R.id.et_billing_price)
    EditText etBillingPrice;
    @Bind(R.id.rl_billing_price)
    RelativeLayout rlBillingPrice;
    private int payType = 0;//支付方式（0默认 1平台 2货到付款）
    @Bind(R.id.tv_paytype)
    TextView tvPayType;

    private List<String> strings = new ArrayList<>();
    /**
     * Read from the intent in onCreate and fixed from then on. 1 shows the price row, hides pay
     * type and time, and limits distance to 50 km; other values require a pay type instead.
     */
    private int type = 0;


    /**
     * Files actually uploaded, named photo1 to photoN; each entry matches the list entry at the
     * same index.
     */
    private List<File> pictures = new ArrayList<>();

    /**
     * Picked images shown by the adapter; its size decides whether the add tile appears and what
     * the picker's limit is.
     */
    List<ImageItem> list = new ArrayList<>();
    private Login login = MyApplication.getLogin();
    private boolean isRelease = false;
    /**
     * Caps the photos per order; used both as the picker's selection limit and as the adapter's
     * slot count.
     */
    private final int MAX_PCITURE = 5;
    private AlertDialog.Builder builder;
    private ProgressBar progressBar;
    private AlertDialog alertDialog;
    private Button alertDialogButton;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a login that changed while another screen was open is seen
        // here.
        login = MyApplication.getLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        // Must come before any bound field is touched below; the fields are null until this call.
        ButterKnife.bind(this);
        // Defaults to 0 when the starter passed no type, which takes the pay-type and loading-time
        // branch.
        type = getIntent().getIntExtra("type", 0);
        MyApplication.get(this, Manifest.permission.CAMERA,
                "是否开启相机权限");

        MyApplication.get(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                "顺车物流需要获取读取存储设备权限");

        tbBilling.setTbCenterTv("发单", R.color.white);
        tbBilling.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingActivity.this.finish();
            }
        });

        // Hides the views whose checks are skipped for type 1 and shows the price entry that only
        // type 1 validates and sends.
        if (type == 1) {
            tvPayType.setVisibility(View.GONE);
            rlBillingPrice.setVisibility(View.VISIBLE);
            rlBillingTime.setVisibility(View.GONE);

            etBillingPrice.setText("");
        } else {
            tvPayType.setVisibility(View.VISIBLE);
            rlBillingTime.setVisibility(View.VISIBLE);
            rlBillingPrice.setVisibility(View.GONE);
        }


        // Both callbacks set payType and the label together, because the submit check rejects
        // either a zero payType or an empty label.
        tvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(new ChoosePayTypeDialog.onResultCallBack() {
                    @Override
                    public void onPayUser() {
                        payType = 2;
                        tvPayType.setText("货到付款");

                    }

                    @Override
                    public void onPayPlatform() {
                        payType = 1;
                        tvPayType.setText("付平台");
                    }
                });


                dialog.show(getSupportFragmentManager(), "ChoosePayTypeDialog");
            }
        });
        // Strips a digit typed at the end of the remarks field.
        etBillingBeizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String text = s.toString();
                    // On empty text, after the last character is deleted, substring throws and the
                    // catch swallows it, so clearing the field does nothing else.
                    String lastChar = text.substring(text.length() - 1, text.length());
                    char[] chars = lastChar.toCharArray();
                    int code = chars[0];
                    // 48 to 57 are the character codes of '0' to '9'.
                    if (code >= 48 && code <= 57) {
                        // Shows the toast at most once per timer run: starting the timer sets
                        // istime false until onFinish, so rapid digits are removed silently.
                        if (istime) {
                            timer.start();
                            ToastUtil.show(BillingActivity.this, "禁止输入数字");
                        }
                        // Changing s inside afterTextChanged runs this watcher again, so a run of
                        // trailing digits is removed one character at a time; digits earlier in
                        // the text are kept.
                        s.delete(text.length() - 1, text.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // initData must create the adapter before any picker result can call notifyDataSetChanged,
        // and initListener sets the picker limits before the add tile can open it.
        initData();
        initListener();
        initDialog();
    }

    /**
     * Location fields start empty, and the submit check uses an empty province to mean not chosen.
     * tiji stays null until a submit passes the volume check.
     */
    private String begin_city = "", locationStrat = "", locationEnd = "", begin_province = "",
            begin_region = "", end_province = "", end_city = "", end_region = "", tiji, loading_date = "", hint = "",
            start_longitude = "", start_latitude = "", end_longitude = "", end_latitude = "";

    /**
     * Shows the photo thumbnails in one horizontal row.
     */
    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBillingImage.setLayoutManager(manager);
        adapter = new MyAdapter();
        rvBillingImage.setAdapter(adapter);


    }

    /**
     * Shared with the timer; true means the next digit may show the warning toast.
     */
    boolean istime = true;
    /**
     * 10000 ms in total with 1000 ms ticks, so the warning is silenced for about ten seconds after
     * it is shown.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            istime = false;
        }

        @Override
        public void onFinish() {
            istime = true;
        }
    };


    /**
     * Dispatches by view id; the picker and time dialog store their results in fields, and the
     * submit branch reads those fields.
     */
    @OnClick({R.id.rl_billing_start, R.id.rl_billing_xie, R.id.rl_billing_time,
            R.id.tv_billing_fadan, R.id.tv_paytype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_billing_start:
                // Request codes 2 and 3 separate start from end results, and onActivityResult also
                // requires result codes 100 and 10 respectively.
                Intent start = new Intent(this, PoiKeywordSearchActivity.class);
                start.putExtra("type", "0");
                startActivityForResult(start, 2);
                break;
            case R.id.rl_billing_xie:
                Intent xie = new Intent(this, PoiKeywordSearchActivity.class);
                xie.putExtra("type", "1");
                startActivityForResult(xie, 3);

                break;
            case R.id.rl_billing_time:
                // The dialog closes only on a confirm that passes checkTime; a past time leaves it
                // open with a toast.
                final TimeDailog dailog = new TimeDailog(BillingActivity.this, R.style.CustomDialog);
                dailog.setOnNegateClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                dailog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dailog.checkTime()) {
                            // Needs at least four dash-separated parts: for "a-b-c-d",
                            // loading_date becomes "a-b-c" and hint becomes "d".
                            String[] split = dailog.getData().split("-");
                            loading_date = split[0] + "-" + split[1] + "-" + split[2];
                            hint = split[3];
                            tvBillingTime.setText(loading_date + "   " + hint);
                            tvBillingTime.setTextColor(getResources().getColor(R.color.blacktext));
                            dailog.dismiss();
                        } else {
                            ToastUtil.show(BillingActivity.this, "不能选择过去的时间");
                        }
                    }
                });
                dailog.show();

                break;
            case R.id.tv_billing_fadan:

                // Each check shows a toast and breaks out of the switch, so only the first problem
                // found is reported and nothing is sent.
                if (etBillingZhong.getText() == null || etBillingZhong.getText().toString().trim().equals("")) {
                    ToastUtil.show(BillingActivity.this, "请填写物品重量");
                    break;
                }
                if (etBillingMobile.getText() == null || etBillingMobile.getText().toString().trim().equals("")) {
                    ToastUtil.show(BillingActivity.this, "请填写您的联系方式");
                    break;
                }
                if (etBillingName.getText() == null || etBillingName.getText().toString().trim().equals("")) {
                    ToastUtil.show(BillingActivity.this, "请填写物品名称");
                    break;
                }
                if (etBillingTiji.getText() == null || etBillingTiji.getText().toString().trim().equals("")) {
                    ToastUtil.show(BillingActivity.this, "请填写物品体积");
                    break;
                }
                // Stored in a field because fadan reads the volume from tiji rather than from the
                // view.
                tiji = etBillingTiji.getText().toString().trim();
                // Empty only while no location has been chosen; onActivityResult fills the
                // province.
                if (end_province.equals("")) {
                    ToastUtil.show(BillingActivity.this, "请选择目的地");
                    break;
                }
                if (begin_province.equals("")) {
                    ToastUtil.show(BillingActivity.this, "请选择出发地");
                    break;
                }
                if (type == 1) {
                    // Parses the coordinate strings saved from the location results.
                    LatLng startPoint = new LatLng(Double.parseDouble(start_latitude), Double.parseDouble(start_longitude));
                    LatLng endPoint = new LatLng(Double.parseDouble(end_latitude), Double.parseDouble(end_longitude));
                    // calculateLineDistance returns metres, and the int cast drops the fraction:
                    // 50999 m gives 50 and passes, 51000 m gives 51 and is rejected.
                    int distanceKm = (int) (AMapUtils.calculateLineDistance(startPoint, endPoint) / 1000);
                    if (distanceKm > 50) {
                        ToastUtil.show(BillingActivity.this, "运货里程不得超过50km");
                        break;
                    }

                } else {
                    // Both conditions are needed: payType is set only through the dialog, and the
                    // label must also hold text.
                    if (payType == 0 || TextUtils.isEmpty(tvPayType.getText().toString().trim())) {
                        ToastUtil.show(BillingActivity.this, "请选择付款类型");
                        break;
                    }

                }

                // The loading-date check applies only when type is neither 0 nor 1.
                if (type != 0&&type != 1) {
                    if (loading_date.equals("")) {
                        ToastUtil.show(BillingActivity.this, "请选择装车时间");
                        break;
                    }
                }

                // With the picker capped at MAX_PCITURE, a valid order carries 3 to 5 photos.
                if (pictures.size() < 3) {
                    ToastUtil.show(BillingActivity.this, "请选择3张以上照片");
                    break;
                }

                if (type == 1) {
                    // Type 1 also rejects a price that parses to 0.
                    if (etBillingPrice.getText() == null || etBillingPrice.getText().toString().trim().equals("") || Integer.parseInt(etBillingPrice.getText().toString().trim()) == 0) {
                        ToastUtil.show(BillingActivity.this, "请填写报酬");
                        break;
                    }
                }

                // fadan runs only when AgainOnclik.canClick() returns true, on top of the binder's
                // debouncing listener.
                if (AgainOnclik.canClick()) {
                    fadan();
                }
                break;

        }

    }

    /**
     * Builds and sends the order request; the loading dialog stays up until one of the two
     * callbacks closes it.
     */
    private void fadan() {


        final ZLoadingDialog dialog = new ZLoadingDialog(BillingActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .show();
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/sending_order", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toast.makeText(BillingActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        Toast.makeText(BillingActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BillingActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Parameters common to both order types; order_type carries type as text.
        httpUtils.addParam("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID))
                .addParams("order_type", "" + type)
                .addParams("begin_province", begin_province)
                .addParams("begin_city", begin_city)
                .addParams("begin_region", begin_region)
                .addParams("receiver", etBillingMobile.getText().toString())
                .addParams("goods_name", etBillingName.getText().toString().trim())
                .addParams("weight", etBillingZhong.getText().toString().trim())
                .addParams("bulk", tiji)
                .addParams("remark", etBillingBeizhu.getText().toString().trim())
                .addParams("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN))
                .addParams("end_province", end_province)
                .addParams("end_city", end_city)
                .addParams("end_region", end_region)
                .addParams("hint", hint)
                .addParams("end_latitude", end_latitude)
                .addParams("end_longitude", end_longitude)
                .addParams("end_address", end_address)
                .addParams("begin_address", begin_address)
                .addParams("start_latitude", start_latitude)
                .addParams("start_longitude", start_longitude);
        // Type 1 sends the entered price with tab 1. Other types send price 0, tab 0, the loading
        // date, the pay type, and addresses prefixed with province, city and region.
        if (type == 1) {
            httpUtils.addParam("tprice", etBillingPrice.getText().toString())
                    .addParams("tab", "1")
                    .addParams("end_address", end_address)
                    .addParams("begin_address", begin_address);
        } else {
            httpUtils.addParam("tprice", "0")
                    .addParams("tab", "0")
                    .addParams("loading_date", loading_date)
                    .addParams("pay_type", String.valueOf(payType))
                    .addParams("end_address", end_province + end_city + end_region + end_address)
                    .addParams("begin_address", begin_province + begin_city + begin_region + begin_address);
        }

        // Starts at 1 so the part names run photo1, photo2 and so on: three files give photo1 to
        // photo3, each read from index i - 1.
        for (int i = 1; i < pictures.size() + 1; i++) {
            httpUtils.addFile("photo" + i, pictures.get(i - 1).getName(), pictures.get(i - 1));
        }

        // Called last, once every parameter and file has been added to httpUtils.
        httpUtils.clicent();

    }


    /**
     * Sets up the shared picker instance and clears leftover files from both cache folders, so
     * earlier sessions' crops and compressed copies do not pile up.
     */
    private void initListener() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Starts at the full maximum; onActivityResult and the remove button lower it as photos
        // are kept.
        imagePicker.setSelectLimit(MAX_PCITURE);
        imagePicker.setOutPutX(100);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(100);//保存文件的高度。单位像素

        // Deletes only plain files, and does nothing when listFiles returns null.
        File cropCacheFolder = imagePicker.getCropCacheFolder(this);
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }

        // cropTemp is where onActivityResult writes compressed copies of large photos.
        File picFile = new File(getExternalCacheDir() + "/cropTemp");
        if (picFile.exists()) {
            File[] pics = picFile.listFiles();
            if (pics != null) {
                for (int i = 0; i < pics.length; i++) {
                    if (pics[i].isFile()) {
                        pics[i].delete();
                    }
                }
            }
        }
    }

    /**
     * The OK button closes the dialog and finishes the activity only when isRelease is true.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        progressBar = new ProgressBar(this);
        builder.setTitle("发布到服务器");
        builder.setMessage("正在发布，请稍后");
        builder.setView(progressBar);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isRelease) {
                    finish();
                }
            }
        });
        alertDialog = builder.create();
    }

    /**
     * Set from the search result's title extra and sent in fadan, alone for type 1 or after
     * province, city and region otherwise.
     */
    private String begin_address = "", end_address = "";

    /**
     * Dispatches on the result code first: the picker's item code for photos, 100 for the start
     * location and 10 for the end location, each also checked against its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                File cropTempDir = new File(getExternalCacheDir() + "/cropTemp");
                if (!cropTempDir.exists()) {
                    cropTempDir.mkdirs();
                }

                // The extension check ignores case, so ".JPG" is kept; other formats are skipped
                // with a toast.
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") ||
                            images.get(i).path.toLowerCase().endsWith(".jpeg") ||
                            images.get(i).path.toLowerCase().endsWith(".png")) {
                        list.add(images.get(i));

                        // Files over 2 * 1024 * 1024 = 2097152 bytes are compressed into a
                        // timestamp-named JPEG in cropTemp, and that copy is uploaded instead of
                        // the original.
                        if (images.get(i).size > 2 * 1024 * 1024) {
                            File file = new File(getExternalCacheDir() + "/cropTemp/" + System.currentTimeMillis() + ".jpg");//图片压缩后保存在本地的路径
                            ScUtils.qualityCompress(images.get(i).path, file);
                            pictures.add(file);
                        } else {
                            File file = new File(images.get(i).path);
                            pictures.add(file);
                        }

                        // Adding to list and pictures together keeps them aligned index for index.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "已自动去除了不支持的图片", Toast.LENGTH_SHORT).show();
                    }

                }


                // Lets later picks only fill the free slots: after 2 kept photos the limit becomes
                // 3.
                imagePicker.setSelectLimit(MAX_PCITURE - list.size());
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == 100) {
            // Assigns the extras without null checks, so missing keys leave null in these fields.
            if (data != null && requestCode == 2) {
                begin_province = data.getStringExtra("begin_province");
                begin_city = data.getStringExtra("begin_city");
                begin_region = data.getStringExtra("begin_region");
                start_latitude = data.getStringExtra("latitude");
                start_longitude = data.getStringExtra("longitude");
                begin_address = data.getStringExtra("title");

                tvBillingStart.setText(begin_province + begin_city + begin_region + begin_address);
                // A marquee scrolls only while the view is selected, so the setSelected and
                // focusable calls are needed with it.
                tvBillingStart.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvBillingStart.setSingleLine(true);
                tvBillingStart.setSelected(true);

                tvBillingStart.setFocusable(true);
                tvBillingStart.setFocusableInTouchMode(true);

                tvBillingStart.setTextColor(getResources().getColor(R.color.blacktext));
            }
        } else if (resultCode == 10) {
            if (data != null && requestCode == 3) {
                // The end-location result uses the same begin_ extra keys as the start; only the
                // request and result codes tell them apart.
                end_province = data.getStringExtra("begin_province");
                end_city = data.getStringExtra("begin_city");
                end_region = data.getStringExtra("begin_region");
                end_latitude = data.getStringExtra("latitude");
                end_longitude = data.getStringExtra("longitude");
                end_address = data.getStringExtra("title");
                tvBillingXie.setText(end_province + end_city + end_region + end_address);
                tvBillingXie.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvBillingXie.setSingleLine(true);
                tvBillingXie.setSelected(true);
                tvBillingXie.setFocusable(true);
                tvBillingXie.setFocusableInTouchMode(true);
                tvBillingXie.setTextColor(getResources().getColor(R.color.blacktext));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    /**
     * Holds the thumbnail and remove icon views, filled in by onCreateViewHolder.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView, remove;

        MyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows one tile per kept photo plus a trailing add tile while fewer than MAX_PCITURE photos
     * are kept.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(BillingActivity.this).inflate(R.layout.item_release, parent, false);
            MyHolder holder = new MyHolder(view);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_release_goods_pic);
            holder.remove = (ImageView) view.findViewById(R.id.iv_release_remove);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The add tile is the position just past the last photo: with 3 photos the count is 4
            // and position 3 opens the picker.
            if (list.size() < MAX_PCITURE && position == list.size()) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setImageResource(R.mipmap.uploadimage);
                holder.remove.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BillingActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                    }
                });
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.remove.setVisibility(View.VISIBLE);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same index from both lists, then frees one picker slot and
                        // refreshes the row.
                        list.remove(position);
                        // pictures 与 list 一一对应，需同步移除
                        if (position < pictures.size()) {
                            pictures.remove(position);
                        }
                        imagePicker.setSelectLimit(MAX_PCITURE - list.size());
                        adapter.notifyDataSetChanged();
                    }
                });
                // Loads the original picked path into the thumbnail, not the compressed copy.
                Glide.with(BillingActivity.this).load(new File(list.get(position).path)).centerCrop().into(holder.imageView);
            }
        }

        @Override
        public int getItemCount() {
            // With 5 photos there is no add tile, so the count stays at 5.
            return list.size() < MAX_PCITURE ? list.size() + 1 : list.size();
        }
    }
}
