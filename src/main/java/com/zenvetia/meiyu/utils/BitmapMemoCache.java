/*
 * Process-wide cache of GifDrawable objects by string key, kept in a static map that each method
 * creates if it is still null.
 */
package com.zenvetia.meiyu.utils;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class BitmapMemoCache {

    public static Map<String, GifDrawable> giflist;
    private static BitmapMemoCache instance;

    public static BitmapMemoCache getInstance() {
        if (instance == null)
            instance = new BitmapMemoCache();
        if (giflist == null)
            giflist = new HashMap<>();
        return instance;
    }

    public void setGifDrawable(String key, GifDrawable gifDrawable) {
        if (giflist == null)
            giflist = new HashMap<>();
        // A repeated key replaces the earlier drawable.
        giflist.put(key, gifDrawable);
    }

    public GifDrawable getGifDrawable(String key) {
        if (giflist == null)
            giflist = new HashMap<>();
        // Returns null for a key that was never stored.
        return giflist.get(key);
    }

}
