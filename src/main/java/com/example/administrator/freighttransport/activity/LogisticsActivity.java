/*
 * Collects a registration form (name, ID number, company, a range text and an address with
 * coordinates) plus two images, and uploads it as one HTTP request. onCreate binds the views,
 * configures the shared ImagePicker and empties its crop cache, then wires the top bar. Taps on
 * the two image views and the address view start other activities for a result, and
 * onActivityResult stores the chosen files and coordinates in fields. The top bar's right button
 * validates those fields in a fixed order and calls huoche, which posts everything; a status of 1
 * opens SubAuthSuccessActivity and closes this screen. canClick blocks a second submission while a
 * request is pending.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivity extends AppCompatActivity {

    @Bind(R.id.tb_huoche)
    TopBar tbHuoche;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;
    @Bind(R.id.et_gongsi)
    EditText etGongsi;
    @Bind(R.id.et_fanwei)
    EditText etFanwei;
    @Bind(R.id.iv_xingshi)
    ImageView ivXingshi;
    @Bind(R.id.iv_jiashi)
    ImageView ivJiashi;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> xingshis;
    private ArrayList<ImageItem> jiashis;
    /**
     * Holds the preview decoded most recently, for whichever of the two images was picked last.
     */
    private Bitmap bitmap;
    /**
     * Both image files stay null until a supported image is picked, and submission is refused
     * while either is null.
     */
    private File xingshi;
    private File jiashi;
    /**
     * Coordinates arrive as strings from the address search result, and validation needs both to
     * be non-empty.
     */
    private String lati;
    private String longti;
    /**
     * Read again on each resume, so the value tracks whatever MyApplication holds after other
     * screens change it.
     */
    private Login login = MyApplication.getLogin();

    @Override
    protected void onResume() {
        super.onResume();
        login = MyApplication.getLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        initListener();
        // The left icon just closes the screen without submitting.
        tbHuoche.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbHuoche.setTbCenterTv("物流公司", R.color.white);
        // Checks run top to bottom and only the first failing one shows its toast, so the user
        // fixes one field at a time.
        tbHuoche.setTbRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etName != null && !etName.getText().toString().equals("")) {
                    // The ID number must be at least 18 characters once trimmed; for example, 17
                    // digits fails and shows the ID prompt.
                    if (etShenfen != null && !etShenfen.getText().toString().equals("") && etShenfen.getText().toString().trim().length() >= 18) {
                        if (etGongsi != null && !etGongsi.getText().toString().equals("")) {
                            if (etFanwei != null && !etFanwei.getText().toString().equals("")) {
                                // Because the coordinates are filled only by the address search
                                // result, the address check passes only after a place was actually
                                // picked there.
                                if (tvAddress != null && !tvAddress.getText().toString().equals("") && !TextUtils.isEmpty(lati) && !TextUtils.isEmpty(longti)) {
                                    if (xingshi == null) {
                                        ToastUtil.show(LogisticsActivity.this, "请上传您的经营许可证照片");
                                    } else if (jiashi == null) {
                                        ToastUtil.show(LogisticsActivity.this, "请上传您的营业执照照片");
                                    } else {
                                        // While a request is in flight, canClick is false, so
                                        // further taps are ignored without any message.
                                        if (canClick) {
                                            huoche();
                                        }
                                    }
                                } else {
                                    ToastUtil.show(LogisticsActivity.this, "请选择公司地址");
                                }
                            } else {
                                ToastUtil.show(LogisticsActivity.this, "请填写您的到达范围");
                            }
                        } else {
                            ToastUtil.show(LogisticsActivity.this, "请填写您的公司名称");
                        }
                    } else {
                        ToastUtil.show(LogisticsActivity.this, "请填写您的身份证号");
                    }
                } else {
                    ToastUtil.show(LogisticsActivity.this, "请填写您的姓名");
                }
            }
        });
    }

    /**
     * Set to false in huoche and back to true by each of its three callbacks.
     */
    private boolean canClick = true;

    private void huoche() {
        // The dialog is shown before the request and dismissed in onError and onResponse.
        final ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .show();
        canClick = false;
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/passwuliu", this, this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                canClick = true;
                dialog.dismiss();
                ToastUtil.show(LogisticsActivity.this, "上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                canClick = true;
                dialog.dismiss();
                try {
                    // The body must be JSON with an integer "status". If it is not JSON or lacks
                    // that key, JSONException is only printed, and the user stays on the form with
                    // no toast.
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        startActivity(new Intent(LogisticsActivity.this, SubAuthSuccessActivity.class));
                        finish();
                    } else {
                        ToastUtil.show(LogisticsActivity.this, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Calls the base handling, then re-enables the submit button so the user can retry.
            @Override
            public void onStatusError(int status) {
                super.onStatusError(status);
                canClick = true;
            }
        };
        // Text goes in as typed, untrimmed; the two images go under photo1 and photo2 with their
        // own file names. Validation has already ensured both files are non-null, so getName
        // cannot fail here.
        httpUtils.addParam("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID))
                .addParams("name", etName.getText().toString())
                .addParams("idcard", etShenfen.getText().toString())
                .addParams("company", etGongsi.getText().toString())
                .addParams("fanwei", etFanwei.getText().toString())
                .addParams("address", tvAddress.getText().toString())
                .addParams("longitude", longti)
                .addParams("latitude", lati)
                .addFile("photo1", xingshi.getName(), xingshi)
                .addFile("photo2", jiashi.getName(), jiashi)
                .addParams("token", PreferencesUtil.getString(this, PreferencesUtil.KEY_TOKEN));
        httpUtils.clicent();
    }

    private void initListener() {
        // getInstance returns one shared picker, so these settings also affect any other screen
        // that opens ImageGridActivity.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Multi mode with a limit of 1 means each pick returns a list of at most one image.
        imagePicker.setSelectLimit(1);//选择最大值
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        // Removes only plain files from the crop cache, not subfolders; listFiles returns null
        // when the folder is missing or unreadable, hence the check.
        File file = imagePicker.getCropCacheFolder(this);
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    @OnClick({R.id.iv_xingshi, R.id.iv_jiashi, R.id.tv_address})
    public void onViewClicked(View view) {
        // Request codes tell the results apart: 10 for the first image view, 11 for the second and
        // 123 for the address search. The address result is matched by its result code 101
        // instead.
        switch (view.getId()) {
            case R.id.tv_address:
                Intent intent = new Intent(this, PoiKeywordSearchActivity.class);
                // The extra "type" of "3" is passed through unchanged to PoiKeywordSearchActivity.
                intent.putExtra("type","3");
                startActivityForResult(intent, 123);
                break;
            case R.id.iv_xingshi:
                Intent intent1 = new Intent(LogisticsActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, 10);
                break;
            case R.id.iv_jiashi:
                Intent intent2 = new Intent(LogisticsActivity.this, ImageGridActivity.class);
                startActivityForResult(intent2, 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image results are recognised by the picker's own result code and then routed by request
        // code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 10) {
                xingshis = null;
                xingshis = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The extension test is case-insensitive; for example "IMG_1.PNG" lowercases to
                // "img_1.png" and is accepted. Any other extension shows a toast and returns
                // before the preview, so the previously chosen file is kept.
                for (int i = 0; i < xingshis.size(); i++) {
                    if (xingshis.get(i).path.toLowerCase().endsWith(".jpg") || xingshis.get(i).path.toLowerCase().endsWith(".jpeg") || xingshis.get(i).path.toLowerCase().endsWith(".png")) {
                        xingshi = new File(xingshis.get(i).path);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The preview is set only when decoding succeeds; the file chosen above is kept
                // even if decoding fails.
                bitmap = ScUtils.getBitmap(xingshi.getPath());
                if (bitmap != null) {
                    ivXingshi.setImageBitmap(bitmap);
                }
            } else if (data != null && requestCode == 11) {
                jiashis = null;
                jiashis = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < jiashis.size(); i++) {
                    if (jiashis.get(i).path.toLowerCase().endsWith(".jpg") || jiashis.get(i).path.toLowerCase().endsWith(".jpeg") || jiashis.get(i).path.toLowerCase().endsWith(".png")) {
                        jiashi = new File(jiashis.get(i).path);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                bitmap = ScUtils.getBitmap(jiashi.getPath());
                if (bitmap != null) {
                    ivJiashi.setImageBitmap(bitmap);
                }
            }
        } else if (resultCode == 101) {
            if (data != null) {
                if (resultCode == 101) {
                    tvAddress.setText(data.getStringExtra("snippet"));
                    lati = data.getStringExtra("latitude");
                    longti = data.getStringExtra("longitude");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
