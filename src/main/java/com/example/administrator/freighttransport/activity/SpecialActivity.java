/*
 * Runs the special-vehicle driver application form. The user fills in text fields and taps five
 * image slots, each of which opens an image picker under its own request code. onActivityResult
 * checks the returned file's extension, stores it in that slot's File field and previews it. The
 * top bar's "完成" button checks the fields in a fixed order and only then calls huoche(), which
 * posts the text values and all five files in one multipart request. On a success status the
 * activity closes.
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

public class SpecialActivity extends AppCompatActivity {
    @Bind(R.id.tb_huoche)
    TopBar tbHuoche;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;
    @Bind(R.id.et_peioushenfen)
    EditText etPeioushenfen;
    @Bind(R.id.et_phone_peiou)
    EditText etPhonePeiou;
    @Bind(R.id.et_phone_qinyou1)
    EditText etPhoneQinyou1;
    @Bind(R.id.et_phone_qinyou2)
    EditText etPhoneQinyou2;
    @Bind(R.id.et_phone_pengyou1)
    EditText etPhonePengyou1;
    @Bind(R.id.et_phone_pengyou2)
    EditText etPhonePengyou2;
    @Bind(R.id.et_phone_pengyou3)
    EditText etPhonePengyou3;
    @Bind(R.id.et_type)
    EditText etType;
    @Bind(R.id.iv_xingshi)
    ImageView ivXingshi;
    @Bind(R.id.iv_jiashi)
    ImageView ivJiashi;
    @Bind(R.id.iv_shouchi)
    ImageView ivShouchi;
    @Bind(R.id.iv_geren)
    ImageView ivGeren;
    @Bind(R.id.iv_cheshen)
    ImageView ivCheshen;

    /**
     * Configured once in initListener, before any slot can be tapped.
     */
    private ImagePicker imagePicker;

    //行驶证图片
    private ArrayList<ImageItem> xingshis;
    /**
     * Scratch preview bitmap shared by all five slots; each result overwrites it before it is
     * shown.
     */
    private Bitmap bitmap;
    /**
     * Null until a picked image passes the extension check. The submit handler treats null as "not
     * yet uploaded", and huoche() sends this file as photo1.
     */
    private File xingshi;
    //驾驶证图片
    private ArrayList<ImageItem> jiashis;
    private File jiashi;
    //手持证图片
    private ArrayList<ImageItem> shouchis;
    private File shouchi;
    //个人照片
    private ArrayList<ImageItem> gerens;
    private  File geren;
    //车身照片
    private ArrayList<ImageItem> cheshens;
    private  File cheshen;
    /**
     * Read at construction and read again in every onResume, so a login that changes while another
     * screen is on top is picked up on return.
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
        setContentView(R.layout.activity_special);
        // Must follow setContentView so the binder finds the views, and must come before tbHuoche
        // is used below, since tbHuoche is null until bound.
        ButterKnife.bind(this);
        initListener();
        tbHuoche.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbHuoche.setTbCenterTv("特种车司机", R.color.white);
        // The checks nest so that only the first missing item is reported: name, ID number,
        // vehicle type, then the five photos in slot order.
        tbHuoche.setTbRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (etName != null && !etName.getText().toString().equals("")){
                   // The ID number must be non-empty, and once trimmed it must be at least 18
                   // characters. For example, "  12345  " trims to length 5 and gets the ID
                   // prompt. A 19-character value passes because only a lower bound is checked.
                   if (etShenfen != null &&!etShenfen.getText().toString().equals("") && etShenfen.getText().toString().trim().length()>=18){
                       if (etType != null &&!etType.getText().toString().equals("") ){
                           // Reaching this branch means name, ID and type are all present, so
                           // huoche() is called only when all five File fields are non-null.
                           if (xingshi == null){
                               ToastUtil.show(SpecialActivity.this,"请上传您的行驶证照片");
                           }else if (jiashi == null){
                               ToastUtil.show(SpecialActivity.this,"请上传您的驾驶证照片");
                           }else if (shouchi == null){
                               ToastUtil.show(SpecialActivity.this,"请上传您的身份证照片");
                           }else if (geren == null){
                               ToastUtil.show(SpecialActivity.this,"请上传您的照片");
                           }else if (cheshen == null){
                               ToastUtil.show(SpecialActivity.this,"请上传您的车身照片");
                           }else {
                               huoche();
                           }
                       }else {
                           ToastUtil.show(SpecialActivity.this,"请填写您的特种车类型");
                       }
                   }else {
                       ToastUtil.show(SpecialActivity.this,"请填写您的身份证号");
                   }
               }else {
                   ToastUtil.show(SpecialActivity.this,"请填写您的姓名");
               }
            }
        });
    }

    /**
     * Shows a blocking loading dialog, builds the request with its callbacks, adds every parameter
     * and then calls clicent(). It relies on the submit handler having already confirmed that the
     * five File fields are set, because their getName() calls come before any null check.
     */
    private void huoche() {
        final ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .show();
        // The anonymous subclass supplies the result callbacks. The dialog is final so that both
        // callbacks can dismiss it.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/passspecial", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(SpecialActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Only status 1 counts as success, and it closes the form. Any other value
                    // keeps the activity open with its inputs intact so the user can retry.
                    if (jsonObject.getInt("status") == 1) {
                        ToastUtil.show(SpecialActivity.this, "上传成功");
                        SpecialActivity.this.finish();
                    } else {
                        ToastUtil.show(SpecialActivity.this, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The five slots map to photo1 through photo5 in a fixed order: driving licence, driver's
        // licence, hand-held ID, personal photo, vehicle body. The type field goes as "special".
        httpUtils.addParam("userid", ScUtils.getUserid(this))
                .addParams("name", etName.getText().toString())
                .addParams("idcard", etShenfen.getText().toString())
                .addFile("photo1",xingshi.getName(),xingshi)
                .addFile("photo2",jiashi.getName(),jiashi)
                .addFile("photo3",shouchi.getName(),shouchi)
                .addFile("photo4",geren.getName(),geren)
                .addFile("photo5",cheshen.getName(),cheshen)
                .addParams("token", ScUtils.getToken(this))
                .addParams("special", etType.getText().toString());

        // Each of the optional spouse, relative and friend fields is sent, so the server always
        // gets all seven keys. The text is used when getText() is non-null and an empty string
        // otherwise.
        if (etPeioushenfen.getText() != null){
            httpUtils.addParam("pidcard", etPeioushenfen.getText().toString() );
        }else {
            httpUtils.addParam("pidcard", "");

        }
        if (etPhonePeiou.getText() != null){
            httpUtils.addParam("pmobile", etPhonePeiou.getText().toString() );
        }else {
            httpUtils.addParam("pmobile", "");

        }
        if (etPhoneQinyou1.getText() != null){
            httpUtils.addParam("qmobile1", etPhoneQinyou1.getText().toString() );
        }else {
            httpUtils.addParam("qmobile1", "");

        }

        if (etPhoneQinyou2.getText() != null){
            httpUtils.addParam("qmobile2", etPhoneQinyou2.getText().toString() );
        }else {
            httpUtils.addParam("qmobile2", "");

        }

        if (etPhonePengyou1.getText() != null){
            httpUtils.addParam("fmobile1",etPhonePengyou1.getText().toString() );
        }else {
            httpUtils.addParam("fmobile1", "");

        }

        if (etPhonePengyou2.getText() != null){
            httpUtils.addParam("fmobile2", etPhonePengyou2.getText().toString() );
        }else {
            httpUtils.addParam("fmobile2", "");

        }

        if (etPhonePengyou3.getText() != null){
            httpUtils.addParam("fmobile3", etPhonePengyou3.getText().toString() );
        }else {
            httpUtils.addParam("fmobile3", "");
        }
        // Called only after the optional parameters are added, so they are part of the request.
        httpUtils.clicent();
    }

    /**
     * Sets up the picker for single-image selection with a camera button and 1000 by 1000 pixel
     * output. It then empties the picker's crop cache folder so files from earlier sessions do not
     * build up.
     */
    private void initListener() {
        //配置图片选择器
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());  //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(1);  //最多选择X张
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

        // listFiles returns null when the folder is missing or cannot be read, which the null
        // check covers. Only plain files are deleted, and subfolders are left in place.
        File file = imagePicker.getCropCacheFolder(this);
        File[] files = file.listFiles();

        //如果file文件下文件不为null，将file里的所有删除
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Each slot launches the same picker screen. The request code alone, 10 through 14, tells
     * onActivityResult which File field and preview the result belongs to.
     */
    @OnClick({R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi, R.id.iv_geren, R.id.iv_cheshen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xingshi:  //行驶证照片
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.iv_jiashi: //驾驶证照片
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, 11);
                break;
            case R.id.iv_shouchi:  //身份证手持照片
                Intent intent2 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent2, 12);
                break;

            case R.id.iv_geren:   //个人照片
                Intent intent3 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent3, 13);
                break;
            case R.id.iv_cheshen:   //车辆照片
                Intent intent4 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent4, 14);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's item result code is handled. A cancelled pick returns a different code
        // and leaves every slot and its file as they were.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 10) {
                xingshis = null;
                // The picker returns its selection as a serialized list under this extra key. With
                // the select limit of 1 it holds at most one item.
                xingshis = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < xingshis.size(); i++) {
                    // The extension test is case-insensitive, so "IMG_01.JPG" passes and
                    // "scan.gif" is rejected. A rejected pick returns early, so the slot keeps its
                    // earlier file and preview.
                    if (!xingshis.get(i).path.toLowerCase().endsWith(".jpg") && !xingshis.get(i).path.toLowerCase().endsWith(".jpeg") && !xingshis.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // With several items, the last accepted one would win, because the field
                        // is overwritten on each pass.
                        xingshi = new File(xingshis.get(i).path);
                    }
                }

                // getBitmap returns null for an undecodable file. The preview then keeps its old
                // image, but the file is still the one uploaded.
                bitmap = ScUtils.getBitmap(xingshi.getPath());
                if (bitmap != null) {
                    ivXingshi.setImageBitmap(bitmap);
                }
            } else if (data != null && requestCode == 11) {
                jiashis = null;
                jiashis = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < jiashis.size(); i++) {
                    if (!jiashis.get(i).path.toLowerCase().endsWith(".jpg") && !jiashis.get(i).path.toLowerCase().endsWith(".jpeg") && !jiashis.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        jiashi = new File(jiashis.get(i).path);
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
                    if (!shouchis.get(i).path.toLowerCase().endsWith(".jpg") && !shouchis.get(i).path.toLowerCase().endsWith(".jpeg") && !shouchis.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        shouchi = new File(shouchis.get(i).path);
                    }
                }
                bitmap = ScUtils.getBitmap(shouchi.getPath());
                if (bitmap != null) {
                    ivShouchi.setImageBitmap(bitmap);
                }
            } else if (data != null && requestCode == 13) {
                gerens = null;
                gerens = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < gerens.size(); i++) {
                    if (!gerens.get(i).path.toLowerCase().endsWith(".jpg") && !gerens.get(i).path.toLowerCase().endsWith(".jpeg") && !gerens.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        geren = new File(gerens.get(i).path);
                    }
                }
                bitmap = ScUtils.getBitmap(geren.getPath());
                if (bitmap != null) {
                    ivGeren.setImageBitmap(bitmap);
                }
            } else if (data != null && requestCode == 14) {
                cheshens = null;
                cheshens = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < cheshens.size(); i++) {
                    if (!cheshens.get(i).path.toLowerCase().endsWith(".jpg") && !cheshens.get(i).path.toLowerCase().endsWith(".jpeg") && !cheshens.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        cheshen = new File(cheshens.get(i).path);
                    }
                }
                bitmap = ScUtils.getBitmap(cheshen.getPath());
                if (bitmap != null) {
                    ivCheshen.setImageBitmap(bitmap);
                }
            } else {
                // Reached when data is null or the request code is not one of the five slot codes.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
