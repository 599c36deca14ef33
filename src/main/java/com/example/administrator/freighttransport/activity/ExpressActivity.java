/*
 * Collects a courier company verification: name, ID number, company name and a work-permit photo.
 * onCreate binds the views, configures the image picker through initListener() and adds a
 * validating action on the right of the top bar. Tapping the photo starts the picker with request
 * code 10, and onActivityResult stores the chosen file in xingshi and shows a preview. When every
 * check passes, huoche() uploads the fields and the photo while a loading dialog is shown, and it
 * closes the screen on status 1.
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
import com.example.administrator.freighttransport.utils.AgainOnclik;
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

/*
* 快递公司认证
* */
public class ExpressActivity extends AppCompatActivity {
    private ArrayList<ImageItem> xingshis;
    @Bind(R.id.tb_huoche)
    TopBar tbHuoche;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;
    @Bind(R.id.et_gongsi)
    EditText etGongsi;
    private ImagePicker imagePicker;
    private Bitmap bitmap;
    /**
     * Refreshed in onResume so that huoche() sends the user id and token that are current when the
     * screen comes back.
     */
    private Login login=MyApplication.getLogin();
    @Bind(R.id.iv_xingshi)
    ImageView ivXingshi;
    /*工作证照片*/
    private File xingshi;

    @Override
    protected void onResume() {
        super.onResume();
        login=MyApplication.getLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        ButterKnife.bind(this);
        initListener();
        tbHuoche.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbHuoche.setTbCenterTv("快递公司", R.color.white);
        tbHuoche.setTbRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order name, ID number, company, photo, and only the first
                // one that fails is reported. The ID number must be at least 18 characters after
                // trimming: 17 are rejected and 18 pass, and so does 20, because there is no upper
                // bound.
                if (AgainOnclik.canClick()){
                    if (etName!=null&&!etName.getText().toString().equals("")){
                        if (etShenfen!=null&&!etShenfen.getText().toString().equals("")&&etShenfen.getText().toString().trim().length()>=18){
                            if (etGongsi!=null&&!etGongsi.getText().toString().equals("")){
                                if (xingshi==null){
                                    ToastUtil.show(ExpressActivity.this,"请上传您的工作证照片");
                                }else {
                                    huoche();
                                }
                            }else {
                                ToastUtil.show(ExpressActivity.this,"请填写您的公司名称");
                            }
                        }else {
                            ToastUtil.show(ExpressActivity.this,"请正确填写您的身份证号");
                        }
                    }else {
                        ToastUtil.show(ExpressActivity.this,"请填写您的姓名");
                    }
                }
            }
        });
    }

    private void huoche() {
        // The dialog is final so that both callbacks can dismiss it. Each callback dismisses it
        // first, so it also closes when the reply can't be parsed.
        final ZLoadingDialog dialog=new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .show();
        HttpUtils httpUtils=new HttpUtils("https://203.0.113.10/index.php/home/user/passkuaidi", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(ExpressActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status =jsonObject.getInt("status");
                    // Any status other than 1 counts as a failure and leaves the screen open for
                    // another try.
                    if (status==1){
                        ToastUtil.show(ExpressActivity.this,"上传成功");
                        finish();
                    }else {
                        ToastUtil.show(ExpressActivity.this,"上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The fields are sent as typed; the ID number is checked after trimming but sent
        // untrimmed.
        httpUtils.addParam("userid",login.getUserid())
                .addParams("name",etName.getText().toString())
                .addParams("idcard",etShenfen.getText().toString())
                .addParams("company",etGongsi.getText().toString())
                .addFile("photo1",xingshi.getName(),xingshi)
                .addParams("token",login.getToken());

        httpUtils.clicent();
    }

    private void initListener() {//配置图片选择器，裁剪参数
        // The options are set on the instance returned by getInstance(). The select limit caps the
        // choice at one image even though multi mode is on, and crop output is 1000 by 1000
        // pixels.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(1);                       //允许选择图片最大数
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        // Deletes the plain files left in the crop cache folder and skips subfolders; listFiles()
        // returns null for a missing folder, which the check covers.
        File file = imagePicker.getCropCacheFolder(this);
        File[] files = file.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }


    @OnClick(R.id.iv_xingshi)
    public void onViewClicked() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 10 is the value onActivityResult checks for, so the two numbers must change
        // together.
        startActivityForResult(intent, 10);
    }


    //处理图片选择器返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null&& requestCode==10) {
            xingshis = null;
            xingshis = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (int i = 0; i < xingshis.size(); i++) {
                // The extension check ignores case, so "a.JPG" is accepted and "a.gif" is
                // rejected. A rejected item ends the method before the preview and leaves xingshi
                // as it was. With several items, the last accepted one wins.
                if(!xingshis.get(i).path.toLowerCase().endsWith(".jpg")&&!xingshis.get(i).path.toLowerCase().endsWith(".jpeg")&&!xingshis.get(i).path.toLowerCase().endsWith(".png")){
                    Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    xingshi=new File(xingshis.get(i).path);
                }
            }
            // The preview is set only when ScUtils.getBitmap returns a bitmap, but xingshi is set
            // either way, so the upload can go ahead without a visible preview.
            bitmap = ScUtils.getBitmap(xingshi.getPath());
            if (bitmap!=null){
                ivXingshi.setImageBitmap(bitmap);
            }
        }
    }
}
