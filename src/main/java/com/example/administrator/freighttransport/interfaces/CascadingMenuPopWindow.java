/*
 * Drives three MenuAdapter lists from one DBhelper. The province list is fixed at construction,
 * and each tap refills the next level with getChildren of the tapped Area's code. Picks live only
 * in each adapter's selected index, which setData resets, so refilling a level always clears its
 * pick and any deeper one. The listener field is read on every tap and button press, so
 * setMenuViewOnSelectListener has to run before the popup is shown.
 */
package com.example.administrator.freighttransport.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Province → city → district picker in three side-by-side lists, with 重置 / 完成 below.
 * A tap on a province loads its cities, a tap on a city loads its districts; every tap is
 * reported to the listener (onChooseProvice / onChooseCity / onChoose, then getValue with the
 * tapped Area). 完成 reports city + district name (e.g. "北京市东城区", "" while no city is picked)
 * through wancheng, 重置 clears the picks and calls chongzhi; both close the popup.
 */
public class CascadingMenuPopWindow extends PopupWindow {
    private DBhelper dBhelper;
    private CascadingMenuViewOnSelectListener listener;
    private MenuAdapter provinceAdapter;
    private MenuAdapter cityAdapter;
    private MenuAdapter districtAdapter;

    public CascadingMenuPopWindow(Context context, ArrayList<Area> provinceList) {
        super(context);
        // Each popup opens its own DBhelper, and its lookups run on the UI thread inside the click
        // handlers.
        dBhelper = new DBhelper(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cascading_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView lvProvince = (ListView) view.findViewById(R.id.lv_cascading_province);
        ListView lvCity = (ListView) view.findViewById(R.id.lv_cascading_city);
        ListView lvDistrict = (ListView) view.findViewById(R.id.lv_cascading_district);
        provinceAdapter = new MenuAdapter(context);
        cityAdapter = new MenuAdapter(context);
        districtAdapter = new MenuAdapter(context);
        // Only the provinces are filled now; the city and district lists start empty until taps
        // fill them.
        provinceAdapter.setData(provinceList);
        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvDistrict.setAdapter(districtAdapter);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area area = provinceAdapter.getItem(position);
                provinceAdapter.setSelected(position);
                // Replacing the city rows also clears the city pick, and the district list is
                // emptied, so a district from another province can never reach 完成.
                cityAdapter.setData(dBhelper.getChildren(area.getCode()));
                districtAdapter.setData(new ArrayList<Area>());
                // The listener gets the name first and then the Area itself, so a receiver that
                // needs the code uses getValue.
                listener.onChooseProvice(area.getName());
                listener.getValue(area);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area area = cityAdapter.getItem(position);
                cityAdapter.setSelected(position);
                // Refilling the districts clears any district pick, so 完成 then reports the city
                // alone, e.g. "北京市", until a district is tapped.
                districtAdapter.setData(dBhelper.getChildren(area.getCode()));
                listener.onChooseCity(area.getName());
                listener.getValue(area);
            }
        });
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area area = districtAdapter.getItem(position);
                districtAdapter.setSelected(position);
                // This is the deepest level, so nothing is refilled; the pick is only marked and
                // reported.
                listener.onChoose(area.getName());
                listener.getValue(area);
            }
        });

        view.findViewById(R.id.tv_cascading_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the province highlight is cleared; the province rows stay, while the city
                // and district rows are emptied, which also drops their picks.
                provinceAdapter.setSelected(-1);
                cityAdapter.setData(new ArrayList<Area>());
                districtAdapter.setData(new ArrayList<Area>());
                listener.chongzhi();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cascading_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the adapters' current picks, not from earlier callbacks. With no city
                // the text is "", with a city but no district it is the city name alone, and with
                // both it is the two names joined with no separator.
                String text = "";
                // The province is never part of the text.
                Area city = cityAdapter.getSelectedItem();
                if (city != null) {
                    text = city.getName();
                    Area district = districtAdapter.getSelectedItem();
                    if (district != null) {
                        text += district.getName();
                    }
                }
                listener.wancheng(text);
                dismiss();
            }
        });
    }

    public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One level of the menu; the picked row is highlighted.
     */
    private static class MenuAdapter extends BaseAdapter {
        private Context context;
        private List<Area> list = new ArrayList<>();
        /**
         * -1 means nothing is picked; getSelectedItem turns it into null.
         */
        private int selected = -1;

        MenuAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the rows and clears the pick.
         */
        void setData(List<Area> list) {
            // The given list is kept, not copied, so the caller must not change it afterwards.
            this.list = list;
            selected = -1;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            // Positions come from the list's own clicks, or -1 from 重置.
            selected = position;
            notifyDataSetChanged();
        }

        Area getSelectedItem() {
            // Reads the current list, so after setData the old pick is gone rather than pointing
            // into the new rows.
            return selected >= 0 ? list.get(selected) : null;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Area getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so both the selected and the normal colours are set every time;
            // leaving one out would let a recycled row keep a stale highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cascading_menu, parent, false);
            }
            // The root of the row layout must be a TextView, or this cast throws
            // ClassCastException.
            TextView tv = (TextView) convertView;
            tv.setText(list.get(position).getName());
            if (position == selected) {
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setBackgroundColor(context.getResources().getColor(R.color.views_menu_selected));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.blacktext));
                tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            return convertView;
        }
    }
}
