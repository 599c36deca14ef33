/*
 * Settings screen that shows the signed-in user's head image and nickname and lets the user change
 * the head image, log out, share the app or open other screens. onCreate binds the views,
 * configures the image picker, paints cached values from the shared Login object and wires up the
 * click handlers. onResume then reloads the profile from the server and writes it back into that
 * Login. A head change runs from a confirm dialog to the picker activity, then onActivityResult,
 * then setHead, which uploads the file and on success calls initData again. Sharing opens a bottom
 * popup over a dimmed window and reports done or cancelled through myHandler.
 */
package com.example.administrator.freighttransport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.QuXiaoFaDan;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bean.UserBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ImageLoaderUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends AppCompatActivity {

    @Bind(R.id.tb_user_info)
    TopBar tbUserInfo;
    @Bind(R.id.iv_user_head)
    ImageView ivUserHead;
    @Bind(R.id.civ_user_head)
    CircleImageView civUserHead;
    @Bind(R.id.rl_user_head)
    RelativeLayout rlUserHead;
    @Bind(R.id.iv_user_name)
    ImageView ivUserName;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @Bind(R.id.rl_user_pws)
    RelativeLayout rlUserPws;
    @Bind(R.id.rl_user_bang)
    RelativeLayout rlUserBang;
    @Bind(R.id.rl_user_guan)
    RelativeLayout rlUserGuan;
    @Bind(R.id.tv_tuichu)
    TextView tvTuichu;
    @Bind(R.id.rl_user_share)
    RelativeLayout rlUserShare;
    /**
     * Request code passed with the picker launch. onActivityResult checks it before reading the
     * picked items.
     */
    private static final int IMAGE_PICKER = 1000;
    /**
     * Taken from ImagePicker.getInstance(), so the settings applied in initListener go on the
     * picker's shared instance.
     */
    private ImagePicker imagePicker;
    /**
     * Items from the latest picker result. Each result replaces the whole list.
     */
    private ArrayList<ImageItem> images;

    /**
     * Files queued for upload. onActivityResult inserts each pick at index 0, so setHead's
     * pictures.get(0) is the newest pick: after two picks f1 then f2 the list is [f2, f1].
     */
    private List<File> pictures = new ArrayList<>();
    /**
     * Filled in step with pictures, so the same index order holds here.
     */
    List<ImageItem> list = new ArrayList<>();
    private Bitmap bitmap;
    private int MAX_PCITURE = 1;
    private AlertDialog show;
    /**
     * Read once when the activity is created. initData writes server values into this same object
     * and saves it back through MyApplication.saveLogin.
     */
    private Login login = MyApplication.getLogin();
    private MyBean bean;
    /**
     * Logo bitmap decoded for sharing. It is kept in a field so onDestroy can recycle it.
     */
    private Bitmap mbitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView, because the views must exist before the bound fields are
        // filled and used below.
        ButterKnife.bind(this);
        tbUserInfo.setTbCenterTv("设置", R.color.white);
        tbUserInfo.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The picker is configured here, before the head row can launch it.
        initListener();
        // First paint comes from the cached Login. The initData call in onResume later redraws the
        // head from server data with the Square shape.
        GlideUtils.load(this, login.getHead(), civUserHead, GlideUtils.Shape.Rectangle);
        tvUserName.setText(login.getNikeName());
        rlUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm dialog: cancel only closes it, and confirm opens the image picker.
                final QuXiaoFaDan dan = new QuXiaoFaDan(UserInfoActivity.this, R.style.CustomDialog);
                dan.setFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dan.dismiss();
                    }
                });
                dan.setQueding(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked image comes back to onActivityResult under IMAGE_PICKER.
                        startActivityForResult(new Intent(UserInfoActivity.this, ImageGridActivity.class), IMAGE_PICKER);
                        dan.dismiss();
                    }
                });
                dan.show();
                dan.getTvBaojia().setText("上传头像必须为本人真实头像");
            }
        });
        tvTuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final QuXiaoFaDan dan = new QuXiaoFaDan(UserInfoActivity.this, R.style.CustomDialog);
                dan.setFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dan.dismiss();
                    }
                });
                dan.setQueding(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not dismissed here. loginOut closes it only when the
                        // server answers with status 1.
                        loginOut(dan);
                    }
                });
                dan.show();
                dan.getTvBaojia().setText("是否退出登录？");

            }
        });
        rlUserPws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, ForgetActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        rlUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserInfoActivity.this, EditNameActivity.class));
            }
        });
        rlUserGuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserInfoActivity.this, GuanyuActivity.class));
            }
        });
        rlUserBang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserInfoActivity.this, HelpActivity.class));
            }
        });
        rlUserShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share popup, which holds the three platform icons.
                showFenXiang();
            }
        });
    }

    /**
     * Builds title, link, text and logo image for the named platform, then starts the share. The
     * result arrives later on the listener set below.
     */
    private void fenXiang(String name) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.share_title));//分享的标题
        sp.setTitleUrl("http://shouji.baidu.com/software/23360171.html");//分享内容的网址
        sp.setText(getString(R.string.share_content));//分享的文本
        // Decoded again on each call, which replaces the previous reference held in mbitmap.
        mbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ico_logo_512_yuan);
        // QQ gets only the image added to the common fields. Every other name gets the webpage
        // share type plus a page URL.
        if (name.equals(QQ.NAME)) {
            sp.setImageData(mbitmap);

        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl("http://shouji.baidu.com/software/23360171.html");
            sp.setImageData(mbitmap);
        }
        //获取平台对象
        Platform sharePlatform = ShareSDK.getPlatform(name);
        //设置分享事件回调
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            // Success posts what = 1 to myHandler. handleMessage then shows the toast on the
            // thread that created the handler.
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //分享成功后的操作或者提示
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
                Log.i("fenxiang", "onComplete: " + platform.getName());

            }

            // Errors are only logged and produce no toast.
            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                //分享失败后的操作或者提示
                Log.i("fenxiang", "onError: " + platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                // Cancel posts what = 2, which handleMessage turns into a "cancelled" toast.
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
                Log.i("fenxiang", "onCancel: " + platform.getName());
            }
        });
        sharePlatform.share(sp);
    }

    /**
     * Created as a field while the activity is built, so its messages are handled on the main
     * looper. Only what values 1 and 2 show a toast; any other value is ignored.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.show(UserInfoActivity.this, "分享成功");
            } else if (msg.what == 2) {
                ToastUtil.show(UserInfoActivity.this, "分享取消");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the logo's pixel memory once the screen is gone.
        if (mbitmap != null) {
            mbitmap.recycle();
            mbitmap = null;
        }
        System.gc();
    }

    private PopupWindow popWindow;

    /**
     * Builds a new popup on every call, with three icons that each call fenXiang with their
     * platform name. The popup is shown full width at the bottom of the screen.
     */
    private void showFenXiang() {
        View popView = View.inflate(this, R.layout.fenxiang, null);
        ImageView iv_fenxiang_qq = (ImageView) popView.findViewById(R.id.iv_fenxiang_qq);
        ImageView iv_fenxiang_wexin = (ImageView) popView.findViewById(R.id.iv_fenxiang_wexin);
        ImageView iv_fenxiang_pengyou = (ImageView) popView.findViewById(R.id.iv_fenxiang_pengyou);
        iv_fenxiang_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenXiang(QQ.NAME);
            }
        });
        iv_fenxiang_wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenXiang(Wechat.NAME);
            }
        });
        iv_fenxiang_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenXiang(WechatMoments.NAME);
            }
        });
        // The popup's width and height are set further down, before showAtLocation.
        popWindow = new PopupWindow(popView);

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        // A key press while the popup is showing dismisses it and reports the key as handled.
        // Otherwise the key is passed on.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean isKey = false;
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    isKey = true;
                }
                return isKey;
            }
        });
        // A touch on the popup's own view dismisses it. Returning false leaves the touch event
        // unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                return false;
            }
        });
        popWindow.setOutsideTouchable(true);
        // Dims the whole activity window to half alpha while the popup is up. onDismiss sets it
        // back to 1.
        backgroundAlpha(0.5f);  //透明度
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的显示位置
        popWindow.showAtLocation((View) findViewById(R.id.ll_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Posts the stored user id to the logout endpoint. Only a reply with status 1 ends the
     * session.
     */
    private void loginOut(final QuXiaoFaDan dan) {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/logout", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the dialog stays open and the session is kept.
                Toast.makeText(UserInfoActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        dan.dismiss();
                        // Clears the cached Login and the stored user id, token and shared flag,
                        // so later screens see no signed-in user.
                        MyApplication.saveLogin(null);
                        PreferencesUtil.putString(UserInfoActivity.this, PreferencesUtil.USER_ID, "");
                        PreferencesUtil.putString(UserInfoActivity.this, PreferencesUtil.KEY_TOKEN, "");
                        PreferencesUtil.putBoolean(UserInfoActivity.this, PreferencesUtil.KEY_SHARED, false);
                        // Opens the login screen before closing this one.
                        startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                        finish();
                        // Also closes the main tab screen held in a static field, so the login
                        // screen is the one left in front.
                        MainTabActivity.activity.finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no status field, is only logged. The dialog
                    // stays open.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("userid", PreferencesUtil.getString(this, PreferencesUtil.USER_ID));
        httpUtils.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen comes to the front, including after returning
        // from any screen opened here.
        initData();
    }

    private void initData() {
        // Network failures are ignored, and the cached values painted in onCreate stay on screen.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/myself", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // Parses the whole reply into UserBean. Nothing is applied unless status is 1.
                UserBean bean = gson.fromJson(response, UserBean.class);
                if (bean.getStatus() == 1) {
                    login.setEvaluanum(bean.getMsg().getEvaluanum());
                    login.setHead(bean.getMsg().getHead_photo());
                    login.setNikeName(bean.getMsg().getUsername());
                    login.setOrdernum(bean.getMsg().getOrdernum());
                    login.setPushiordernum(bean.getMsg().getPushiordernum());
                    login.setWeiyuenum(bean.getMsg().getWeiyuenum());
                    // Saves the updated Login so other screens read the new head, nickname and
                    // counts.
                    MyApplication.saveLogin(login);
                    GlideUtils.load(UserInfoActivity.this, bean.getMsg().getHead_photo(), civUserHead, GlideUtils.Shape.Square);
                    tvUserName.setText(bean.getMsg().getUsername());
                }
            }
        };
        // Sends token and user id, both taken from ScUtils.
        httpUtils.addParam("token", ScUtils.getToken(this)).addParams("userid", ScUtils.getUserid(this));
        httpUtils.clicent();
    }

    /**
     * Sets up the shared picker to show the camera, allow one image and output 1000 x 1000, then
     * empties the crop cache folder.
     */
    private void initListener() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);
        // With a limit of 1, onActivityResult's loop normally sees one item, at index 0.
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        File cropCacheFolder = imagePicker.getCropCacheFolder(this);
        // listFiles returns null when the folder is missing or unreadable, hence the check. Only
        // files are deleted; subfolders stay.
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Uploads pictures.get(0) as head_photo, together with user id and token. On status 1 it shows
     * a toast and calls initData, so Login and the views take the server's new head.
     */
    private void setHead() {
        //提交到服务器
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/edithead", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(UserInfoActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Toast.makeText(UserInfoActivity.this, "修改头像成功", Toast.LENGTH_SHORT).show();
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("userid", ScUtils.getUserid(this)).addParams("token", ScUtils.getToken(this));
        // Needs at least one file in pictures. onActivityResult calls this only after adding one.
        httpUtils.addFile("head_photo", pictures.get(0).getName(), pictures.get(0));
        httpUtils.clicent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's item result is handled. Any other result code, such as leaving the
        // picker without choosing, does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension check ignores case, so "IMG.JPG" passes. Any other ending,
                    // such as ".gif", shows a toast and returns before the preview and the upload.
                    if (!images.get(i).path.toLowerCase().endsWith(".jpg") && !images.get(i).path.toLowerCase().endsWith(".jpeg") && !images.get(i).path.toLowerCase().endsWith(".png")) {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Insert at i: with i = 0 the newest pick goes to the front, so [old] becomes
                    // [new, old].
                    list.add(i, images.get(i));
                    File file = new File(images.get(i).path);
                    pictures.add(i, file);
                }
                // Decodes the first file for the preview. The upload runs only if decoding
                // returned a bitmap.
                bitmap = ScUtils.getBitmap(pictures.get(0).getPath());
                if (bitmap != null) {
                    civUserHead.setImageBitmap(bitmap);
                    setHead();
                }
            } else {
                // Reached when data is null or the request code is not IMAGE_PICKER.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Two-level shape: an int status and a MsgBean holding account fields as strings.
     */
    class MyBean {

        private int status;
        private MsgBean msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        /**
         * Account fields, all stored as strings, with plain getters and setters.
         */
        public class MsgBean {

            private String userid;
            private String uid;
            private String nickname;
            private String mobile;
            private String email;
            private String sig;
            private String flag;
            private String head_photo;
            private String sign;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getSig() {
                return sig;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(String head_photo) {
                this.head_photo = head_photo;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window: showFenXiang passes 0.5 to dim it behind the
     * popup, and 1 restores it on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
