/*
 * Lets the user change their nickname: onCreate binds the views, wires the back arrow and the
 * confirm text, and a tap on that text opens a QuXiaoFaDan dialog. The dialog's confirm button
 * checks the input and calls queding(), which posts the user id, token and new name and reacts to
 * the numeric status in the reply. The dialog is kept in dan so that the network callback can
 * close it on success.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.QuXiaoFaDan;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameActivity extends AppCompatActivity {

    @Bind(R.id.tb_edit_name)
    TopBar tbEditName;
    @Bind(R.id.et_edit_name)
    EditText etEditName;
    @Bind(R.id.tv_edit_name)
    TextView tvEditName;
    /**
     * Read from MyApplication when the activity is built and again in onResume; queding() itself
     * takes the user id and token from ScUtils instead.
     */
    private Login login= MyApplication.getLogin();
    private QuXiaoFaDan dan;
    @Override
    protected void onResume() {
        super.onResume();
        login=MyApplication.getLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        tbEditName.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbEditName.setTbCenterTv("修改昵称", R.color.white);
        tvEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog flow starts only when AgainOnclik.canClick() returns true; otherwise
                // the tap is ignored.
                if (AgainOnclik.canClick()){
                    // A new dialog is built on every accepted tap and stored in dan, replacing the
                    // previous reference.
                    dan =new QuXiaoFaDan(EditNameActivity.this, R.style.CustomDialog);
                    dan.setFinish(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dan.dismiss();
                        }
                    });
                    dan.setQueding(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is not trimmed, so a name made only of spaces passes this
                            // check and is sent.
                            if (etEditName.getText()!=null&&!etEditName.getText().toString().equals("")){
                                queding();
                            }else {
                                ToastUtil.show(EditNameActivity.this,"请输入您的昵称");
                            }
                        }
                    });
                    dan.show();
                    dan.getTvBaojia().setText("确认修改昵称？");
                }
            }
        });

    }

    private void queding() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/user/editusername", this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(EditNameActivity.this,"请检查网络连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status =jsonObject.getInt("status");
                    // Status 0 means failure and 1 means success; any other value, for example 2,
                    // is reported as a failed token check. Only success closes the dialog and the
                    // screen, so after a failure the user can edit the name and confirm again.
                    if (status==0){
                        Toast.makeText(EditNameActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }else if (status==1){
                        Toast.makeText(EditNameActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        dan.dismiss();
                        finish();
                    }else {
                        Toast.makeText(EditNameActivity.this,"验证token失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("userid", ScUtils.getUserid(this))
                .addParams("token", ScUtils.getToken(this))
                .addParams("username",etEditName.getText().toString());

        httpUtils.clicent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind().
        ButterKnife.unbind(this);
    }
}
