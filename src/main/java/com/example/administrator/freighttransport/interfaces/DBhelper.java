package com.example.administrator.freighttransport.interfaces;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.administrator.freighttransport.db.DBManager;

import java.util.ArrayList;

/**
 * Reads the province / city / district table (area) of assets/china_citys_name.sqlite.
 */
public class DBhelper {
    private SQLiteDatabase db;

    public DBhelper(Context context) {
        db = DBManager.getdb((Application) context.getApplicationContext());
    }

    /**
     * All provinces.
     */
    public ArrayList<Area> getProvince() {
        return getChildren("0");
    }

    /**
     * The places under the one with the given code: the cities of a province, the districts of a city.
     */
    public ArrayList<Area> getChildren(String pcode) {
        ArrayList<Area> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        Cursor cursor = db.rawQuery("SELECT name, code FROM area WHERE pcode = ? ORDER BY code",
                new String[]{pcode});
        try {
            while (cursor.moveToNext()) {
                list.add(new Area(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
