package com.zenvetia.meiyu.common.greendao;

import android.content.Context;

/**
 * The greenDAO database of the app (the local copy of homework answers). AppContext opens it at
 * start; the screens then use daoSession.
 */
public class GreenDBUtil {
    public static final String DB_NAME = "homework.db";

    public static DaoSession daoSession;

    public static void setupDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
