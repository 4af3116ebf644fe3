/*
 * Routes the request to the QUESTIONRANK endpoint through the inherited get helper. Nothing is
 * returned, so the outcome can only reach the caller through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillRequest;

public class AnalysisBillModelImp extends BaseModel {

    // 获取历史记录答案数据
    public void getAnalysisBillData(GetAnalysisBillRequest request, TransactionListener listener) {
        get(URLs.QUESTIONRANK, request, listener);
    }

}
