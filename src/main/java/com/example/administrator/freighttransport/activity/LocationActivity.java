package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

/**
 * Shows one position: extra "location" = "latitude,longitude", extra "type" says what it is
 * ("1" order start, "2" order end, "4" current position or company address, "0" searched order).
 * No map view: the AMap 3D MapView renders through Android-only native libraries. On the JVM
 * (Robolectric) it can be created but draws a blank area, ignores camera moves and fails to add
 * markers, so the point is shown as its name and coordinates in text.
 */
public class LocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        TopBar tbLocation = (TopBar) findViewById(R.id.tb_location);
        TextView tvName = (TextView) findViewById(R.id.tv_location_name);
        TextView tvCoordinate = (TextView) findViewById(R.id.tv_location_coordinate);

        String title = typeName(getIntent().getStringExtra("type"));
        tbLocation.setTbCenterTv(title, R.color.white);
        tbLocation.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName.setText(title);

        String location = getIntent().getStringExtra("location");
        String[] latLng = location == null ? new String[0] : location.split(",");
        if (latLng.length == 2 && !latLng[0].trim().isEmpty() && !latLng[1].trim().isEmpty()
                && !latLng[0].trim().equals("null") && !latLng[1].trim().equals("null")) {
            tvCoordinate.setText("纬度 " + latLng[0].trim() + "    经度 " + latLng[1].trim());
        } else {
            tvCoordinate.setText("暂无位置信息");
        }
    }

    private String typeName(String type) {
        if ("1".equals(type)) {
            return "装货地点";
        } else if ("2".equals(type)) {
            return "卸货地点";
        } else if ("0".equals(type)) {
            return "订单位置";
        }
        return "位置信息";
    }
}
