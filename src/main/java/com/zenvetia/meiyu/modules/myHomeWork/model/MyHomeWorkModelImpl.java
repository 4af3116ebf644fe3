/*
 * Implements the task-list contract by passing the request and listener, unchanged, to the
 * inherited get helper along with the task URL.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;

/**
 * 我的活动
 */
public class MyHomeWorkModelImpl extends BaseModel implements IMyHomeWorkModel {

    @Override
    public void getMyTask(GetMyTaskRequest request, TransactionListener responseListener) {
        get(URLs.GETMYTASK, request, responseListener);
    }
}
