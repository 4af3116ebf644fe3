/*
 * Replaces SnappyDB's key-value database (the served one needs Android-only native code): objects are kept as JSON
 * in SharedPreferences, with the same calls and the same SnappydbException for a missing key or a closed database.
 */
package com.snappydb;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class DB {
    private static final Gson GSON = new Gson();
    private SharedPreferences store;

    DB(SharedPreferences store) {
        this.store = store;
    }

    public void put(String key, Object value) throws SnappydbException {
        open().edit().putString(key, GSON.toJson(value)).commit();
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        String json = open().getString(key, null);
        if (json == null) {
            throw new SnappydbException("Key not found: " + key);
        }
        try {
            return GSON.fromJson(json, className);
        } catch (JsonParseException e) {
            throw new SnappydbException("Can't read " + key + ": " + e.getMessage());
        }
    }

    public void close() throws SnappydbException {
        open();
        store = null;
    }

    private SharedPreferences open() throws SnappydbException {
        if (store == null) {
            throw new SnappydbException("Database is closed");
        }
        return store;
    }
}
