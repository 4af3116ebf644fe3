/*
 * Forwards a weekly task request and its listener to the inherited get helper with the weekly task
 * URL, keeping no state.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;

/**
 * 我的周目标
 */
public class MyWeekHomeWorkModelImpl extends BaseModel {

    public void getMyWeekTask(GetMyWeekTaskRequest request, TransactionListener responseListener) {
        get(URLs.GETMYWEEKTASK, request, responseListener);
    }
}
