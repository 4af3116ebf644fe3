/*
 * Its getHomeAdsData sends an exam schedule request to the exam schedule endpoint through the
 * inherited GET helper, with the listener passed unchanged.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetExamScheduleRequest;

public class GetExamScheduleModelImpl extends BaseModel {

    public void getHomeAdsData(GetExamScheduleRequest request, TransactionListener listener) {
        get(URLs.getExamSchedule, request, listener);
    }
}
