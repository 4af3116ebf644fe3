/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

public class MusicShopBean {
}
