/*
 * Declares private headUrl and name strings, with no methods to read or write them.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class ChuangGuanFriendBean {
    private String headUrl;
    private String name;
}
