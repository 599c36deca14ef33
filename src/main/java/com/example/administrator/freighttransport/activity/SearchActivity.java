/*
 * Lets the user type an order number and look up where that order was last located. Butter Knife
 * fills the view fields in onCreate, and a tap on the search text calls onViewClicked.
 * onViewClicked checks the input and then calls search. The response's status and msg fields
 * decide whether a toast appears or LocationActivity opens with the coordinates.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    @Bind(R.id.tb_search)
    TopBar tbSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView, so the @Bind fields are filled before tbSearch is used on
        // the next line.
        ButterKnife.bind(this);
        tbSearch.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbSearch.setTbCenterTv("物流位置", R.color.white);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, so a keyboard that is open when the user taps search closes.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Empty input only shows a toast and sends nothing. Text made only of spaces passes this
        // check and is sent as typed.
        if (etSearch.getText() != null && !etSearch.getText().toString().equals("")) {
            search();
        } else {
            Toast.makeText(this, "请输入订单号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询
     */
    private void search() {
        // The request is built here, given the order number, and started with clicent. The outcome
        // arrives in the two callbacks.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/coor/search_location", this, SearchActivity.this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request failure shows one fixed toast, with no detail from the exception.
                ToastUtil.show(SearchActivity.this, "查询失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // status 2 gets its own toast. Any other status is treated as a hit, and msg
                    // must then be an object with latitude and longitude strings.
                    if (status == 2) {
                        ToastUtil.show(SearchActivity.this, "未查询到此订单");
                    } else {
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        if (msg == null) {
                            ToastUtil.show(SearchActivity.this, "暂无订单信息");
                        } else {
                            String latitude = msg.getString("latitude");
                            String longitude = msg.getString("longitude");
                            Intent intent = new Intent(SearchActivity.this, LocationActivity.class);
                            // The coordinates travel as one comma-joined string with type 0.
                            // PersonalDetailActivity uses the same extra format with type 4.
                            intent.putExtra("location", latitude + "," + longitude);
                            intent.putExtra("type", "0");
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one missing a key read above, ends here. Only
                    // the stack trace is printed, and no toast is shown.
                    e.printStackTrace();
                }
            }
        };
        // The field is read again when the request is sent; it holds the text onViewClicked
        // already checked as non-empty.
        httpUtils.addParam("order_num", etSearch.getText().toString());
        httpUtils.clicent();
    }
}
