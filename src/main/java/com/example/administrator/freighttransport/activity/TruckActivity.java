/*
 * Shows a verification form whose title, visible photo slots, required photos and upload address
 * all depend on the integer "type" from the launching Intent. Tapping a photo slot opens the image
 * picker with its own request code. onActivityResult checks the file extension, stores the picked
 * File in the matching field and shows a preview. The top bar's right button validates the name,
 * the ID number and the photos required for the current type; huoche() then uploads them and opens
 * SubAuthSuccessActivity when the response has status 1. The canClick flag blocks a second upload
 * until the current request reports back.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 认证页面
 */

public class TruckActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy, so
     * these views are only usable between those two calls.
     */
    @Bind(R.id.tb_huoche)
    TopBar tbHuoche;
    @Bind(R.id.iv_xingshi)
    ImageView ivXingshi;
    @Bind(R.id.iv_jiashi)
    ImageView ivJiashi;
    @Bind(R.id.iv_shouchi)
    ImageView ivShouchi;
    @Bind(R.id.iv_cheshen)
    ImageView ivCheshen;
    private Login login = MyApplication.getLogin();
    /**
     * Replaced in onCreate by the Intent extra, so the initial 6 is never used for indexing.
     */
    private int type = 6;
    private ImagePicker imagePicker;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the field matches the application's current login.
        login=MyApplication.getLogin();
    }
    private Bitmap bitmap;
    private ArrayList<ImageItem> xingshis;
    private ArrayList<ImageItem> jiashis;
    private ArrayList<ImageItem> shouchis;
    private ArrayList<ImageItem> cheshens;
    private ArrayList<ImageItem> gerens;
    /**
     * Indexed by type for the top-bar title, so position n must match the same type as urls[n].
     */
    private String[] titles = new String[]{"私家车主","出租车司机","货车司机","物流公司","个人"};
    private String[] urls = {"https://203.0.113.10/index.php/home/user/passself"
    ,"https://203.0.113.10/index.php/home/user/passtaxi",
            "https://203.0.113.10/index.php/home/user/passhuoche",
            "https://203.0.113.10/index.php/home/user/passwuliu",
            "https://203.0.113.10/index.php/home/user/passgeren"
    };
    private String url;
    /**
     * Hold the last accepted picker result for each slot; a null field is what the validation
     * treats as "not uploaded yet".
     */
    private File xingshi, jiashi, shouchi, cheshen,geren;
    /**
     * Set false when an upload starts and true again in each HttpUtils callback, so the submit
     * button does nothing while a request is pending.
     */
    private boolean canClick = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck);
        // Must run before initView and the tbHuoche calls below, because those use the bound
        // views.
        ButterKnife.bind(this);
        // Configures the shared ImagePicker before any slot can be tapped.
        initListener();
        // Defaults to 0 when the extra is missing; it must run before initView and titles[type],
        // which both depend on it.
        type = getIntent().getIntExtra("type", 0);
        initView();
        tbHuoche.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbHuoche.setTbCenterTv(titles[type], R.color.white);
        tbHuoche.setTbRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in screen order and stop at the first failure, so the user sees only
                // one message at a time.
                if (etName==null||etName.getText().toString().equals("")){
                    ToastUtil.show(TruckActivity.this,"请填写您的姓名");
                    return;
                }
                // The length test runs on the trimmed text, but the untrimmed text is what gets
                // sent. For example, 17 characters is rejected and 18 passes.
                if (etShenfen==null||etShenfen.getText().toString().equals("")||(etShenfen.getText().toString().trim().length()<18)){
                    ToastUtil.show(TruckActivity.this,"请正确填写您的身份证号");
                    return;
                }
                // Types 0 and 1 need photos in slots 10, 11 and 12, type 2 also needs the slot-14
                // photo, and type 4 needs only the slot-12 photo; these sets must match the files
                // huoche() attaches.
                if (type == 0) {
                    if (xingshi == null) {

                        ToastUtil.show(TruckActivity.this, "请上传您的行驶证照片");
                        return;
                    }
                    if (jiashi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传您的驾驶证照片");
                        return;
                    }
                    if (shouchi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传手持身份证照片");
                        return;
                    }
                } else if (type == 1) {
                    if (xingshi == null) {

                        ToastUtil.show(TruckActivity.this, "请上传您的行驶证照片");
                        return;
                    }
                    if (jiashi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传您的驾驶证照片");
                        return;
                    }
                    if (shouchi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传上岗证照片");
                        return;
                    }
                } else if (type == 2) {
                    if (xingshi == null) {

                        ToastUtil.show(TruckActivity.this, "请上传您的行驶证照片");
                        return;
                    }
                    if (jiashi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传您的驾驶证照片");
                        return;
                    }
                    if (shouchi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传手持身份证照片");
                        return;
                    }
                    if (cheshen == null) {
                        ToastUtil.show(TruckActivity.this, "请上传您的车身照片");
                        return;
                    }
                } else if (type == 4) {
                    if (shouchi == null) {
                        ToastUtil.show(TruckActivity.this, "请上传手持身份证照片");
                        return;
                    }
                } else {
                    // Any type other than 0, 1, 2 or 4 ends here silently and never calls
                    // huoche().
                    return;
                }
                // Silently ignores taps while an upload is still running.
                if (canClick) {
                    huoche();
                }

            }
        });
    }

    /**
     * Hides the slots a type does not collect; type 1 reuses the shouchi slot with a different
     * placeholder image.
     */
    private void initView() {
        switch (type) {
            case 0:
                ivCheshen.setVisibility(View.GONE);
                break;
            case 1:
                ivCheshen.setVisibility(View.GONE);
                ivShouchi.setImageResource(R.mipmap.ico_sgz);
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                ivXingshi.setVisibility(View.GONE);
                ivJiashi.setVisibility(View.GONE);
                ivCheshen.setVisibility(View.GONE);
                ivShouchi.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void huoche() {
        // The dialog is local and captured by the callbacks, which dismiss it when the request
        // reports back.
        final ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .show();
        canClick = false;//请求结束前不能再次上传
        // urls[type] chooses the endpoint, so type 2, for example, posts to the third address
        // together with four photos.
        HttpUtils shuju = new HttpUtils(urls[type], TruckActivity.this, TruckActivity.this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                canClick = true;
                dialog.dismiss();
                ToastUtil.show(TruckActivity.this, "上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Re-enables submission and closes the dialog before parsing, so a JSON error does
                // not leave the screen blocked.
                canClick = true;
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success; that case replaces this screen with the
                    // success screen.
                    if (status == 1) {
                        TruckActivity.this.startActivity(new Intent(TruckActivity.this,SubAuthSuccessActivity.class));
                        TruckActivity.this.finish();
                    } else {
                        ToastUtil.show(TruckActivity.this, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // canClick is reset here as well, so a bad HTTP status does not lock the submit
            // button.
            @Override
            public void onStatusError(int code) {
                super.onStatusError(code);
                canClick = true;
            }
        };
        // userid and token come from saved preferences; name and idcard are read from the fields
        // at send time.
        shuju.addParam("userid", PreferencesUtil.getString(TruckActivity.this,PreferencesUtil.USER_ID))
                .addParams("token", PreferencesUtil.getString(TruckActivity.this,PreferencesUtil.KEY_TOKEN))
                .addParams("name", etName.getText().toString())
                .addParams("idcard",etShenfen.getText().toString());
        // These files are non-null here because the click handler checked the same fields before
        // calling huoche().
        if (type == 0) {
            shuju.addFile("photo1", xingshi.getName(), xingshi)
                    .addFile("photo2", jiashi.getName(), jiashi)
                    .addFile("photo3", shouchi.getName(), shouchi);
        } else if (type == 1) {
            shuju.addFile("photo1",xingshi.getName(),xingshi)
                    .addFile("photo2",jiashi.getName(),jiashi)
                    .addFile("photo3",shouchi.getName(),shouchi);
        } else if (type == 2) {
            shuju.addFile("photo1",xingshi.getName(),xingshi)
                    .addFile("photo2",jiashi.getName(),jiashi)
                    .addFile("photo3",shouchi.getName(),shouchi)
                    .addFile("photo4",cheshen.getName(),cheshen);
        } else if (type == 4) {
            shuju.addFile("photo1",shouchi.getName(),shouchi);
        }
        // Sends the request; the result arrives through one of the overridden callbacks.
        shuju.clicent();
    }

    /**
     * 配置图片选择器并清理裁剪缓存
     */
    private void initListener() {
        // ImagePicker is a shared instance, so these settings apply to every picker opened from
        // this screen.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // With a limit of 1, the result list normally holds one item, even though multi mode is
        // on.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        File cropCacheFolder = imagePicker.getCropCacheFolder(this);
        // listFiles returns null when the folder is missing or unreadable, so the loop is guarded;
        // only files are deleted, not subfolders.
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }

    }


    @OnClick({R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi, R.id.iv_cheshen, R.id.iv_geren})
    public void onViewClicked(View view) {
        // Each slot uses a distinct request code (10, 11, 12, 14), which onActivityResult uses to
        // decide which field to fill.
        switch (view.getId()) {
            case R.id.iv_xingshi:
                startActivityForResult(new Intent(TruckActivity.this, ImageGridActivity.class), 10);
                break;
            case R.id.iv_jiashi:
                startActivityForResult(new Intent(TruckActivity.this, ImageGridActivity.class), 11);
                break;
            case R.id.iv_shouchi:
                startActivityForResult(new Intent(TruckActivity.this, ImageGridActivity.class), 12);
                break;
            case R.id.iv_cheshen:
                startActivityForResult(new Intent(TruckActivity.this, ImageGridActivity.class), 14);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code, such as a cancel, are ignored and keep the earlier
        // selection.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 10) {
                xingshis = null;
                // The picker returns an ArrayList of ImageItem under "extra_result_items"; each
                // item's path is checked below.
                xingshis = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Every item must end in .jpg, .jpeg or .png, ignoring case. For example, "A.PNG"
                // is accepted, but a ".gif" shows a toast and returns without changing the
                // preview.
                for (int i = 0; i < xingshis.size(); i++) {
                    if (xingshis.get(i).path.toLowerCase().endsWith(".jpg") || xingshis.get(i).path.toLowerCase().endsWith(".jpeg") || xingshis.get(i).path.toLowerCase().endsWith(".png")) {
                        xingshi = new File(xingshis.get(i).path);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The preview is decoded from the stored File's path; if decoding returns null,
                // the old image stays but the file is still kept for upload.
                bitmap = ScUtils.getBitmap(xingshi.getPath());
                if (bitmap != null) {
                    ivXingshi.setImageBitmap(bitmap);

                }
            } else if (data != null && requestCode == 11) {
                jiashis = null;
                jiashis = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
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
            } else if (data != null && requestCode == 12) {
                shouchis = null;
                shouchis = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < shouchis.size(); i++) {
                    if (shouchis.get(i).path.toLowerCase().endsWith(".jpg") || shouchis.get(i).path.toLowerCase().endsWith(".jpeg") || shouchis.get(i).path.toLowerCase().endsWith(".png")) {
                        shouchi = new File(shouchis.get(i).path);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                bitmap = ScUtils.getBitmap(shouchi.getPath());
                if (bitmap != null) {
                    ivShouchi.setImageBitmap(bitmap);

                }
            } else if (data != null && requestCode == 14) {
                cheshens = null;
                cheshens = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < cheshens.size(); i++) {
                    if (cheshens.get(i).path.toLowerCase().endsWith(".jpg") || cheshens.get(i).path.toLowerCase().endsWith(".jpeg") || cheshens.get(i).path.toLowerCase().endsWith(".png")) {
                        cheshen = new File(cheshens.get(i).path);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                bitmap = ScUtils.getBitmap(cheshen.getPath());
                if (bitmap != null) {
                    ivCheshen.setImageBitmap(bitmap);
                }
            } else {
                // Reached when data is null or the request code matches no slot, even though the
                // picker reported items.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the bound view references before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
