/*
 * Bundles a uid, a discussion id, search text and an xUtils DbUtils database handle, so the handle
 * travels with the query inputs in one object.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.base.BaseRequest;

public class SearchDiscussionMessageRequest extends BaseRequest {
    public String uid;
    public int disId;
    public String searchText;
    public DbUtils dbUtils;

    public SearchDiscussionMessageRequest(String uid, int disId, String searchText, DbUtils dbUtils) {
        this.uid = uid;
        this.disId = disId;
        this.searchText = searchText;
        this.dbUtils = dbUtils;
    }
}
