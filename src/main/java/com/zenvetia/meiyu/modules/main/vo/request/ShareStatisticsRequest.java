/*
 * Share-statistics request of five ints; source and client are preset to 1, and uid, type and id
 * are 0 until set.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ShareStatisticsRequest extends BaseRequest {

    /**
     * uid : 23423
     * source : 1
     * type : 1
     * client : 2
     */
    public int uid;
    public int source = 1;
    public int type;
    public int client = 1;
    public int id;
}
