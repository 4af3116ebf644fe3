/*
 * Paged request for a friend's archive, chosen by fid; last_id and last_time mark the cursor and
 * type picks the direction from it.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetFriendArchivesRequest extends BaseRequest {
    public int fid; // 朋友ID
    public int last_id; // 最后ID
    public int last_time; // 最后一条时间
    public int type; // 1 是向前 2是向后
    public GetFriendArchivesRequest() {
    }

    public GetFriendArchivesRequest(int fid, int last_id, int last_time, int type) {
        this.fid = fid;
        this.last_id = last_id;
        this.last_time = last_time;
        this.type = type;
    }
}
