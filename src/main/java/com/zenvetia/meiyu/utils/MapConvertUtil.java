package com.zenvetia.meiyu.utils;

import java.util.HashMap;
import java.util.TreeMap;

public final class MapConvertUtil {
    private static final String TAG = "MapConvertUtil";

    public MapConvertUtil() {
        throw new UnsupportedOperationException("不支持构造函数用法");
    }

    /**
     * 将hashMap 转为TreeMap  (按key 排序)
     * @param hashMap
     * @param <T> key
     * @param <V> vaule
     * @return
     */
    public static <T, V> TreeMap<T, V> hash2Tree(HashMap<T, V> hashMap) {
        // Keys are sorted by natural order, so they must be Comparable. A null key makes TreeMap
        // throw NullPointerException.
        TreeMap<T, V> treeMap = new TreeMap<>();
        for (T key : hashMap.keySet()) {

            treeMap.put(key, hashMap.get(key));
        }
        return treeMap;
    }


}
