package com.zenvetia.meiyu.utils;

/**
 * 监听 Home 键。
 */
public class HomeWatcherUtil {
}
