/*
 * Request object adding type, room_id, sort and used_time as integers and answer as a String.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class PkMasterUploadAnwRequest extends BaseRequest {
    public int type;
    public int room_id;
    public int sort;
    public int used_time;
    public String answer;

}
