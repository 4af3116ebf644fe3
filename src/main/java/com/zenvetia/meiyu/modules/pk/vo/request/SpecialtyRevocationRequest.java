/*
 * Request to revoke an authentication; its private ID is filled only through setId.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 撤销认证
 * */


public class SpecialtyRevocationRequest extends BaseRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
