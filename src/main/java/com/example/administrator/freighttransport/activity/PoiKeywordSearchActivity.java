/*
 * Searches a local province, city and district table for a keyword and hands one chosen district
 * back to the activity that started this one. onCreate reads the caller's type once and wires
 * three triggers: the search text, the keyboard's search action and taps on result rows. search
 * rebuilds the shared places list from a SQLite join and refreshes the adapter. A tap passes the
 * matching list entry to returnPlace, which builds the result Intent and finishes. The adapter and
 * the click listener both index straight into places, so a row position is a list index.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.db.DBManager;
import com.example.administrator.freighttransport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Place picker started for a result. The keyword is looked up in the app's own province / city /
 * district database (assets/china_citys_name.sqlite; the AMap place search is not reachable), and
 * every district whose own, city or province name contains it is listed. The picked district is
 * returned as String extras begin_province, begin_city, begin_region, title (empty: the place is
 * the district itself), snippet (full address), latitude and longitude, with the result code the
 * caller expects for its extra "type": "0" (start point) 100, "1" (unload point) 10, "3"
 * (company address) 101.
 */
public class PoiKeywordSearchActivity extends AppCompatActivity {
    private EditText etKeyword;
    /**
     * Set once in onCreate; it picks both the title bar text and the result code. Null, or any
     * value other than "0" and "1", takes the company-address branch in both places.
     */
    private String type;
    /**
     * Written only by search and read by the adapter and the row listener. It is cleared and
     * refilled in place, so the adapter keeps pointing at the same list object.
     */
    private List<Place> places = new ArrayList<>();
    private PlaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_keyword_search);
        type = getIntent().getStringExtra("type");
        TopBar tbPoiSearch = (TopBar) findViewById(R.id.tb_poi_search);
        etKeyword = (EditText) findViewById(R.id.et_poi_keyword);
        ListView lvResult = (ListView) findViewById(R.id.lv_poi_result);

        // The same three-way split as the result code in returnPlace: "0" start, "1" unload,
        // anything else company address.
        if ("0".equals(type)) {
            tbPoiSearch.setTbCenterTv("装货地点", R.color.white);
        } else if ("1".equals(type)) {
            tbPoiSearch.setTbCenterTv("卸货地点", R.color.white);
        } else {
            tbPoiSearch.setTbCenterTv("公司地址", R.color.white);
        }
        tbPoiSearch.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new PlaceAdapter(this);
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index directly because PlaceAdapter.getCount reports places.size().
                returnPlace(places.get(position));
            }
        });
        findViewById(R.id.tv_poi_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty. That shows a toast
        // and returns without touching the previous results.
        String keyword = etKeyword.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtil.show(this, "请输入关键字");
            return;
        }
        // Cleared before the query runs, so a search with no hits leaves an empty list rather than
        // the old rows.
        places.clear();
        SQLiteDatabase db = DBManager.getdb(getApplication());
        // The keyword is wrapped in % so LIKE matches it anywhere in a name; for example "an"
        // becomes "%an%". It is passed as a bound argument, so quotes in it do not alter the SQL,
        // but a typed % or _ still acts as a LIKE wildcard.
        String like = "%" + keyword + "%";
        // Joins the area table with itself: d is a level-3 row, c its parent through pcode and p
        // the parent of c. The inner joins drop any district that lacks either ancestor. The same
        // pattern is bound three times, one for each name column, and rows come back in district
        // code order.
        Cursor cursor = db.rawQuery("SELECT p.name, c.name, d.name, d.latitude, d.longitude FROM area d"
                        + " JOIN area c ON d.pcode = c.code JOIN area p ON c.pcode = p.code"
                        + " WHERE d.level = 3 AND (d.name LIKE ? OR c.name LIKE ? OR p.name LIKE ?)"
                        + " ORDER BY d.code",
                new String[]{like, like, like});
        try {
            while (cursor.moveToNext()) {
                Place place = new Place();
                place.province = cursor.getString(0);
                place.city = cursor.getString(1);
                place.region = cursor.getString(2);
                place.latitude = String.valueOf(cursor.getDouble(3));
                place.longitude = String.valueOf(cursor.getDouble(4));
                places.add(place);
            }
        } finally {
            // Closing in finally releases the cursor even if a column read throws partway through.
            cursor.close();
        }
        // Notified once, after the whole list has been rebuilt.
        adapter.notifyDataSetChanged();
        if (places.isEmpty()) {
            ToastUtil.show(this, "没有找到相关地点");
        }
    }

    /**
     * begin_region and title both get the district name, and snippet gets the joined address from
     * getAddress.
     */
    private void returnPlace(Place place) {
        Intent data = new Intent();
        data.putExtra("begin_province", place.province);
        data.putExtra("begin_city", place.city);
        data.putExtra("begin_region", place.region);
        data.putExtra("title", place.region);
        data.putExtra("snippet", place.getAddress());
        data.putExtra("latitude", place.latitude);
        data.putExtra("longitude", place.longitude);
        // Result codes: type "0" gives 100, "1" gives 10, and anything else, including null, gives
        // 101.
        int resultCode;
        if ("0".equals(type)) {
            resultCode = 100;
        } else if ("1".equals(type)) {
            resultCode = 10;
        } else {
            resultCode = 101;
        }
        // setResult has to come before finish so the caller's onActivityResult receives this
        // Intent and code.
        setResult(resultCode, data);
        finish();
    }

    /**
     * One row of the search query. The coordinates are kept as text because they leave as String
     * extras.
     */
    private static class Place {
        String province;
        String city;
        String region;
        String latitude;
        String longitude;

        /**
         * Province, city and district; a municipality's city (same name as the province) once.
         */
        String getAddress() {
            // Concatenated with no separators. With province "A", city "A" and region "B" the
            // result is "AB"; with city "C" instead it is "ACB". The city is compared with equals,
            // so it must not be null.
            return province + (city.equals(province) ? "" : city) + region;
        }
    }

    /**
     * A non-static inner class, so it reads the outer activity's places list directly instead of
     * holding its own copy.
     */
    private class PlaceAdapter extends BaseAdapter {
        private Context context;

        PlaceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return places.size();
        }

        @Override
        public Place getItem(int position) {
            return places.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; there is no stable id from the database.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when there is no recycled view. Both text views are set on
            // every call because a reused row still shows the texts of its previous place.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_keyword_search, parent, false);
            }
            Place place = places.get(position);
            ((TextView) convertView.findViewById(R.id.tv_poi_name)).setText(place.region);
            ((TextView) convertView.findViewById(R.id.tv_poi_address)).setText(place.getAddress());
            return convertView;
        }
    }
}
