/*
 * Request object with the integers tid and sort, set through the two-argument constructor or
 * assigned after using the no-argument one.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class UnLockChuanguanRequest extends BaseRequest {
    public int tid;//单元 id

    public int sort;//关卡序号

    public UnLockChuanguanRequest(int tid, int sort) {
        this.tid = tid;
        this.sort = sort;
    }
    public UnLockChuanguanRequest() {
    }
}
