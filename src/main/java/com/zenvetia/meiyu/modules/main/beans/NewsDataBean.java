/*
 * Holds a count and a list of news rows; cnt is package-private.
 */
package com.zenvetia.meiyu.modules.main.beans;

import java.util.List;

public class NewsDataBean {

    int cnt;
    public List<NewsDataModelBean> list;

}
