/*
 * Replaces SnappyDB's factory (the served snappydb-lib needs Android-only native code): a database is a private
 * SharedPreferences file of the app, named after the database.
 */
package com.snappydb;

import android.content.Context;

public class DBFactory {
    public static DB open(Context context, String dbName) throws SnappydbException {
        if (context == null || dbName == null || dbName.isEmpty()) {
            throw new SnappydbException("Can't open database " + dbName);
        }
        return new DB(context.getApplicationContext().getSharedPreferences("snappydb_" + dbName, Context.MODE_PRIVATE));
    }
}
