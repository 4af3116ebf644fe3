/*
 * Extends BaseResponse and keeps its SystemMessageBean list private, reachable only through
 * getData and setData, unlike the public data fields elsewhere.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;

import java.util.List;

public class GetSysMessageResponse extends BaseResponse {



    private List<SystemMessageBean> data;


    public List<SystemMessageBean> getData() {
        return data;
    }

    public void setData(List<SystemMessageBean> data) {
        this.data = data;
    }
}
