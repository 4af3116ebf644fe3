/*
 * Contract for loading the user's task list from a request, with the outcome handed to the given
 * listener.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;

/**
 * 我的活动
 */
public interface IMyHomeWorkModel {

    void getMyTask(GetMyTaskRequest request, TransactionListener responseListener);

}
