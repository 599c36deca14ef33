/*
 * Returns the city-names SQLite database from AssetsDatabaseManager, calling initManager with the
 * given application on every call before asking the manager for it.
 */
package com.example.administrator.freighttransport.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {
    public static SQLiteDatabase getdb(Application mApplication) {
        AssetsDatabaseManager.initManager(mApplication);
        AssetsDatabaseManager manager = AssetsDatabaseManager.getManager();
        return manager.getDatabase("china_citys_name.sqlite");
    }
}
