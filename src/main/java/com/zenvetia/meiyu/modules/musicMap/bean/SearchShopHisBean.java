/*
 * One search-history entry: the searched text, which @Id makes the xUtils primary key so each
 * distinct text is one record, and a timeLog string.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

import com.lidroid.xutils.db.annotation.Id;

public class SearchShopHisBean {
    @Id
    public String search_content;

    public String timeLog;

    public String getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(String timeLog) {
        this.timeLog = timeLog;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }
}
