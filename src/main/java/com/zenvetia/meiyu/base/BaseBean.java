package com.zenvetia.meiyu.base;

import java.io.Serializable;

/**
 * 本地键值库（snappydb）中存放的对象的基类，key 为存取所用的键。
 */
public class BaseBean implements Serializable {
    public String key;
}
