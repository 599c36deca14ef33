package com.example.administrator.freighttransport.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens SQLite databases shipped in assets: on first use the asset file is copied to the app's
 * database directory, later calls open the copy (and reuse it while it is open).
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager mInstance = null;

    private Context context;
    private Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the manager; later calls keep it.
     */
    public static void initManager(Context context) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context);
        }
    }

    /**
     * Null until initManager has been called.
     */
    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * Returns the database copied from assets/assetDbFileName (opened read-only), or null if the
     * asset cannot be copied.
     */
    public SQLiteDatabase getDatabase(String assetDbFileName) {
        SQLiteDatabase db = databases.get(assetDbFileName);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(assetDbFileName);
        if (!file.exists() && !copyAsset(assetDbFileName, file)) {
            return null;
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        databases.put(assetDbFileName, db);
        return db;
    }

    private boolean copyAsset(String assetName, File dest) {
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
