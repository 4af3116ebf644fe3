/*
 * Contract for fetching homework tasks with a V6 request; results reach the listener, since the
 * method returns nothing.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;

public interface IMyHomeWorkModelV6 {

    public void getMyTask(V6GetMyTaskRequest request, TransactionListener listener);
}
