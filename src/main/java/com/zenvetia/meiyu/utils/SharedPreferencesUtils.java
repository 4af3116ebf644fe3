package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 轻量配置存取：按默认值的类型读写 String、Integer、Boolean、Float、Long。
 */
public class SharedPreferencesUtils {

    /** 文件名 */
    public static final String FILE_NAME = "share_data";

    /** 音乐地图里选中的区县、城市和城市编码 */
    public static final String SELETE_REGION = "selete_region";
    public static final String SELETE_CITY = "selete_city";
    public static final String SELETE_CITY_CODE = "selete_city_code";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 按 object 的类型保存；null 删除该键，其它类型存为字符串。 */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /** 按默认值的类型读取；默认值为 null 时按字符串读取。 */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
