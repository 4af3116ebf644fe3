/*
 * Response whose data wrapper holds one practice bean, so callers read it as data.data.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

/**
 * KOL名师响应类
 */


public class KolResponse extends BaseResponse {

    public Data data;

    public class Data {

        public PracticeBean data;
    }
}
