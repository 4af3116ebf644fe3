/*
 * Bundles uid and fid strings, search text and an xUtils DbUtils handle, so the receiver gets the
 * database together with the query.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.base.BaseRequest;

public class SearchMessageRequest extends BaseRequest {
    public String uid;
    public String fid;
    public String searchText;
    public DbUtils dbUtils;

    public SearchMessageRequest(String uid, String fid, String searchText, DbUtils dbUtils) {
        this.uid = uid;
        this.fid = fid;
        this.searchText = searchText;
        this.dbUtils = dbUtils;
    }
}
