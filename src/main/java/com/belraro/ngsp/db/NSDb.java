package com.belraro.ngsp.db;

import android.content.Context;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The app's xUtils database (download records) in the app's databases folder. Built once in MyApp
 * after x.Ext.init; the DbManager is then reached through NSDb.db.
 */
public class NSDb {
    public static final String DB_NAME = "ngsp.db";
    public static final int DB_VERSION = 1;

    public static DbManager db;

    public NSDb(Context context) {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbDir(context.getDatabasePath(DB_NAME).getParentFile())
                .setDbVersion(DB_VERSION)
                .setAllowTransaction(true);
        db = x.getDb(config);
    }
}
